package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF121; its body is kept as raw data.
 */
public class BlipRecord extends Record {
}
