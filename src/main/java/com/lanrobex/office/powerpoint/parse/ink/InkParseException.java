package com.lanrobex.office.powerpoint.parse.ink;

/**
 * Thrown when the text of an InkML trace cannot be read.
 */
public class InkParseException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Text only: a read failure arrives here as the IOException's message, not as its cause.
	 */
	public InkParseException(String message) {
		super(message);
	}
}
