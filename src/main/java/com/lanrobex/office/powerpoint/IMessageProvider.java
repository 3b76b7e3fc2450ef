package com.lanrobex.office.powerpoint;

/**
 * Gives the text of an engine message by its number.
 */
public interface IMessageProvider {

	/**
	 * The id is an engine message number, such as 101 or 103.
	 */
	String getMessage(int id);

}
