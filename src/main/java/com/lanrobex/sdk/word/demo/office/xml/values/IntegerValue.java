/*
 * Integer holder that parses decimal text into the stored value.
 */
package com.lanrobex.sdk.word.demo.office.xml.values;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

public class IntegerValue 
extends ObjectValue
{
        public IntegerValue() {}
        public IntegerValue(Integer i) { super(i); }
        public IntegerValue(String s)
        throws XmlParseException
        {
                setText(s);
        }

        public void setText(String s)
        throws XmlParseException
        {
                try 
                {
                        // Null text enables the flag and keeps the previous value. Otherwise "-12"
                        // stores -12, and "1.5" becomes an XmlParseException wrapping the
                        // NumberFormatException.
                        if (s == null)
                                setEnabled(true);
                        else 
                                value = new Integer(s);
                }
                catch (NumberFormatException nfe) 
                {
                        // Wraps the format error so callers see only XmlParseException.
                        throw new XmlParseException(nfe);
                }
        }
}
