package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;

/**
 * Turns the numbers that binary text records store (alignment, font alignment, tab type) into
 * the model's enums; an unknown number gives the first constant of the enum.
 */
public class TextUtil {

	public static ParagraphAlignment toParagraphAlignment(int value) {
		switch (value) {
		case 1:
			return ParagraphAlignment.Center;
		case 2:
			return ParagraphAlignment.Right;
		case 3:
			return ParagraphAlignment.Justified;
		case 4:
			return ParagraphAlignment.Distributed;
		case 5:
			return ParagraphAlignment.ThaiDistributed;
		case 6:
			return ParagraphAlignment.JustifiedLow;
		default:
			return ParagraphAlignment.Left;
		}
	}

	public static TextVerticalAlign toFontAlign(int value) {
		switch (value) {
		case 0:
			return TextVerticalAlign.Baseline;
		case 1:
			return TextVerticalAlign.Top;
		case 2:
			return TextVerticalAlign.Center;
		case 3:
			return TextVerticalAlign.Bottom;
		default:
			return TextVerticalAlign.Automatic;
		}
	}

	public static Alignment toTabAlignment(int value) {
		switch (value) {
		case 1:
			return Alignment.Center;
		case 2:
			return Alignment.Right;
		case 3:
			return Alignment.Deceimal;
		default:
			return Alignment.Left;
		}
	}
}
