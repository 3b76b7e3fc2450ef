package com.lanrobex.sdk.word.demo.office.word.loader;

/**
 * A document that cannot be loaded: a wrong password, or content that is not what was expected.
 */
public class LoadException extends Exception {
    /**
     * Fixed at 1 so serialized instances stay readable after this class changes.
     */
    private static final long serialVersionUID = 1L;
}
