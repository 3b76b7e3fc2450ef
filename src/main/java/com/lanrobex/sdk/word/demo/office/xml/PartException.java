package com.lanrobex.sdk.word.demo.office.xml;

/**
 * A part of the package is missing or cannot be opened.
 */
public class PartException extends XmlParseException {
    private static final long serialVersionUID = 1L;

    /**
     * Thrown by openEntry when the package has no entry of that name.
     */
    public PartException() {
        super();
    }
}
