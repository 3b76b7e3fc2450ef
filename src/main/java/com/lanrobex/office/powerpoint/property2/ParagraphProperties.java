/*
 * Resolves paragraph properties from the paragraph's own record first, then from a StyleCascade at
 * the paragraph's level, and holds the span properties loaded with it. load must run before any
 * getter, because lookup reads paragraphProps. It also computes tab offsets from the tab stop list
 * and configures the shared TextMeasurer in render from getIndent, measureText and getBulletText.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.TextColorOverride;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.util.ArrayList;
import java.util.List;

public class ParagraphProperties extends ParagraphBase {

	/**
	 * Shared with spanProps, which resolves its own fallbacks through the same cascade.
	 */
	private StyleCascade styleCascade;

	private LineValues paragraphProps;

	private int startIndex;

	private int endIndex;

	private SpanProperties spanProps;

	public ParagraphProperties(StyleCascade cascade) {
		styleCascade = cascade;
		spanProps = new SpanProperties(styleCascade);
	}

	private float computeTabOffset(float origin, FontProvider fonts, int index) {
		int position = 0;
		float result = 0;
		List<TabStop> tabs = (ArrayList<TabStop>) getBulletTabs().copyItems();
		if (tabs == null) {
			// No tab stops: advance in steps of the given interval
			while (origin > result) {
				// If getWidthAtIndex(n) returned n, then index 10 and origin 25 step position
				// through 10, 20 and 30 and return 5. An origin of 0 or less skips the loop and
				// returns -origin.
				position += index;
				result = fonts.getWidthAtIndex(position);
			}
			return result - origin;
		} else {
			TabStop current;
			int length = tabs.size();
			// Past the last tab stop, keep adding the given interval
			do {
				// The do-while runs at least once, so an empty list goes straight to interval
				// steps. Beyond the last stop, the interval width is added to the previous result.
				if (position >= length) {
					current = null;
					result += fonts.getWidthAtIndex(index);
				} else {
					current = tabs.get(position);
					result = fonts.getWidthAtIndex(current.getPosition());
				}
				position++;
			} while (origin > result);
			float border = origin;
			float delta = result - border;
			float minimum = fonts.getWidthAtIndex(LineValues.getDefaultWidth());
			// The gap to the reached stop is returned, except when that stop is centered or lies
			// past the list and the gap is under the default-width minimum; then the minimum is
			// returned.
			if ((current != null && current.getAlignment() != Alignment.Center) || !(delta < minimum)) {
				minimum = delta;
			}
			return minimum;
		}
	}

	public float getTabOffset(float origin, FontProvider fonts) {
		// Uses LineValues.getDefaultWidth as the repeat interval, the same width that sets the
		// minimum gap.
		return computeTabOffset(origin, fonts, LineValues
				.getDefaultWidth());
	}

	public int measureText(ColorResolver colorResolver) {
		// Wraps the resolver with a BaseColor built from spanProps.resolveFontSize, then applies
		// property 215's transforms through getTextWidth.
		return getTextWidth(new TextColorOverride(colorResolver, BaseColor
				.fromRgb(spanProps.resolveFontSize(colorResolver))));
	}

	@Override
	protected PropertyValue lookup(int index) {
		PropertyValue result = paragraphProps.lookup(index);
		if (result == null) {
			// The level is read from this record only, not from the cascade. A negative level is
			// clamped to 0, and with no 203 entry level 0 is used.
			IntProperty level = (IntProperty) paragraphProps.lookup(203);
			result = styleCascade.resolve(level != null ? Math.max(level
					.getValue(), 0) : 0, index);
		}
		return result;
	}

	@Override
	public TextProperties getParagraphProps() {
		// Unlike the inherited getter, reads only this paragraph's own record and never falls back
		// to the cascade.
		ComplexProperty complex = (ComplexProperty) paragraphProps
				.lookup(220);
		return complex != null ? (TextProperties) complex.getValue() : null;
	}

	public void load(RecordCursor reader, int index) {
		// Must be assigned before spanProps.load, which calls getLineSpacing and so reaches this
		// object's lookup.
		paragraphProps = (LineValues) reader.propertiesOf(index,
				ElementType.ParagraphProperties);
		spanProps.load(reader, this, index);
		startIndex = reader.lengthOf(index, ElementType.ParagraphProperties);
		// endIndex is startIndex plus the remaining length reported for startIndex; for example,
		// start 12 with 8 remaining gives 20.
		endIndex = startIndex + reader.remainingOf(startIndex, ElementType.ParagraphProperties);
	}

	public void render(FontProvider fonts, ColorResolver colorResolver) {
		TextMeasurer tm = fonts.getTextMeasurer();
		// Resets each text attribute so that values left by an earlier use of the measurer don't
		// carry over.
		tm.setEscapement(0.0);
		tm.setBold(false);
		tm.setCapsMode(CapsType.None);
		tm.setItalic(false);
		tm.setEffect(StrikeType.None);
		tm.setColor(measureText(colorResolver));
		tm.setFontSize(fonts.getSegmentAdvance(getIndent()));
		tm.setFontName(getBulletText());
		tm.setUnderlineMode(UnderlineType.NONE);
		tm.setHighlightColor(0);
	}

	public int getIndent() {
		int result;
		if (hasPercentBulletSize()) {
			result = spanProps.getFontSize2();
		} else {
			switch (getBulletSizeType()) {
			case 3:
				result = getBulletSizeAmount();
				break;
			case 1:
				// Type 1 multiplies the amount by the font size, then divides by 1000 and by 100
				// in integer steps: amount 50000 with font size 2400 gives 1200. Any type other
				// than 1 or 3 throws IllegalArgumentException.
				result = getBulletSizeAmount() * spanProps.getFontSize2() / 1000 / 100;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
		return result;
	}

	public boolean isStartIndex(int index) {
		return startIndex == index;
	}

	public String getBulletText() {
		return hasBulletChars() ? spanProps.getLatinFontName2() : getBulletFontName();
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

}
