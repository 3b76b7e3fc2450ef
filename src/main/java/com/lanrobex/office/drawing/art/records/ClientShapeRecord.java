package com.lanrobex.office.drawing.art.records;

/**
 * The coordinate rectangle of a group (0xF009): left, top, right, bottom.
 */
public class ClientShapeRecord extends ClientAnchorRecord {
}
