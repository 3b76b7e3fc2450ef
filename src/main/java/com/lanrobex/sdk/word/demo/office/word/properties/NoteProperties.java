/*
 * Holds the four integers that describe note placement and numbering: position, number format,
 * restart rule and starting number. Two shared defaults are built from the constants above.
 * equalTo treats two instances as equal exactly when all four fields match. Fields are set only
 * through the constructor here and read back through the getters.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

public class NoteProperties extends Property
{

	public static final int POSITION_BOTTOM_OF_PAGE = 3;
	public static final int POSITION_BELOW_TEXT = 0;

	public static final int NUMBERING_CONTINUOUS_ALL = 3;
	public static final int NUMBERING_CONTINUOUS = 0;

	public static final int FORMAT_ARABIC = 0;
	public static final int FORMAT_ROMAN = 1;
	public static final int START_AT_ONE = 1;
	public static final int FORMAT_NOTE_3 = 3;

	public static final int STYLE_NONE = 0;
	public static final int STYLE_TWO = 2;

	public static final int RESTART_NONE = 0;
	public static final int RESTART_SECTION = 2;
	public static final int RESTART_PAGE = 1;

	/**
	 * Arguments are given in the order position, format, restart, startValue. So RESTART_NONE
	 * lands in restart as 0, and the trailing START_AT_ONE lands in startValue as 1.
	 */
	public static final NoteProperties ENDNOTE_DEFAULT = new NoteProperties(
			NUMBERING_CONTINUOUS_ALL, FORMAT_NOTE_3, RESTART_NONE, START_AT_ONE);
	/**
	 * Footnote default: position 0, format 0, restart 0, numbering from 1.
	 */
	public static final NoteProperties FOOTNOTE_DEFAULT = new NoteProperties(
			POSITION_BELOW_TEXT, FORMAT_ARABIC, RESTART_NONE, START_AT_ONE);

	private static final long serialVersionUID = -8506604741086634422L;

	protected int position;
	protected int numberFormat;
	protected int restart;
	protected int startValue;

	/**
	 * Values are stored as given, with no range checks.
	 */
	public NoteProperties(int position, int numberFormat, int restart, int startValue)
	{
		this.position = position;
		this.numberFormat = numberFormat;
		this.restart = restart;
		this.startValue = startValue;
	}

	public int getNumberFormat()
	{
		return numberFormat;
	}

	@Override
	public boolean equalTo(Property prop)
	{
		if (prop instanceof NoteProperties) {
			// Compares field by field; any other Property type gives false.
			return this.position == ((NoteProperties) prop).position
					&& this.numberFormat == ((NoteProperties) prop).numberFormat
					&& this.restart == ((NoteProperties) prop).restart
					&& this.startValue == ((NoteProperties) prop).startValue;
		}
		else {
			return false;
		}
	}

	public int getPosition()
	{
		return position;
	}

	public int getStartValue()
	{
		return startValue;
	}

	public int getRestart()
	{
		return restart;
	}

	@Override
	public String toString()
	{
		return "NoteProps(" + position + ", " + numberFormat + ", " + restart + ", "
				+ startValue + ")";
	}
}
