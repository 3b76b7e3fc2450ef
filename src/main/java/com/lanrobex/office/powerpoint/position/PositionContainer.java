/*
 * Parses a container record with type code 12004 by splitting its body into child records, then
 * picks out one TextBytesAtom and one PositionAtom for direct access. The setters replace those
 * references only and leave the parsed children array unchanged.
 */
package com.lanrobex.office.powerpoint.position;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class PositionContainer extends ContainerRecord {


	 public static final int LEFT_OFFSET = 0;

	    public static final int TYPE_CODE = 12004;

	    private TextBytesAtom atom;
	    
	    private PositionAtom positionAtom;

	    public PositionContainer(byte[] data, int offset, int length) {
	        readHeader(data, offset);

	        // skip the 8-byte record header
	        offset += 8;
	        // The length passed in includes the header, so it shrinks with the offset and parsing
	        // stops at the container's end: a 30-byte record at offset 40 is parsed from 48 over
	        // 22 bytes.
	        length -= 8;

	        children = RecordParser.parseRecords(data, offset, length);

	        // Later matches overwrite earlier ones, so with duplicates the last child of each kind
	        // wins, and a kind that never appears leaves its field null.
	        for (int i = 0; i != children.length; ++i) {
	            if (children[i] instanceof TextBytesAtom) {
	                atom = (TextBytesAtom) children[i];
	            } else if (children[i] instanceof PositionAtom) {
	            	positionAtom = (PositionAtom) children[i];
	            }
	        }
	    }

	    @Override
	    public long getRecordType() {
	        return TYPE_CODE;
	    }

	    public void setAtom(TextBytesAtom atom) {
	        this.atom = atom;
	    }
	    
	    public void setPositionAtom(PositionAtom positionAtom) {
	        this.positionAtom = positionAtom;
	    }

	    public TextBytesAtom getAtom() {
	        return atom;
	    }
	    
	    public PositionAtom getPositionAtom() {
	        return positionAtom;
	    }

}
