package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF11D; its body is kept as raw data.
 */
public class BlipStoreRecord extends Record {
}
