/*
 * Handles a graphicData element: a child matching the pic name is parsed by a PictureElement into
 * a shared Picture, any other child subtree is skipped, and when the element ends the picture's
 * image id is reported to an ImageListener.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.xml.NamedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;
import com.lanrobex.sdk.word.demo.office.xml.shape.Picture;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class GraphicDataParser extends NamedElementHandler {
	protected Picture picture;
	protected PictureElement picElement;
	/**
	 * Held weakly, so this parser does not keep the listener alive; once it has been collected, no
	 * id is reported.
	 */
	protected WeakReference listenerRef;

	public GraphicDataParser(ImageListener sink) {
		super(-1000, "graphicData");
		// With a null sink, no reference, Picture or PictureElement is created, and endElement
		// reports nothing.
		if (sink != null) {
			listenerRef = new WeakReference(sink);
			picture = new Picture();
			picElement = new PictureElement(picture);
		}
	}

	@Override
	public void start(XmlStreamParser parser, String uri, Attributes attr)
			throws XmlParseException {
		// The namespace is looked up by the same id, -1002, that PictureElement registers for pic.
		String name = qualify(uri, parser.findNamespaceByIndex(-1002));
		if (name.compareTo("pic") == 0) {
			startChild(picElement, parser, uri, attr);
		} else {
			parser.skipSubtree();
		}
	}

	@Override
	public void startElement(String uri, Attributes attr, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(uri, attr, parser);
	}

	@Override
	protected void endElement(XmlStreamParser p) throws XmlParseException {
		super.endElement(p);
		// The picture is the one shared with the PictureElement, so this reads whatever the
		// blipFill parsing stored in it.
		ImageListener listener = listenerRef != null ? (ImageListener) listenerRef.get() : null;
		if (listener != null) {
			listener.setImageId(picture.getImageId());
		}
	}
}
