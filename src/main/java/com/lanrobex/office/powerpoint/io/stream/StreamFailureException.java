/*
 * Checked exception that mirrors RandomAccessException's three constructors: a message, a message
 * with a cause, or a cause alone.
 */
package com.lanrobex.office.powerpoint.io.stream;

public class StreamFailureException extends Exception {

	private static final long serialVersionUID = -5944725504745547021L;

	public StreamFailureException(String message) {
		super(message);
	}
	
	public StreamFailureException(String message, Throwable throwable) {
		super(message, throwable);
	}
	
	public StreamFailureException(Throwable throwable) {
		super(throwable);
	}
	
	
}
