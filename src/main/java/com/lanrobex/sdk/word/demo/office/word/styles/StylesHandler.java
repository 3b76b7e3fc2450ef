/*
 * Root handler for the styles element. Each child goes to pendingHandler, which starts as a
 * StylesRootHandler and is later swapped for a StyleElementHandler. Both dispatchers feed the
 * single StyleHandler and DocDefaultsHandler created here. Each time a StyleHandler child ends,
 * its definition is added to the parse context.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.ChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class StylesHandler extends NamedElementHandler {
	protected WeakReference docRef;
    protected ChildHandler pendingHandler;
    protected StyleHandler styleHandler;
    protected DocDefaultsHandler docDefaultsHandler;

    public StylesHandler(ParseContext context)
    {
        super("styles");
        // Without a context, the reference and all three child handlers stay null.
        if (context != null) {
            this.docRef = new WeakReference(context);
            this.pendingHandler = new StylesRootHandler(this);
            this.styleHandler = new StyleHandler(context);
            this.docDefaultsHandler = new DocDefaultsHandler(context);
        }
    }

    @Override
    public void childEnded(ElementHandler childHandler)
    {
        super.childEnded(childHandler);
        // currentStyle is read right after the style ends, before the shared handler is reused for
        // the next style. For a style without a styleId, the value passed is null.
        if (childHandler instanceof StyleHandler) {
            ((ParseContext) this.docRef.get()).addStyleDefinition(((StyleHandler) childHandler).currentStyle);
        }
    }

    @Override
    public void start(XmlStreamParser parser, String elementName, Attributes attributes) throws XmlParseException
    {
        this.pendingHandler.start(parser, elementName, attributes);
    }

}
