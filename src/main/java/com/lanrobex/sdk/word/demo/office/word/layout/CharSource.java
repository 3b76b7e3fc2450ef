package com.lanrobex.sdk.word.demo.office.word.layout;

import java.io.Serializable;

/**
 * Stored characters of a text.
 */
public interface CharSource extends Serializable {
    char charAt(int index);

    int length();

    /**
     * The second argument is a count of chars.
     */
    String substring(int start, int len);

    /**
     * Takes srcBegin and srcEnd, where substring takes a start and a count.
     */
    void getChars(int srcBegin, int srcEnd, char[] dest, int destOffset);

    void append(CharSequence cs);

    void appendAt(CharSequence cs, int start);
}
