/*
 * Holds a paragraph's line spacing, space before and space after as type/value pairs read from
 * ParagraphProperties, and turns each into a float distance for line layout.
 */
package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

class LineSpacing {

	private int lineSpacingType;
	private int lineSpacingValue; //line spacing Percent
	private int spaceBeforeType;
	private int spaceBeforeValue;// spacing before percent
	private int spaceAfterType; // spacing after type
	private int spaceAfterValue; // spacing after percent

	/**
	 * Space before comes from the bullet-size getter pair and space after from the tab getter
	 * pair.
	 */
	public LineSpacing(ParagraphProperties props) {
		lineSpacingType = props.getSpacingMin();
		lineSpacingValue = props.getSpacingValue();
		spaceBeforeType = props.getBulletSizeMin();
		spaceBeforeValue = props.getBulletSizeValue();
		spaceAfterType = props.getTabMin();
		spaceAfterValue = props.getTabValue();
	}

	public float getLineSpacing(float lineHeight, FontProvider textMeasurer) {
		return scaleSpacing(lineHeight, lineSpacingType, lineSpacingValue,
				textMeasurer);
	}
	
	public float getSpaceBefore(float lineSpacing, FontProvider textMeasurer) {
		return scaleSpacing(lineSpacing, spaceBeforeType, spaceBeforeValue,
				textMeasurer);
	}

	public float getSpaceAfter(float lineSpacing, FontProvider textMeasurer) {
		return scaleSpacing(lineSpacing, spaceAfterType, spaceAfterValue,
				textMeasurer);
	}

	/**
	 * Type 3 sends value to getSegmentAdvance as an absolute amount and ignores the base; any
	 * other type scales the base by value / 100000, e.g. value 150000 on a base of 20 gives 30.
	 */
	private float scaleSpacing(float lineSpacing, int type,
			int value, FontProvider textMeasurer) {
		float temp = 0.0F;
		if (type == 3) {
			temp = textMeasurer.getSegmentAdvance(value);
		} else {
			temp = (float) value / 100000.0F * lineSpacing;
		}

		return temp;
	}
}
