/*
 * Reads the attributes of a shd element as it starts and reports fill, color and pattern to a
 * ShadingListener. Colors are resolved against ThemeData through ColorElement. The pattern name is
 * turned into an ordinal through a static name table shared by all instances. Listener and theme
 * are held weakly, and nothing is reported once the listener has been collected.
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

/*
 * Parser implementation for the w:shd element
 */
public class ShadingProperties extends SizeElement
{
	protected WeakReference contextRef; 		/* ThemeData */
	protected WeakReference listenerRef; 		/* ShadingListener */
	
	/**
	 * Maps each pattern name to an ordinal, from 0 for nil through 37 for pct95. It is built
	 * lazily by the first constructor that finds it null.
	 */
	static HashMap shadingPatterns;


	public ShadingProperties(ShadingListener listener, ThemeData theme)
	{
		super("shd");
		
		contextRef = new WeakReference(theme);
		listenerRef = new WeakReference(listener);
		
		// Every constructor runs this check, but only the first one after a reset fills the table.
		if (shadingPatterns == null)
		{
			shadingPatterns = new HashMap();

			shadingPatterns.put("nil", 0);
			shadingPatterns.put("clear", 1);
			shadingPatterns.put("solid", 2);
			shadingPatterns.put("horzStripe", 3);
			shadingPatterns.put("vertStripe", 4);
			shadingPatterns.put("reverseDiagStripe", 5);
			shadingPatterns.put("diagStripe", 6);
			shadingPatterns.put("horzCross", 7);
			shadingPatterns.put("diagCross", 8);
			shadingPatterns.put("thinHorzStripe", 9);
			shadingPatterns.put("thinVertStripe", 10);
			shadingPatterns.put("thinReverseDiagStripe", 11);
			shadingPatterns.put("thinDiagStripe", 12);
			shadingPatterns.put("thinHorzCross", 13);
			shadingPatterns.put("thinDiagCross", 14);
			shadingPatterns.put("pct5", 15);
			shadingPatterns.put("pct10", 16);
			shadingPatterns.put("pct12", 17);
			shadingPatterns.put("pct15", 18);
			shadingPatterns.put("pct20", 19);
			shadingPatterns.put("pct25", 20);
			shadingPatterns.put("pct30", 21);
			shadingPatterns.put("pct35", 22);
			shadingPatterns.put("pct37", 23);
			shadingPatterns.put("pct40", 24);
			shadingPatterns.put("pct45", 25);
			shadingPatterns.put("pct50", 26);
			shadingPatterns.put("pct55", 27);
			shadingPatterns.put("pct60", 28);
			shadingPatterns.put("pct62", 29);
			shadingPatterns.put("pct65", 30);
			shadingPatterns.put("pct70", 31);
			shadingPatterns.put("pct75", 32);
			shadingPatterns.put("pct80", 33);
			shadingPatterns.put("pct85", 34);
			shadingPatterns.put("pct87", 35);
			shadingPatterns.put("pct90", 36);
			shadingPatterns.put("pct95", 37);
		}
	}
	
	
	/**
	 * Drops the shared table, so the next ShadingProperties constructor rebuilds it.
	 */
	public static void resetPatternCache()
	{
		shadingPatterns = null;
	}

	
	@Override
	public void startElement(String uri, Attributes attributes, XmlStreamParser reader) throws XmlParseException
	{	
		String attr;
		
		super.startElement(uri, attributes, reader);

		if (listenerRef.get() != null)
		{
			// Attributes are looked up by the reader's namespace prefix plus the local name.
			String prefix = reader.findNamespaceByIndex(-1).getPrefix();

			/* apply themed fill */
			String themeFill = attributes.getValue(prefix + "themeFill");
			String defaultFill = attributes.getValue(prefix + "fill");
			String themeTint = attributes.getValue(prefix + "themeFillTint");
			String themeShade = attributes.getValue(prefix + "themeFillShade");
			// The fill is reported when either a theme fill or a plain fill is present. Tint and
			// shade, which may be null, are passed along for resolving the theme color.
			if (themeFill != null || defaultFill != null)
			{
				ColorValue colorv = ColorElement.resolveColorValue(themeFill, themeTint, themeShade, defaultFill, (ThemeData) contextRef.get());
				((ShadingListener) listenerRef.get()).setFill(colorv);			
			}
			
			/* apply themed color */
			ColorValue colorv = ColorElement.readColor(attributes, reader, "color", (ThemeData) contextRef.get());
			if (colorv != null)
				((ShadingListener) listenerRef.get()).setColor(colorv);
			
			/* apply pattern */
			attr = attributes.getValue(prefix + "val");
			if (attr != null)
			{
				// Names missing from the table are ignored. For example, val="pct25" maps to 20
				// and is reported as IntProperty 20.
				Object v = shadingPatterns.get(attr);
				
				if (v != null)
					((ShadingListener) listenerRef.get()).setPattern(IntProperty.valueOf(((Integer) v).intValue()));
			}				
		}
	}
}
