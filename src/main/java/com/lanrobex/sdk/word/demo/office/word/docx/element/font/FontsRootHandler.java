/*
 * Declares the fonts root element, which requires a single FontHandler child; that one instance
 * handles every font element, resetting its state each time.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;

public class FontsRootHandler extends RequiredChildHandler {

    public FontsRootHandler(Document doc, ParseListener context) {
        super("fonts", new FontHandler(doc, context));
    }
}
