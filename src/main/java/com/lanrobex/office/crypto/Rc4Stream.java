/*
 * Applies an RC4 keystream from its own state, keyed through PasswordUtil from an EncryptionKey.
 * setBlockNumber rekeys and restarts the keystream, and skipBytes advances it by encrypting
 * throwaway bytes.
 */
package com.lanrobex.office.crypto;

public class Rc4Stream {
	private Rc4State state = new Rc4State();
	private EncryptionKey key;

	public Rc4Stream(EncryptionKey key) {
		this.key = key;
	}

	public void setBlockNumber(int block) {
		PasswordUtil.deriveKeyBlock(block, state, key.getKeyBytes(), key.getKeySize());
	}

	public void skipBytes(long skip) {
		byte[] buffer = new byte[1];
		while (skip > 0) {
			skip--;
			process(buffer, 0, 1);
		}
	}

	public void processAll(byte[] pageBytes) {
		process(pageBytes, 0, pageBytes.length);
	}

	public void process(byte[] pageBytes, int i, int len) {
		Rc4.crypt(pageBytes, i, len, state);
	}
}
