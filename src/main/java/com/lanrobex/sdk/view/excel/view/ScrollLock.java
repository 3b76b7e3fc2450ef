package com.lanrobex.sdk.view.excel.view;

/**
 * Simple bean holding row/column scrolling locks.
 */
public class ScrollLock
{
	final TableView owner;
	
	/**
	 * Horizontal lock?
	 */
	public boolean horizontal;
	
	/**
	 * Vertical lock?
	 */
	public boolean vertical;
	
	public ScrollLock(final TableView owner)
	{
		this.owner = owner;
		
		horizontal = false;
		vertical = false;
	}
}
