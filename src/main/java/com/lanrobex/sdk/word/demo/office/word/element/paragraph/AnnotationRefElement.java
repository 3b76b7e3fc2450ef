/*
 * Handles an annotationRef element by first running the base handler's start logic and then asking
 * the run listener given to the constructor to append an annotation reference mark.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.UnexpectedElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class AnnotationRefElement extends UnexpectedElementHandler {
	/**
	 * A weak link, so this handler does not keep the listener reachable; it stays null when the
	 * constructor receives a null listener.
	 */
	protected WeakReference owner;

	public AnnotationRefElement(RunListener listener) {
		super("annotationRef");
		if (listener != null)
			this.owner = new WeakReference(listener);
	}

	@Override
	public void startElement(String localName,
			Attributes attributes, XmlStreamParser parser)
			throws XmlParseException {
		super.startElement(localName, attributes, parser);
		((RunListener) this.owner.get()).appendAnnotationRefMark();
	}
}
