/*
 * Parses a style sheet stream into style objects and registers each one with the document
 * context's style pool. load reads a header, then one length-prefixed record per style index.
 * readStyle turns each record into a character, paragraph, table or numbering style, feeding its
 * property groups to SprmProcessor or CharacterReader. Two sparse maps link file indexes to pool
 * indexes. A second pass in load resolves parent, next and linked references only after every
 * record is read, so references to later styles still resolve.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;
import com.lanrobex.sdk.word.demo.office.word.document.PropertyAccessor;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.TableBorderSet;
import com.lanrobex.sdk.word.demo.office.word.style.TableStyle;

import java.io.UnsupportedEncodingException;

public class StyleTable {
	public static final int NIL_INDEX = 0xFFF;
	/**
	 * Maps a file style index to its pool index. Indexes whose record length was not positive get
	 * no entry.
	 */
	protected SparseIntArray poolIndexByIndex = new SparseIntArray();
	// records by STD index from file
	protected SparseArray styleRecords = new SparseArray();
	/**
	 * Styles keyed by the pool index that addStyle returned.
	 */
	protected SparseArray stylesByPoolIndex = new SparseArray();
	protected CharacterStyle defaultCharStyle;
	protected StyleBase lastStyle;
	protected StyleBase listStyle;
	protected StyleBase pageStyle;
	private int totalLength;
	private int count;
	private int reserved;
	private int reserved2;
	private int entrySize;
	private int baseIndex;
	private int[] rootRefs;
	SprmProcessor paragraphReader;
	CharacterReader characterReader;
	DocumentContext context;

	/**
	 * Turns a 12-bit style reference into a pool index. NIL_INDEX, the all-ones value of the
	 * 12-bit masks, and indexes with no stored style both give -1.
	 */
	private int mapIndex(int index) {
		if (index != NIL_INDEX)
			return poolIndexByIndex.get(index, -1);
		return -1;
	}

	public void load(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream,DocumentContext context) throws FormatException, UnsupportedEncodingException {
		this.context=context;
		paragraphReader = new SprmProcessor(context);
		characterReader = new CharacterReader(context);
		// totalLength counts the header bytes after this field, since the seek below skips
		// totalLength - 18 once nine more shorts are read; a value of 18 skips nothing.
		totalLength = dataStream.readShort();
		short stdCount = dataStream.readShort();
		entrySize = dataStream.readShort();
		count = dataStream.readShort();
		baseIndex = dataStream.readShort();
		reserved = dataStream.readShort();
		reserved2 = dataStream.readShort();
		rootRefs = new int[3];
		rootRefs[0] = dataStream.readShort();
		rootRefs[1] = dataStream.readShort();
		rootRefs[2] = dataStream.readShort();
		// skip what remains of the header after the 18 bytes read above
		dataStream.seek(SeekOrigin.current, totalLength - 18);

		// Fixed to true, so readStyle always reads 2-byte name lengths and 2-byte characters.
		boolean unicode = true;
		for (int index = 0; index < stdCount; index++) {
			short cbStd = dataStream.readShort();
			// A zero or negative length leaves an empty slot: nothing is read, and references to
			// this index map to -1.
			if (cbStd > 0) {
				// Taken after cbStd is read, so cbStd counts the bytes that follow the length
				// field.
				long styleStart = dataStream.position();
				StyleBase style = readStyle(dataStream, tableStream,index, unicode);

				int poolIndex=context.getDefaultStyles().addStyle(style);
				
				stylesByPoolIndex.append(poolIndex, style);
				poolIndexByIndex.append(index, poolIndex);
				// Seeking from the record start, instead of relying on where readStyle stopped,
				// skips any groups or padding it left unread.
				dataStream.seek(SeekOrigin.begin, styleStart + cbStd);
			}
		}

		// Runs after all records are read, because parent, next and linked references may name
		// later indexes.
		for (int pass = 0; pass < poolIndexByIndex.size(); pass++) {
			int index = poolIndexByIndex.keyAt(pass);
			int styleId = poolIndexByIndex.valueAt(pass);
			StyleBase style = (StyleBase) stylesByPoolIndex.get(styleId);
			// readStyle appended this record under the same file index.
			StyleRecord record = (StyleRecord) styleRecords.get(index);
			style.setAutoRedefine(StyleRecord.keepLinesMask.getValue(record.rangeIndex) == 1);

			// Uses the upper 12 bits of levelCode, whose low 4 bits gave the style kind in
			// readStyle. For example, 0x0012 is a paragraph style whose parent is index 1.
			int parentId = mapIndex(StyleRecord.indentMask.getValue(record.levelCode));
			style.setStyleIndex(parentId);

			if (style instanceof ParagraphStyle) {
				ParagraphStyle paragraphStyle = (ParagraphStyle) style;
				int nextId = mapIndex(StyleRecord.ilvlMask.getValue(record.ilfoIndex));
				paragraphStyle.setNextStyle(nextId);
			}

			if (style instanceof CharacterStyle) {
				CharacterStyle characterStyle = (CharacterStyle) style;
				// Uses the upper 12 bits of flagWord, whose low 4 bits gave the property group
				// count in readStyle.
				int biDiId = mapIndex(StyleRecord.outlineLevelMask.getValue(record.flagWord));
				characterStyle.setLinkedStyle(biDiId);
			}

			int type = StyleRecord.lvlMask.getValue(record.typeCode);

			style.setCustomStyle(4094 == type);
			// Each field keeps the last style seen with that type. A type-0 style that is not a
			// CharacterStyle makes the cast throw ClassCastException.
			switch (type) {
			case 0:
				defaultCharStyle = (CharacterStyle) style;
				break;
			case 0x41:
				pageStyle = style;
				break;
			case 0x69:
				listStyle = style;
				break;
			case 0x6b:
				lastStyle = style;
				break;
			}

			// Single-bit flags from rangeIndex, whose lowest bit set auto-redefine above.
			style.setHidden(StyleRecord.bidiMask.getValue(record.rangeIndex) == 1);
			style.setLocked(StyleRecord.tabMask.getValue(record.rangeIndex) == 1);
			style.setSemiHidden(StyleRecord.numberMask.getValue(record.rangeIndex) == 1);
			if (StyleRecord.listMask.getValue(record.rangeIndex) == 1)
				style.setProperty(1207, BooleanValue.TRUE);

			// reserved1 stays 0 when entrySize is 10 or less, which gives priority 0.
			style.setUiPriority(StyleRecord.levelMask.getValue(record.reserved1));
		}
	}

	// Each group starts with its byte length and is padded to an even size.
	private void applyBaseLevel(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream, NumberingStyle style, int len) {
		// Numbering styles read at most one group, parsed as paragraph sprms and stored as table
		// properties. Any further groups are left for load's final seek.
		int remainingGroups = len;
		if (remainingGroups > 0) {
			short grpLen = dataStream.readShort();
			// The stream size is set to the group's end while the reader runs and refreshed
			// afterwards. The padding skip assumes the reader consumed exactly grpLen bytes; for
			// example, grpLen 5 reads 5 bytes and skips 1.
			dataStream.setSize(dataStream.position() + grpLen);
			CharProperties tableProps = paragraphReader.readParagraphSprms(dataStream,
					tableStream);
			dataStream.refreshSize();
			if ((grpLen & 1) == 1)
				dataStream.seek(SeekOrigin.current, 1);
			remainingGroups--;
			style.setTableProps(tableProps.properties);
		}
	}

	private void applyNestedOnce(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream, CharacterStyle style, int len) {
		// In character styles, the first group is parsed as paragraph sprms into list properties.
		// The second goes through CharacterReader, and its borders become paragraph properties.
		int remainingGroups = len;
		if (remainingGroups > 0) {
			short grpLen = dataStream.readShort();
			dataStream.setSize(dataStream.position() + grpLen);
			CharProperties paraProps = paragraphReader.readParagraphSprms(dataStream,
					tableStream);
			dataStream.refreshSize();
			if ((grpLen & 1) == 1)
				dataStream.seek(SeekOrigin.current, 1);
			remainingGroups--;
			style.setListProps(paraProps.properties);
			if (remainingGroups > 0) {
				grpLen = dataStream.readShort();
				dataStream.setSize(dataStream.position() + grpLen);
				TextProperties charProps = characterReader.readProperties(dataStream,
						null);
				dataStream.refreshSize();
				if ((grpLen & 1) == 1)
					dataStream.seek(SeekOrigin.current, 1);
				remainingGroups--;
				style.setParagraphProps(charProps.borders);
			}
		}
	}

	private void applyNestedSingle(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream, ParagraphStyle style, int len) {
		// Paragraph styles read one group through CharacterReader and keep its borders.
		int remainingGroups = len;
		if (remainingGroups > 0) {
			short grpLen = dataStream.readShort();
			dataStream.setSize(dataStream.position() + grpLen);
			TextProperties charProps = characterReader.readProperties(dataStream,
					null);
			dataStream.refreshSize();
			if ((grpLen & 1) == 1)
				dataStream.seek(SeekOrigin.current, 1);
			remainingGroups--;
			style.setParagraphProps(charProps.borders);
		}
	}

	private void applyNestedTwice(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream, TableStyle style, int len) {
		// In table styles, group one is applied straight onto the style through PropertyAccessor.
		// The results of groups two and three go into the whole-table border set only when a third
		// group is present.
		int remainingGroups = len;
		if (remainingGroups > 0) {
			short grpLen = dataStream.readShort();
			dataStream.setSize(dataStream.position() + grpLen);
			PropertyAccessor paraProps = new PropertyAccessor(style);
			paragraphReader.applySprmStreamWithHandler(dataStream, tableStream,
					null, paraProps);
			dataStream.refreshSize();
			if ((grpLen & 1) == 1)
				dataStream.seek(SeekOrigin.current, 1);
			remainingGroups--;
			if (remainingGroups > 0) {
				grpLen = dataStream.readShort();
				dataStream.setSize(dataStream.position() + grpLen);
				CharProperties tableProps = paragraphReader.readParagraphSprms(dataStream,
						tableStream);
				dataStream.refreshSize();
				if ((grpLen & 1) == 1)
					dataStream.seek(SeekOrigin.current, 1);
				remainingGroups--;

				if (remainingGroups > 0) {
					grpLen = dataStream.readShort();
					dataStream.setSize(dataStream.position() + grpLen);
					TextProperties charProps = characterReader.readProperties(dataStream,
							null);
					dataStream.refreshSize();
					if ((grpLen & 1) == 1)
						dataStream.seek(SeekOrigin.current, 1);
					remainingGroups--;

					TableBorderSet borderSet = style.getWholeTableBorders();
					// The border set is created on first use and attached to the style.
					if (null == borderSet) {
						borderSet = new TableBorderSet();
						style.setWholeTableBorders(borderSet);
					}
					borderSet.setBottomBorder(charProps.borders);
					borderSet.setRightBorder(tableProps.properties);
				}
			}
		}
	}

	private StyleBase readStyle(BlockCachedDataStream dataStream,
			BlockCachedDataStream tableStream, int index, boolean unicode)
			throws FormatException, UnsupportedEncodingException {
		// Start of the fixed part, used to skip to its end at entrySize whatever was read.
		long godPos = dataStream.position();
		StyleBase style = null;
		StyleRecord record = new StyleRecord();
		// Stored before parsing, so load's second pass finds it under the same index.
		styleRecords.append(index, record);
		record.typeCode = dataStream.readShort();
		record.levelCode = dataStream.readShort();
		record.flagWord = dataStream.readShort();
		record.styleCode = dataStream.readShort();
		record.rangeIndex = dataStream.readShort();
		// Headers with entrySize above 10 carry three more fields (8 bytes); shorter headers leave
		// them 0.
		if (entrySize > 10) {
			record.ilfoIndex = dataStream.readShort();
			record.length = dataStream.readInt();
			record.reserved1 = dataStream.readShort();
		}
		// skip to the end of the fixed-size part of the record
		dataStream.seek(SeekOrigin.begin, godPos + entrySize);
		int cch;
		if (!unicode) {
			cch = dataStream.readByte();
		} else {
			cch = dataStream.readShort();
		}
		// With unicode set, cch counts 2-byte characters, so a cch of 5 reads 10 bytes.
		String name = dataStream.readStringEncoded(unicode ? cch * 2 : cch, "UTF-16LE");
		// The low 4 bits of flagWord give how many property groups follow the name.
		int cgrGrpUpx = StyleRecord.alignMask.getValue(record.flagWord);
		int grpuprlGrpPrlCount=-1;

		// The low 4 bits of levelCode pick the style kind, and any value outside 1-4 throws
		// BadPieceException.
		switch (StyleRecord.typeMask.getValue(record.levelCode)) {
		case 1:
			CharacterStyle character = new CharacterStyle();
			grpuprlGrpPrlCount = cgrGrpUpx;
			style = character;
			applyNestedOnce(dataStream, tableStream, character,
					grpuprlGrpPrlCount);
			break;

		case 2:
			ParagraphStyle paragraph = new ParagraphStyle();
			grpuprlGrpPrlCount = cgrGrpUpx;
			style = paragraph;
			applyNestedSingle(dataStream, tableStream, paragraph,
					grpuprlGrpPrlCount);
			break;

		case 3:
			TableStyle table = new TableStyle();
			grpuprlGrpPrlCount = cgrGrpUpx;
			style = table;
			applyNestedTwice(dataStream, tableStream, table,
					grpuprlGrpPrlCount);
			break;

		case 4:
			NumberingStyle numbering = new NumberingStyle();
			grpuprlGrpPrlCount = cgrGrpUpx;
			style = numbering;
			applyBaseLevel(dataStream, tableStream, numbering,
					grpuprlGrpPrlCount);
			break;

		default:
			throw new BadPieceException();
		}
		int type = StyleRecord.lvlMask.getValue(record.typeCode);
		// Marks as default the same type values that load records as special styles.
		switch (type) {
		case 0:
			style.setDefault(true);
			break;
		case 0x41:
		case 0x69:
		case 0x6b:
			style.setDefault(true);
		}
		style.setName(name);
		return style;
	}

	public CharacterStyle getDefaultCharStyle() {
		return defaultCharStyle;
	}

	public int getPoolIndex(int documentStyleIndex) {
		// Returns -1 for an index with no stored style.
		return poolIndexByIndex.get(documentStyleIndex, -1);
	}

	public StyleBase getStyle(int poolStyleIndex) {
		// SparseArray.get returns null for an unknown pool index.
		return (StyleBase) stylesByPoolIndex.get(poolStyleIndex);
	}

	public int getFirstRootRef() {
		// Only load sets rootRefs, so calling this before load throws NullPointerException.
		return rootRefs[0];
	}

	public int getSecondRootRef() {
		return rootRefs[1];
	}

	public int getThirdRootRef() {
		return rootRefs[2];
	}
}
