/*
 * Parses a tr element and forwards its table property exceptions and row properties to the parent
 * parse context, unless the row properties mark the row as skipped. Each start clears the skipped
 * flag and installs a fresh TableRowContentHandler to route the row's children. On end, the parent
 * is told to finish a run, again only when the row is not skipped.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.element.paragraph.RowProperties.RowPropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.TablePropertiesEx.TablePropertiesListener;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.FontTable;
import com.lanrobex.sdk.word.demo.office.word.properties.RowBoundary;
import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.StateHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class TableRowElement extends StateHandler implements TablePropertiesListener, RowPropertiesListener {

	// Set from the row properties; a skipped row passes nothing on to the parse context.
	protected boolean skipped;
	/**
	 * Weak link to the parse context; it is null when the row is built without one.
	 */
	protected WeakReference parentRef;

	public TableRowElement(ParseContext parent) {
		super("tr");
		if (parent != null) {
			parentRef = new WeakReference(parent);
		}
	}

	@Override
	public void onProperties(FontTable properties) {
		// The flag starts false on each row, so properties reported before trPr sets it are still
		// forwarded.
		if (!skipped) {
			((ParseContext) parentRef.get()).addRunProperty(properties);
		}
	}

	@Override
	public void startElement(String localName, Attributes attributes,
			XmlStreamParser parser) throws XmlParseException {
		super.startElement(localName, attributes, parser);
		skipped = false;
		currentElement = new TableRowContentHandler(this);
	}

	@Override
	public void endElement(XmlStreamParser parser) {
		if (!skipped) {
			((ParseContext) parentRef.get()).finishRun();
		}
	}

	@Override
	public void onProperties(RowBoundary properties) {
		// If the value is missing, the flag keeps its current value, so a trPr without it leaves
		// the row in the unskipped state set at start.
		BooleanValue skippedValue = (BooleanValue) properties.getProperty(RowBoundary.PROP_KEY);
		if (skippedValue != null) {
			skipped = skippedValue.getValue();
		}

		// Row properties reach the parent through addTable only when the row remains unskipped.
		if (!skipped) {
			((ParseContext) parentRef.get()).addTable(properties);
		}
	}

}
