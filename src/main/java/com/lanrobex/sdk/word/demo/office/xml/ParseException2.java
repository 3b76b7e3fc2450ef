package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.SAXException;

/**
 * Fails a parse; the handlers throw it from their SAX callbacks, optionally wrapping the cause.
 */
public class ParseException2 extends SAXException {
    private static final long serialVersionUID = 1L;

    public ParseException2() {
        super();
    }

    /**
     * Wraps the cause, so a failure that is not a SAX one can leave a SAX callback.
     */
    public ParseException2(Exception exception) {
        super(exception);
    }
}
