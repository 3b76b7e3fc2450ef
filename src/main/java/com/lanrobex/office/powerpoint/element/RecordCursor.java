package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.style.model.ElementType;

/**
 * Text with paragraph and span runs: the characters, and for each run type where the run at a
 * position starts, how far it reaches and which properties it carries.
 */
public interface RecordCursor {

	/**
	 * The number of characters in the text.
	 */
	int length();

	/**
	 * How many runs of the type start within [position, position + length).
	 */
	int extentOf(int position, int length, ElementType type);

	/**
	 * Where the run of the type holding position starts.
	 */
	int lengthOf(int position, ElementType type);

	/**
	 * How many characters the run of the type holding position has left from position on.
	 */
	int remainingOf(int position, ElementType type);

	/**
	 * The size characters that start at position.
	 */
	CharSequence text(int position, int size);

	/**
	 * The properties of the run of the type holding offset.
	 */
	PropertyContainer propertiesOf(int offset, ElementType type);

}
