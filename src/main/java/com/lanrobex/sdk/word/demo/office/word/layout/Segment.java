package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A piece of text, or a node that holds pieces.
 */
public interface Segment {
    int length();

    /**
     * IOException from the stream passes to the caller.
     */
    void dump(DataOutputStream stream, String indent) throws IOException;

    void validate();
}
