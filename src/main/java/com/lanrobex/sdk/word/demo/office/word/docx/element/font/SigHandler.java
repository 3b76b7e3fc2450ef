/*
 * Reads a font signature element's six hex attributes into a FontSignatureData and passes it to a
 * listener when the element starts. The listener receives it before any end event of the element,
 * and FontHandler stores it on its font map.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class SigHandler extends SizeElement {

    protected WeakReference listenerRef;

    public SigHandler(SigListener callback) {
        super("sig");

        // A null callback leaves listenerRef null, and startElement dereferences it, so a listener
        // is needed for parsing.
        if (callback != null)
            listenerRef = new WeakReference(callback);
    }

    @Override
    public void startElement(String name, Attributes attribs, XmlStreamParser parser)
            throws XmlParseException {
        super.startElement(name, attribs, parser);

        // Each of the four usb attributes fills unicodeSubrange index 0 to 3, and each of the two
        // csb attributes fills codePageRange index 0 or 1. A missing attribute leaves its slot as
        // constructed, so a partial element still yields a signature.
        FontSignatureData signature = new FontSignatureData();

        String usb0 = getAttribute(attribs, "usb0", parser);
        if (usb0 != null)
            signature.unicodeSubrange[0] = HexUtils.parseHexValue(usb0);

        String usb1 = getAttribute(attribs, "usb1", parser);
        if (usb1 != null)
            signature.unicodeSubrange[1] = HexUtils.parseHexValue(usb1);

        String usb2 = getAttribute(attribs, "usb2", parser);
        if (usb2 != null)
            signature.unicodeSubrange[2] = HexUtils.parseHexValue(usb2);

        String usb3 = getAttribute(attribs, "usb3", parser);
        if (usb3 != null)
            signature.unicodeSubrange[3] = HexUtils.parseHexValue(usb3);

        String csb0 = getAttribute(attribs, "csb0", parser);
        if (csb0 != null)
            signature.codePageRange[0] = HexUtils.parseHexValue(csb0);

        String csb1 = getAttribute(attribs, "csb1", parser);
        if (csb1 != null)
            signature.codePageRange[1] = HexUtils.parseHexValue(csb1);

        SigListener callback = (SigListener) listenerRef.get();
        // Called on every sig element, even when all six attributes are absent.
        callback.onSignature(signature);
    }
}
