/*
 * Collects the properties of one pPr element into a fresh DefaultProperty map. startElement resets
 * the map, the frame properties and the format. The child parsers built in initChildren then call
 * back through the listener interfaces this class implements, and each setter stores its value
 * under a fixed integer key. When the element ends, endElement passes the map, the frame
 * properties and the format to the ParagraphPropertiesListener, which for a paragraph is
 * ParagraphParser.apply.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphList;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ParagraphProperties extends SequenceHandler implements NumPrListener, RunPropsListener, SectionCallback,
		ShadingListener, SpacingListener, TabsListener, BorderListener, IndentListener, JustificationListener {

	/**
	 * Both references stay null when the constructor receives a null context.
	 */
	protected WeakReference listener;
	protected WeakReference document;

	/**
	 * Replaced by a new map at each startElement, so the setters are valid only between
	 * startElement and endElement.
	 */
	protected DefaultProperty properties;
	protected BorderProperties frameProps;
	protected ParagraphFormat styleRef;

	public ParagraphProperties(ParagraphPropertiesListener listener, ParseContext document) {
		this("pPr", listener, document);
		// The parser itself receives numPr callbacks, through setNumPr.
		this.initChildren(this);
	}

	public ParagraphProperties(ParagraphPropertiesListener listener, ParseContext document, NumPrListener numPrListener) {
		this("pPr", listener, document);
		// Here numPr callbacks go to the given listener instead, so numPr children do not reach
		// setNumPr on this object.
		this.initChildren(numPrListener);
	}

	/**
	 * Builds no child handlers; the other two constructors call initChildren after it.
	 */
	public ParagraphProperties(String eltName, ParagraphPropertiesListener listener, ParseContext document) {
		super(eltName);

		if (document != null) {
			this.listener = new WeakReference(listener);
			this.document = new WeakReference(document);
		}
	}

	@Override
	public void setNumPr(int style, int level) {
		// The level is mapped through the document; the other value is stored as given
		ParseContext document = (ParseContext) this.document.get();
		level = document.getLevel(level);
		// For example, setNumPr(3, 1) stores getLevel(1) under key 209 and 3 under key 210.
		properties.put(209, IntProperty.valueOf(level));
		properties.put(210, IntProperty.valueOf(style));
	}

	@Override
	public void applySectionProps(final XmlStreamParser parser, ParagraphFormat props) {
		// Reset on each onStart together with the map and frame properties.
		this.styleRef = props;
	}

	@SuppressWarnings("unchecked")
	protected void initChildren(NumPrListener numPrListener) {
		// Fourteen child elements are recognised, each wrapped in a ColorAttribute. The border and
		// shading parsers receive the context's getFontTable() result as their theme data, so the
		// context must already be set when this runs.
		handlers = new ElementDef[] { new ColorAttribute("pStyle", new StringElement("pStyle", new StyleHandler(this))),
				new ColorAttribute("keepNext", new BooleanElement("keepNext", new KeepNextHandler(this))),
				new ColorAttribute("keepLines", new BooleanElement("keepLines", new KeepLinesHandler(this))),
				new ColorAttribute("pageBreakBefore", new BooleanElement("pageBreakBefore", new PageBreakBeforeHandler(this))),
				new ColorAttribute("numPr", new NumPrElement(numPrListener)),
				new ColorAttribute("pBdr", new ParagraphBorders(this, ((ParseContext) this.document.get()).getFontTable())),
				new ColorAttribute("shd", new ShadingProperties(this, ((ParseContext) this.document.get()).getFontTable())),
				new ColorAttribute("tabs", new TabsElement(this)),
				new ColorAttribute("bidi", new BooleanElement("bidi", new BidiHandler(this))),
				new ColorAttribute("spacing", new SpacingProperties(this)),
				new ColorAttribute("ind", new IndentElement(this)),
				new ColorAttribute("jc", new JustificationHandler(this)),
				new ColorAttribute("rPr", new RunPropsHandler(this, (ParseContext) this.document.get())),
				new ColorAttribute("sectPr", new SectionProperties((ParseContext) this.document.get(), this)), };
	}

	@Override
	public void setHanging(IntProperty value) {
		properties.put(202, value);
	}

	@Override
	public void onPropsReady(BorderProperties frameProps) {
		// Kept for endElement, which hands it to the listener as the frame properties; it is null
		// when the pPr supplied none.
		this.frameProps = frameProps;
	}

	@Override
	public void setFill(ColorValue value) {
		properties.put(212, value);
	}

	/**
	 * Only the fill of a paragraph's shading is kept.
	 */
	@Override
	public void setColor(ColorValue value) {
	}

	/**
	 * Not an interface callback here; it stores the list under key 211.
	 */
	public void setParagraphList(ParagraphList value) {
		properties.put(211, value);
	}

	@Override
	public void applyBorder(String edge, BorderValue value) {
		// Edges map to keys 214 to 219 in the order top, bottom, left, right, between, bar; any
		// other edge name is ignored.
		if (edge.compareTo("top") == 0) {
			properties.put(214, value);
		} else if (edge.compareTo("bottom") == 0) {
			properties.put(215, value);
		} else if (edge.compareTo("left") == 0) {
			properties.put(216, value);
		} else if (edge.compareTo("right") == 0) {
			properties.put(217, value);
		} else if (edge.compareTo("between") == 0) {
			properties.put(218, value);
		} else if (edge.compareTo("bar") == 0) {
			properties.put(219, value);
		}
	}

	@Override
	public void startElement(String name, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(name, attrs, parser);
		// A fresh map for each pPr means values from an earlier paragraph are never carried over.
		properties = new DefaultProperty();
		frameProps = null;
		styleRef = null;
	}

	@Override
	protected void endElement(XmlStreamParser parser) {
		ParagraphPropertiesListener pListener = (ParagraphPropertiesListener) this.listener.get();
		// frameProps and styleRef may still be null here when the pPr had no matching child.
		pListener.apply(properties, frameProps, styleRef);
	}

	@Override
	public void setFirstLine(IntProperty value) {
		this.properties.put(202, value);
	}

	@Override
	public void addTabStops(ParagraphList value) {
		this.properties.put(221, value);
	}

	/**
	 * The indent callbacks store left under 200, right under 201, and both first line and hanging
	 * under 202.
	 */
	@Override
	public void setLeft(IntProperty value) {
		this.properties.put(200, value);
	}

	@Override
	public void setRight(IntProperty value) {
		this.properties.put(201, value);
	}

	@Override
	public void setPattern(IntProperty value) {
		this.properties.put(213, value);
	}

	/**
	 * The spacing callbacks store before under 203, after under 204, the line rule under 205 and
	 * the line under 206.
	 */
	@Override
	public void setSpacingAfter(IntProperty value) {
		this.properties.put(204, value);
	}

	@Override
	public void setSpacingBefore(IntProperty value) {
		this.properties.put(203, value);
	}

	@Override
	public void setLineRule(IntProperty value) {
		this.properties.put(205, value);
	}

	@Override
	public void setLine(IntProperty value) {
		this.properties.put(206, value);
	}

	/**
	 * 0xd0 equals 208 in decimal.
	 */
	@Override
	public void setAlignment(IntProperty value) {
		// 208 and 221 are the alignment and the tab stops, as the .doc reader and ParagraphContext have them.
		this.properties.put(0xd0, value);
	}
}
