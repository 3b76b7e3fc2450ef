/*
 * Unchecked exception, so callers need not declare or catch it.
 */
package com.lanrobex.office.exception;

public class OfficeException extends RuntimeException {

	public OfficeException() {
	}

	public OfficeException(String message) {
		super(message);
	}
}
