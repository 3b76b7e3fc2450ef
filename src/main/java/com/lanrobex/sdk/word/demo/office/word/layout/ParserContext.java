package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * The reader that fills a layout model.
 */
public interface ParserContext {
}
