/*
 * Turns a password into a key: a salted UTF-16LE hash, 50000 rounds of rehashing with a counter, a
 * final hash with block number 0, then two padded hashes joined up to the key length. The digest
 * passed in is reset first and reused for every step, and progress is reported during the loop.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.animation.Tween;

import org.apache.poi.util.LittleEndian;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Key derivation of standard (AES) encryption: the salted password hash is iterated 50000 times,
 * hashed with block number 0 and widened through the 0x36 / 0x5C pads to the key length.
 */
final class ClientData {
	private static final int ITERATIONS = 50000;

	private ClientData() {
	}

	static byte[] deriveKey(byte[] salt, MessageDigest digest, String password, Tween progress,
			int hashSize, int keyLength) {
		byte[] hash;
		try {
			digest.reset();
			digest.update(salt);
			hash = digest.digest(password.getBytes("UTF-16LE"));
		} catch (UnsupportedEncodingException e) {
			// UTF-16LE is a charset every Java platform must support, so this only wraps a failure
			// that should not occur.
			throw new IllegalStateException(e);
		}
		Tween.setRange(progress, 0, 1000, ITERATIONS);
		byte[] counter = new byte[4];
		// Each round hashes the 4-byte little-endian round number followed by the previous hash.
		// Progress goes out after rounds 1000, 2000 and so on up to 50000.
		for (int i = 0; i < ITERATIONS; i++) {
			LittleEndian.putInt(counter, i);
			digest.update(counter);
			hash = digest.digest(hash);
			if (i % 1000 == 999) {
				Tween.setProgress(progress, i + 1);
			}
		}
		LittleEndian.putInt(counter, 0);
		digest.update(hash);
		byte[] finalHash = digest.digest(counter);

		byte[] x1 = pad(digest, finalHash, hashSize, (byte) 0x36);
		byte[] x2 = pad(digest, finalHash, hashSize, (byte) 0x5C);
		byte[] key = new byte[keyLength];
		for (int i = 0; i < keyLength; i++) {
			// With a 20-byte digest and keyLength 32, bytes 0-19 come from x1 and bytes 20-31 from
			// the first 12 bytes of x2.
			key[i] = i < x1.length ? x1[i] : x2[i - x1.length];
		}
		return key;
	}

	private static byte[] pad(MessageDigest digest, byte[] hash, int hashSize, byte fill) {
		byte[] buffer = new byte[64];
		for (int i = 0; i < buffer.length; i++) {
			buffer[i] = fill;
		}
		for (int i = 0; i < Math.min(hashSize, hash.length); i++) {
			buffer[i] ^= hash[i];
		}
		return digest.digest(buffer);
	}
}
