package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.SAXException;

/**
 * Fails a parse; the handlers throw it from their SAX callbacks, optionally wrapping the cause.
 */
public class XmlParseException extends SAXException {
    private static final long serialVersionUID = 1L;

    public XmlParseException() {
        super();
    }

    /**
     * Wraps a cause such as an IOException so it can leave a SAX callback.
     */
    public XmlParseException(Exception exception) {
        super(exception);
    }
}
