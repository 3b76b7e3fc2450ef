/*
 * Checked exception for RandomAccessInput methods; RandomAccessFileSource wraps each IOException
 * it catches in one, keeping it as the cause.
 */
package com.lanrobex.office.powerpoint.io.stream;

public class RandomAccessException extends Exception {

	private static final long serialVersionUID = -5944725504745547021L;

	public RandomAccessException(String message) {
		super(message);
	}
	
	public RandomAccessException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	public RandomAccessException(Throwable throwable) {
		super(throwable);
	}
	
	
}
