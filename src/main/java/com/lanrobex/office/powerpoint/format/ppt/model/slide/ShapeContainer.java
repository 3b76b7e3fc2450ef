/*
 * Parses a container record of type 4041 and sorts its children. A timing tree, a color scheme, a
 * text atom and a type-5000 block are kept as single references, and for each of these the last
 * matching child wins. BinaryDataAtom and RawDataRecord children are gathered, in document order,
 * into a separate array that the find methods scan.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.ExtraBlock;
import com.lanrobex.office.powerpoint.format.binary.records.misc.BinaryDataAtom;
import com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataRecord;

import java.util.ArrayList;

public class ShapeContainer extends IndexedContainer {

	public static final int VERSION = 0;
	public static final int TYPE = 4041;
	private RecordParser[] children;
	private TimingTree timeline;
	private ColorScheme shapeProps;
	private TextBytesAtom atom;
	private ExtraBlock extra;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public ShapeContainer(byte[] record, int offset, int length) {
		this.parseRecord(record, offset);
		// The body follows the 8-byte header, hence offset + 8 and length - 8.
		this.records = RecordParser.parse(record, offset + 8, length - 8);
		ArrayList<RecordParser> v = new ArrayList<RecordParser>();
		for (int i = 0; i != this.records.length; ++i) {
			if (this.records[i] instanceof TimingTree) {
				this.timeline = (TimingTree) this.records[i];
			} else if (this.records[i] instanceof ColorScheme) {
				this.shapeProps = (ColorScheme) this.records[i];
			} else if (this.records[i] instanceof TextBytesAtom) {
				this.atom = (TextBytesAtom) this.records[i];
			} else if ((this.records[i].getInstance() == 0) && (5000 == this.records[i].getType())) {
				this.extra = (ExtraBlock) this.records[i];
			} else if (this.records[i] instanceof BinaryDataAtom) {
				v.add((BinaryDataAtom) this.records[i]);
			} else if (this.records[i] instanceof RawDataRecord) {
				v.add((RawDataRecord) this.records[i]);
			}
		}
		// Children of any type not tested above stay only in records and do not appear in this
		// array.
		this.children = new RecordParser[v.size()];
		for (int i = 0; i != v.size(); ++i) {
			this.children[i] = v.get(i);
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setAtom(TextBytesAtom atom) {
		this.atom = atom;
	}

	public void setExtra(ExtraBlock extra) {
		this.extra = extra;
	}

	public void setTimeline(TimingTree timeline) {
		this.timeline = timeline;
	}

	public void setShapeProps(ColorScheme props) {
		this.shapeProps = props;
	}

	public void setChildren(RecordParser[] children) {
		this.children = children;
	}

	public TimingTree getTimeline() {
		return this.timeline;
	}

	public ColorScheme getShapeProps() {
		return this.shapeProps;
	}

	public TextBytesAtom getAtom() {
		return this.atom;
	}

	public ExtraBlock getExtra() {
		return this.extra;
	}

	public RecordParser[] getChildren() {
		return this.children;
	}

	public BinaryDataAtom findFirstBinaryDataAtom() {
		// Returns the earliest BinaryDataAtom among the collected children, or null when there is
		// none.
		BinaryDataAtom result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof BinaryDataAtom) {
				result = (BinaryDataAtom) this.children[index];
				break;
			}
		}
		return result;
	}

	public RawDataRecord findFirstRawDataRecord() {
		// Same scan as the method above, for RawDataRecord; returns null when absent.
		RawDataRecord result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof RawDataRecord) {
				result = (RawDataRecord) this.children[index];
				break;
			}
		}
		return result;
	}
}
