package com.lanrobex.office.error;

import com.lanrobex.office.exception.OfficeException;

/**
 * The document's format version is not supported.
 */
public class UnsupportedFormatException extends OfficeException {
}
