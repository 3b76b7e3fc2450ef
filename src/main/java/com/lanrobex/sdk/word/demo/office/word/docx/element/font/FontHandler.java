/*
 * Builds one FontPropertyMap per font element and hands it to the Document when the element
 * closes. startElement creates a fresh map holding the name attribute, plus an empty list. The
 * eleven child handlers built in the constructor write their values into that shared map through
 * weak owner references, and embedded-font children add byte ranges to the list via
 * recordFontRange. endElement adds the list under key 2 if it is non-empty, then calls findRange
 * on the Document.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.BooleanElement;
import com.lanrobex.sdk.word.demo.office.word.reader.element.value.StringElement;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignature;
import com.lanrobex.sdk.word.demo.office.word.properties.FontSignatureData;
import com.lanrobex.sdk.word.demo.office.word.layout.properties.FontPropertyMap;
import com.lanrobex.sdk.word.demo.office.word.properties.StringValue;
import com.lanrobex.sdk.word.demo.office.word.properties.TabStopList;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.xml.sax.Attributes;

public class FontHandler extends SequenceHandler implements SigListener {

    /**
     * Set only for non-null arguments; endElement and recordFontRange dereference them, so both
     * are needed for a real parse.
     */
    protected WeakReference docRef;
    protected WeakReference contextRef;
    protected ArrayList entries;
    /**
     * Replaced in startElement and read by the child handlers, so children only work after their
     * parent font element has started.
     */
    protected FontPropertyMap fontInfo;

    public FontHandler(Document doc, ParseListener context) {
        super("font");
        if (doc != null)
            docRef = new WeakReference(doc);
        if (context != null)
            contextRef = new WeakReference(context);

        // Each child name maps to a handler wrapped in ColorAttribute; the value handlers get this
        // instance as owner and write into fontInfo.
        handlers = new ElementDef[]{new ColorAttribute("altName", new StringElement("altName", new AltNameHandler(this))),

                new ColorAttribute("panose1", new StringElement("panose1", new Panose1Handler(this))),

                new ColorAttribute("charset", new StringElement("charset", new CharsetHandler(this))),

                new ColorAttribute("family", new StringElement("family", new FamilyHandler(this))),

                new ColorAttribute("notTrueType", new BooleanElement("notTrueType", new NotTrueTypeHandler(this))),

                new ColorAttribute("pitch", new StringElement("pitch", new PitchHandler(this))),

                new ColorAttribute("sig", new SigHandler(this)),

                new ColorAttribute("embedRegular", new EmbedFontHandler("embedRegular", this)),

                new ColorAttribute("embedBold", new EmbedFontHandler("embedBold", this)),

                new ColorAttribute("embedItalic", new EmbedFontHandler("embedItalic", this)),

                new ColorAttribute("embedBoldItalic", new EmbedFontHandler("embedBoldItalic", this))};
    }

    @Override
    public void onSignature(FontSignatureData signature) {
        FontSignature sigProperty = new FontSignature(signature);
        // The signature is wrapped in a FontSignature and put under key 1705; a second sig element
        // replaces the first.
        fontInfo.put(1705, sigProperty);

    }

    @Override
    public void startElement(String name, Attributes attribs, XmlStreamParser parser)
            throws XmlParseException {
        super.startElement(name, attribs, parser);

        // The name attribute is stored under key 1700 in a new map, so values from the previous
        // font element never carry over.
        String faceName = getAttribute(attribs, "name", parser);

        fontInfo = new FontPropertyMap();
        fontInfo.put(1700, new StringValue(faceName));

        entries = new ArrayList();
    }

    @Override
    protected void endElement(XmlStreamParser parser) throws XmlParseException {
        super.endElement(parser);

        // An empty list adds no key 2 entry, so fonts without embedded data get no TabStopList.
        if (entries.size() > 0) {
            TabStopList tabStops = new TabStopList(entries);
            fontInfo.put(2, tabStops);

        }

        Document doc = (Document) docRef.get();
        doc.findRange(fontInfo);
    }

    /**
     * Measures the bytes the context produces for one embedded-font element. It reads the
     * position, forwards matching start and end events, then reads it again; start 120 and end 180
     * give UnknownData(EMBEDDED_FONT, 120, 60).
     */
    public void recordFontRange(String name, Attributes attribs, XmlStreamParser parser)
            throws IOException {
        ParseListener callback = (ParseListener) contextRef.get();
        int start = callback.readByte();

        callback.onStartElement(name, attribs);
        callback.onEndElement(name);

        int end = callback.readByte();
        UnknownData tabEntry = new UnknownData(DataSourceType.EMBEDDED_FONT, start, end - start);

        entries.add(tabEntry);
    }
}
