package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.types.LegendPosition;

import java.util.Iterator;
import java.util.List;

/**
 * The configuration used to customize the appearance of a set of labels.
 */
public class LabelConfig {

	EnumProperty position;

	/**
	 * May be null when no entries were given; getEntryFormat then returns null.
	 */
	List entries;

	ShadowProperties textFormat;

	BooleanValue visible;

	/**
	 * @return where the labels are placed, {@code LegendPosition.Right} when
	 *         not set
	 */
	public LegendPosition getPosition() {
		return position != null ? (LegendPosition) position.getValue()
				: LegendPosition.Right;
	}

	/**
	 * @param index
	 *            the index of the label
	 * @return the format of the entry with the given index, or null if there is
	 *         none
	 */
	public TextProperties getEntryFormat(int index) {
		// Only the first entry with a matching index counts when indices repeat.
		if (entries != null) {
			for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
				LabelEntry entry = (LabelEntry) iterator.next();
				if (entry.getIndex() == index) {
					return entry.getFormat();
				}
			}
		}
		return null;
	}

	public ShadowProperties getTextFormat() {
		return textFormat;
	}

	public boolean isVisible() {
		return visible != null ? visible.getValue() : true;
	}

	/**
	 * Returns the stored list itself, or null.
	 */
	public List getEntries() {
		return entries;
	}
}
