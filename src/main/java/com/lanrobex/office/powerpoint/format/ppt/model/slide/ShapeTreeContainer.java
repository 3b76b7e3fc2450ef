/*
 * Parses a container record of type 1016 and files each child by type. A header, group properties,
 * action settings, a type-4057 binding, a timing tree and a type-5000 block are kept as single
 * references where the last match wins. Color schemes and placeholder atoms are gathered into
 * arrays, text atoms are filed by instance, and several small record kinds go into a children
 * array. The find methods scan these arrays in document order and return the first match or null.
 * lastShape depends on child order, since it is only set once a timing tree has been seen.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import com.lanrobex.office.powerpoint.format.ppt.model.core.IndexedContainer;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.ExtraBlock;
import com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer;
import com.lanrobex.office.powerpoint.format.binary.records.interactive.ActionSettingsAtom;
import com.lanrobex.office.powerpoint.format.binary.records.misc.BinaryDataAtom;
import com.lanrobex.office.powerpoint.format.binary.records.misc.ByteBlobRecord;
import com.lanrobex.office.powerpoint.format.binary.records.misc.CountRecord;
import com.lanrobex.office.powerpoint.format.binary.records.misc.IntValueRecord;
import com.lanrobex.office.powerpoint.format.binary.records.misc.OpaqueBytesRecord;
import com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataAtom2;
import com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataRecord;
import com.lanrobex.office.powerpoint.format.binary.records.misc.SingleIntAtom;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;

import java.util.ArrayList;

public class ShapeTreeContainer extends IndexedContainer {

	public static final int VERSION = 0;
	public static final int TYPE = 1016;
	/**
	 * Instance numbers that select slot3Atom and slot2Atom in the constructor.
	 */
	public static final int SLOT_THREE = 3;
	public static final int SLOT_TWO = 2;
	private ColorScheme[] shapes;
	private PlaceholderAtom[] properties;
	private RecordParser[] children;
	private ShapeHeader header;
	/**
	 * Last ColorScheme child that comes after a TimingTree child; null when no such child exists.
	 */
	private ColorScheme lastShape;
	private RawDataAtom2 groupProps;
	private ActionSettingsAtom layout;
	private SlideDiffInfoContainer binding;
	private TimingTree animation;
	private TextBytesAtom slot2Atom;
	private TextBytesAtom slot3Atom;
	private ExtraBlock extraAtom;

	/**
	 * constructor
	 * 
	 * @param record
	 *            the byte array with record to parse
	 * @param offset
	 * @param length
	 */
	public ShapeTreeContainer(byte[] record, int offset, int length) {
		this.parseRecord(record, offset);
		// The body follows the 8-byte header, hence offset + 8 and length - 8.
		this.records = RecordParser.parse(record, offset + 8, length - 8);
		ArrayList<ColorScheme> shapeList = new ArrayList<ColorScheme>();
		ArrayList<PlaceholderAtom> propertyList = new ArrayList<PlaceholderAtom>();
		ArrayList<RecordParser> v = new ArrayList<RecordParser>();
		for (int i = 0; i != this.records.length; ++i) {
			// The chain is ordered: each child goes to the first branch it matches, so a record
			// matching an earlier test never reaches a later one.
			if (this.records[i] instanceof ShapeHeader) {
				this.header = (ShapeHeader) this.records[i];
			} else if (this.records[i] instanceof ColorScheme) {
				shapeList.add((ColorScheme) this.records[i]);
			} else if (this.records[i] instanceof PlaceholderAtom) {
				propertyList.add((PlaceholderAtom) this.records[i]);
			} else if (this.records[i] instanceof RawDataAtom2) {
				this.groupProps = (RawDataAtom2) this.records[i];
			} else if (this.records[i] instanceof ActionSettingsAtom) {
				this.layout = (ActionSettingsAtom) this.records[i];
			} else if ((this.records[i].getInstance() == 0) && (4057 == this.records[i].getType())) {
				this.binding = (SlideDiffInfoContainer) this.records[i];
			} else if (this.records[i] instanceof TimingTree) {
				this.animation = (TimingTree) this.records[i];
			} else if (this.records[i] instanceof TextBytesAtom) {
				TextBytesAtom atom = (TextBytesAtom) this.records[i];
				// Only instances SLOT_TWO and SLOT_THREE are kept. Text atoms with other instances
				// are dropped, and a later atom with the same instance replaces the earlier one.
				switch (atom.getInstance()) {
				case ShapeTreeContainer.SLOT_TWO:
					this.slot2Atom = atom;
					break;
				case ShapeTreeContainer.SLOT_THREE:
					this.slot3Atom = atom;
					break;
				}
			} else if ((this.records[i].getInstance() == 0) && (5000 == this.records[i].getType())) {
				this.extraAtom = (ExtraBlock) this.records[i];
			} else if (this.records[i] instanceof SingleIntAtom) {
				v.add((SingleIntAtom) this.records[i]);
			} else if (this.records[i] instanceof BinaryDataAtom) {
				v.add((BinaryDataAtom) this.records[i]);
			} else if (this.records[i] instanceof RawDataRecord) {
				v.add((RawDataRecord) this.records[i]);
			} else if (this.records[i] instanceof ByteBlobRecord) {
				v.add((ByteBlobRecord) this.records[i]);
			} else if (this.records[i] instanceof RawDataAtom2) {
				v.add((RawDataAtom2) this.records[i]);
			} else if (this.records[i] instanceof CountRecord) {
				v.add((CountRecord) this.records[i]);
			} else if (this.records[i] instanceof OpaqueBytesRecord) {
				v.add((OpaqueBytesRecord) this.records[i]);
			} else if (this.records[i] instanceof IntValueRecord) {
				v.add((IntValueRecord) this.records[i]);
			}
			// This runs for every child, outside the chain above. Because animation is assigned
			// earlier in the same loop, only color schemes that come after the first TimingTree
			// are considered, and the last of them is kept. Example: children A (scheme), T
			// (timing), B (scheme), C (scheme) give lastShape C, while shapes holds A, B and C.
			if ((null != this.animation) && (this.records[i] instanceof ColorScheme)) {
				this.lastShape = (ColorScheme) this.records[i];
			}
		}
		// Arrays are sized exactly to the lists, so a tree with no matching children yields
		// zero-length arrays rather than null.
		this.shapes = shapeList.toArray(new ColorScheme[shapeList.size()]);
		this.properties = propertyList.toArray(new PlaceholderAtom[propertyList.size()]);
		this.children = v.toArray(new RecordParser[v.size()]);
	}

	/**
	 * Collects every ByteBlobRecord from children in document order; the result is empty, not
	 * null, when there are none.
	 */
	public ByteBlobRecord[] getSlotTwoAndOthers() {
		ArrayList<ByteBlobRecord> v = new ArrayList<ByteBlobRecord>();
		for (int i = 0; i != this.children.length; ++i) {
			if (this.children[i] instanceof ByteBlobRecord) {
				v.add((ByteBlobRecord) this.children[i]);
			}
		}
		return v.toArray(new ByteBlobRecord[v.size()]);
	}

	/**
	 * Returns the first RawDataAtom2 found in children, or null.
	 */
	public RawDataAtom2 findFirstRawDataAtom2() {
		RawDataAtom2 result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof RawDataAtom2) {
				result = (RawDataAtom2) this.children[index];
				break;
			}
		}
		return result;
	}

	/**
	 * First CountRecord in children, or null.
	 */
	public CountRecord findFirstCountRecord() {
		CountRecord result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof CountRecord) {
				result = (CountRecord) this.children[index];
				break;
			}
		}
		return result;
	}

	/**
	 * First OpaqueBytesRecord in children, or null.
	 */
	public OpaqueBytesRecord findFirstOpaqueBytesRecord() {
		OpaqueBytesRecord result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof OpaqueBytesRecord) {
				result = (OpaqueBytesRecord) this.children[index];
				break;
			}
		}
		return result;
	}

	/**
	 * First IntValueRecord in children, or null.
	 */
	public IntValueRecord findFirstIntValueRecord() {
		IntValueRecord result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof IntValueRecord) {
				result = (IntValueRecord) this.children[index];
				break;
			}
		}
		return result;
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setSlot3Atom(TextBytesAtom slot3Atom) {
		this.slot3Atom = slot3Atom;
	}

	public void setBinding(SlideDiffInfoContainer binding) {
		this.binding = binding;
	}

	/**
	 * Setting animation after construction does not change lastShape, which was fixed during
	 * parsing.
	 */
	public void setAnimation(TimingTree animation) {
		this.animation = animation;
	}

	public void setHeader(ShapeHeader header) {
		this.header = header;
	}

	public void setLastShape(ColorScheme shape) {
		this.lastShape = shape;
	}

	public void setLayout(ActionSettingsAtom layout) {
		this.layout = layout;
	}

	/**
	 * Replaces the shapes array only; lastShape is not recomputed.
	 */
	public void setShapes(ColorScheme[] shapes) {
		this.shapes = shapes;
	}

	/**
	 * Replaces the array that the findPropertyType methods scan.
	 */
	public void setProperties(PlaceholderAtom[] properties) {
		this.properties = properties;
	}

	public void setGroupProps(RawDataAtom2 props) {
		this.groupProps = props;
	}

	public void setExtraAtom(ExtraBlock atom) {
		this.extraAtom = atom;
	}

	public void setSlot2Atom(TextBytesAtom slot2Atom) {
		this.slot2Atom = slot2Atom;
	}

	/**
	 * Replaces the array that the find methods and getSlotTwoAndOthers scan; records is left as
	 * parsed.
	 */
	public void setChildren(RecordParser[] children) {
		this.children = children;
	}

	public ShapeHeader getHeader() {
		return this.header;
	}

	public ColorScheme[] getShapes() {
		return this.shapes;
	}

	public PlaceholderAtom[] getProperties() {
		return this.properties;
	}

	/**
	 * Returns the earliest placeholder atom whose getPlaceholderType is 0, or null.
	 * findPropertyTypeOne, findPropertyTypeTwo and findPropertyTypeFour do the same for 1, 2 and
	 * 4.
	 */
	public PlaceholderAtom findPropertyTypeZero() {
		PlaceholderAtom result = null;
		for (int index = 0; index != this.properties.length; ++index) {
			if (0 == this.properties[index].getPlaceholderType()) {
				result = this.properties[index];
				break;
			}
		}
		return result;
	}

	public PlaceholderAtom findPropertyTypeOne() {
		PlaceholderAtom result = null;
		for (int index = 0; index != this.properties.length; ++index) {
			if (1 == this.properties[index].getPlaceholderType()) {
				result = this.properties[index];
				break;
			}
		}
		return result;
	}

	public PlaceholderAtom findPropertyTypeFour() {
		PlaceholderAtom result = null;
		for (int index = 0; index != this.properties.length; ++index) {
			if (4 == this.properties[index].getPlaceholderType()) {
				result = this.properties[index];
				break;
			}
		}
		return result;
	}

	public PlaceholderAtom findPropertyTypeTwo() {
		PlaceholderAtom result = null;
		for (int index = 0; index != this.properties.length; ++index) {
			if (2 == this.properties[index].getPlaceholderType()) {
				result = this.properties[index];
				break;
			}
		}
		return result;
	}

	public RawDataAtom2 getGroupProps() {
		return this.groupProps;
	}

	public ActionSettingsAtom getLayout() {
		return this.layout;
	}

	public SlideDiffInfoContainer getBinding() {
		return this.binding;
	}

	public TimingTree getAnimation() {
		return this.animation;
	}

	public ColorScheme getLastShape() {
		return this.lastShape;
	}

	public TextBytesAtom getSlot3Atom() {
		return this.slot3Atom;
	}

	public ExtraBlock getExtraAtom() {
		return this.extraAtom;
	}

	public RecordParser[] getChildren() {
		return this.children;
	}

	public TextBytesAtom getSlot2Atom() {
		return this.slot2Atom;
	}

	/**
	 * First SingleIntAtom in children, or null. Like the other find methods, it needs children to
	 * be an array, not null.
	 */
	public SingleIntAtom findFirstSingleIntAtom() {
		SingleIntAtom result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof SingleIntAtom) {
				result = (SingleIntAtom) this.children[index];
				break;
			}
		}
		return result;
	}

	/**
	 * First BinaryDataAtom in children, or null.
	 */
	public BinaryDataAtom findFirstBinaryDataAtom() {
		BinaryDataAtom result = null;
		for (int index = 0; index != this.children.length; ++index) {
			if (this.children[index] instanceof BinaryDataAtom) {
				result = (BinaryDataAtom) this.children[index];
				break;
			}
		}
		return result;
	}

	/**
	 * First RawDataRecord in children, or null.
	 */
	public RawDataRecord findFirstRawDataRecord() {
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
