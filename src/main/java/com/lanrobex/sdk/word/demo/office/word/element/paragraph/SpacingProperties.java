/*
 * Reads the before, after, line and lineRule attributes of a spacing element and forwards each one
 * that is present to a SpacingListener. Numeric attributes are parsed through IntegerValue and
 * wrapped as IntProperty, and the rule name becomes an ordinal. The listener is held weakly, and
 * nothing is forwarded once it is gone.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/*
 * Parser implementation for the "w:spacing" element
 */
public class SpacingProperties extends SizeElement
{
	protected WeakReference listenerRef;

	public SpacingProperties(SpacingListener listener)
	{
		super("spacing");

		listenerRef = new WeakReference(listener);
	}

	@Override
	public void startElement(String uri, Attributes filter, XmlStreamParser reader) throws XmlParseException
	{	
		super.startElement(uri, filter, reader);
		
		SpacingListener listener = (SpacingListener) listenerRef.get();
		if (listener != null)
		{
			String attr;
			// Attributes are looked up by the reader's namespace prefix plus the local name.
			String prefix = reader.findNamespaceByIndex(-1).getPrefix();

			// One IntegerValue parses both before and after, and each setText is followed directly
			// by its getValue.
			IntegerValue strSize = new IntegerValue();
			
			attr = filter.getValue(prefix + "before");
			if (attr != null)
			{
				strSize.setText(attr);
				listener.setSpacingBefore(IntProperty.valueOf(((Integer) strSize.getValue()).intValue()));
			}
			
			attr = filter.getValue(prefix + "after");
			if (attr != null)
			{
				strSize.setText(attr);
				listener.setSpacingAfter(IntProperty.valueOf(((Integer) strSize.getValue()).intValue()));
			}

			IntegerValue lineSize = new IntegerValue();
			attr = filter.getValue(prefix + "line");
			if (attr != null)
			{
				lineSize.setText(attr);
				listener.setLine(IntProperty.valueOf(((Integer) lineSize.getValue()).intValue()));
			}

			attr = filter.getValue(prefix + "lineRule");
			if (attr != null)
			{
				/* default value is "auto" / ordinal 0*/
				IntProperty o = IntProperty.valueOf(0);
				
				// auto maps to 0, atLeast to 1 and exact to 2. Any other name also yields 0, so
				// lineRule="exact" reports 2.
				if (attr.compareTo("auto") == 0)
					o = IntProperty.valueOf(0);
				else if (attr.compareTo("exact") == 0)
					o = IntProperty.valueOf(2);
				else if (attr.compareTo("atLeast") == 0)
					o = IntProperty.valueOf(1);
				
				listener.setLineRule(o);
			}
		}
	}
}
