/*
 * Mutable property set with preset values: style index -1, level 0, the six indent and spacing
 * ints 128, and the flags false. clone builds a fresh object and copies each field by hand, taking
 * borders from borders.copy() rather than sharing the reference.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;

public class TextProperties implements Cloneable {
	public int styleIndex = -1;

	public byte level = 0;

	int leftIndent = 128;
	int rightIndent = 128;
	int firstLineIndent = 128;
	int spacingBefore = 128;
	int spacingAfter = 128;
	int lineSpacing = 128;
	
	public BorderProperties borders = new BorderProperties();
	public char character;
	public boolean bold;
	public boolean italic;
	public boolean deleted = false;
	
	@Override
	public Object clone()
	{
		TextProperties copy = new TextProperties();
		copy.borders = (BorderProperties)this.borders.copy();
		copy.styleIndex = this.styleIndex;
		copy.level = this.level;
		copy.leftIndent = this.leftIndent;
		copy.rightIndent = this.rightIndent;
		copy.firstLineIndent = this.firstLineIndent;
		copy.spacingBefore = this.spacingBefore;
		copy.spacingAfter = this.spacingAfter;
		copy.lineSpacing = this.lineSpacing;
		copy.character = this.character;
		copy.bold = this.bold;
		copy.italic = this.italic;
		copy.deleted = this.deleted;
		
		return copy;
	}

}
