/*
 * First-stage dispatcher for children of the styles element. A docDefaults element is started with
 * the owner's DocDefaultsHandler. The first other element triggers a one-way switch to a
 * StyleElementHandler.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

class StylesRootHandler implements ChildHandler {
	WeakReference owner;

    public StylesRootHandler(StylesHandler _token)
    {
        this.owner = new WeakReference(_token);
    }

    @Override
    public void start(XmlStreamParser parser, String localName, Attributes attributes) throws XmlParseException
    {
        StylesHandler token = (StylesHandler) this.owner.get();
        String _tag = token.getLocalName(localName, parser);
        if (_tag.compareTo("docDefaults") == 0) {
            token.startChild(token.docDefaultsHandler, parser, localName, attributes);
        } else {
            // any other element hands all further children over to the style dispatcher
            ChildHandler next;
            next = new StyleElementHandler(token);
            // The element that triggers the switch is forwarded first, so it is still handled, and
            // the already resolved name is passed instead of the raw one. After pendingHandler is
            // replaced, any later docDefaults element reaches StyleElementHandler, which skips it.
            next.start(parser, _tag, attributes);
            token.pendingHandler = next;
        }
    }
}
