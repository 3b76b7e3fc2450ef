/*
 * Reads a cnfStyle element's val attribute and reports it to a weakly held CnfStyleListener as
 * packed int flags. A missing or empty val reports 0, a 12-character val is packed bit by bit, and
 * a val of any other length reports nothing.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class CnfStyleElement extends SizeElement
{
	protected WeakReference listener;

    public CnfStyleElement(CnfStyleListener listener)
    {
        super("cnfStyle");
        if (listener != null)
            this.listener = new WeakReference(listener);
    }

    @Override
    public void startElement(String name, Attributes attributes, XmlStreamParser parser)
        throws XmlParseException {
        super.startElement(name, attributes, parser);
        String s = getAttribute(attributes, "val", parser);
        
        if (s == null || s.length() == 0)
        {
        	((CnfStyleListener) listener.get()).setCnfStyle(0);
            return;
        }
        // Example: "100000000001" packs to binary 100000000001, which is 2049; any character other
        // than '1' counts as 0.
        if (s.length() == 12) {
            // Packs the 12-character bit string into an int, first character as the highest bit.
            int flags = 0;
            for (int i = 0; i < 12; i++) {
                flags <<= 1;
                if (s.charAt(i) == '1')
                    flags |= 1;
            }

            ((CnfStyleListener) listener.get()).setCnfStyle(flags);
        }
    }

    /**
     * Adds nothing beyond the superclass end handling.
     */
    @Override
    protected void endElement(XmlStreamParser parser)
        throws XmlParseException {
        super.endElement(parser);
    }
}
