package com.lanrobex.office.exception;

/**
 * The encrypted package does not have the expected format.
 */
public class InvalidFormatException extends OfficeException {
}
