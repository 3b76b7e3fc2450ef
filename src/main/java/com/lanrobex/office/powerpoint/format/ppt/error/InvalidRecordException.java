package com.lanrobex.office.powerpoint.format.ppt.error;

import com.lanrobex.office.exceptions.InvalidDataException;

/**
 * A record whose data breaks its own layout.
 */
public class InvalidRecordException extends InvalidDataException {
	/**
	 * Carries only a message; no cause is attached.
	 */
	public InvalidRecordException(String message) {
		super(message);
	}
}
