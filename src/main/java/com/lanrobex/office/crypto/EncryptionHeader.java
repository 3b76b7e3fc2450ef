/*
 * Parses an encryption header record: a little-endian size, flags, a reserved int that must be
 * zero, algorithm id, hash id, key size and provider type. It then skips whatever part of the
 * declared size is left. The constants name the algorithm ids and flag bits that callers check.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.InvalidDataException;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionHeader {

	public static final int ALG_AES_128 = 0x660E;
	public static final int ALG_AES_192 = 0x660F;
	public static final int ALG_AES_256 = 0x6610;
	public static final int ALG_RC4 = 0x6801;
	public static final int HASH_SHA1 = 0x8004;
	public static final int FLAG_DOCPROPS = 0x08;
	public static final int FLAG_EXTERNAL = 0x10;
	public static final int FLAG_AES = 0x20;
	public static final int FLAG_CRYPTOAPI = 0x04;
	public static final int FLAG_BIT_1 = 0x01;
	public static final int FLAG_BIT_2 = 0x02;
	
	private int flags;
	private int algId;
	private int algIdHash;
	private int keySize;
	private int providerType;
	public EncryptionHeader(InputStream in) throws IOException {
		int headerSize = LittleEndian.readInt(in);
		flags = LittleEndian.readInt(in);
		int tmp = LittleEndian.readInt(in);
		// The size counts from the flags field on, and 24 bytes are consumed in total, so a size
		// of 32 leaves 8 bytes to skip.
		headerSize -= 8;
		if (tmp != 0) {
			throw new InvalidDataException();
		}
		algId = LittleEndian.readInt(in);
		headerSize -= 4;
		algIdHash = LittleEndian.readInt(in);
		headerSize -= 4;
		keySize = LittleEndian.readInt(in);
		headerSize -= 4;
		providerType = LittleEndian.readInt(in);
		headerSize -= 4;
		// A short skip, such as one at end of stream, throws.
		if (headerSize != in.skip(headerSize)) {
			throw new InvalidDataException();
		}
	}
	public int getAlgId() {
		return algId;
	}
	public int getAlgIdHash() {
		return algIdHash;
	}
	public int getFlags() {
		return flags;
	}
	public int getKeySize() {
		return keySize;
	}
	public int getProviderType() {
		return providerType;
	}
	
}
