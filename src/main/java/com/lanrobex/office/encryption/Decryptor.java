/*
 * Decrypts the EncryptedPackage stream of an encrypted compound document with AES in ECB mode. The
 * password constructor derives a key through ClientData.deriveKey, rejects it unless verifyKey
 * succeeds, then reads the package size, while the key constructor takes a ready key unchecked.
 * openStream opens a fresh stream and cipher on each call.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.LimitedInputStream;
import com.lanrobex.office.exception.CryptoException;
import com.lanrobex.office.exception.InvalidFormatException;
import com.lanrobex.office.exception.OfficeException;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.util.LittleEndian;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class that provides access to AES decrypting functionality.
 *
 */
public class Decryptor{

	private long packageSize;
	private DirectoryNode directory;
	private byte[] key;

	public Decryptor(EncryptionInfo info,
			String password, DecryptionListener listener) throws IOException {
		DecryptionContext context = new DecryptionContext(info.getHeader(),
				info.getVerifier(), listener);
		key = ClientData.deriveKey(context.verifier.getSalt(),
				context.getDigest(), password, context,
				context.verifier.getVerifierHashSize(),
				context.header.getKeySize() / 8);
		// A wrong password shows only as a failed verifier check and surfaces as OfficeException.
		if (!verifyKey(context, key)) {
			// Incorrect password!
			throw new OfficeException();
		}

		readPackageSize(info);
	}

	public Decryptor(EncryptionInfo info, byte[] key) throws IOException {
		readPackageSize(info);

		this.key = key;
	}

	protected static Cipher createCipher(byte [] key) {
		try {
			SecretKeySpec spec = new SecretKeySpec(key, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, spec);
			return cipher;
		} catch (Exception e) {
			throw new CryptoException();
		}
	}

	protected static void checkFlags(int flags) {
		// Bit 0 is masked off, so flags 36 and 37 pass and any other value throws.
		if ((36 != (flags & ~(0x01)))) {
			throw new InvalidFormatException();
		}
	}

	private void readPackageSize(EncryptionInfo info) throws IOException {
		directory = info.getDirectory();
		DocumentInputStream reader= 
				directory.createDocumentInputStream("EncryptedPackage");
		// The first 8 bytes hold the plaintext size as a little-endian signed long, and openStream
		// skips them.
		packageSize = LittleEndian.readLong(reader);
		reader.close();

		if (packageSize < 0) {
			throw new InvalidFormatException();
		}
	}

	protected static boolean verifyKey(DecryptionContext context, byte[] key) {
		try {
			context.initCipher(key);
			Cipher cipher = context.getCipher();
			// With NoPadding each input must be a whole number of 16-byte blocks, and any failure,
			// including a short hash, becomes CryptoException.
			byte [] verifier = cipher.doFinal(context.verifier.getEncryptedVerifier());
			byte [] verifierHash = cipher.doFinal(context.verifier.getEncryptedVerifierHash());

			MessageDigest digest = context.getDigest();
			// Only the first 16 decrypted verifier bytes are hashed, and digest() resets the
			// shared digest.
			digest.update(verifier, 0, 16);
			byte [] actualHashData = digest.digest();

			// Compares from the last index down, checking only as many bytes as the SHA-1 result
			// holds, so any further bytes in verifierHash are ignored.
			for (int i = actualHashData.length; i > 0;) {
				if (verifierHash[--i] != actualHashData[i]) {
					return false;
				}
			}
		} catch (Exception e) {
			throw new CryptoException();
		}
		return true;
	}

	public InputStream openStream() throws IOException {
		DocumentInputStream stream = 
				directory.createDocumentInputStream("EncryptedPackage");
		// Skips the size prefix, and since ECB needs no IV, decryption starts straight after it.
		if (stream.skip(8) != 8) {
			throw new InvalidFormatException();
		}
		return new LimitedInputStream(
				new CipherInputStream(stream, createCipher(key)),
				packageSize);
	}

	public byte[] getKey() {
		return key;
	}

	public long getPackageSize() {
		return packageSize;
	}

}
