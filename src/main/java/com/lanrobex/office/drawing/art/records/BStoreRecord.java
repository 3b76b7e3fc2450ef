package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF007; its body is kept as raw data.
 */
public class BStoreRecord extends Record {
}
