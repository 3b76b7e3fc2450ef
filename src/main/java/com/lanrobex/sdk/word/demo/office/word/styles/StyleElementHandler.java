/*
 * Dispatches children of the styles element once the first child other than docDefaults has been
 * seen. Style elements go to the owner's single shared StyleHandler, and every other element is
 * skipped together with its subtree.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class StyleElementHandler implements ChildHandler {
	WeakReference owner;

    public StyleElementHandler(StylesHandler _token)
    {
        this.owner = new WeakReference(_token);
    }

    @Override
    public void start(XmlStreamParser parser, String localName, Attributes attributes) throws XmlParseException
    {
        StylesHandler token = (StylesHandler) this.owner.get();
        // A compareTo result of zero means an exact, case-sensitive match with "style". Names such
        // as "Style" are skipped.
        if (token.getLocalName(localName, parser).compareTo("style") == 0) {
            token.startChild(token.styleHandler, parser, localName, attributes);
        } else {
            parser.skipSubtree();
        }
    }
}
