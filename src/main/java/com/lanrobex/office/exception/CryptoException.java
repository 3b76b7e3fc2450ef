package com.lanrobex.office.exception;

/**
 * A cryptographic service failed while decrypting.
 */
public class CryptoException extends OfficeException {
}
