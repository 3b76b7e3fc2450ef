/*
 * RC4 keyed with MD5: a 16-byte intermediate key is built from the password and salt, and each
 * block's RC4 key is derived from its first 5 bytes plus the block number. One constructor takes a
 * ready key. The others either fill the verifier with new random salt and encrypted check values,
 * or check the password against a stored verifier. A single MD5 digest is reused by every step,
 * and each step ends with a digest call that resets it.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.UnsupportedEncryptionException;
import com.lanrobex.office.exceptions.WrongPasswordException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** 
 * CryptoAPI 方式的 RC4 加解密，保存加解密过程中的状态
 */
public class Rc4CryptoApi extends Rc4 {
	private MessageDigest digest;
	private Rc4CryptoApiKey key;

	public Rc4CryptoApi(Rc4CryptoApiKey key) {
		initDigest();
		this.key = key;
	}

	public Rc4CryptoApi(String password, CryptoApiVerifier verifier) {
		initDigest();
		key = new Rc4CryptoApiKey();
		initWithNewSalt(password, verifier);
	}

	public Rc4CryptoApi(String password, CryptoApiVerifier verifier,
			boolean decrypt) {
		initDigest();
		key = new Rc4CryptoApiKey();
		// decrypt=false fills the verifier with new values; true checks the password and throws
		// WrongPasswordException on a mismatch.
		if (!decrypt) {
			initWithNewSalt(password, verifier);
		} else {
			verifyPassword(password, verifier);
		}
	}

	private void initWithNewSalt(String password, CryptoApiVerifier verifier) {
		if (password.length() > 16)
			throw new AssertionError();

		if (verifier.salt.length != 16)
			throw new AssertionError();
		if (verifier.encryptedVerifier.length != 16)
			throw new AssertionError();

		/*
		 * Generate Salt.
		 * Salt must be 128 bits so we validate above.
		 */
		SecureRandom sr = new SecureRandom();
		// The caller's verifier arrays are overwritten in place.
		sr.nextBytes(verifier.salt);


		/*
		 * Generate encrypted verifier
		 */
		sr.nextBytes(verifier.encryptedVerifier);

		/*
		 * Calculate encrypted verifier hash.
		 */
		hashPassword(password, verifier.salt);
		// The stored hash is the MD5 of the plain random verifier, computed before both are
		// encrypted.
		digest.update(verifier.encryptedVerifier, 0,
				verifier.encryptedVerifier.length);
		try {
			digest.digest(verifier.encryptedVerifierHash, 0,
					verifier.encryptedVerifierHash.length);
		} catch (DigestException ex) {
			ex.printStackTrace();
		}


		// Both values are encrypted with block 0's keystream, and the hash continues where the
		// verifier left off.
		deriveBlockKey(0);

		process(verifier.encryptedVerifier, 0, verifier.encryptedVerifier.length);
		process(verifier.encryptedVerifierHash, 0,
				verifier.encryptedVerifierHash.length);
	}

	/**
	 * Sets key.keyBytes to the MD5 over 16 copies of (first 5 bytes of the password's MD5 + the
	 * 16-byte salt), which is 336 bytes fed as five full 64-byte buffers plus 16. For example, the
	 * third pair ends at 63, so one hash byte completes the buffer and four start the next one.
	 */
	private void hashPassword(String password, byte[] salt) {
		int pwdLen = password.length();
		if (pwdLen > 16)
			throw new AssertionError();

		try {
			byte[] buffer = new byte[64];
			for (int i = 0; i < pwdLen; i++) {
				char ch = password.charAt(i);
				buffer[i * 2] = (byte) (ch & 0xFF);
				buffer[i * 2 + 1] = (byte) (ch >> 8 & 0xFF);
			}
			for (int i = pwdLen * 2; i < 64; i++)
				buffer[i] = 0;

			// Only the 2×length encoded bytes (low byte, then high byte) are hashed; the zero
			// padding is not.
			digest.update(buffer, 0, password.length() * 2);
			byte[] tmp = digest.digest();

			int sourceOffset = 0;
			int target = 0;
			int n = 5;
			while (true) {
				/*
				 * Calculate how much we can copy. Will this overlow the buffer?
				 */
				int toCopy;
				if (64 - target < 5) {
					toCopy = 64 - target;
				} else {
					toCopy = n;
				}

				/*
				 * Copy hash bytes if we have some left.
				 */
				System.arraycopy(tmp, sourceOffset, buffer, target, toCopy);
				/*
				 * Did we fill the 64 bytes?
				 */
				target += toCopy;
				if (target == 64) {
					/*
					 * Hash buffer and remember the result.
					 */
					digest.update(buffer, 0, 64);

					/*
					 * Continue with the hash bytes not copied yet.
					 */
					sourceOffset = toCopy;
					n = 5 - toCopy;
					target = 0;
				} else {
					/*
					 * Append the salt.
					 */
					System.arraycopy(salt, 0, buffer, target, 16);
					target += 16;
					sourceOffset = 0;
					n = 5;
				}

				// This first holds after the 16th salt: 16×21 = 336 = 5×64 + 16.
				if (target == 16) {
					digest.update(buffer, 0, 16);
					digest.digest(key.keyBytes, 0, 16);
					break;
				}
			}
		} catch (DigestException ex) {
			throw new RuntimeException(ex);
		}
	}

	private void initDigest() {
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException ex) {
			throw new UnsupportedEncryptionException();
		}
	}

	/**
	 * Rebuilds the intermediate key, decrypts copies of the stored verifier and hash with block
	 * 0's keystream, and requires MD5 of the verifier to match the hash in all 16 bytes. Passwords
	 * over 16 chars are rejected outright.
	 */
	private void verifyPassword(String password, CryptoApiVerifier verifier) {
		if (password.length() > 16)
			throw new WrongPasswordException();

		try {
			hashPassword(password, verifier.salt);

			byte[] encryptedVerifier = new byte[16];
			byte[] hash = new byte[16];

			System.arraycopy(verifier.encryptedVerifier, 0,
					encryptedVerifier, 0, 16);
			System.arraycopy(verifier.encryptedVerifierHash, 0, hash, 0, 16);

			deriveBlockKey(0);

			process(encryptedVerifier, 0, 16);
			process(hash, 0, 16);

			digest.update(encryptedVerifier, 0, 16);
			digest.digest(encryptedVerifier, 0, 16);

			int i = 16;
			while (i-- > 0) {
				if (encryptedVerifier[i] != hash[i]) {
					throw new WrongPasswordException();
				}
			}
		} catch (DigestException ex) {
			throw new RuntimeException();
		}
	}

	public Rc4CryptoApiKey getKey() {
		return key;
	}

	/**
	 * Rekeys from scratch: the RC4 key is the 16-byte MD5 of the first 5 key bytes plus the
	 * little-endian block number, so block 1 appends 01 00 00 00.
	 */
	public void deriveBlockKey(int blockNumber) {
		digest.update(key.keyBytes, 0, 5);
		digest.update((byte) (blockNumber >> 0 & 0xFF));
		digest.update((byte) (blockNumber >> 8 & 0xFF));
		digest.update((byte) (blockNumber >> 16 & 0xFF));
		digest.update((byte) (blockNumber >> 24 & 0xFF));

		byte[] blockKey = digest.digest();
		setKey(blockKey, 16);
	}

	/**
	 * Synchronized, so process and discard calls on one object run one at a time on its RC4 state.
	 */
	@Override
	public synchronized void process(byte[] data, int offset, int length) {
		super.process(data, offset, length);
	}

	@Override
	public synchronized void discard(int bytes) {
		super.discard(bytes);
	}
}
