package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Malformed content found by a handler.
 */
public class ParseException extends ParseException2 {
    private static final long serialVersionUID = 1L;

    public ParseException() {
        super();
    }
}
