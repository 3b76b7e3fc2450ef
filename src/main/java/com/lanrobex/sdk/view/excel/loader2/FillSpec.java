package com.lanrobex.sdk.view.excel.loader2;

/**
 * One "fill" record of the styles part: pattern and palette color indexes (64 = automatic).
 */
public class FillSpec {
    public short pattern;
    public short backgroundColor = 64;
    public short foregroundColor = 64;
}
