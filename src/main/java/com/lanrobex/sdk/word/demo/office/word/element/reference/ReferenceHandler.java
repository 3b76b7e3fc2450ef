package com.lanrobex.sdk.word.demo.office.word.element.reference;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.RequiredChildHandler;

/**
 * A parser element that requires the given reference element to be present.
 */
public class ReferenceHandler extends RequiredChildHandler {


	public ReferenceHandler(String elementName, String elementTag, ParseContext documentRef) {
		// The single required child is a ReferenceElement with the given tag.
		super(elementName, new ReferenceElement(elementTag, documentRef));
	}

}
