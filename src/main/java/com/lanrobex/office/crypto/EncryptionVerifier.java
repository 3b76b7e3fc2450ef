/*
 * Reads a verifier record: a salt size that must be 16, the 16-byte salt, a 16-byte encrypted
 * verifier, a declared hash size, and an encrypted hash of the length the caller passes. A short
 * read throws InvalidDataException.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.InvalidDataException;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionVerifier {
	
	private byte[] salt;
	private byte[] encryptedVerifier;
	private byte[] encryptedVerifierHash;
	private int verifierHashSize;

	public EncryptionVerifier(InputStream in, int hashBytes)
			throws IOException {
		int tmp = LittleEndian.readInt(in);
		if (tmp != 16) {
			throw new InvalidDataException();
		}
		salt = new byte[16];
		if (16 != in.read(salt)) {
			throw new InvalidDataException();
		}
		encryptedVerifier = new byte[16];
		if (16 != in.read(encryptedVerifier)) {
			throw new InvalidDataException();
		}
		// The declared size is stored unchecked; verifyKey later caps it at 20.
		verifierHashSize = LittleEndian.readInt(in);
		encryptedVerifierHash = new byte[hashBytes];
		if (hashBytes != in.read(encryptedVerifierHash)) {
			throw new InvalidDataException();
		}

	}

	public byte[] getEncryptedVerifier() {
		return encryptedVerifier;
	}

	public byte[] getEncryptedVerifierHash() {
		return encryptedVerifierHash;
	}

	public byte[] getSalt() {
		return salt;
	}

	public int getVerifierHashSize() {
		return verifierHashSize;
	}

}
