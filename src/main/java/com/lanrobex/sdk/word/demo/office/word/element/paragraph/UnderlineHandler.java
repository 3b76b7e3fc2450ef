/*
 * Reads a run's underline element and reports its style and color to an UnderlineListener.
 * startElement maps the val attribute to a style code through a static name table. It reads the
 * color attribute with ColorElement.readColor, using the theme data passed at construction. Each
 * value is reported only when found, and nothing is read once the listener has been collected.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class UnderlineHandler extends SizeElement
{
	/**
	 * Shared by all instances and filled by the first constructor that finds it null.
	 */
	static HashMap UNDERLINE_VALUES;
	protected WeakReference listenerRef;
	/**
	 * Theme data handed to readColor to resolve the color attribute.
	 */
	protected WeakReference colorRef;

	public UnderlineHandler(UnderlineListener a_listener, ThemeData a_fontTable)
	{
		super("u");
		colorRef = new WeakReference(a_fontTable);
		listenerRef = new WeakReference(a_listener);
		if (UNDERLINE_VALUES == null)
		{
			UNDERLINE_VALUES = new HashMap();
			UNDERLINE_VALUES.put("none", Integer.valueOf(0));
			UNDERLINE_VALUES.put("dash", Integer.valueOf(5));
			UNDERLINE_VALUES.put("dashDotDotHeavy", Integer.valueOf(12));
			UNDERLINE_VALUES.put("dashDotHeavy", Integer.valueOf(13));
			UNDERLINE_VALUES.put("dashedHeavy", Integer.valueOf(14));
			UNDERLINE_VALUES.put("dashLong", Integer.valueOf(8));
			UNDERLINE_VALUES.put("dashLongHeavy", Integer.valueOf(15));
			UNDERLINE_VALUES.put("dotDash", Integer.valueOf(6));
			UNDERLINE_VALUES.put("dotDotDash", Integer.valueOf(7));
			UNDERLINE_VALUES.put("dotted", Integer.valueOf(4));
			UNDERLINE_VALUES.put("dottedHeavy", Integer.valueOf(16));
			UNDERLINE_VALUES.put("double", Integer.valueOf(2));
			UNDERLINE_VALUES.put("single", Integer.valueOf(1));
			UNDERLINE_VALUES.put("thick", Integer.valueOf(3));
			UNDERLINE_VALUES.put("wave", Integer.valueOf(9));
			UNDERLINE_VALUES.put("wavyDouble", Integer.valueOf(10));
			UNDERLINE_VALUES.put("wavyHeavy", Integer.valueOf(11));
			UNDERLINE_VALUES.put("words", Integer.valueOf(17));
		}
	}

	/**
	 * Drops the shared table; the next constructor rebuilds it, so a handler must be constructed
	 * after reset before any startElement uses the table.
	 */
	public static void reset()
	{
		UNDERLINE_VALUES = null;
	}

	@Override
	public void startElement(String a_localName, Attributes a_attrs, XmlStreamParser a_parser) throws XmlParseException
	{
		super.startElement(a_localName, a_attrs, a_parser);
		if (listenerRef.get() == null)
		{
			return;
		}
		String styleStr = getAttribute(a_attrs, "val", a_parser);
		if (styleStr != null)
		{
			// Unlisted names give null and set no style; e.g. "single" gives 1 and "words" gives
			// 17.
			Integer style = (Integer)UNDERLINE_VALUES.get(styleStr);
			if (style != null)
			{
				((UnderlineListener)listenerRef.get()).setStyle(IntProperty.valueOf(style.intValue()));
			}
		}
		// The color is read independently of val, so an element with only a color attribute still
		// reports a color.
		ColorValue color = ColorElement.readColor(a_attrs, a_parser, "color", (ThemeData)colorRef.get());
		if (color != null)
		{
			((UnderlineListener)listenerRef.get()).setAltColor(color);
		}
	}
}
