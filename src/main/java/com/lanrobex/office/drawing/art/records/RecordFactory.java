/*
 * Looks only at the header's options word and type at off to pick the record class; it neither
 * reads the body nor moves past it, so the caller must call read on the result and advance by the
 * size it returns.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * Creates the record object for the header at an offset; the caller then reads it.
 */
public class RecordFactory {

	public Record createRecord(byte[] raw, int off) {
		short options = LittleEndianUtil.readShort(raw, off);
		short type = LittleEndianUtil.readShort(raw, off + 2);
		// All four version bits set makes a generic container, except for the client text box type
		// and 0xF011, which keep their own classes even when flagged this way.
		if ((options & 0x0F) == 0x0F && type != ClientTextBoxRecord.TYPE && type != (short) 0xF011) {
			return new ContainerRecord();
		}
		switch (type) {
		case (short) 0xF006:
			return new TextBoxRecord();
		case (short) 0xF007:
			return new BStoreRecord();
		case DgRecord.TYPE:
			return new DgRecord();
		case (short) 0xF009:
			return new ClientShapeRecord();
		case (short) 0xF00A:
			return new ShapePropertiesRecord();
		case (short) 0xF00B:
			return new ShapeRecord();
		case ClientTextBoxRecord.TYPE:
			return new ClientTextBoxRecord();
		case (short) 0xF00F:
			return new ClientAnchorRecord();
		case (short) 0xF010:
			return new ChildAnchorRecord();
		case (short) 0xF011:
			return new ClientDataRecord();
		case ConnectorRuleRecord.TYPE:
			return new ConnectorRuleRecord();
		case (short) 0xF118:
			return new WordArtRecord();
		case DgslRecord.TYPE:
			return new DgslRecord();
		case ColorMruRecord.TYPE:
			return new ColorMruRecord();
		case (short) 0xF11D:
			return new BlipStoreRecord();
		case (short) 0xF11E:
			return new SplitMenuColorsRecord();
		case (short) 0xF121:
			return new BlipRecord();
		case (short) 0xF122:
			return new OptionsRecord();
		// Any other type becomes a plain Record that keeps its body as raw bytes, so unknown
		// records are kept rather than rejected.
		default:
			return new Record();
		}
	}
}
