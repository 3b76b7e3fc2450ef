package com.lanrobex.wmf;

import com.lanrobex.metafile.io.DataReader;

/**
 * A record that draws nothing and changes no state; the reader skips its data.
 */
public class MetaRecord extends WmfRecord {

	public MetaRecord(int funcId) {
		super(funcId);
	}

	@Override
	public void parse(DataReader reader, int dataSize) {
	}
}
