package com.lanrobex.sdk.word.demo.office.word.element;

/**
 * What a ReaderContext writes a parsed document out through.
 */
public interface DocumentWriter {
}
