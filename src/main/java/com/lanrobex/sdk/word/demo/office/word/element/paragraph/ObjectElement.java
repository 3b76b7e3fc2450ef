/*
 * Handles an object element. The start tag installs a weakly held ParseListener on the parser and
 * reads dxaOrig and dyaOrig, a shape child goes to a ShapeHandler, and all other children are
 * skipped. The end tag removes the listener, builds an UnknownData range from it, and passes the
 * shape name, size and data to the owning RunListener.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;
import com.lanrobex.sdk.word.demo.office.xml.values.IntegerValue;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class ObjectElement extends NamedElementHandler
    implements ImageIdListener
{
	/**
	 * Set through onImageId and reset to null at each start tag, so it stays null when no id is
	 * reported.
	 */
	protected String shapeName;

	protected WeakReference listener;

	protected WeakReference owner;

	/**
	 * Original size in twips, or -1 when the attribute is missing.
	 */
	protected int dyaOrig;

	protected int dxaOrig;

	protected ShapeHandler shape;

	public ObjectElement(RunListener owner, ParseListener listener) {
		super("object");
		dxaOrig = -1;
		dyaOrig = -1;
		if (listener != null)
			this.listener = new WeakReference(listener);
		if (owner != null)
			this.owner = new WeakReference(owner);
		shape = new ShapeHandler(this);
	}

	@Override
	public void start(XmlStreamParser parser, String name, Attributes attributes)
			throws XmlParseException {
		// Child names are qualified against namespace index -5; only shape is parsed.
		String localName = qualify(name,
				parser.findNamespaceByIndex(-5));
		if (localName.compareTo("shape") == 0)
			startChild(shape, parser, name, attributes);
		else {
			parser.skipSubtree();
		}
	}

	@Override
	public void onImageId(String id) {
		shapeName = id;
	}

	@Override
	public void startElement(String name, Attributes attributes,
			XmlStreamParser parser) throws XmlParseException {
		super.startElement(name, attributes, parser);
		// The listener is installed before the attributes are read, and any IOException is
		// rethrown as XmlParseException.
		try {
			parser.setListener((ParseListener) listener.get());
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
		dxaOrig = -1;
		dyaOrig = -1;
		shapeName = null;
		String dxaOrigStr = getAttribute(attributes, "dxaOrig", parser);
		if (dxaOrigStr != null) {
			IntegerValue integerValue = new IntegerValue();
			integerValue.setText(dxaOrigStr);
			dxaOrig = (Integer) integerValue.getValue();
		} else {
			dxaOrig = -1;
		}
		String dyaOrigStr = getAttribute(attributes, "dyaOrig", parser);
		if (dyaOrigStr != null) {
			IntegerValue integerValue = new IntegerValue();
			integerValue.setText(dyaOrigStr);
			dyaOrig = (Integer) integerValue.getValue();
		} else {
			dyaOrig = -1;
		}

	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		super.endElement(parser);
		parser.clearListener();
		try {
			int len = ((ParseListener) listener.get()).readByte();
			int offset = (int) ((ParseListener) listener.get()).getPosition();
			// The range starts at getPosition and its length is readByte minus that offset; for
			// example, offset 100 and readByte 340 give a length of 240.
			UnknownData unknownData = new UnknownData(DataSourceType.document, offset, len
					- offset);
			// Both sizes must be present for the scaled call; if either is missing, both are
			// passed as -1. For example, 1440 twips becomes 914400.
			if (dxaOrig != -1 && dyaOrig != -1) {
				// Sizes are given in twips; 635 converts them to EMU.
				((RunListener) owner.get()).addSizedDrawing(shapeName, dxaOrig * 635,
						dyaOrig * 635, unknownData);
			} else {
				((RunListener) owner.get()).addSizedDrawing(shapeName, -1, -1,
						unknownData);
			}

		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}
}
