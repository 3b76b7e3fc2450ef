/*
 * Keeps the reader's endnoteTable cursor in step with text positions, rebased by baseOffset to the
 * start of the processed range, and calls recordCommentRef whenever processRange reaches a
 * position that table marks current.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

class FootnoteListener implements RunBuffer
{
	final WordDocumentReader outer;
	int baseOffset;

	public FootnoteListener(WordDocumentReader reader, int base)
	{
		this.outer = reader;
		baseOffset = base;
	}

	@Override
	public void clear()
	{
		outer.recordCommentRef();
	}

	@Override
	public boolean contains(int i)
	{
		return outer.endnoteTable.isCurrent(i - baseOffset);
	}

	@Override
	public void moveTo(int i)
	{
		outer.endnoteTable.seekForward(i - baseOffset);
	}

	@Override
	public void advance(int i)
	{
		outer.endnoteTable.seekFromStart(i - baseOffset);
	}
}
