/*
 * Keeps a document's styles in a named list indexed by position, along with one quick-access style
 * per type and the table and run default properties. addStyle appends a style, and when the style
 * is marked quick it records the style and its index in the slot for its type. readExternal
 * rebuilds those slots after loading the list. StyleDefaults calls back into this class to find,
 * add and pair standard styles, and ensureDefaults fills whichever default set is still missing.
 * Serialization writes the list, then the table defaults, then the run defaults, and reading must
 * follow that same order.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.util.NamedItemList;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.TypedIntValue;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

/**
 * Stylesheet for a document. 
 */
public class StyleSheet extends NamedItemList {
	/**
	 * Each index is -1 until a quick style of that type is registered; StyleDefaults treats -1 as
	 * the cue to create the standard style.
	 */
	private int paragraphStyleIndex = -1;
	private int characterStyleIndex = -1;
	private int tableStyleIndex = -1;
	private int numberingStyleIndex = -1;
	private ParagraphStyle paragraphStyle;
	private CharacterStyle characterStyle;
	private TableStyle tableStyle;
	private NumberingStyle numberingStyle;
	StyleProperties tableDefaults;
	StyleProperties runDefaults;
	
	/* Names of some special styles. */
	public static final String HEADING_STYLE_NAME = "heading";
	public static final String HEADING_1_NAME = "heading 1";
	public static final String HEADING_1_CHAR_NAME = "Heading 1 Char";
	public static final String HYPERLINK_NAME = "Hyperlink";
	public static final String PLAIN_TEXT_NAME = "Plain Text";
	public static final String PLAIN_TEXT_CHAR_NAME = "Plain Text Char";

	@Override
	protected String getItemName(Serializable string) {
		return getStyleName((StyleBase) string);
	}
	
	protected String getStyleName(StyleBase string) {
		return string.getName();
	}
	
	public StyleProperties getCharacterProps(int id){
		// Returns the list properties only when the item at id is a CharacterStyle; a null item or
		// any other style type gives null.
		StyleBase stylebase = (StyleBase) getItem(id);
		if(stylebase instanceof CharacterStyle){
			CharacterStyle ch = (CharacterStyle)stylebase;
			if(ch!=null)
				return ch.getListProps();
		}

		return null;
	}

	public void setTableDefaults(StyleProperties pr) {
		this.tableDefaults = pr;
	}

	public void onIndexUpdated(int oldIndex, int newIndex) {
	}

	/**
	 * The first four steps reuse the registered quick style of their type or create the standard
	 * one; Hyperlink is looked up by name and is built on the Default Paragraph Font resolved
	 * first.
	 */
	public void initStandardStyles(WordDocument doc) {
		StyleDefaults.findDefaultParagraphFont(doc);
		StyleDefaults.findNormal(doc);
		StyleDefaults.findNormalTable(doc);
		StyleDefaults.findNoList(doc);
		StyleDefaults.findOrCreateStyle(HYPERLINK_NAME, doc);
	}

	/** Finds a style in the stylesheet by name. */
	public int findStyleIndex(String name) {
		return indexOf(name);
	}
	
	public NumberingStyle getNumberingStyle() {
		return numberingStyle;
	}
	
	public CharacterStyle getCharacterStyle() {
		return this.characterStyle;
	}
	
	public StyleBase getStyleAt(int ofs) {
		return (StyleBase) getItem(ofs);
	}

	public void setRunDefaults(StyleProperties bp) {
		this.runDefaults = bp;
	}

	public int getCharacterStyleIndex() {
		return characterStyleIndex;
	}

	/**
	 * Fills only what is missing, so defaults read from a stream or set through the setters are
	 * kept.
	 */
	public void ensureDefaults(WordDocument doc) {
		if (tableDefaults == null) 
			tableDefaults = DefaultPropertiesFactory.createDefaultTableProperties();
		
		if (runDefaults == null) {
			BorderProperties props = new BorderProperties();
			props.setProperty(107, IntProperty.valueOf(22));
			// All three typed entries point at the document's font index for Calibri.
			int defaultFont = doc.getFontIndex("Calibri");
			props.setProperty(100, new TypedIntValue(defaultFont, 7));
			props.setProperty(102, new TypedIntValue(defaultFont, 7));
			props.setProperty(103, new TypedIntValue(defaultFont, 7));
			runDefaults = props;
		}
	}

	public ParagraphStyle getParagraphStyle() {
		return paragraphStyle;
	}

	public StyleProperties getTableDefaults() {
		return tableDefaults;
	}

	public StyleProperties getRunDefaults() {
		return runDefaults;
	}

	public StyleProperties getParagraphProps(int id) {
		// CharacterStyle extends ParagraphStyle, so a character style at id also passes this test
		// and yields its paragraph properties.
		StyleBase stylebase = (StyleBase) getItem(id);
		if(stylebase instanceof ParagraphStyle){
			ParagraphStyle ch = (ParagraphStyle)stylebase;
			if(ch!=null)
				return ch.getParagraphProps();
		}
		return null;
	}

	public int getNumberingStyleIndex() {
		return numberingStyleIndex;
	}

	public int getHyperlinkIndex() {
		// This is a name lookup only. Unlike StyleDefaults.findOrCreateStyle it never creates the
		// style, so -1 means absent.
		int index = findStyleIndex(HYPERLINK_NAME);
		if (index == -1) {
			return -1;
		}
		return index;
	}

	public int getParagraphStyleIndex() {
		return paragraphStyleIndex;
	}

	public TableStyle getTableStyle() {
		return tableStyle;
	}

	public int getTableStyleIndex() {
		return tableStyleIndex;
	}

	/**
	 * Returns the number of styles in the stylesheet.
	 */
	public int getStyleCount() {
		return getCount();
	}

	/** Registers a style, possibly for quick access. */
	private void registerStyle(StyleBase style, int ofs) {
		// Styles that are not quick are stored but not cached. A later quick style of the same
		// type replaces the earlier one, so each slot holds the last one registered.
		if (style.isQuickStyle()) {
			switch (style.getStyleType()) {
				case StyleBase.TYPE_CHARACTER:
					characterStyle = (CharacterStyle) style;
					characterStyleIndex = ofs;
					break;
				case StyleBase.TYPE_PARAGRAPH:
					paragraphStyle = (ParagraphStyle) style;
					paragraphStyleIndex = ofs;
					break;
				case StyleBase.TYPE_TABLE:
					tableStyle = (TableStyle) style;
					tableStyleIndex = ofs;
					break;
				case StyleBase.TYPE_NUMBERING:
					numberingStyle = (NumberingStyle) style;
					numberingStyleIndex = ofs;
					break;
			}
		}
	}

	/**
	 * Adds a style to the stylesheet.
	 */
	public int addStyle(StyleBase style) {
		final int ofs = addItem(style);
		registerStyle(style, ofs);
		return ofs;
	}

	@Override
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		super.readExternal(input);
		// The cached slots are not serialized; they are rebuilt from each loaded style's position,
		// skipping null entries. The defaults are then read in the order writeExternal wrote them.
		int size = items.size();
		for (int i = 0; i < size; i++) {
			final StyleBase style = (StyleBase) items.get(i);
			if (style != null) {
				registerStyle(style, i);
			}
		}
		tableDefaults = (StyleProperties) input.readObject();
		runDefaults = (StyleProperties) input.readObject();
	}

	@Override
	public void writeExternal(ObjectOutput output) {
		// Any failure, including a checked IOException, is rethrown unchanged through sneakyThrow,
		// because this override declares no checked exceptions.
		try {
			super.writeExternal(output);
			output.writeObject(tableDefaults);
			output.writeObject(runDefaults);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/** Rethrows any exception, checked ones included, without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to the type variable is erased at run time, so it never fails and the original
		// throwable propagates. The RuntimeException return type only lets callers write throw
		// sneakyThrow(...).
		throw (T) thrown;
	}

	public StyleSheet(StyleSheet original, boolean[] istemp) {
		super(original, istemp);
	}

	/** Constructs an empty stylesheet. */
	public StyleSheet() {
	}
}
