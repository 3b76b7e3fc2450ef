/*
 * Parses an embed container. The 8-byte header is read, the rest of the given size is parsed into
 * child records, and one pass caches the media time atom, the media block, the short triple record
 * and three text byte atoms keyed by instance. The getters return these cached children, and the
 * setters swap a cached reference without changing childRecords.
 */
package com.lanrobex.office.powerpoint.h.exrecord;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.binary.records.misc.ShortTripleRecord;

public class ExEmbedContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 4078;

	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;

	private ExMediaTimeAtom mediaTimeAtom;

	private MediaBlock mediaBlock;

	private TextBytesAtom firstPlayAtom;
	private TextBytesAtom secondPlayAtom;
	private TextBytesAtom thirdPlayAtom;

	private ShortTripleRecord mediaInfo;

	public ExEmbedContainer(byte[] source, int offset, int size) {
		readHeader(source, offset);
		// Moves past the 8-byte header so the body starts here. The size - 8 below is the body
		// length, so a size of 40 gives 32 body bytes.
		offset += 8;

		childRecords = RecordParser.parse(source, offset, size - 8);

		// One pass over the children. A later child of the same kind replaces an earlier one, and
		// a kind that never appears leaves its field null.
		for(int n = 0; n != childRecords.length; n++) {
			if(childRecords[n] instanceof ExMediaTimeAtom) {
				mediaTimeAtom = (ExMediaTimeAtom) childRecords[n];
			} else if(childRecords[n] instanceof MediaBlock) {
				mediaBlock = (MediaBlock) childRecords[n];
			} else if(childRecords[n] instanceof TextBytesAtom) {
				TextBytesAtom tb = (TextBytesAtom) childRecords[n];
				// Instances 1, 2 and 3 map to the first, second and third atom. Instance 0 or any
				// other value falls through unassigned.
				switch(tb.getInstance()) {
				case KIND_ONE:
					firstPlayAtom = tb;
					break;
				case KIND_TWO:
					secondPlayAtom = tb;
					break;
				case KIND_THREE:
					thirdPlayAtom = tb;
					break;
				}
			} else if(childRecords[n] instanceof ShortTripleRecord) {
				mediaInfo = (ShortTripleRecord) childRecords[n];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setFirstPlayAtom(TextBytesAtom firstPlayAtom) {
		this.firstPlayAtom = firstPlayAtom;
	}

	public void setMediaTimeAtom(ExMediaTimeAtom mediaTimeAtom) {
		this.mediaTimeAtom = mediaTimeAtom;
	}

	public void setMediaBlock(MediaBlock mediaBlock) {
		this.mediaBlock = mediaBlock;
	}

	public void setMediaInfo(ShortTripleRecord mediaInfo) {
		this.mediaInfo = mediaInfo;
	}

	public ExMediaTimeAtom getMediaTimeAtom() {
		return mediaTimeAtom;
	}

	public void setSecondPlayAtom(TextBytesAtom secondPlayAtom) {
		this.secondPlayAtom = secondPlayAtom;
	}

	public MediaBlock getMediaBlock() {
		return mediaBlock;
	}

	public void setThirdPlayAtom(TextBytesAtom thirdPlayAtom) {
		this.thirdPlayAtom = thirdPlayAtom;
	}

	public TextBytesAtom getFirstPlayAtom() {
		return firstPlayAtom;
	}

	public TextBytesAtom getSecondPlayAtom() {
		return secondPlayAtom;
	}

	public TextBytesAtom getThirdPlayAtom() {
		return thirdPlayAtom;
	}

	public ShortTripleRecord getMediaInfo() {
		return mediaInfo;
	}
}
