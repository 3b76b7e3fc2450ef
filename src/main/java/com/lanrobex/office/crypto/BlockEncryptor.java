/*
 * Runs RC4 over data split into 1024-byte blocks and rekeys the cipher from the block number each
 * time a block is used up, so callers can pass chunks of any size. The constructor and reset both
 * leave block 0 keyed with a full block remaining.
 */
package com.lanrobex.office.crypto;

public class BlockEncryptor {
	private static final short BLOCK_SIZE = 1024;
	private Rc4CryptoApi cipher;
	private int blockIndex;
	private short remaining;
	private byte[] singleByte = new byte[1];

	public BlockEncryptor(String password, CryptoApiVerifier header, boolean decrypt) {
		if (decrypt) {
			cipher = new Rc4CryptoApi(password, header, false);
		} else {
			cipher = new Rc4CryptoApi(password, header, true);
		}
		reset();
	}

	public void startBlock() {
		cipher.deriveBlockKey(blockIndex);
		remaining = BLOCK_SIZE;
	}
	
	public void skipBytes(int skip){
		while (skip > 0){
			skip--;
			encrypt(singleByte, 0, 1);
		}
	}

	public void encrypt(byte[] data, int offset, int len) {
		while (len > 0) {
			int chunkLen;
			// A chunk never crosses a block boundary, so each block's bytes use only that block's
			// key.
			if (len >= remaining) {
				chunkLen = remaining;
			} else {
				chunkLen = len;
			}
			cipher.process(data, offset, chunkLen);
			offset += chunkLen;
			len -= chunkLen;
			remaining -= chunkLen;
			if (remaining <= 0) {
				blockIndex++;
				startBlock();
			}
		}
	}

	public void reset() {
		blockIndex = 0;
		startBlock();
	}
}
