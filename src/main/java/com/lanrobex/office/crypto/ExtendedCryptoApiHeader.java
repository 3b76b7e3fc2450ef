/*
 * Reads and writes a CryptoApi header preceded by a two-byte little-endian version field, which
 * must be 1.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import org.apache.poi.util.LittleEndian;

/**
 *  在 CryptoApiHeader 之前多写一个 short 版本号
 */
public class ExtendedCryptoApiHeader extends CryptoApiHeader {
	
	public static final short EXTENDED_HEADER_SIZE = (short)54;

	public ExtendedCryptoApiHeader() {
	}

	public ExtendedCryptoApiHeader(byte[] header) {
		// Base fields are parsed from offset 2, just past the version field.
		super(header, 2);
		// Any version other than 1 is rejected.
		if (LittleEndian.getShort(header) != 1)
			throw new UnsupportedEncryptionException();
	}

	@Override
	public void write(byte[] header, int offset) {
		LittleEndian.putShort(header, offset, (short)1);
		// The base header goes two bytes further on, after the version.
		super.write(header, offset + 2);
	}
}
