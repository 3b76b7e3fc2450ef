/*
 * Base for metafile readers over an InputStream: reads and skips add the bytes consumed to
 * position, and subclasses decode the header and records through readHeader and readRecord.
 * skipToRecordEnd compares position with a record's saved start to land on its end, so in the
 * methods shown position changes only in readByte, readChunk and skip.
 */
package com.lanrobex.wmf;

import android.util.Log;

import com.lanrobex.metafile.io.AbstractDataReader;
import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.InflaterInputStream;

public abstract class WmfInputStreamReader extends AbstractDataReader implements DataReader {
	protected long position = 0;
	protected RecordHeader currentHeader;

	public WmfInputStreamReader(InputStream delegate) {
		super();
		this.stream = delegate;
	}

	public WmfInputStreamReader(InputStream delegate, boolean isLittleEndian) {
		super();
		this.stream = delegate;
		this.littleEndian = isLittleEndian;
	}

	@Override
	public int readByte() throws IOException {
		position++;
		return getStream().read();
	}

	@Override
	public int readChunk(byte[] array) throws IOException {
		int len = getStream().read(array);
		position += len;
		return len;
	}

	/**
	 * Advances by len bytes, stopping early when a call makes no progress. Inflater streams are
	 * read through a buffer of at most 4096 bytes instead of being skipped.
	 */
	@Override
	public void skip(int len) throws IOException {
		InputStream stream = getStream();
		if (!(stream instanceof InflaterInputStream)) {
			long read;
			do {
				read = stream.skip(len);
				len -= read;
				position += read;
			} while (read > 0 && len > 0);
		} else {
			int buflen = Math.min(len, 4096);
			byte[] buf = new byte[buflen];
			int read;
			do {
				read = stream.read(buf, 0, Math.min(len, buflen));
				len -= read;
				position += read;
			} while (len > 0 && read > 0);
		}
	}

	/**
	 * The record ends at initialPos plus header.getOffset(). Before that point the remaining bytes
	 * are read and discarded; past it, only an error is logged and position stays. Example: start
	 * 100, offset 20 and position 112 read 8 bytes.
	 */
	protected void skipToRecordEnd(long initialPos, RecordHeader header) throws IOException {
		if (position < header.getOffset() + initialPos) {
			readBytes((int) (header.getOffset() + initialPos - position));
		} else if (position > header.getOffset() + initialPos) {
			Log.e("READ",
					"OVERREAD HERE! POSSIBLE CRASH! current pos: " + position + " should be at pos: " + (header.getOffset() + initialPos)
							+ " starting pos: " + initialPos + " len: " + header.getOffset());
		}

	}

	abstract public Header readHeader() throws IOException;

	abstract public WmfRecord readRecord() throws IOException;
}
