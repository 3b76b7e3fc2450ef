package com.lanrobex.office.encryption;

import com.lanrobex.animation.Tween;
import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.EncryptionVerifier;
import com.lanrobex.office.exception.CryptoException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

/**
 * Describes a decryption in progress. It holds the header, the verifier,
 * the cipher and the digest, and is passed to the key derivation in
 * {@link ClientData}.
 */
class DecryptionContext extends Tween {
	/**
	 * These are package-private so Decryptor can read the header and verifier directly.
	 */
	EncryptionHeader header;
	EncryptionVerifier verifier;
	private Cipher cipher;
	private DecryptionListener listener;
	private MessageDigest digest;

	public DecryptionContext(EncryptionHeader header,
			EncryptionVerifier verifier, DecryptionListener listener) {
		this.header = header;
		this.verifier = verifier;
		this.listener = listener;
		try {
			this.digest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException e) {
			// Should not happen, as the availability of SHA-1 is part of the
			// specification of every implementation of Java.
			throw new CryptoException();
		}
	}

	public Cipher getCipher() {
		return cipher;
	}

	/**
	 * Tween values run 0..1000, and dividing by 10 yields 0..100 percent, so 999 becomes 99. With
	 * no listener, nothing is reported.
	 */
	@Override
	public void onProgress(int step /* 0..1000 */) {
		if (listener != null) {
			listener.onProgress(step / 10);
		}
	}

	/**
	 * Each call replaces the cipher, and getCipher returns null before the first call.
	 */
	public void initCipher(byte[] key) {
		this.cipher = Decryptor.createCipher(key);
	}

	public MessageDigest getDigest() {
		return digest;
	}
}
