package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.Hashtable;

/**
 * Base for records that have an index
 * 
 */
public abstract class IndexedRecord extends PptRecord implements Indexed
{
	/**
	 * Kept only through setIndex; load is left to subclasses.
	 */
	protected int index;

	@Override
	public abstract void load(Hashtable offset2id);

	/**
	 * Sets the index
	 * 
	 * @param newIndex
	 *            The new index
	 */
	@Override
	public void setIndex(int newIndex)
	{
		index = newIndex;
	}

	/**
	 * Returns the index
	 * 
	 * @return index
	 */
	@Override
	public int getIndex()
	{
		return index;
	}
}
