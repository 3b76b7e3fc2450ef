package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF118; its body is kept as raw data.
 */
public class WordArtRecord extends Record {
}
