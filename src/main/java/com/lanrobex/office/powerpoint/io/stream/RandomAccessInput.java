/*
 * Checked-exception interface for seekable byte sources; RandomAccessFileSource implements it over
 * a file, and DocumentPart holds one per part for ByteReader to read.
 */
package com.lanrobex.office.powerpoint.io.stream;

public interface RandomAccessInput {
	int read(byte[] buffer) throws RandomAccessException;
	int readRange(byte[] buffer, int offset, int length) throws RandomAccessException;
	int readWithFlag(byte[] buffer, boolean overhead) throws RandomAccessException; 
	
	void close() throws RandomAccessException;
	void seek(int position) throws RandomAccessException;
	long length() throws RandomAccessException;
	void open() throws RandomAccessException;
	int position()  throws RandomAccessException;
	byte readByte()  throws RandomAccessException;
}
