/*
 * Boolean holder that parses attribute text into the stored value.
 */
package com.lanrobex.sdk.word.demo.office.xml.values;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;

public class BooleanValue 
extends ObjectValue
{
        public BooleanValue() {}
        public BooleanValue(Boolean v) { super(v); }

        public static boolean parseBoolean(String s)
        throws XmlParseException
        {
                boolean flag;

                if (s == null)
                        throw new XmlParseException();

                flag = false;
                // "1", "true" and "on" give true; "0", "false", "off" and any other non-null text
                // give false, so "yes" yields false.
                if (s.compareTo("1") == 0 ||
                        s.compareTo("true") == 0 ||
                        s.compareTo("on") == 0) {

                        flag = true;
                } else 
                if (s.compareTo("0") == 0 ||
                        s.compareTo("false") == 0 ||
                        s.compareTo("off") == 0) {

                } 

                return flag;
        }

        public void setText(String s)
        throws XmlParseException
        {
                // Non-null text leaves the enabled flag untouched; null stores true and also
                // enables the flag.
                if (s != null)
                        setValue(Boolean.valueOf(parseBoolean(s)));
                else {
                        setValue(Boolean.valueOf(true));
                        setEnabled(true);
                }
        }
}
