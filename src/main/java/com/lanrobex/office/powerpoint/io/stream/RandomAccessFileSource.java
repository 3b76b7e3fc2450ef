/*
 * Read-only RandomAccessInput over a file, backed by a RandomAccessFile opened in "r" mode. open
 * must come first, because raf stays null until then and every other method dereferences it. When
 * a read, seek, length, position or readByte call fails, the file is closed before the IOException
 * is rethrown wrapped in RandomAccessException, so the source needs another open before further
 * use.
 */
package com.lanrobex.office.powerpoint.io.stream;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileSource implements RandomAccessInput {

	private File file;
	private RandomAccessFile raf;
	
	public RandomAccessFileSource(File file) {
		this.file = file;
	}
	
	@Override
	public int read(byte[] buffer) throws RandomAccessException {
		try {
			return raf.read(buffer);
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}
	}
	
	@Override
	public int readRange(byte[] buffer, int offset, int length)
			throws RandomAccessException {
		try {
			return raf.read(buffer, offset, length);
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}

	}

	@Override
	public int readWithFlag(byte[] buffer, boolean overhead)
			throws RandomAccessException {
		try {
			return raf.read(buffer);
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}
	}

	@Override
	public void close() throws RandomAccessException {
		try {
			raf.close();
		} catch (IOException e) {
			throw new RandomAccessException(e);
		}
	}

	@Override
	public void seek(int position) throws RandomAccessException {
		try {
			raf.seek(position);
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}

	}

	@Override
	public long length() throws RandomAccessException {
		try {
			return raf.length();
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}
	}

	@Override
	public void open() throws RandomAccessException {
		try {
			raf = new RandomAccessFile(file, "r");
		} catch (IOException e) {
			// If this open fails, raf still holds any handle from an earlier open and that handle
			// is closed here; on a first open raf is null.
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e1) {

				}
			}
			throw new RandomAccessException(e);
		}

	}

	@Override
	public int position() throws RandomAccessException {
		long position = 0;
		try {
			position = raf.getFilePointer();
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {

			}
			throw new RandomAccessException(e);
		}
		// The long file pointer is cast to int, so results are correct only for positions up to
		// Integer.MAX_VALUE.
		return (int) position;
	}

	@Override
	public byte readByte() throws RandomAccessException {
		// At end of file RandomAccessFile.readByte throws EOFException, which surfaces as
		// RandomAccessException, whereas read returns -1.
		try {
			return raf.readByte();
		} catch (IOException e) {
			try {
				raf.close();
			} catch (IOException e1) {
				
			}
			throw new RandomAccessException(e);
		}
	}

}
