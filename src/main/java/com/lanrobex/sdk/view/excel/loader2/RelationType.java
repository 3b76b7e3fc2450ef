package com.lanrobex.sdk.view.excel.loader2;

/**
 * Relationship types the workbook reader looks for.
 */
public enum RelationType {
    EOther, EStyles, ESStrings, ETheme
}
