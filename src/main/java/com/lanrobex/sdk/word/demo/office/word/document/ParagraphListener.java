/*
 * Moves the reader's paragraphTable cursor with absolute text positions and writes the last
 * paragraph's properties at each boundary; contains ignores its argument and tests
 * textScanner.position instead.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

class ParagraphListener implements RunBuffer
{
	final WordDocumentReader outer;

	ParagraphListener(WordDocumentReader reader)
	{
		this.outer = reader;
	}

	@Override
	public void clear()
	{
		outer.writeLastParagraphProperties();
	}

	@Override
	public boolean contains(int i)
	{
		return outer.paragraphTable.isCurrent(outer.textScanner.position);
	}

	@Override
	public void moveTo(int i)
	{
		outer.paragraphTable.seekForward(i);
	}

	@Override
	public void advance(int i)
	{
		outer.paragraphTable.seekFromStart(i);
	}
}
