/*
 * Parses a container whose body is a run of child records, then sorts the children by their Java
 * type into seven typed fields. Parsing happens once, in the constructor. The setters only replace
 * the field references and never touch childRecords. A container without a SlideListContainer
 * child is rejected with an IllegalStateException.
 */
package com.lanrobex.office.powerpoint.records2;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class DocumentTextInfoContainer extends ContainerRecord {
	public static final int VERSION = 0;
	public static final int TYPE = 1010;

	private TextInfoRecord textInfo;
	private SlideListContainer fontCollection;
	private CharacterPropsAtom slideInfo;
	private StyleTextPropRecord styleProps;
	private RulerListRecord rulerList;
	private TextStyleRecord textStyle;
	private PlaceholderAtom extra;

	public DocumentTextInfoContainer(byte[] data, int off, int len) {
		readHeader(data, off);
		// The child records fill the body after the 8-byte header, so their span is len minus 8.
		childRecords = RecordParser.parseRecords(data, off + 8, len - 8);
		// Each child is tested against the types in the order listed and goes into the first field
		// that matches. If two children share a type, the later one overwrites the earlier.
		// Children of any other type stay only in childRecords.
		for (int p = 0; p < childRecords.length; p++) {
			if (childRecords[p] instanceof TextInfoRecord)
				textInfo = (TextInfoRecord) childRecords[p];
			else if (childRecords[p] instanceof SlideListContainer)
				fontCollection = (SlideListContainer) childRecords[p];
			else if (childRecords[p] instanceof CharacterPropsAtom)
				slideInfo = (CharacterPropsAtom) childRecords[p];
			else if (childRecords[p] instanceof StyleTextPropRecord)
				styleProps = (StyleTextPropRecord) childRecords[p];
			else if (childRecords[p] instanceof RulerListRecord)
				rulerList = (RulerListRecord) childRecords[p];
			else if (childRecords[p] instanceof TextStyleRecord)
				textStyle = (TextStyleRecord) childRecords[p];
			else if (childRecords[p] instanceof PlaceholderAtom)
				extra = (PlaceholderAtom) childRecords[p];
		}

		// Only the SlideListContainer child is mandatory. Every other field stays null when its
		// child is absent, so those getters can return null.
		if (fontCollection == null)
			throw new IllegalStateException("DocumentTextInfoContainer didn't contain a FontCollection record!");
	}

	@Override
	public long getRecordType() {
		return TYPE;
	}

	public void setSlideInfo(CharacterPropsAtom slideInfo) {
		this.slideInfo = slideInfo;
	}

	public void setExtra(PlaceholderAtom extra) {
		this.extra = extra;
	}

	public void setStyleProps(StyleTextPropRecord styleProps) {
		this.styleProps = styleProps;
	}

	public void setTextStyle(TextStyleRecord textStyle) {
		this.textStyle = textStyle;
	}

	public void setRulerList(RulerListRecord rulerList) {
		this.rulerList = rulerList;
	}

	public void setFontCollection(SlideListContainer fontCollection) {
		this.fontCollection = fontCollection;
	}

	public void setTextInfo(TextInfoRecord textInfo) {
		this.textInfo = textInfo;
	}

	public TextInfoRecord getTextInfo() {
		return textInfo;
	}

	public SlideListContainer getFontCollection() {
		return fontCollection;
	}

	public CharacterPropsAtom getSlideInfo() {
		return slideInfo;
	}

	public StyleTextPropRecord getStyleProps() {
		return styleProps;
	}

	public RulerListRecord getRulerList() {
		return rulerList;
	}

	public TextStyleRecord getTextStyle() {
		return textStyle;
	}

	public PlaceholderAtom getExtra() {
		return extra;
	}
}
