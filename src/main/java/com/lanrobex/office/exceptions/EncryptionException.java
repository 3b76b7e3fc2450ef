package com.lanrobex.office.exceptions;

import com.lanrobex.office.exception.OfficeException;

/**
 * The document's encryption could not be handled.
 */
public class EncryptionException extends OfficeException {
}
