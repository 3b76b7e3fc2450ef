/*
 * Checked exception that carries no message or cause.
 */
package com.lanrobex.sdk.word.demo.office.error;

public class DialogException extends Exception
{
	private static final long SERIAL_ID = 1L;

	public DialogException()
	{
	}
}
