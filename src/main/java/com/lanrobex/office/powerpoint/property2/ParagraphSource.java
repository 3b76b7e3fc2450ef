/*
 * Backs every ParagraphBase getter with one fixed LineValues and no cascade; the constructor
 * rejects null with NullPointerException.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyValue;

public class ParagraphSource extends ParagraphBase {

	private LineValues style;
	
	public ParagraphSource(LineValues style) {
		this.style = (LineValues) Preconditions.checkNotNull(style);
	}

	@Override
	protected PropertyValue lookup(int index) {
		return style.lookup(index);
	}

}
