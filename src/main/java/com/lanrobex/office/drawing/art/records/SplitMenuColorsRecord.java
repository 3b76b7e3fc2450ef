package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF11E; its body is kept as raw data.
 */
public class SplitMenuColorsRecord extends Record {
}
