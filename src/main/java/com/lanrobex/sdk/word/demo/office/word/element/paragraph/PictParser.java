/*
 * Handles a pict element by redirecting the stream parser's output to a content listener while the
 * element is open and by sending shape children to a ShapeHandler. On close it turns the recorded
 * stream range into an UnknownData picture entry and adds it to the run container under the
 * current shape id. startElement must run before endElement, because it clears the id and installs
 * the listener that endElement later clears and reads from.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.docx.element.DataSourceType;
import com.lanrobex.sdk.word.demo.office.word.properties.UnknownData;
import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class PictParser extends NamedElementHandler implements ImageIdListener {

	public PictParser(RunListener container, ParseListener content) {
		super("pict");
		// When content is null, neither reference nor the shape handler is created.
		if(content != null) {
			contentRef = new WeakReference(content);
			if(container != null) {
				containerRef = new WeakReference(container);
			}
			shapeHandler = new ShapeHandler(this);
		}
	}

	@Override
	public void start(XmlStreamParser parser, String uri, Attributes attrs) throws XmlParseException {
		// A child whose qualified name is shape goes to the shape handler; any other child is
		// skipped along with its whole subtree.
		final String qName2 = qualify(uri, parser.findNamespaceByIndex(-5));
		if((qName2.compareTo("shape")) == 0) {
			this.startChild(shapeHandler, parser, uri, attrs);
		} else {
			parser.skipSubtree();
		}
	}

	protected WeakReference containerRef;

	protected WeakReference contentRef;

	protected String shapeId;

	protected ShapeHandler shapeHandler;

	/**
	 * Stores the id reported for the current picture; the shape handler is constructed with this
	 * object as its listener.
	 */
	@Override
	public void onImageId(String shapeId) {
		this.shapeId = shapeId;
	}

	@Override
	public void startElement(String uri, Attributes attrs, XmlStreamParser parser) throws XmlParseException {
		super.startElement(uri, attrs, parser);
		shapeId = null;
		try {
			parser.setListener((ParseListener)contentRef.get());
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}

	@Override
	protected void endElement(XmlStreamParser parser) throws XmlParseException {
		super.endElement(parser);
		parser.clearListener();
		try {
			// the picture is kept as a raw byte range of the content stream
			int end = ((ParseListener)contentRef.get()).readByte();
			// The length is end minus start, so with 500 and 120 the entry covers 380 bytes
			// beginning at 120.
			int start = (int)((ParseListener)contentRef.get()).getPosition();
			UnknownData data = new UnknownData(DataSourceType.PICTURE, start, end - start);
			((RunListener)containerRef.get()).addDrawing(shapeId, data);
		} catch (IOException e) {
			throw new XmlParseException(e);
		}
	}
}
