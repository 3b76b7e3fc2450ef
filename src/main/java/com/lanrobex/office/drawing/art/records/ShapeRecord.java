package com.lanrobex.office.drawing.art.records;

/**
 * The primary property table of a shape or drawing group (0xF00B).
 */
public class ShapeRecord extends OptionsRecord {
}
