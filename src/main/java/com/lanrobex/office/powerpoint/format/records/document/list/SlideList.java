package com.lanrobex.office.powerpoint.format.records.document.list;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.records2.CStringAtom;
import com.lanrobex.office.powerpoint.records2.IntValueAtom;
import com.lanrobex.office.powerpoint.records2.NameAtom;
import com.lanrobex.office.powerpoint.records2.TextStyleList;

import java.util.Vector;

/**
 * The list of slides, masters or notes of the document (0x0FF0, the instance tells which): each
 * slide persist atom opens the entry of one slide, and every text header after it opens one of
 * that slide's texts with the atoms that follow it.
 */
public class SlideList extends ContainerRecord {
	public static final int TYPE = 4080;

	private PersistEntry[] persistEntries;

	public SlideList(byte[] source, int start, int len) {
		readHeader(source, start);
		childRecords = RecordParser.parse(source, start + 8, len - 8);
		// Records before the first slide persist atom belong to no entry and are dropped.
		Vector<PersistEntry> entries = new Vector<PersistEntry>();
		PersistEntry entry = null;
		TextEntry text = null;
		for (int i = 0; i < childRecords.length; i++) {
			RecordParser record = childRecords[i];
			if (record instanceof SlidePersistAtom) {
				entry = new PersistEntry((SlidePersistAtom) record);
				entries.add(entry);
				// A new slide closes the previous slide's last text, so atoms never attach across
				// slides.
				text = null;
			} else if (entry != null && record instanceof IntValueAtom) {
				text = new TextEntry((IntValueAtom) record);
				entry.texts.add(text);
			} else if (text != null) {
				text.add(record);
			}
		}
		persistEntries = entries.toArray(new PersistEntry[entries.size()]);
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public PersistEntry[] getPersistEntries() {
		return persistEntries;
	}

	/**
	 * The texts of the slide stored under that persist id, in file order; none when no entry has
	 * that id.
	 */
	public TextEntry[] getTextEntries(int persistId) {
		// The first entry with a matching id wins; each call returns a fresh array, never null.
		for (int i = 0; i < persistEntries.length; i++) {
			if (persistEntries[i].getAtom().getPersistId() == persistId) {
				return persistEntries[i].texts.toArray(new TextEntry[persistEntries[i].texts.size()]);
			}
		}
		return new TextEntry[0];
	}

	public static class PersistEntry {
		private final SlidePersistAtom atom;
		private final Vector<TextEntry> texts = new Vector<TextEntry>();

		PersistEntry(SlidePersistAtom atom) {
			this.atom = atom;
		}

		public SlidePersistAtom getAtom() {
			return atom;
		}
	}

	/**
	 * One text of a slide: its header (the text type) and the atoms that follow it.
	 */
	public static class TextEntry {
		private final IntValueAtom header;
		private CStringAtom textChars;
		private NameAtom textBytes;
		private TextStyleList styleList;

		TextEntry(IntValueAtom header) {
			this.header = header;
		}

		/**
		 * A later atom of the same kind replaces an earlier one; other kinds are ignored.
		 */
		void add(RecordParser record) {
			if (record instanceof CStringAtom) {
				textChars = (CStringAtom) record;
			} else if (record instanceof NameAtom) {
				textBytes = (NameAtom) record;
			} else if (record instanceof TextStyleList) {
				styleList = (TextStyleList) record;
			}
		}

		public IntValueAtom getHeader() {
			return header;
		}

		public CStringAtom getTextChars() {
			return textChars;
		}

		public NameAtom getTextBytes() {
			return textBytes;
		}

		public TextStyleList getStyleList() {
			return styleList;
		}
	}
}
