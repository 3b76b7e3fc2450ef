/*
 * Reads and writes a 52-byte header that holds a version field, then a 16-byte salt, encrypted
 * verifier and encrypted verifier hash at offsets 4, 20 and 36, using the arrays it inherits.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.EncryptionException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import org.apache.poi.util.LittleEndian;

/**
 * 保存加密用的 salt 与校验值
 */
public class CryptoApiHeader extends CryptoApiVerifier {
	
	public static final short HEADER_SIZE = (short)52;

	public CryptoApiHeader() {
	}

	public CryptoApiHeader(byte[] header) {
		this(header, 0);
	}

	public CryptoApiHeader(byte[] header, int offset) {
		if (offset + HEADER_SIZE > header.length)
			throw new EncryptionException();

		// These four bytes, read as one little-endian int equal to 65537, are the two shorts 1 and
		// 1 that write emits.
		if (LittleEndian.getInt(header, offset) != 65537)
			throw new UnsupportedEncryptionException();

		System.arraycopy(header, offset + 4, salt, 0, 16);
		System.arraycopy(header, offset + 20, encryptedVerifier, 0, 16);
		System.arraycopy(header, offset + 36, encryptedVerifierHash, 0, 16);
	}

	public void write(byte[] header, int offset) {
		if (offset + HEADER_SIZE > header.length)
			throw new AssertionError();

		LittleEndian.putShort(header, offset + 0, (short)1);
		LittleEndian.putShort(header, offset + 2, (short)1);
		System.arraycopy(salt, 0, header, offset + 4, 16);
		System.arraycopy(encryptedVerifier, 0, header, offset + 20, 16);
		System.arraycopy(encryptedVerifierHash, 0, header, offset + 36, 16);
	}
}
