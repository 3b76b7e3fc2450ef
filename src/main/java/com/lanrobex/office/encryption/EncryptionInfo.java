/*
 * Parses the EncryptionInfo stream of a compound document into a header and verifier after
 * checking version, flags and algorithm ids. It keeps the directory so Decryptor can open
 * EncryptedPackage from it.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.EncryptionVerifier;
import com.lanrobex.office.exception.CryptoException;
import com.lanrobex.office.exception.InvalidFormatException;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionInfo {

	private DirectoryNode directory;
	private EncryptionHeader header;
	private EncryptionVerifier verifier;

	public EncryptionInfo(DirectoryNode directory) throws IOException{
		this.directory = directory;
		DocumentInputStream stream = 
				directory.createDocumentInputStream("EncryptionInfo");
		int versionMajor = LittleEndian.readShort(stream);
		int versionMinor = LittleEndian.readShort(stream);
		// Accepts major version 3 or 4 with minor version 2 only, so 4.2 passes but 4.4 or 2.2
		// throws.
		if (4 < versionMajor || versionMajor < 3 || versionMinor != 2) {
			throw new CryptoException();
		}
		// The flags appear twice, before the header and inside it, and both copies must pass.
		checkFlags(LittleEndian.readInt(stream));
		header = new EncryptionHeader(stream);
		checkFlags(header.getFlags());

		int keyBits;
		// Each accepted algorithm id fixes a key length, which the header's key size must then
		// match.
		switch (header.getAlgId()) {
		case 26126:
			keyBits = 128;
			break;
		case 26127:
			keyBits = 192;
			break;
		case 26128:
			keyBits = 256;
			break;
		default:
			throw new InvalidFormatException();
		}
		if (header.getKeySize() != keyBits) {
			throw new InvalidFormatException();
		}
		if (header.getAlgIdHash() != 32772) {
			throw new InvalidFormatException();
		}

		verifier = new EncryptionVerifier(stream, 32);
	}
	
	/**
	 * Reads the input as a POI file system and parses from its root directory.
	 */
	public EncryptionInfo(InputStream iStream) throws IOException {
		this(new POIFSFileSystem(iStream).getRoot());
	}

	protected static void checkFlags(int flags) {
		if ((36 != (flags & ~(0x01)))) {
			throw new InvalidFormatException();
		}
	}

	EncryptionHeader getHeader() {
		return header;
	}

	DirectoryNode getDirectory() {
		return directory;
	}

	EncryptionVerifier getVerifier() {
		return verifier;
	}

}
