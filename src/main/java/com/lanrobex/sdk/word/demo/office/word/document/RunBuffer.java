/*
 * Contract for a buffer addressed by character position that can be tested, advanced, repositioned
 * or cleared.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

/**
 * interface of list buffer
 */
public interface RunBuffer {
    public boolean contains(int charPos);
    public void advance(int charPos);
    public void moveTo(int charPos); 
    public void clear();
}
