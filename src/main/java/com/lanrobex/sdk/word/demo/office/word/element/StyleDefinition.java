package com.lanrobex.sdk.word.demo.office.word.element;

import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

public class StyleDefinition
{
	/**
	 * Name of style.
	 */
	public String name;

	public String basedOn;

	public String nextStyle;

	public String styleId;

	public int priority;

	/**
	 * Style object matching the style kind; null for an unknown kind.
	 */
	public StyleBase kind;

	public IntPair range;

	/**
	 * Constructor.
	 *
	 * @param aKind Style kind [character | paragraph | table | numbering].
	 * @param name Style name.
	 */
	public StyleDefinition(String aKind, String name)
	{
		// Matching is exact and case-sensitive; any other kind leaves kind null, and a null aKind
		// throws NullPointerException.
		if (aKind.compareTo("paragraph") == 0)
			kind = new CharacterStyle();
		else if (aKind.compareTo("character") == 0)
			kind = new ParagraphStyle();
		else if (aKind.compareTo("table") == 0)
			kind = new TableStyle();
		else if (aKind.compareTo("numbering") == 0)
			kind = new NumberingStyle();

		this.name = name;
	}

	/**
	 * Arguments are swapped on purpose of IntPair's order: offset 10, length 5 gives first = 5,
	 * second = 10.
	 */
	public void setRange(int offset, int length)
	{
		// Replaces any earlier range rather than merging with it.
		range = new IntPair(length, offset);
	}
}
