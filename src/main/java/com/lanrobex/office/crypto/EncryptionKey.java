/*
 * Hashes the password with the salt and checks it against the stored verifier, throwing
 * WrongPasswordException on a mismatch; otherwise it keeps the hash and key size for keystream
 * derivation.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.WrongPasswordException;

public class EncryptionKey {
	private short keySize;
	private byte[] keyBytes;

	public EncryptionKey(String pwd, EncryptionInfo ei) {
		keyBytes = PasswordUtil.hashPassword(pwd, ei);
		try {
			if (!PasswordUtil.verifyKey(keyBytes, ei)) {
				throw new WrongPasswordException();
			}
			keySize = (short) ei.getKeySize();
		} catch (WrongPasswordException ex) {
			throw ex;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	byte[] getKeyBytes(){
		return keyBytes;
	}
	
	short getKeySize(){
		return keySize;
	}
	
}
