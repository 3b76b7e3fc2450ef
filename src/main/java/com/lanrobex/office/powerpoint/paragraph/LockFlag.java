package com.lanrobex.office.powerpoint.paragraph;

/**
 * The locks a binary shape can carry; ShapeConverter reads each from the shape's protection
 * properties and hands it to the shape builder.
 */
public enum LockFlag {
	noAdjustHandles, noChangeArrowheads, noChangeAspect, noChangeShapeType, noEditPoints, noGroup,
	noMove, noResize, noRotation, noSlection, noCrop, noTextEdit;
}
