package com.lanrobex.office.exceptions;

/**
 * The document uses an encryption that is not supported.
 */
public class UnsupportedEncryptionException extends EncryptionException {
}
