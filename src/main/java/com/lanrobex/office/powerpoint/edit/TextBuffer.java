package com.lanrobex.office.powerpoint.edit;

import java.io.Serializable;

/**
 * One undoable edit of a text: undo reverts it, redo applies it again, release drops what it holds.
 */
public abstract class TextBuffer implements Serializable {

	private static final long serialVersionUID = 1L;

	public abstract void undo();

	public abstract void redo();

	/**
	 * After release the edit holds nothing more to undo or redo.
	 */
	public abstract void release();

}
