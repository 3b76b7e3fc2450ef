package com.lanrobex.sdk.word.demo.office.word.document;

import java.io.IOException;

/**
 * A stream of the binary document ends early or holds data that does not fit its format.
 */
public class FormatException extends IOException {
    /**
     * Checked and an IOException, so code that catches IOException catches it too.
     */
    private static final long serialVersionUID = 1L;
}
