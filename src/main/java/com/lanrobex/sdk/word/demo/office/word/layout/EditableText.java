package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * The text of a story, which grows at its end.
 */
public interface EditableText extends Segment {
    /**
     * Only adds at the end; this interface has no insert or delete.
     */
    void append(CharSequence s);

    /**
     * The second argument is a count of chars.
     */
    CharSequence subSequence(int start, int length);
}
