/*
 * Collects one table cell's properties while its tcPr element is parsed. startElement creates a
 * fresh CellBoundary. The child handlers registered in the constructor then write into it under
 * integer property ids, and endElement hands the finished set to a CellPropertiesListener. Grid
 * span, vertical merge, vertical alignment and margins go through small helper handlers that hold
 * this object weakly and write props directly. The other children call the listener interfaces
 * this class implements. Every setter relies on startElement having already created props for the
 * current element.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TableWidthHandler.TableWidthListener;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.IntegerElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.WidthValue;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CellPropertiesHandler extends SequenceHandler implements CnfStyleListener, ShadingListener, TableWidthListener, BorderListener
{
	/**
	 * Weak reference to the parse context; endElement reports to it when no separate listener was
	 * given.
	 */
	protected WeakReference owner;
	/**
	 * Set only when the listener is a different object from the owner context, and then preferred
	 * over owner in endElement.
	 */
	protected WeakReference parent;
	/**
	 * Receives the tcMar side widths and writes them into props under margin ids.
	 */
	protected BorderSideHandler borderHandler;
	/**
	 * Replaced at each tcPr start, so values from one cell never carry into the next.
	 */
	protected CellBoundary props;

	public CellPropertiesHandler(CellPropertiesListener a_listener, ParseContext a_owner)
	{
		super("tcPr");
		if (a_owner != null)
		{
			owner = new WeakReference(a_owner);
		}
		if (a_owner != a_listener)
		{
			parent = new WeakReference(a_listener);
		}
		borderHandler = new BorderSideHandler(this);
		// tcMar gets borderHandler rather than this object, so its widths land under ids 504 to
		// 507 instead of the cell width id 503 that onWidth writes.
		handlers = new ElementDef[8];
		handlers[0] = new ColorAttribute("cnfStyle", new CnfStyleElement(this));
		handlers[1] = new ColorAttribute("tcW", new TableWidthHandler(this, "tcW"));
		handlers[2] = new ColorAttribute("gridSpan", new IntegerElement("gridSpan", new GridSpanHandler(this)));
		handlers[3] = new ColorAttribute("vMerge", new StringElement("vMerge", new VerticalMergeHandler(this)));
		handlers[4] = new ColorAttribute("tcBorders", new TableBordersElement(this, a_owner.getFontTable()));
		handlers[5] = new ColorAttribute("shd", new ShadingProperties(this, a_owner.getFontTable()));
		handlers[6] = new ColorAttribute("tcMar", new BorderGroupElement(borderHandler, "tcMar"));
		handlers[7] = new ColorAttribute("vAlign", new StringElement("vAlign", new VerticalAlignHandler(this)));
	}

	@Override
	public void setCnfStyle(int a_value)
	{
		// The raw int is wrapped as an IntProperty and stored under id 518.
		props.setProperty(518, IntProperty.valueOf(a_value));
	}

	/**
	 * The element name is ignored because only the tcW handler reports to this object, so every
	 * width arriving here is the cell width.
	 */
	@Override
	public void onWidth(WidthValue a_width, String a_elementName)
	{
		props.setProperty(503, a_width);
	}

	@Override
	public void setColor(ColorValue a_fill)
	{
		props.setProperty(515, a_fill);
	}

	/**
	 * Maps the side name to a property id, e.g. "insideV" gives 513 and "tr2bl" gives 521. Any
	 * other name throws AssertionError before anything is stored.
	 */
	@Override
	public void applyBorder(String a_side, BorderValue a_border)
	{
		int pos = 0;
		if (a_side.compareTo("top") == 0)
		{
			pos = 508;
		}else if (a_side.compareTo("bottom") == 0)
		{
			pos = 509;
		}else if (a_side.compareTo("left") == 0)
		{
			pos = 510;
		}else if (a_side.compareTo("right") == 0)
		{
			pos = 511;
		}else if (a_side.compareTo("insideH") == 0)
		{
			pos = 512;
		}else if (a_side.compareTo("insideV") == 0)
		{
			pos = 513;
		}else if (a_side.compareTo("tl2br") == 0)
		{
			pos = 520;
		}else if (a_side.compareTo("tr2bl") == 0)
		{
			pos = 521;
		}
		if (pos == 0)
		{
			throw new AssertionError();
		}
		props.setProperty(pos, a_border);
	}

	@Override
	public void startElement(String a_localName, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_localName, a_attrs, a_parser);
		// Created after the base class has started the element, so child callbacks for this tcPr
		// write into a new empty set.
		props = new CellBoundary();
	}

	/**
	 * Reports to parent when one was stored, otherwise to owner. The chosen reference must still
	 * resolve, or the cast object is null.
	 */
	@Override
	protected void endElement(XmlStreamParser a_parser)
	{
		((CellPropertiesListener)(parent != null ? parent : owner).get()).onProperties(props);
	}

	@Override
	public void setFill(ColorValue a_fill)
	{
		// Shading fill goes to id 516, separate from the shading color stored by setColor under
		// 515.
		props.setProperty(516, a_fill);
	}

	@Override
	public void setPattern(IntProperty a_pattern)
	{
		// Shading pattern is stored under id 517.
		props.setProperty(517, a_pattern);
	}
}
