package com.lanrobex.sdk.word.demo.office.word.element.headerfooter;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.word.element.paragraph.ContainerElementHandler;

/**
 * A parsing handler for the content of a header or footer element.
 */
public class FooterContent extends ContainerElementHandler {
	
	public FooterContent(String elementName, ParseContext documentRef) {
		// Handles header and footer content alike; only the element name differs.
		super(elementName, documentRef);
	}

}
