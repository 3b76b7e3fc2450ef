/*
 * Reads one named entry of the package zip, whole, into a byte array that getData then returns.
 */
package com.lanrobex.sdk.view.excel.loader2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BinaryPartReader extends BaseXmlHandler {

	private String path = null;
	private byte[] data;
	public BinaryPartReader(String path) {
		if (path != null) {
			this.path = new String(path);
		}
	}
	
	@Override
	public boolean parse(ZipEntryInputStream input) {
		this.input = input;
		boolean found = shouldParse();
		
		try {
			if (found) {
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int c;

				while ((c = this.input.read()) != -1) {
					bout.write(c);
				}
				
				data = bout.toByteArray();
				bout.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Returns true even when the entry is missing or reading fails; in that case getData stays
		// null unless an earlier parse filled it.
		return true;
	}
	
	
	@Override
	protected boolean shouldParse() {
		boolean b = false;
		
		if (input != null && path != null) {
			b = input.openEntry(path);
		}
		
		return b;
	}
	
	public byte[] getData() {
		return data;
	}
}
