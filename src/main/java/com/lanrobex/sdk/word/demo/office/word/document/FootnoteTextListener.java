/*
 * Keeps the reader's headerTable cursor in step with text positions, rebased by baseOffset to the
 * start of the processed range, and calls recordFootnoteRef whenever processRange reaches a
 * position that table marks current.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

class FootnoteTextListener implements RunBuffer
{
	final WordDocumentReader outer;
	int baseOffset;

	public FootnoteTextListener(WordDocumentReader reader, int base)
	{
		this.outer = reader;
		baseOffset = base;
	}

	@Override
	public void clear()
	{
		outer.recordFootnoteRef();
	}

	@Override
	public boolean contains(int i)
	{
		return outer.headerTable.isCurrent(i - baseOffset);
	}

	@Override
	public void moveTo(int i)
	{
		outer.headerTable.seekForward(i - baseOffset);
	}

	@Override
	public void advance(int i)
	{
		outer.headerTable.seekFromStart(i - baseOffset);
	}
}
