package com.lanrobex.sdk.word.demo.office.word.table;

/**
 * A position or offset that the laid-out boxes cannot resolve.
 */
public class LayoutException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Carries only a message; no cause is attached.
     */
    public LayoutException(String message) {
        super(message);
    }
}
