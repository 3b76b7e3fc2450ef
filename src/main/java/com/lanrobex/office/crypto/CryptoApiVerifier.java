package com.lanrobex.office.crypto;

/**
 * Salt, encrypted verifier and encrypted verifier hash (16 bytes each) that a password is checked
 * against.
 */
public class CryptoApiVerifier {
	/**
	 * All three fields start as zeroed 16-byte arrays.
	 */
	byte[] salt = new byte[16];
	byte[] encryptedVerifier = new byte[16];
	byte[] encryptedVerifierHash = new byte[16];
}
