/*
 * Seven paragraph alignment choices, from Left through ThaiDistributed.
 */
package com.lanrobex.office.powerpoint.style.model;

public enum ParagraphAlignment{
	Left,

	Center,

	Right,

	Justified,

	JustifiedLow,
	
	Distributed,
	
	ThaiDistributed,
}
