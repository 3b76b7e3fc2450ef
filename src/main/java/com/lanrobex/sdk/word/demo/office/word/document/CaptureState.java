package com.lanrobex.sdk.word.demo.office.word.document;

/**
 * A field being read: the text of its code, and whether its separator has closed the code.
 */
class CaptureState {
    /**
     * Starts empty, not null, so code text can be appended straight away.
     */
    String text = "";
    boolean closed;
}
