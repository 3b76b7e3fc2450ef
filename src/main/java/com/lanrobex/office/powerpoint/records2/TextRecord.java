package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.drawing.art.records.ClientTextBoxRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.records.text.GenericDateField;
import com.lanrobex.office.powerpoint.format.ppt.records.text.MasterTextRuns;

import java.util.List;

/**
 * The text of one shape: the atoms of its client text box (header, characters, styles, ruler)
 * with the id of the shape it belongs to and that shape's escher options.
 */
public class TextRecord {

	private final ClientTextBoxRecord textBox;

	/**
	 * 0 until setShapeId runs.
	 */
	private int shapeId;

	/**
	 * Null until setOptions runs.
	 */
	private List options;

	private int runIndex;

	public TextRecord(ClientTextBoxRecord textBox) {
		this.textBox = textBox;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getId() {
		return shapeId;
	}

	public void setOptions(List options) {
		this.options = options;
	}

	public List getOptions() {
		return options;
	}

	/**
	 * Returns the first atom of that class or a subclass, or null when the text box has no atoms
	 * or none of that class.
	 */
	private RecordParser find(Class type) {
		RecordParser[] atoms = textBox.getShapes();
		if (atoms != null) {
			for (int i = 0; i < atoms.length; i++) {
				if (type.isInstance(atoms[i])) {
					return atoms[i];
				}
			}
		}
		return null;
	}

	/**
	 * The text header atom: what kind of text this is (title, body, notes...).
	 */
	public IntValueAtom getHeaderAtom() {
		// Like every getter built on find, this is null when the atom is absent, so callers must
		// check.
		return (IntValueAtom) find(IntValueAtom.class);
	}

	public TextStyleList getStyleAtom() {
		return (TextStyleList) find(TextStyleList.class);
	}

	public TextRulerRecord getRulerAtom() {
		return (TextRulerRecord) find(TextRulerRecord.class);
	}

	/**
	 * The outline text reference: the index of this text in the slide list's text entries.
	 */
	public IntAtom2 getIndexAtom() {
		return (IntAtom2) find(IntAtom2.class);
	}

	public CStringAtom getTextChars() {
		return (CStringAtom) find(CStringAtom.class);
	}

	public NameAtom getTextBytes() {
		return (NameAtom) find(NameAtom.class);
	}

	public MasterTextRuns getMasterRuns() {
		return (MasterTextRuns) find(MasterTextRuns.class);
	}

	/**
	 * The field atoms of a header/footer placeholder's text: date-time (0x0FF7), generic date
	 * (0x0FF8), header (0x0FF9), footer (0x0FFA) and slide number (0x0FD8).
	 */
	public ColorRecord getDateTimeField() {
		// These field getters ask the text box directly instead of scanning its atoms with find.
		return textBox.findCellAtom();
	}

	public GenericDateField getGenericDateField() {
		return (GenericDateField) find(GenericDateField.class);
	}

	public ParaNumbering getHeaderField() {
		return textBox.findLayoutAtom();
	}

	public FieldRecord getFooterField() {
		return textBox.findStyleAtom();
	}

	public IntAtom getSlideNumberField() {
		return textBox.findAnchorAtom();
	}

	public int getRunIndex() {
		return runIndex;
	}
}
