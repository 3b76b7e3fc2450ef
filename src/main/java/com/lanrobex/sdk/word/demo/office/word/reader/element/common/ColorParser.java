/*
 * Turns the val attribute of a highlight-color element into one of sixteen named Highlight
 * constants and reports it to a listener. A static name-to-constant table is filled by the first
 * constructor call and shared by all later instances until clearColorMap drops it. On each start
 * tag, a val found in the table is passed on as is, any other val is reported as noHighlight, and
 * a missing val reports nothing.
 */
package com.lanrobex.sdk.word.demo.office.word.reader.element.common;

import com.lanrobex.sdk.word.demo.office.word.properties.Highlight;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * Color element commonly used for text highlight.
 */
public class ColorParser extends SizeElement
{
	/**
	 * Listener to receive color information.
	 */
	protected WeakReference listener;

	/**
	 * Map color values to their constant values.
	 */
	private static HashMap colorMap;

	/**
	 * Constructor.
	 *
	 * @param name Namespace-qualified name.
	 * @param listener Listener to receive the color.
	 */
	public ColorParser(String name, ColorListener listener)
	{
		super(name);

		assert listener != null;
		// Held weakly, so this parser does not keep the listener alive.
		this.listener = new WeakReference(listener);

		// Filled only when the table is null, so later constructions reuse it and a cleared table
		// is rebuilt by the next constructor call.
		if (colorMap == null) {
			colorMap = new HashMap();
			colorMap.put("black", Highlight.blackHighlight);
			colorMap.put("blue", Highlight.blueHighlight);
			colorMap.put("cyan", Highlight.cyanHighlight);
			colorMap.put("darkBlue", Highlight.darkBlueHighlight);
			colorMap.put("darkCyan", Highlight.darkCyanHighlight);
			colorMap.put("darkGray", Highlight.darkGrayHighlight);
			colorMap.put("darkGreen", Highlight.darkGreenHighlight);
			colorMap.put("darkMagenta", Highlight.darkMagentaHighlight);
			colorMap.put("darkRed", Highlight.darkRedHighlight);
			colorMap.put("darkYellow", Highlight.darkYellowHighlight);
			colorMap.put("green", Highlight.greenHighlight);
			colorMap.put("lightGray", Highlight.lightGrayHighlight);
			colorMap.put("magenta", Highlight.magentaHighlight);
			colorMap.put("red", Highlight.redHighlight);
			colorMap.put("white", Highlight.whiteHighlight);
			colorMap.put("yellow", Highlight.yellowHighlight);
		}
	}

	public static final void clearColorMap()
	{
		// Drops the shared table; the next constructor call rebuilds it.
		colorMap = null;
	}

	@Override
	public void startElement(String uri, Attributes atts, XmlStreamParser parser) throws XmlParseException
	{
		super.startElement(uri, atts, parser);

		if (listener != null) {
			String value = getAttribute(atts, "val", parser);
			// Without a val attribute, no notification is sent.
			if (value != null) {
				// The match is exact and case-sensitive: "darkBlue" yields darkBlueHighlight,
				// while "DarkBlue" is not found and is reported as noHighlight.
				Highlight color = (Highlight) colorMap.get(value);
				if (color != null)
					((ColorListener) listener.get()).onColor(color);
				else // unknown values mean no highlight
					((ColorListener) listener.get()).onColor(Highlight.noHighlight);
			}
		}
	}
}
