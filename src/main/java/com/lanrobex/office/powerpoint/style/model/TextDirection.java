/*
 * Seven text direction choices, with Horizontal first at ordinal zero.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum TextDirection {
	Horizontal,
	
	Vertical,
	
	Vertical270,
	
	EastAsianVertical,
	
	MongolianVerticl,
	
	WordArtVertical,
	
	WordArtVerticalRightToLeft,
}
