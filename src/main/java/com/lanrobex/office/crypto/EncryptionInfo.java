/*
 * Reads encryption info and accepts only RC4 with SHA-1: version 2.2 or 3.2, the CryptoAPI flag
 * alone, provider type 1 and a valid key size. Any other input throws. It then reads a verifier
 * with a 20-byte hash for EncryptionKey to use.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.InvalidDataException;
import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo {

	private EncryptionHeader header;
	private EncryptionVerifier verifier;
	private int keySize;

	public EncryptionInfo(InputStream in) throws IOException {

		int majorVersion = LittleEndian.readShort(in);
		int minorVersion = LittleEndian.readShort(in);
		if (majorVersion < 0x02 || majorVersion > 0x03 || minorVersion != 0x02) {
			throw new UnsupportedEncryptionException();
		}

		int flags = LittleEndian.readInt(in);
		validateFlags(flags);

		header = new EncryptionHeader(in);
		validateFlags(header.getFlags());
		if (header.getAlgId() != EncryptionHeader.ALG_RC4) {
			throw new UnsupportedEncryptionException();
		}
		if (header.getAlgIdHash() != EncryptionHeader.HASH_SHA1) {
			throw new UnsupportedEncryptionException();
		}
		keySize = header.getKeySize();
		// A zero key size is treated as 40 bits (0x28).
		if (keySize == 0) {
			keySize = 0x28;
		}
		// Accepted sizes run from 40 to 128 bits in steps of 8, so 56 passes and 60 fails.
		if (keySize < 0x28 || keySize > 0x80 || (keySize & 0x07) != 0) {
			throw new UnsupportedEncryptionException();
		}
		if (header.getProviderType() != 1) {
			throw new UnsupportedEncryptionException();
		}
		verifier = new EncryptionVerifier(in, 20);
	}

	protected static void validateFlags(int flags) {
		int masked = flags
				& (EncryptionHeader.FLAG_CRYPTOAPI
						| EncryptionHeader.FLAG_AES | EncryptionHeader.FLAG_EXTERNAL);
		// Among the CryptoAPI, AES and external bits, external alone is unsupported, external
		// mixed with others is invalid, and only CryptoAPI alone passes; all other bits are
		// ignored.
		if (masked == EncryptionHeader.FLAG_EXTERNAL) {
			throw new UnsupportedEncryptionException();
		} else if ((masked & EncryptionHeader.FLAG_EXTERNAL) != 0) {
			throw new InvalidDataException();
		} else if (masked != EncryptionHeader.FLAG_CRYPTOAPI) {
			throw new UnsupportedEncryptionException();
		}
	}

	int getKeySize() {
		return keySize;
	}

	EncryptionHeader getHeader() {
		return header;
	}

	EncryptionVerifier getVerifier() {
		return verifier;
	}

}
