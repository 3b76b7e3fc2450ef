/*
 * Wraps a stream and decrypts each byte it reads with an RC4 stream keyed for the block number
 * given at construction, counting bytes so the keystream can be realigned. Reads, skips and marks
 * are delegated to the source. Because RC4 cannot run backwards, reset rebuilds the cipher and
 * discards keystream up to the marked position.
 */
package com.lanrobex.office.crypto;

import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends InputStream {

	private EncryptionKey key;
	private InputStream input;
	/**
	 * Bytes read or skipped so far; reset sets it back to the value saved by mark.
	 */
	private long position = 0;
	private long markPosition = 0;
	private Rc4Stream cipher;
	private byte[] singleByte = new byte[1];
	private int blockNumber;

	public DecryptingInputStream(InputStream source, EncryptionKey key,
			int blockNumber) {
		input = source;
		this.key = key;
		this.blockNumber = blockNumber;
		initCipher();
	}

	protected void initCipher() {
		cipher = new Rc4Stream(key);
		cipher.setBlockNumber(blockNumber);
	}

	@Override
	public int available() throws IOException {
		return input.available();
	}

	@Override
	public void close() throws IOException {
		input.close();
	}

	@Override
	public void mark(int readlimit) {
		input.mark(readlimit);
		markPosition = position;
	}

	@Override
	public boolean markSupported() {
		return input.markSupported();
	}

	@Override
	public int read() throws IOException {

		int read = input.read();
		if (read >= 0) {
			position++;
			singleByte[0] = (byte) read;
			cipher.process(singleByte, 0, 1);
			read = singleByte[0] & 0xFF;
		}
		return read;
	}

	@Override
	public int read(byte[] pageBytes) throws IOException {
		return read(pageBytes, 0, pageBytes.length);
	}

	@Override
	public int read(byte[] pageBytes, int off, int len) throws IOException {

		int read = input.read(pageBytes, off, len);
		if (read > 0) {
			position += read;
			cipher.process(pageBytes, off, read);
		}
		return read;
	}

	@Override
	public void reset() throws IOException {

		synchronized (this) {
			input.reset();
			position = markPosition;
			initCipher();
			cipher.skipBytes(position);
		}
	}

	@Override
	public long skip(long n) throws IOException {

		// The keystream advances only by what the source actually skipped, so it stays aligned
		// with the data.
		long skipped = input.skip(n);
		position += skipped;
		cipher.skipBytes(skipped);
		return skipped;
	}

}
