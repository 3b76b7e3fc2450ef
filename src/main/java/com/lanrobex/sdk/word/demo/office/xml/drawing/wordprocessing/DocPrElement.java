/*
 * Reads the id attribute of a docPr element and passes it as an int to a DocIdListener, while
 * start skips the element's subtree so its children are not parsed.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.wordprocessing;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import org.xml.sax.Attributes;

public class DocPrElement
extends NamedElementHandler
{
        protected DocIdListener listener;

        public DocPrElement(DocIdListener li)
        {
                super(-1001, "docPr");
                listener = li;
        }

        public void start(XmlStreamParser xp, String pesStack, Attributes al)
        {
                xp.skipSubtree();
        }

        public void startElement(String pesStack, Attributes al, XmlStreamParser xp)
        throws XmlParseException
        {
                super.startElement(pesStack, al, xp);

                String text;

                // Without an id the listener is not called; a non-numeric id makes
                // Integer.parseInt throw NumberFormatException, which is not wrapped in
                // XmlParseException.
                text = al.getValue("id");
                if (text != null)
                        listener.setDocId(Integer.parseInt(text));
        }
}
