package com.lanrobex.sdk.word.demo.b;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.util.BreakList;

/**
 * Boyer-Moore style string searching, using a last occurrence table and a
 * good suffix shift table.
 */
public class StringSearcher {
	/**
	 * The sequence searched for
	 */
	protected CharSequence text;

	/**
	 * Start of the searched-for range in text
	 */
	protected int textStart;

	/**
	 * End of the searched-for range in text
	 */
	protected int textEnd;

	/**
	 * The sequence searched in
	 */
	protected CharSequence pattern;

	/**
	 * Border positions, used to build the shift table
	 */
	protected BreakList borderTable;

	/**
	 * Good suffix shifts
	 */
	protected BreakList shiftTable;

	/**
	 * Length of the searched-for range, <code>textEnd - textStart</code>
	 */
	protected int patternLength;

	/**
	 * The current search position in pattern
	 */
	protected int position;
	
	/**
	 * The end of the searched range in pattern
	 */
	protected int patternEnd;

	/**
	 * The last occurrence (plus one) of a character
	 */
	protected SparseIntArray lastOccurrence = new SparseIntArray();

	private void buildLastOccurrence() {
		lastOccurrence.clear();
		for (int i = textStart; i < textEnd; i++) {
			char c = text.charAt(i);
			// Stores the offset plus one, so a character absent from the range reads as 0 from
			// SparseIntArray. Later occurrences overwrite earlier ones.
			lastOccurrence.put(c, i - textStart + 1);
		}
	}

	/**
	 * The order matters: buildBorderTable fills part of shiftTable, and buildShiftTable relies on
	 * the finished borderTable.
	 */
	private void buildTables() {
		buildLastOccurrence();
		buildBorderTable();
		buildShiftTable();
	}

	/**
	 * Builds the border table
	 */
	private void buildBorderTable() {
		// patternLength + 1 marks "no border" for the empty suffix.
		int i = patternLength;
		int j = patternLength + 1;

		borderTable.set(i, j);

		while (i > 0) {
			while (j <= patternLength && text.charAt(textStart + i - 1) != text.charAt(textStart + j - 1)) {
				// Zero means unset, so only the first shift found is kept.
				if (shiftTable.get(j) == 0)
					shiftTable.set(j, j - i);

				j = borderTable.get(j);
			}

			i--;
			j--;

			borderTable.set(i, j);
		}
	}

	/**
	 * Builds the shift table
	 */
	private void buildShiftTable() {
		// Entries still unset take shifts from the widest border of the whole range, moving to
		// narrower borders as i passes them.
		int j = borderTable.get(0);

		for (int i = 0; i <= patternLength; i++) {
			if (shiftTable.get(i) == 0)
				shiftTable.set(i, j);

			if (i == j)
				j = borderTable.get(j);
		}
	}

	/**
	 * Find next match pattern. Once a new pattern/text or a new position is
	 * set, this method will find the first poisition.
	 * 
	 * @return start offset of found pattern, or -1 if no found.
	 */
	public int findNext() {

		int find = -1;

		while (position <= patternEnd - patternLength) {
			int j = patternLength - 1;

			// Characters are compared right to left.
			while (j >= 0 && text.charAt(textStart + j) == pattern.charAt(position + j))
				j--;

			if (j < 0) {
				find = position;
				// Shifting by shiftTable[0] rather than patternLength lets overlapping matches be
				// found.
				position = position + shiftTable.get(0);

				break;
			} else {

				int max = j - lastOccurrence.get(pattern.charAt(position + j));

				// The larger of the bad-character and good-suffix shifts is used.
				max = Math.max(shiftTable.get(j + 1), max);

				position = position + max;
			}
		}
		
		return find;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setText(CharSequence text) {
		setText(text, 0, text.length());
	}

	public void setText(CharSequence text, int start, int end) {
		this.text = text;
		this.textStart = start;
		this.textEnd = end;
		patternLength = end - start;
		
		// Tables are indexed 0 to patternLength inclusive.
		int maxNeed = patternLength + 1;
		if (borderTable == null) {
			borderTable = new BreakList(maxNeed);
		}
		borderTable.setSize(maxNeed);
		if (shiftTable != null) {
			shiftTable.setSize(maxNeed);
			// Reused tables must be zeroed, because 0 marks an unset shift.
			int i = maxNeed;
			while (i > 0) {
				--i;
				shiftTable.set(i, 0);
			}
		} else {
			shiftTable = new BreakList(maxNeed);
			shiftTable.setSize(maxNeed);
		}
		buildTables();
	}
	
	public CharSequence getText() {
		return text;
	}

	/**
	 * Search from pattern's head.
	 */
	public void setPattern(CharSequence pattern) {
		setPattern(pattern, 0, pattern.length());
	}

	public void setPattern(CharSequence pattern, int start, int end) {
		this.pattern = pattern;
		// A new pattern restarts the search at start.
		this.position = start;
		this.patternEnd = end;
	}
}
