package com.lanrobex.sdk.word.demo.office.xml;

/**
 * Stops a parse that was cancelled; loaders report it as a cancellation, not as an error.
 */
public class CancelException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * Unchecked, so it can leave handler callbacks that declare only ParseException2.
     */
    public CancelException() {
        super();
    }
}
