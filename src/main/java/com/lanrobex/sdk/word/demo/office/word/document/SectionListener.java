/*
 * Tracks listTable with positions rebased by baseOffset and runs processListLevel at each
 * boundary. Each exact move also picks the builder view from the entry's place in its group of
 * six: remainders 0, 3 and 5 go to the undo view, and the others go to the extra view.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

class SectionListener implements RunBuffer
{
	final WordDocumentReader outer;
	int baseOffset;

	SectionListener(WordDocumentReader reader, int base)
	{
		this.outer = reader;
		this.baseOffset = base;
	}

	@Override
	public void clear()
	{
		outer.processListLevel();
	}

	@Override
	public boolean contains(int i)
	{
		return outer.listTable.isCurrent(i - baseOffset);
	}

	@Override
	public void moveTo(int i)
	{
		outer.listTable.seekForwardExact(i - baseOffset);
		int rem = (outer.listTable.getIndex() - 1) % 6;
		if ((rem == 0) || (rem == 3) || (rem == 5))
		{
			outer.builder = outer.document.getUndoView();
		}
		else
		{
			outer.builder = outer.document.getExtraView();
		}
	}

	@Override
	public void advance(int i)
	{
		outer.listTable.seekFromStart(i - baseOffset);
	}
}
