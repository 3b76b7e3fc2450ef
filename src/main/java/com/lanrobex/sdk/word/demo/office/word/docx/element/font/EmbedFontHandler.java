/*
 * Handles one embedded-font child of a font element by asking the owning FontHandler to record
 * that element's byte range.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class EmbedFontHandler extends SizeElement {

    protected WeakReference fontRef;

    public EmbedFontHandler(String name, FontHandler target) {
        super(name);

        // Held weakly; the FontHandler must still be reachable when startElement runs, since its
        // entries list receives the range.
        fontRef = new WeakReference(target);
    }

    @Override
    public void startElement(String name, Attributes attributes, XmlStreamParser parser)
            throws XmlParseException {
        super.startElement(name, attributes, parser);

        FontHandler target = (FontHandler) fontRef.get();
        try {
            // An IOException from the range read is wrapped so the parser sees only
            // XmlParseException.
            target.recordFontRange(name, attributes, parser);
        } catch (IOException ex) {
            throw new XmlParseException(ex);
        }
    }
}
