/*
 * Parses the docDefaults element. Its rPrDefault and pPrDefault children go to the shared run and
 * paragraph property parsers, which call back into apply and onPropsReady with the parsed objects.
 * When the element ends, both results are passed to the document's index. A missing child is
 * replaced by an empty default object. The document is held through a weak reference, which is
 * only set when a non-null context was given.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.SingleChildHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsListener;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;

import java.lang.ref.WeakReference;

public class DocDefaultsHandler extends SequenceHandler implements
		ParagraphPropertiesListener, RunPropsListener {
	/**
	 * Set by onPropsReady. It is replaced by an empty BorderProperties at the end of the element
	 * when no pPrDefault was parsed.
	 */
	protected BorderProperties paragraphDefaults;
    protected DefaultProperty runDefaults;
    protected WeakReference docRef;

    public DocDefaultsHandler(ParseContext context)
    {
        super("docDefaults");
        if (context != null) {
            this.docRef = new WeakReference(context.getDocument());
            // Each child is wrapped in a ColorAttribute and a SingleChildHandler named after it,
            // so each of rPrDefault and pPrDefault feeds exactly one property parser. Without a
            // context no child handlers are installed.
            this.handlers = new ElementDef[]{new ColorAttribute("rPrDefault", new SingleChildHandler("rPrDefault", new RunPropsHandler(this, context))), new ColorAttribute("pPrDefault", new SingleChildHandler("pPrDefault", new ParagraphProperties(this, context)))};
        }
    }

    @Override
    public void apply(DefaultProperty runProperties, BorderProperties paragraphProperties, ParagraphFormat animProperties)
    {
        // Only the run properties are kept. The other two arguments are ignored here, since
        // paragraph defaults arrive through onPropsReady instead.
        this.runDefaults = runProperties;
    }

    @Override
    public void onPropsReady(BorderProperties props)
    {
        this.paragraphDefaults = props;
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException
    {
        // The base end handling runs first. The gaps are then filled, so the document never
        // receives a null default object from this handler.
        super.endElement(parser);
        if (this.paragraphDefaults == null) {
            this.paragraphDefaults = new BorderProperties();
        }
        if (this.runDefaults == null) {
            this.runDefaults = new DefaultProperty();
        }
        ((Document) this.docRef.get()).removeFromIndex(this.paragraphDefaults);
        ((Document) this.docRef.get()).addToIndex(this.runDefaults);
    }

}
