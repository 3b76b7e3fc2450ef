package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF006; its body is kept as raw data.
 */
public class TextBoxRecord extends Record {
}
