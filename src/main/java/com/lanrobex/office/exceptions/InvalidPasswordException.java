package com.lanrobex.office.exceptions;

/**
 * The document is encrypted in a way that no password can open here.
 */
public class InvalidPasswordException extends EncryptionException {
}
