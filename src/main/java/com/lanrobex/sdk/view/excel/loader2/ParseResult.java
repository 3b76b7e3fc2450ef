package com.lanrobex.sdk.view.excel.loader2;

/**
 * Outcome of an XML part parse.
 */
public enum ParseResult {
    ErrNone, EBadTag, EBadXml
}
