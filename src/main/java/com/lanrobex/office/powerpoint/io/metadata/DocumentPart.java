/*
 * Named entry that carries a RandomAccessInput for its bytes; ByteReader.readPartBytes sizes its
 * buffer with getSize and reads from getStream.
 */
package com.lanrobex.office.powerpoint.io.metadata;

import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

public class DocumentPart extends NamedEntry {

	protected RandomAccessInput stream;
	
	public DocumentPart(String partName) {
		super(partName);
	}
	
	public RandomAccessInput getStream() {
		return stream;
	}
	
	public void setStream(RandomAccessInput stream) {
		this.stream = stream;
	}
	
	

}
