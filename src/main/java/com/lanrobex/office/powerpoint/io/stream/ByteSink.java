/*
 * Interface for a writable byte target with seeking, whole and ranged writes, append, flush, close
 * and size.
 */
package com.lanrobex.office.powerpoint.io.stream;

public interface ByteSink {
	void reset();
	
	void seek(int position);
	void write(byte[] data);
	void writeRange(byte[] data, int offset, int length);
	void flush();
	void append(byte[] buffer);
	void close();
 
	int size();
}
