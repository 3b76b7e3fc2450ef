/*
 * Parses a container record of type 1036 whose body is a run of drawing records. The constructor
 * reads them with a RecordFactory into children, then walks that tree to build one TextRecord per
 * client text box, carrying options and a shape id. getHeaderShape, getDateShape, getFooterShape
 * and getSlideNumberShape each pick the first entry carrying a given field. They use its id to
 * search the first group's drawing container for a matching shape container. getSequence scans the
 * first child once and caches what it finds.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.drawing.art.records.ClientTextBoxRecord;
import com.lanrobex.office.drawing.art.records.DgRecord;
import com.lanrobex.office.drawing.art.records.ContainerRecord;
import com.lanrobex.office.drawing.art.records.OptionsRecord;
import com.lanrobex.office.drawing.art.records.Record;
import com.lanrobex.office.drawing.art.records.RecordFactory;
import com.lanrobex.office.drawing.art.records.ShapePropertiesRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.records2.TextRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class TimingTree extends com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord {
	
	public static final int VERSION = 0;
	public static final int TYPE = 1036;
	private Record[] children;
	private DgRecord sequence;
	private TextRecord[] entries;

	/**
	 * constructor
	 * @param record the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public TimingTree(byte[] record, int offset, int length) {
		super();
		this.parseRecord(record, offset);
		// The size from getSize is clamped to what the array still holds past the header, and to
		// zero below that. Example: size 100, record length 60 and offset 0 give min(100, 52) = 52
		// bytes.
		int size = Math.max(0, Math.min(this.getSize(), record.length - (offset + 8)));
		byte[] bytes = new byte[size];
		System.arraycopy(record, offset+8, bytes, 0, bytes.length);
		RecordFactory factory = new RecordFactory();
		Vector<Record> v = new Vector<Record>();
		// A body shorter than one 8-byte header yields no children.
		if (bytes.length >= 8) {
			this.parseRecords(factory, bytes, 0, bytes.length, v);
		}
		this.children = new Record[v.size()];
		for (int index = 0; index != this.children.length; ++index) {
			this.children[index] = v.get(index);
		}
		Vector<TextRecord> texts = new Vector<TextRecord>();
		this.collectEntries(this.children, texts);
		this.entries = new TextRecord[texts.size()];
		for (int index = 0; index != this.entries.length; ++index) {
			this.entries[index] = texts.get(index);
		}
	}

	// Looks for the container whose shape id matches, descending into nested groups; the first child is skipped.
	private ContainerRecord findChild(ContainerRecord parent, int value) {
		ContainerRecord result = null;
		Iterator<Record> iter = parent.iterator();
		// Assumes parent has at least one child, since next is called without a hasNext check.
		iter.next();
		while (iter.hasNext()) {
			Record record = iter.next();
			// Containers of type -4092 are compared by getShapeId. Containers of type -4093 are
			// searched recursively, and the first hit at any depth ends the scan.
			if ((-4092) == record.getType()) {
				ContainerRecord container = (ContainerRecord)record;
				if (value == container.getShapeId()) {
					result = container;
					break;
				}
			} else if ((-4093) == record.getType()) {
				ContainerRecord container = (ContainerRecord)record;
				// recursive
				result = this.findChild(container, value);
				if (null != result) {
					break;
				}
			}
		}
		return result;
	}

	// Reads consecutive records from the buffer until fewer than 8 bytes remain.
	private void parseRecords(RecordFactory factory, byte[] buffer, int offset, int size, Vector<Record> result) {
		int start = offset;
		int length = size;
		while (length >= 8) {
			// Each step is the length field at start + 4 plus the 8-byte header, so a length of 24
			// moves 32 bytes on. A negative length makes delta less than 8, which ends the loop
			// after the current record is added.
			int delta = LittleEndianUtil.getInt(buffer, start+4) + 8;
			Record record = factory.createRecord(buffer, start);
			record.read(buffer, start, factory);
			result.add(record);
			if (delta < 8) {
				break;
			}
			start += delta;
			length -= delta;
		}
	}

	// Wraps every client text box in a text record, taking the options of the nearest preceding options record.
	private void collectEntries(Record[] values, Vector<TextRecord> result) {
		for (int index = 0; index != values.length; ++index) {
			if(values[index] instanceof ClientTextBoxRecord) {
				ClientTextBoxRecord record = (ClientTextBoxRecord)values[index];
				TextRecord text = new TextRecord(record);
				result.add(text);
				// The backward scans start at the text box itself and stay within the same array,
				// so only siblings before it count. The nearest ShapePropertiesRecord supplies the
				// shape id.
				for (int i = index; i >= 0; --i) {
					if (values[i] instanceof OptionsRecord) {
						OptionsRecord options = (OptionsRecord)values[i];
						text.setOptions(options.getProperties());
						break;
					}
				}
				for (int i = index; i >= 0; --i) {
					if (values[i] instanceof ShapePropertiesRecord) {
						text.setShapeId(((ShapePropertiesRecord)values[i]).getShapeId());
						break;
					}
				}
			} else if (values[index].isContainer()) {
				// Nested containers are flattened, so their text boxes land in result in
				// depth-first document order.
				List<Record> list = values[index].getChildRecords();
				Record[] ionvalue = new Record[list.size()];
				list.toArray(ionvalue);
				// recursive
				this.collectEntries(ionvalue, result);
			}
		}
	}

	/**
	 * Returns the id, not the array position, of the first entry with a header field, or null when
	 * there is none or entries is empty.
	 */
	private Integer indexOfHeaderEntry() {
		Integer result = null;
		if (null != this.entries && this.entries.length > 0) {
			for (int index = 0; index != this.entries.length; ++index) {
				TextRecord entry = this.entries[index];
				if (null != entry.getHeaderField()) {
					result = new Integer(entry.getId());
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Id of the first entry with a date-time or generic date field, or null.
	 */
	private Integer indexOfCharsEntry() {
		Integer result = null;
		if (null != this.entries && this.entries.length > 0) {
			for (int index = 0; index != this.entries.length; ++index) {
				TextRecord entry = this.entries[index];
				if (null != entry.getDateTimeField() || null != entry.getGenericDateField()) {
					result = new Integer(entry.getId());
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Id of the first entry with a footer field, or null.
	 */
	private Integer indexOfStyleEntry() {
		Integer result = null;
		if (null != this.entries && this.entries.length > 0) {
			for (int index = 0; index != this.entries.length; ++index) {
				TextRecord entry = this.entries[index];
				if (null != entry.getFooterField()) {
					result = new Integer(entry.getId());
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Id of the first entry with a slide number field, or null.
	 */
	private Integer indexOfRulerEntry() {
		Integer result = null;
		if (null != this.entries && this.entries.length > 0) {
			for (int index = 0; index != this.entries.length; ++index) {
				TextRecord entry = this.entries[index];
				if (null != entry.getSlideNumberField()) {
					result = new Integer(entry.getId());
					break;
				}
			}
		}
		return result;
	}

	@Override
	public RecordParser[] getOptionalChildren() {
		return null;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Returns null when there are no children or the first group has no drawing container;
	 * otherwise returns the result of findChild on that container.
	 */
	public ContainerRecord findChildByValue(int value) {
		ContainerRecord result = null;
		ContainerRecord groups = this.getFirstGroup();
		if (null != groups) {
			ContainerRecord container = groups.getDgContainer();
			if (null != container) {
				result = this.findChild(container, value);
			}
		}
		return result;
	}

	public void setChildren(Record[] children) {
		this.children = children;
	}

	public ContainerRecord getFirstGroup() {
		// The first child is cast to ContainerRecord, so it must be one.
		return (null != this.children && this.children.length > 0) ? (ContainerRecord)this.children[0] : null;
	}

	public DgRecord getSequence() {
		// Computed once and cached. It needs at least one child, since children[0] is read without
		// a check. If no DgRecord is found it stays null and is searched again on the next call.
		if (null == this.sequence) {
			Iterator<Record> iter = ((ContainerRecord)this.children[0]).iterator();
			while (iter.hasNext()) {
				Record record = iter.next();
				if (record instanceof DgRecord) {
					this.sequence = (DgRecord)record;
					break;
				}
			}
		}
		return this.sequence;
	}

	public ContainerRecord getHeaderShape() {
		// Example: if the first entry with a header field has id 5, this looks for the container
		// whose shape id is 5.
		Integer index = this.indexOfHeaderEntry();
		return (null != index) ? this.findChildByValue(index.intValue()) : null;
	}

	public ContainerRecord getDateShape() {
		Integer index = this.indexOfCharsEntry();
		return (null != index) ? this.findChildByValue(index.intValue()) : null;
	}

	public ContainerRecord getFooterShape() {
		Integer index = this.indexOfStyleEntry();
		return (null != index) ? this.findChildByValue(index.intValue()) : null;
	}

	public ContainerRecord getSlideNumberShape() {
		Integer index = this.indexOfRulerEntry();
		return (null != index) ? this.findChildByValue(index.intValue()) : null;
	}

	public Record[] getChildren() {
		return this.children;
	}

	public TextRecord[] getEntries() {
		return this.entries;
	}
}
