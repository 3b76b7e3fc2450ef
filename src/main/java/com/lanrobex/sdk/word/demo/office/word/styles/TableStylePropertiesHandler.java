/*
 * Reads each tblStylePr element by recording its type attribute and starting an empty
 * TableBorderSet at the opening tag. The five child handlers for pPr, rPr, tblPr, trPr and tcPr
 * report through this class's listener callbacks, and each callback stores what it gets in one
 * slot of that set. At the closing tag the set and the type go to the listener. One instance is
 * reused for successive elements, so state from one element lives only until the next opening tag.
 */
package com.lanrobex.sdk.word.demo.office.word.styles;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.CellPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ParagraphPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RowProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RowProperties.RowPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RunPropsListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.CellPropertiesHandler;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TableProperties;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TablePropertiesEx.TablePropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.CellBoundary;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.ParagraphFormat;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.reader.element.common.ColorAttribute;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;
import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads one tblStylePr element of a table style: the paragraph, run, table, row and cell
 * properties of the table part named by its type, gathered into one TableBorderSet.
 */
public class TableStylePropertiesHandler extends SequenceHandler implements
        ParagraphPropertiesListener, RunPropsListener, TablePropertiesListener,
        RowPropertiesListener, CellPropertiesListener {
    /**
     * Held weakly, so this handler does not keep its listener reachable. It is dereferenced only
     * at the closing tag.
     */
    protected WeakReference listener;
    /**
     * Replaced at every opening tag, so a set already handed to the listener is not changed by a
     * later element.
     */
    protected TableBorderSet formatting;
    protected String type;

    public TableStylePropertiesHandler(TableStylePropertiesListener listener, ParseContext context) {
        super("tblStylePr");
        this.listener = new WeakReference(listener);
        // The child handlers are built once here and reused for every element this instance reads.
        // Each one gets this handler as its listener, and each is wrapped in a ColorAttribute
        // under its element name.
        this.handlers = new ElementDef[]{new ColorAttribute("pPr", new ParagraphProperties(this, context)), new ColorAttribute("rPr", new RunPropsHandler(this, context)), new ColorAttribute("tblPr", new TableProperties(this, context)), new ColorAttribute("trPr", new RowProperties(this)), new ColorAttribute("tcPr", new CellPropertiesHandler(this, context))};
    }

    @Override
    public void apply(DefaultProperty properties, BorderProperties frameProps, ParagraphFormat value) {
        // Only the first argument is kept, as the bottom border; frameProps and value are dropped.
        formatting.setBottomBorder(properties);
    }

    @Override
    public void onPropsReady(BorderProperties currentProps) {
        // Like every callback here, this needs startElement to have run first, because formatting
        // is null until the first opening tag.
        formatting.setRightBorder(currentProps);
    }

    @Override
    public void onProperties(FontTable properties) {
        formatting.setInsideBorder(properties);
    }

    @Override
    public void onProperties(RowBoundary properties) {
        formatting.setLeftBorder(properties);
    }

    @Override
    public void onProperties(CellBoundary properties) {
        formatting.setTopBorder(properties);
    }

    @Override
    public void startElement(String qName, Attributes attributes, XmlStreamParser xmlStreamParser) throws XmlParseException {
        super.startElement(qName, attributes, xmlStreamParser);
        // Tried first as a plain attribute, then under the default namespace's prefix. It stays
        // null when neither form is present.
        type = getAttribute(attributes, "type", xmlStreamParser);
        formatting = new TableBorderSet();
    }

    @Override
    protected void endElement(XmlStreamParser xmlStreamParser) throws XmlParseException {
        // The superclass finishes first, then the listener receives the set together with the type
        // read at the opening tag.
        super.endElement(xmlStreamParser);
        ((TableStylePropertiesListener) listener.get()).onTableStyleProperties(formatting, type);
    }
}
