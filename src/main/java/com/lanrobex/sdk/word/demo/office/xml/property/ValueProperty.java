/*
 * Handler for a property element whose value comes from a val attribute. startElement reads the
 * value and hands it to setValue, which does nothing here and is meant for subclasses to override.
 */
package com.lanrobex.sdk.word.demo.office.xml.property;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class ValueProperty 
extends NamedElementHandler
{
        protected NamedElementHandler handler;

        public ValueProperty(String name, NamedElementHandler handler)
        {
                super(name);
                this.handler = handler;
        }

        public void start(XmlStreamParser xp, String pesStack, Attributes al)
        throws XmlParseException
        {
                // Any call to start fails, so this handler gets its value from startElement alone.
                throw new XmlParseException();
        }

        protected void setValue(String val) {}

        public void startElement(String pesStack, Attributes al, XmlStreamParser xp)
        throws XmlParseException
        {
                super.startElement(pesStack, al, xp);

                int count = al.getLength();
                // An element with no attributes passes null to setValue.
                if (count == 0) {
                        setValue(null);
                        return;
                }

                // the only accepted attribute is "val"
                String name = getLocalName(al.getQName(0), xp);
                if (name.compareTo("val") != 0)
                        throw new XmlParseException();

                // Only the first attribute is read. One attribute with local name val and value
                // "24" gives setValue("24"); a first attribute with any other name throws.
                setValue(al.getValue(0));
        }
}
