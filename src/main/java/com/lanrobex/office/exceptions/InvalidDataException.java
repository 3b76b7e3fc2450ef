package com.lanrobex.office.exceptions;

import com.lanrobex.office.exception.OfficeException;

/**
 * The data read does not have the expected structure.
 */
public class InvalidDataException extends OfficeException {

	public InvalidDataException() {
	}

	public InvalidDataException(String message) {
		super(message);
	}
}
