/*
 * Parses a container record whose body is a run of child records: after reading the 8-byte header
 * it hands the rest of the range to RecordParser. It then keeps typed references to a
 * ClientRecord, a PropertyEntry and a GeometryContainer found among the children. The setters and
 * getters only swap those references and leave the children array as parsed.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ClientContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE_ID_VALUE = 0xf131;

	private ClientRecord clientRecord;
	private PropertyEntry propertyEntry;
	private GeometryContainer auxRecord;

	public ClientContainer(byte[] src, int pos, int left) {
		super();
		this.parseHeader(src, pos);
		children = RecordParser.parse(src, pos + 8, left - 8);
		// When a type occurs more than once, the last one in the array wins, and a type that is
		// absent leaves its field null.
		for (int i = 0; i != children.length; ++i) {
			if (children[i] instanceof ClientRecord) {
				this.clientRecord = (ClientRecord) children[i];
			} else if (children[i] instanceof PropertyEntry) {
				this.propertyEntry = (PropertyEntry) children[i];
			} else if (children[i] instanceof GeometryContainer) {
				this.auxRecord = (GeometryContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_ID_VALUE;
	}

	public void setClientRecord(ClientRecord clientRecord) {
		this.clientRecord = clientRecord;
	}

	public ClientRecord getClientRecord() {
		return this.clientRecord;
	}

	public void setPropertyEntry(PropertyEntry propertyEntry) {
		this.propertyEntry = propertyEntry;
	}

	public PropertyEntry getPropertyEntry() {
		return this.propertyEntry;
	}

	public void setAuxRecord(GeometryContainer auxRecord) {
		this.auxRecord = auxRecord;
	}

	public GeometryContainer getAuxRecord() {
		return this.auxRecord;
	}
}
