package com.lanrobex.wmf;

import com.lanrobex.metafile.io.DataReader;

/**
 * The last record of a metafile.
 */
public class EndRecord extends WmfRecord {

	public EndRecord(int funcId) {
		super(funcId);
	}

	/**
	 * The end record has no data, so nothing is read.
	 */
	@Override
	public void parse(DataReader reader, int dataSize) {
	}
}
