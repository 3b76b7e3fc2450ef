package com.lanrobex.sdk.word.demo.b;

/**
 * Searching utilities for a long String text with a pattern, that is, a
 * substring.
 */
public interface StringSearchable {
	/**
	 * Find next match pattern. Once a new pattern/text or a new position is
	 * set, this method will find the first poisition.
	 * 
	 * @return start offset of found pattern, or -1 if no found.
	 */
	int findNext();

	/**
	 * Sets where the next findNext starts searching.
	 */
	void setPosition(int pos);

	void setText(CharSequence text);

	void setText(CharSequence text, int start, int end);
	
	public CharSequence getText();

	void setPattern(CharSequence pattern);

	void setPattern(CharSequence pattern, int start, int end);

	/**
	 * Backward counterpart of findNext; in BidirectionalSearcher a negative result means no match.
	 */
	int findPrevious();
}
