package com.lanrobex.sdk.view.excel.loader2;

/// <summary>
/// Describes the font family for a given font.
/// </summary>
enum FontFamily {
    /**
     * Default value before a family is assigned.
     */
    ENotSet,
    ERoman,
    ESwiss,
    EModern,
    EScript,
    EDecorative
}
