package com.lanrobex.office.drawing.art.records;

/**
 * Record 0xF011; its body is kept as raw data.
 */
public class ClientDataRecord extends Record {
}
