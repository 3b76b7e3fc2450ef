/*
 * Holds a document header record made of the PropertyBase part followed by four blocks (dopBlock,
 * extraBlock, propertyTable and headerBlock) and gives named access to their slots. Most accessors
 * delegate to propertyTable, where each numbered slot holds two ints: getFirst/setFirst reach the
 * first and getSecond/setSecond the second. Getters named ...Offset read first values, and most
 * named ...Count or ...Length read second values of the same slot. The text-length getters and the
 * Extra accessors use numbered slots of extraBlock instead. readFrom parses the blocks in layout
 * order and derives wordVersion from headerBlock, getSize sums the same parts, and clear resets
 * them in place.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;

public class DocFib extends PropertyBase implements Cloneable {

	private static final long SERIAL_VERSION = -5440345872751570923L;

	/**
	 * Slot-indexed ints; the accessors below read and write slots 0, 3, 4, 5, 7, 8, 9 and 10.
	 */
	FibLongArray extraBlock;
	/**
	 * Its first entry decides wordVersion in readFrom; getSize counts it as two bytes per entry
	 * plus two more.
	 */
	FibShortArray headerBlock;
	/**
	 * Read right after the base part in readFrom; in this class it is only created, read, sized
	 * and reset.
	 */
	FibShortTable dopBlock;

	/**
	 * Comes from the constructor argument, is forced to word97 by the stream constructor, or is
	 * derived in readFrom; clear leaves it as it is.
	 */
	WordVersion wordVersion;
	/**
	 * Slot table behind almost every accessor; each slot holds a first and a second int.
	 */
	FibTable propertyTable;
	
	/**
	 * Starts an empty record for writing. propertyTable and headerBlock are built for the given
	 * version, while dopBlock and extraBlock take no version.
	 */
	public DocFib(WordVersion version) {
		wordVersion = version;
		dopBlock = new FibShortTable(); 
		extraBlock = new FibLongArray();
		propertyTable = new FibTable(version);
		headerBlock = new FibShortArray(version);
	}

	public DocFib(BlockCachedDataStream stream) {
		// Rewinds to offset 0 so load starts at the record's beginning wherever the caller left
		// the stream.
		stream.seek(SeekOrigin.begin, 0L);
		load(stream);
		// Runs after load returns, so whatever version load may have set, this constructor always
		// ends with word97.
		wordVersion = WordVersion.word97;
	}
	
	/**
	 * First value of slot 48; getAltSprm48 reads the second.
	 */
	public int getSprm48() {
		return propertyTable.getFirst(48);
	}
	
	public void setSprm17(int sprm) {
		propertyTable.setFirst(17, sprm);
	}
	
	public int getSprm18() {
		return propertyTable.getFirst(18);
	}
	
	public void setSprm16(int sprm) {
		propertyTable.setFirst(16, sprm);
	}
	
	public int getSprm17() {
		return propertyTable.getFirst(17);
	}
	
	public void setSprm2(int sprm) {
		propertyTable.setFirst(2, sprm);
	}
	
	public int getSprm16() {
		return propertyTable.getFirst(16);
	}
	
	public void setSprm3(int sprm) {
		propertyTable.setFirst(3, sprm);
	}
	
	/**
	 * First value of slot 2, written by setSprm2; getAnnotationCount reads the second value of the
	 * same slot.
	 */
	public int getAnnotationOffset() {
		return propertyTable.getFirst(2);
	}
	
	public void setSprm73(int sprm) {
		propertyTable.setFirst(73, sprm);
	}
	
	/**
	 * First value of slot 3 (setSprm3); its second value is getAnnotationTableCount.
	 */
	public int getAnnotationTableOffset() {
		return propertyTable.getFirst(3);
	}
	
	public void setSprm6(int sprm) {
		propertyTable.setFirst(6, sprm);
	}
	
	/**
	 * First value of slot 73, written by setSprm73; getAltSprm73 reads the second value of that
	 * slot.
	 */
	public int getListCount() {
		return propertyTable.getFirst(73);
	}
	
	public void setSprm32(int sprm) {
		propertyTable.setFirst(32, sprm);
	}
	
	/**
	 * First value of slot 6; getEntryLength reads the second.
	 */
	public int getEntryOffset() {
		return propertyTable.getFirst(6);
	}
	
	public void setSprm51(int sprm) {
		propertyTable.setFirst(51, sprm);
	}
	
	public int getSprm32() {
		return propertyTable.getFirst(32);
	}
	
	public void setSprm30(int sprm) {
		propertyTable.setFirst(30, sprm);
	}
	
	public int getSprm51() {
		return propertyTable.getFirst(51);
	}
	
	public void setSprm74(int sprm) {
		propertyTable.setFirst(74, sprm);
	}
	
	public int getSprm30() {
		return propertyTable.getFirst(30);
	}
	
	public void setSprm94(int sprm) {
		propertyTable.setFirst(94, sprm);
	}
	
	/**
	 * First value of slot 40; getShapeLength reads the second value of the same slot.
	 */
	public int getShapeOffset() {
		return propertyTable.getFirst(40);
	}
	
	/**
	 * Writes the same value to the first value of slot 1 and of slot 0, so getStyleOffset, which
	 * reads slot 1, returns it.
	 */
	public void setSprm1And0(int sprm) {
		propertyTable.setFirst(1, sprm);
		propertyTable.setFirst(0, sprm);
	}
	
	/**
	 * First value of slot 74; setSprm74 and setSprm74Copy both write it, and getSprm74Copy returns
	 * the same value.
	 */
	public int getListOverrideCount() {
		return propertyTable.getFirst(74);
	}
	
	public void setSprm37(int sprm) {
		propertyTable.setFirst(37, sprm);
	}
	
	public int getSprm94() {
		return propertyTable.getFirst(94);
	}
	
	public void setSprm21(int sprm) {
		propertyTable.setFirst(21, sprm);
	}
	
	public int getStyleOffset() {
		return propertyTable.getFirst(1);
	}
	
	public void setSprm15(int sprm) {
		propertyTable.setFirst(15, sprm);
	}
	
	/**
	 * First value of slot 37; getParaIndexCount reads the second.
	 */
	public int getParaIndexOffset() {
		return propertyTable.getFirst(37);
	}
	
	public void setSprm91(int sprm) {
		propertyTable.setFirst(91, sprm);
	}
	
	/**
	 * First value of slot 21; getNoteCount reads the second.
	 */
	public int getNoteStreamOffset() {
		return propertyTable.getFirst(21);
	}
	
	public void setSprm71(int sprm) {
		propertyTable.setFirst(71, sprm);
	}
	
	/**
	 * First value of slot 15; getAltSprm15 reads the second.
	 */
	public int getDocPropertyOffset() {
		return propertyTable.getFirst(15);
	}
	
	public void setAltSprm33(int altSprm) {
		propertyTable.setSecond(33, altSprm);
	}
	
	/**
	 * Reads the same slot as getSprm51, so the two always agree.
	 */
	public int getSprm51Copy() {
		return propertyTable.getFirst(51);
	}
	
	public void setAltSprm31(int altSprm) {
		propertyTable.setSecond(31, altSprm);
	}
	
	public int getSprm91() {
		return propertyTable.getFirst(91);
	}
	
	public void setAltSprm36(int altSprm) {
		propertyTable.setSecond(36, altSprm);
	}
	
	public int getSprm71() {
		return propertyTable.getFirst(71);
	}
	
	public void setAltSprm4(int altSprm) {
		propertyTable.setSecond(4, altSprm);
	}
	
	public int getAltSprm33() {
		return propertyTable.getSecond(33);
	}
	
	public void setAltSprm5(int altSprm) {
		propertyTable.setSecond(5, altSprm);
	}
	
	public int getAltSprm50() {
		return propertyTable.getSecond(50);
	}
	
	public void setAltSprm42(int altSprm) {
		propertyTable.setSecond(42, altSprm);
	}
	
	/**
	 * Second value of slot 31, whose first value is getBinTableOffset.
	 */
	public int getBinTableLength() {
		return propertyTable.getSecond(31);
	}
	
	public void setAltSprm43(int altSprm) {
		propertyTable.setSecond(43, altSprm);
	}
	
	/**
	 * Second value of slot 4; getFontOffset reads the first.
	 */
	public int getFontCount() {
		return propertyTable.getSecond(4);
	}
	
	public void setAltSprm22(int altSprm) {
		propertyTable.setSecond(22, altSprm);
	}
	
	/**
	 * Second value of slot 5; getFieldOffset reads the first.
	 */
	public int getFieldCount() {
		return propertyTable.getSecond(5);
	}
	
	public void setAltSprm23(int altSprm) {
		propertyTable.setSecond(23, altSprm);
	}

	/**
	 * Clears the property table.
	 */
	public void clearSprms() {
		// Only propertyTable is affected; clear() instead resets every block through setDefaults.
		propertyTable.clear();
	}

	/**
	 * Slot 0 of extraBlock, read back by getExtra0.
	 */
	public void setExtra0(int extra0) {
		extraBlock.setValue(0, extra0);
	}

	/**
	 * Parses the body after the base part; each block is replaced by a new object filled from
	 * chunk, so earlier references to the old blocks no longer reflect this record.
	 */
	public void readFrom(BlockCachedDataStream chunk) {
		// Absolute seek to just past the base part, so this works from any current position. Each
		// block then starts where the previous one stopped, so the read order here must match the
		// layout and the order in which getSize sums the parts.
		chunk.seek(SeekOrigin.begin, super.getSize());
		dopBlock = new FibShortTable();
		dopBlock.read(chunk);
		extraBlock = new FibLongArray();
		extraBlock.read(chunk);
		// These two blocks are built directly from the stream through their constructors instead
		// of read().
		propertyTable = new FibTable(chunk);
		headerBlock = new FibShortArray(chunk);
		// An empty headerBlock means word97. Otherwise its first short picks the version: 217
		// gives word2000, 257 gives word2002, 268 gives word2003, and any other value, for example
		// 0 or 300, gives word2007.
		if( headerBlock.size() != 0){
			short lcbFldHdrText = headerBlock.getValue(0);
			switch(lcbFldHdrText){
				case 257:
					wordVersion = WordVersion.word2002;
					break;
				case 217:
					wordVersion = WordVersion.word2000;
					break;
				case 268:
					wordVersion = WordVersion.word2003;
					break;
				default:
					wordVersion = WordVersion.word2007;
			}
		}else{
			wordVersion = WordVersion.word97;
		}
	}

	public int getParaIndexCount() {
		return propertyTable.getSecond(37);
	}

	/**
	 * Writes the same slot as setAltSprm74.
	 */
	public void setAltSprm74Copy(int altSprm) {
		propertyTable.setSecond(74, altSprm);
	}

	public int getNoteCount() {
		return propertyTable.getSecond(21);
	}

	public void setSprm74Copy(int sprm) {
		propertyTable.setFirst(74, sprm);
	}

	public int getAltSprm15() {
		return propertyTable.getSecond(15);
	}

	public void setSprm11(int sprm) {
		propertyTable.setFirst(11, sprm);
	}

	public int getAltSprm51() {
		return propertyTable.getSecond(51);
	}

	public void setAltSprm11(int altSprm) {
		propertyTable.setSecond(11, altSprm);
	}

	public int getAltSprm91() {
		return propertyTable.getSecond(91);
	}

	public int getAltSprm71() {
		return propertyTable.getSecond(71);
	}

	public int getAltSprm74Copy() {
		return propertyTable.getSecond(74);
	}

	public int getSprm74Copy() {
		return propertyTable.getFirst(74);
	}

	/**
	 * First value of slot 11; getListTableCount reads the second, and setSprm11 and setAltSprm11
	 * write them.
	 */
	public int getListTableOffset() {
		return propertyTable.getFirst(11);
	}

	public int getListTableCount() {
		return propertyTable.getSecond(11);
	}

	/**
	 * headerBlock adds two bytes per entry plus two: 3 entries add 8 bytes, and an empty one still
	 * adds 2.
	 */
	@Override
	public int getSize() {
		// The sum covers the base header, dopBlock, extraBlock, propertyTable and headerBlock.
		return super.getSize() + dopBlock.getSize() + extraBlock.getSize() + propertyTable.getSize()
				+ headerBlock.size() * 2 + 2;
	}

	public WordVersion getWordVersion() {
		return wordVersion;
	}

	@Override
	public void clear() {
		// Resets the base part first, then resets each block in place, keeping the same objects
		// (readFrom replaces them instead); wordVersion is not touched.
		super.clear();
		dopBlock.setDefaults();
		extraBlock.setDefaults();
		propertyTable.setDefaults();
		headerBlock.setDefault();		
	}

	/**
	 * Second value of slot 42; getBoundaryOffset reads the first.
	 */
	public int getBoundaryCount() {
		return propertyTable.getSecond(42);
	}

	public void setAltSprm12(int altSprm) {
		propertyTable.setSecond(12, altSprm);
	}

	/**
	 * Second value of slot 43; getTableOffset reads the first.
	 */
	public int getTableCount() {
		return propertyTable.getSecond(43);
	}

	public void setAltSprm86(int altSprm) {
		propertyTable.setSecond(86, altSprm);
	}

	/**
	 * Second value of slot 22; getFrameOffset reads the first.
	 */
	public int getFrameCount() {
		return propertyTable.getSecond(22);
	}

	public void setAltSprm13(int altSprm) {
		propertyTable.setSecond(13, altSprm);
	}

	/**
	 * Second value of slot 23; getPageOffset reads the first.
	 */
	public int getPageCount() {
		return propertyTable.getSecond(23);
	}

	public void setAltSprm24(int altSprm) {
		propertyTable.setSecond(24, altSprm);
	}

	/**
	 * Second value of slot 12, paired with getSecondRangeOffset.
	 */
	public int getSecondRangeLength() {
		return propertyTable.getSecond(12);
	}

	public void setAltSprm46(int altSprm) {
		propertyTable.setSecond(46, altSprm);
	}

	public int getAltSprm86() {
		return propertyTable.getSecond(86);
	}

	public void setAltSprm47(int altSprm) {
		propertyTable.setSecond(47, altSprm);
	}

	/**
	 * Second value of slot 13, paired with getFirstRangeOffset.
	 */
	public int getFirstRangeLength() {
		return propertyTable.getSecond(13);
	}

	public void setAltSprm19(int altSprm) {
		propertyTable.setSecond(19, altSprm);
	}

	public int getAltSprm24() {
		return propertyTable.getSecond(24);
	}

	public void setAltSprm48(int altSprm) {
		propertyTable.setSecond(48, altSprm);
	}

	/**
	 * Second value of slot 46; getFootnoteOffset reads the first.
	 */
	public int getFootnoteCount() {
		return propertyTable.getSecond(46);
	}

	public void setAltSprm18(int altSprm) {
		propertyTable.setSecond(18, altSprm);
	}

	/**
	 * Second value of slot 47; getEndnoteOffset reads the first.
	 */
	public int getEndnoteCount() {
		return propertyTable.getSecond(47);
	}

	public void setAltSprm17(int altSprm) {
		propertyTable.setSecond(17, altSprm);
	}

	public int getAltSprm19() {
		return propertyTable.getSecond(19);
	}

	public void setAltSprm16(int altSprm) {
		propertyTable.setSecond(16, altSprm);
	}

	public int getAltSprm48() {
		return propertyTable.getSecond(48);
	}

	public void setAltSprm2(int altSprm) {
		propertyTable.setSecond(2, altSprm);
	}

	public int getAltSprm18() {
		return propertyTable.getSecond(18);
	}

	public void setAltSprm3(int altSprm) {
		propertyTable.setSecond(3, altSprm);
	}

	public int getAltSprm17() {
		return propertyTable.getSecond(17);
	}

	public void setAltSprm73(int altSprm) {
		propertyTable.setSecond(73, altSprm);
	}

	public int getAltSprm16() {
		return propertyTable.getSecond(16);
	}

	public void setAltSprm6(int altSprm) {
		propertyTable.setSecond(6, altSprm);
	}

	public int getAnnotationCount() {
		return propertyTable.getSecond(2);
	}

	public void setAltSprm32(int altSprm) {
		propertyTable.setSecond(32, altSprm);
	}

	public int getAnnotationTableCount() {
		return propertyTable.getSecond(3);
	}

	public void setAltSprm51(int altSprm) {
		propertyTable.setSecond(51, altSprm);
	}

	public int getAltSprm73() {
		return propertyTable.getSecond(73);
	}

	public void setAltSprm30(int altSprm) {
		propertyTable.setSecond(30, altSprm);
	}

	public int getEntryLength() {
		return propertyTable.getSecond(6);
	}

	public void setAltSprm74(int altSprm) {
		propertyTable.setSecond(74, altSprm);
	}

	public int getAltSprm32() {
		return propertyTable.getSecond(32);
	}

	public void setAltSprm94(int altSprm) {
		propertyTable.setSecond(94, altSprm);
	}

	public int getAltSprm51Copy() {
		return propertyTable.getSecond(51);
	}

	/**
	 * Does for second values what setSprm1And0 does for first values; getAltSprm1 reads back the
	 * slot 1 copy.
	 */
	public void setAltSprm1And0(int altSprm) {
		propertyTable.setSecond(1, altSprm);
		propertyTable.setSecond(0, altSprm);
	}

	public int getAltSprm30() {
		return propertyTable.getSecond(30);
	}

	public void setAltSprm37(int altSprm) {
		propertyTable.setSecond(37, altSprm);
	}

	public int getShapeLength() {
		return propertyTable.getSecond(40);
	}

	public void setAltSprm21(int altSprm) {
		propertyTable.setSecond(21, altSprm);
	}

	/**
	 * Returns the same value as getAltSprm74Copy.
	 */
	public int getListOverrideLength() {
		return propertyTable.getSecond(74);
	}

	public void setAltSprm15(int altSprm) {
		propertyTable.setSecond(15, altSprm);
	}

	public int getAltSprm94() {
		return propertyTable.getSecond(94);
	}

	public void setAltSprm91(int altSprm) {
		propertyTable.setSecond(91, altSprm);
	}

	public int getAltSprm1() {
		return propertyTable.getSecond(1);
	}

	public void setAltSprm71(int altSprm) {
		propertyTable.setSecond(71, altSprm);
	}

	public int getExtra0() {
		return extraBlock.getValue(0);
	}

	public void setExtra7(int extra7) {
		extraBlock.setValue(7, extra7);
	}

	/**
	 * Slot 7 of extraBlock, written by setExtra7; getExtra7Copy returns the same value by calling
	 * this method.
	 */
	public int getCommentTextLength(){
		return extraBlock.getValue(7);
	}

	public void setExtra8(int extra8) {
		extraBlock.setValue(8, extra8);
	}

	public int getExtra7Copy() {
		return getCommentTextLength();
	}

	public void setExtra4(int extra4) {
		extraBlock.setValue(4, extra4);
	}

	public int getEndnoteTextLength() {
		return extraBlock.getValue(8);
	}

	public void setExtra5(int extra5) {
		extraBlock.setValue(5, extra5);
	}

	public int getFootnoteTextLength() {
		return extraBlock.getValue(4);
	}

	public void setExtra10(int extra10) {
		extraBlock.setValue(10, extra10);
	}

	public int getHeaderTextLength() {
		return extraBlock.getValue(5);
	}

	public void setExtra3(int extra3) {
		extraBlock.setValue(3, extra3);
	}

	public int getHeaderTextboxTextLength() {
		return extraBlock.getValue(10);
	}

	public void setExtra9(int extra9) {
		extraBlock.setValue(9, extra9);
	}

	/**
	 * Slot 3 of extraBlock (setExtra3). Slots 4, 5, 7, 8, 9 and 10 follow the same pattern for
	 * footnote, header, comment, endnote, textbox and header textbox lengths.
	 */
	public int getMainTextLength() {
		return extraBlock.getValue(3);
	}

	public void setSprm33(int sprm) {
		propertyTable.setFirst(33, sprm);
	}

	public int getTextboxTextLength() {
		return extraBlock.getValue(9);
	}

	public void setSprm31(int sprm) {
		propertyTable.setFirst(31, sprm);
	}

	/**
	 * First value of slot 33; setAltSprm33 and getAltSprm33 reach the second.
	 */
	public int getPieceTableOffset() {
		return propertyTable.getFirst(33);
	}

	public void setSprm36(int sprm) {
		propertyTable.setFirst(36, sprm);
	}

	public int getSprm50() {
		return propertyTable.getFirst(50);
	}

	public void setSprm4(int sprm) {
		propertyTable.setFirst(4, sprm);
	}

	/**
	 * First value of slot 31; getBinTableLength reads the second.
	 */
	public int getBinTableOffset() {
		return propertyTable.getFirst(31);
	}

	public void setSprm5(int sprm) {
		propertyTable.setFirst(5, sprm);
	}

	public int getFontOffset() {
		return propertyTable.getFirst(4);
	}

	public void setSprm42(int sprm) {
		propertyTable.setFirst(42, sprm);
	}

	public int getFieldOffset() {
		return propertyTable.getFirst(5);
	}

	public void setSprm43(int sprm) {
		propertyTable.setFirst(43, sprm);
	}

	public int getBoundaryOffset() {
		return propertyTable.getFirst(42);
	}

	public void setSprm22(int sprm) {
		propertyTable.setFirst(22, sprm);
	}

	public int getTableOffset() {
		return propertyTable.getFirst(43);
	}

	public void setSprm23(int sprm) {
		propertyTable.setFirst(23, sprm);
	}

	public int getFrameOffset() {
		return propertyTable.getFirst(22);
	}

	public void setSprm12(int sprm) {
		propertyTable.setFirst(12, sprm);
	}

	public int getPageOffset() {
		return propertyTable.getFirst(23);
	}

	public void setSprm86(int sprm) {
		propertyTable.setFirst(86, sprm);
	}

	/**
	 * First value of slot 12; its length partner is getSecondRangeLength, not the slot 13 getter.
	 */
	public int getSecondRangeOffset() {
		return propertyTable.getFirst(12);
	}

	public void setSprm13(int sprm) {
		propertyTable.setFirst(13, sprm);
	}

	public int getSprm86() {
		return propertyTable.getFirst(86);
	}

	public void setSprm24(int sprm) {
		propertyTable.setFirst(24, sprm);
	}

	/**
	 * First value of slot 13; getFirstRangeLength reads the second.
	 */
	public int getFirstRangeOffset() {
		return propertyTable.getFirst(13);
	}

	public void setSprm46(int sprm) {
		propertyTable.setFirst(46, sprm);
	}

	public int getSprm24() {
		return propertyTable.getFirst(24);
	}

	public void setSprm47(int sprm) {
		propertyTable.setFirst(47, sprm);
	}

	public int getFootnoteOffset() {
		return propertyTable.getFirst(46);
	}

	public void setSprm19(int sprm) {
		propertyTable.setFirst(19, sprm);
	}

	public int getEndnoteOffset() {
		return propertyTable.getFirst(47);
	}

	public void setSprm48(int sprm) {
		propertyTable.setFirst(48, sprm);
	}

	public int getSprm19() {
		return propertyTable.getFirst(19);
	}

	public void setSprm18(int sprm) {
		propertyTable.setFirst(18, sprm);
	}

}
