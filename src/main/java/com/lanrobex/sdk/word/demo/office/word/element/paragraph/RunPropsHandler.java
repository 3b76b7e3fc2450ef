/*
 * Parses an rPr element into a single BorderProperties set. startElement creates a fresh
 * currentProps. Each child element in the handlers table is routed to a small handler that writes
 * into currentProps by numeric id, reaching it through this object's package-visible fields. This
 * class also takes font, color, highlight, shading, border and delete callbacks itself. endElement
 * hands the finished set to the RunPropsListener. Handlers for shared ids such as 114 and 115 read
 * what is already stored, so the order of child elements changes the result.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.Highlight;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.TypedIntValue;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorParser;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorListener;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class RunPropsHandler extends SequenceHandler implements ColorListener, RFontsSink, ShadingListener, UnderlineListener, BorderListener, DeleteListener{

	/**
	 * This is set only when a listener was passed; if it stays null, endElement delivers nothing.
	 */
	protected WeakReference listenerRef;
	/**
	 * This is the parse context used for style and font lookups; it stays null when no context was
	 * given.
	 */
	protected WeakReference styleTableRef;
	/**
	 * This holds the properties being built for the open rPr element and is replaced in each
	 * startElement, so handlers may write only after that call.
	 */
	protected BorderProperties currentProps;
	
	public RunPropsHandler(RunPropsListener listener, ParseContext context ){	
		super("rPr");
		if(listener!=null)
			listenerRef = new WeakReference(listener);
		if(context != null){
			styleTableRef = new WeakReference(context);
		}
		// Each child element name is mapped to its parser, and each handler gets this object as
		// owner. The color, u, bdr and shd entries also receive the context's font table.
		handlers = new ElementDef[]{
				new ColorAttribute("del",new DeleteElement(this)),
				new ColorAttribute("rStyle",new StringElement("rStyle",new RStyleHandler(this))),
				new ColorAttribute("rFonts",new RFontsParser(this)),
				new ColorAttribute("b",new BooleanElement("b", new BoldHandler(this))),
				new ColorAttribute("i",new BooleanElement("i",new ItalicHandler(this))),		
				new ColorAttribute("caps",new BooleanElement("caps",new CapsHandler(this))),
				new ColorAttribute("smallCaps",new BooleanElement("smallCaps",new SmallCapsHandler(this))),
				new ColorAttribute("strike",new BooleanElement("strike",new StrikeHandler(this))),
				new ColorAttribute("dstrike",new BooleanElement("dstrike",new DoubleStrikeHandler(this))),
				new ColorAttribute("outline",new BooleanElement("outline",new OutlineHandler(this))),
				new ColorAttribute("shadow",new BooleanElement("shadow",new ShadowHandler(this))),
				new ColorAttribute("emboss",new BooleanElement("emboss",new EmbossHandler(this))),
				new ColorAttribute("imprint",new BooleanElement("imprint",new ImprintHandler(this))),
				new ColorAttribute("vanish",new BooleanElement("vanish",new VanishHandler(this))),
				new ColorAttribute("color",new ColorElement("color", new ColorHandler(this), context.getFontTable())),
				new ColorAttribute("spacing",new IntegerElement("spacing",new SpacingHandler(this))),
				new ColorAttribute("w",new IntegerElement("w",new WidthHandler(this))),
				new ColorAttribute("position",new IntegerElement("position",new PositionHandler(this))),
				new ColorAttribute("sz",new IntegerElement("sz",new SizeHandler(this))),
				new ColorAttribute("highlight",new ColorParser("highlight", this)),	
				new ColorAttribute("u",new UnderlineHandler(this, context.getFontTable())),
				new ColorAttribute("bdr",new BorderElement(this, context.getFontTable())),
				new ColorAttribute("shd",new ShadingProperties(this, context.getFontTable())),
				new ColorAttribute("vertAlign",new StringElement("vertAlign", new VertAlignHandler(this))),
				new ColorAttribute("rtl",new BooleanElement("rtl", new RtlHandler(this)))
		};
	}
	
	/**
	 * countOf turns the font name into an index; an unknown name (-1) is stored as index 0.
	 */
	private void setFontIndex(String type,int id){
		int index = ((ParseContext)styleTableRef.get()).countOf(type);
		if(index == -1)
			index = 0;
		currentProps.setProperty(id,IntProperty.valueOf(index));
	}
	
	// Resolves the theme font to a font index and stores it together with its theme slot.
	private void setThemeFont(String themeFontName, int id) {
		ThemeData themeData = ((ParseContext) styleTableRef.get()).getFontTable();

		// With no font table in the context, nothing is stored and the id keeps its previous
		// value.
		if (themeData != null) {
			String fontName = themeData.getFontByName(themeFontName);

			int index = ((ParseContext) styleTableRef.get()).countOf(fontName);
			if (index == -1) {
				index = 0;
			}
			// The slot comes from themeFontIndex, for example "minorHAnsi" gives 7, and is stored
			// with the font index as a TypedIntValue.
			int themeIndex = themeFontIndex(themeFontName);

			currentProps.setProperty(id, new TypedIntValue(index, themeIndex));
		}
	}

	@Override
	public void setAltColor(ColorValue colorfor) {
		currentProps.setProperty(110,colorfor);	
	}

	/**
	 * Plain and theme font setters share ids: 100 ascii, 101 complex script, 102 east Asia and 103
	 * hAnsi. A null name is ignored.
	 */
	@Override
	public void setAsciiFont(String type) {
		if(type != null)
			setFontIndex(type, 100);
	}

	@Override
	public void setAsciiThemeFont(String value) {
		if (value != null) {
			setThemeFont(value, 100);
		}
	}

	@Override
	public void setComplexScriptFont(String type) {
		if(type != null)
			setFontIndex(type, 101);
	}

	@Override
	public void setComplexScriptThemeFont(String value) {
		if (value != null) {
			setThemeFont(value, 101);
		}
	}

	@Override
	public void setColor(ColorValue color) {
		currentProps.setProperty(109,color);			
	}

	@Override
	public void setEastAsiaFont(String type) {
		if(type != null)
			setFontIndex(type, 102);		
	}

	@Override
	public void setEastAsiaThemeFont(String value) {
		if (value != null) {
			setThemeFont(value, 102);
		}
	}

	@Override
	public void setHAnsiFont(String type) {
		if(type != null)
			setFontIndex(type, 103);	
	}

	@Override
	public void setHAnsiThemeFont(String value) {
		if (value != null) {
			setThemeFont(value, 103);
		}
	}
	@Override
	public void setStyle(IntProperty value) {
		currentProps.setProperty(106,value);
	}
	

	@Override
	public void setPattern(IntProperty pattern) {
		currentProps.setProperty(111,pattern);	
	}

	@Override
	public void setFill(ColorValue color) {
		currentProps.setProperty(113,color);	
	}

	@Override
	public void onDelete() {
		currentProps.setProperty(131, BooleanValue.TRUE);
	}

	@Override
	public void onColor(Highlight color) {
		currentProps.setProperty(119,color);
	}
	
	/**
	 * The id argument is not used; each border goes to id 120.
	 */
	@Override	
	public void applyBorder(String id,BorderValue props) {
		currentProps.setProperty(120,props);
	}
	
	/**
	 * The mapping is majorEastAsia 0, majorBidi 1, majorHAnsi 3, minorEastAsia 4, minorBidi 5,
	 * minorAscii 6 and minorHAnsi 7. majorAscii, and any other name, keep the default 2.
	 */
	public int themeFontIndex(String themeFontName) {
		int themeFontIndex = 2;

		if (themeFontName.startsWith("major")) {
			// majorAscii matches here but leaves the value at 2.
			if (themeFontName.compareTo("majorAscii") == 0){}
			if (themeFontName.compareTo("majorHAnsi") == 0){
				themeFontIndex = 3;
			}
			if (themeFontName.compareTo("majorBidi") == 0) {
				themeFontIndex = 1;
			}
			if (themeFontName.compareTo("majorEastAsia") == 0) {
				themeFontIndex = 0;
			}
		} else if (themeFontName.startsWith("minor")) {
			if (themeFontName.compareTo("minorAscii") == 0) {
				themeFontIndex = 6;
			}
			if (themeFontName.compareTo("minorHAnsi") == 0){
				themeFontIndex = 7;
			}
			if (themeFontName.compareTo("minorBidi") == 0){
				themeFontIndex = 5;
			}
			if (themeFontName.compareTo("minorEastAsia") == 0){
				themeFontIndex = 4;
			}
		}
		return themeFontIndex;
	}

	@Override
	public void startElement(String type, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(type, attrs, parser);
		// A new set per rPr keeps one run's values from carrying into the next.
		currentProps = new BorderProperties();
	}
	
	@Override
	public void endElement(XmlStreamParser parser) {
		// Without a listener the set is dropped; the object handed over is not written again,
		// since the next startElement allocates a new one.
		if(listenerRef!=null){
			RunPropsListener listener = (RunPropsListener) listenerRef.get();
			listener.onPropsReady(currentProps);
		}
	}
}
