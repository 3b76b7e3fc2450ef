package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.drawing.art.records.ClientTextBoxRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

import java.util.List;

/**
 * The text of one shape: the atoms of its client text box (header, characters, styles, ruler)
 * with the id of the shape it belongs to and that shape's escher options.
 */
public class TextRecord {

	private final ClientTextBoxRecord textBox;

	private int shapeId;

	private List options;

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
		return (IntValueAtom) find(IntValueAtom.class);
	}

	/**
	 * The text: two-byte characters, or else one-byte characters.
	 */
	public RecordParser getCharsAtom() {
		RecordParser chars = find(CStringAtom.class);
		return chars != null ? chars : find(NameAtom.class);
	}

	public TextStyleList getStyleAtom() {
		return (TextStyleList) find(TextStyleList.class);
	}

	public TextRulerRecord getRulerAtom() {
		return (TextRulerRecord) find(TextRulerRecord.class);
	}
}
