package com.lanrobex.sdk.word.demo.office.word.document;

/**
 * The binary document is not one the reader can read: an RTF file, a broken piece table or
 * encryption header, text where none may be.
 */
public class BadPieceException extends RuntimeException {
    /**
     * Unchecked, so it passes through read methods that declare no throws clause.
     */
    private static final long serialVersionUID = 1L;

    public BadPieceException() {
    }

    public BadPieceException(String message) {
        super(message);
    }
}
