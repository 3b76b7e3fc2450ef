/*
 * Five vertical text alignments, with Automatic first at ordinal zero.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TextVerticalAlign {
	Automatic,
	
	Baseline,
	
	Bottom,
	
	Center,
	
	Top
}
