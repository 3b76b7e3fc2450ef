/*
 * Reads a record's data from a DataReader, given a data size from the caller; WmfRecord implements
 * it.
 */
package com.lanrobex.wmf;

import com.lanrobex.metafile.io.DataReader;

import java.io.IOException;

public interface RecordParser {
	void parse(DataReader reader, int dataSize) throws IOException;
}
