package com.lanrobex.office.exceptions;

/**
 * The password does not match the document's verifier.
 */
public class WrongPasswordException extends EncryptionException {
}
