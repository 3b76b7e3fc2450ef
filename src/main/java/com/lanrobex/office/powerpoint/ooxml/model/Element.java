package com.lanrobex.office.powerpoint.ooxml.model;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

/**
 * Base of the nodes that stand in a list of mixed kinds: the shapes of a shape tree and the runs,
 * breaks and fields of a paragraph.
 */
public abstract class Element extends ElementNode {
	/**
	 * Fixed UID. Subclasses declare their own.
	 */
	private static final long serialVersionUID = 1L;
}
