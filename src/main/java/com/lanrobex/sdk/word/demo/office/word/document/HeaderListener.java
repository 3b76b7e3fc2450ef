/*
 * Keeps the reader's fieldTable cursor in step with text positions, rebased by baseOffset to the
 * start of the processed range, and calls recordNoteRef whenever processRange reaches a position
 * that table marks current.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

class HeaderListener implements RunBuffer
{
	final WordDocumentReader outer;
	int baseOffset;

	public HeaderListener(WordDocumentReader reader, int base)
	{
		this.outer = reader;
		baseOffset = base;
	}

	@Override
	public void clear()
	{
		outer.recordNoteRef();
	}

	@Override
	public boolean contains(int i)
	{
		return outer.fieldTable.isCurrent(i - baseOffset);
	}

	@Override
	public void moveTo(int i)
	{
		outer.fieldTable.seekForward(i - baseOffset);
	}

	@Override
	public void advance(int i)
	{
		outer.fieldTable.seekFromStart(i - baseOffset);
	}
}
