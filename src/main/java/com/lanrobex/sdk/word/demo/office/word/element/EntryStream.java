package com.lanrobex.sdk.word.demo.office.word.element;

import java.io.IOException;
import java.io.InputStream;

/**
 * Input stream over the ZIP entry of a part. Reading, marking and closing
 * are passed on to the entry's stream; skipping and resetting are not supported.
 */
class EntryStream extends InputStream
{
	/**
	 * Kept on the stream though no method here uses it.
	 */
	final ZipPart owner;
	InputStream source;
	byte[] buffer;

	public EntryStream(ZipPart owner, InputStream source)
	{
		this.owner = owner;
		this.source = source;
		// A fixed 4096-byte buffer is allocated per stream; no method here reads or writes it.
		this.buffer = new byte[4096];
	}

	@Override
	public int available() throws IOException
	{
		return source.available();
	}

	@Override
	public void close() throws IOException
	{
		source.close();
		super.close();
	}

	@Override
	public void mark(int readlimit)
	{
		source.mark(readlimit);
	}

	@Override
	public boolean markSupported()
	{
		return source.markSupported();
	}

	@Override
	public int read() throws IOException
	{
		return source.read();
	}

	@Override
	public int read(byte[] b) throws IOException
	{
		return source.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		return source.read(b, off, len);
	}

	/**
	 * Does nothing and throws nothing, so a reset after mark leaves the position where it is.
	 */
	@Override
	public void reset()
	{
	}

	/**
	 * Always reports -1 without touching the entry stream; callers must read and discard bytes to
	 * advance.
	 */
	@Override
	public long skip(long n)
	{
		return -1;
	}

}
