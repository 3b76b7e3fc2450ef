/*
 * Resolves formatting properties for the paragraph covering a position in a LayoutModel. A lookup
 * tries the paragraph's direct properties, then the list level formatter when the paragraph is in
 * a list, then the paragraph style and its bases, then the style sheet's getTableDefaults set, and
 * last DefaultProperty.DEFAULT_PROPERTIES. updateParagraph or setParagraph must run first; they
 * bind the range and reset the lazily filled caches for style, table level and list state. Tab
 * stop distances come from merging direct and styled tab stops, and spacing is adjusted against
 * the adjacent paragraph through a second context that has no neighbour of its own.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;

import java.util.ArrayList;

/**
 * Paragraph level context for style properties. Contains paragraph level
 * properties: paragraph properties, paragraph style and paragraph style
 * properties.
 */

public class ParagraphContext extends StyleResolver {
	private StyleProperties properties;
	private LayoutModel document;
	private int startPos;
	private int endPos;
	private StyleBase paragraphStyle;
	private boolean stylesLoaded = false;
	private int tableLevel = -1;
	private CharacterPropertyCursor borders = null;
	private int listId;
	private int listLevel;
	private ParagraphPropertyResolver listFormatter;
	private boolean listResolved;
	private boolean flagCached = false;
	private boolean flagLoaded = false;

	/**
	 * Reused for the paragraph just after or before this one; it stays null inside such a context,
	 * so spacing adjustment never goes past one neighbour.
	 */
	private ParagraphContext neighbor;

	// context for a neighbouring paragraph; it has no neighbor of its own
	public ParagraphContext(boolean main) {
	}
	
	public ParagraphContext(){
		neighbor = new ParagraphContext(false);
	}
	
	/**
	 * Distance in pixels from offset to the next tab stop, but never less than the default tab
	 * stop width.
	 */
	private float computeStopOffset(float offset, ShapeCanvas canvas, int stopIndex) {
		int i;
		float stopPosition;

		final ArrayList items = mergeListProperties();
		
		if (items == null) { // tab stops are on default positions
			stopPosition = 0;
			// Steps of canvas.twipsToPixels(stopIndex) are added from 0 until reaching offset; for
			// example, offset 50 with a 36 px step passes 36 and stops at 72, so 22 is returned.
			while (offset > stopPosition) {
				stopPosition += canvas.twipsToPixels(stopIndex);
			}
			return stopPosition - offset;
		}

		final int stopCount = items.size();
		stopPosition = 0;
		i = 0;
		IntTriple item;

		// Each stop position replaces stopPosition until one is at or past offset; beyond the last
		// stop the default step is added instead. Example: stops at 40 and 80 px with offset 50
		// end at 80, leaving 30 before the minimum check.
		do {
			if (i >= stopCount) {
				// past the last stop: add default tab distance
				stopPosition += canvas.twipsToPixels(stopIndex);
				item = null;
			} else {
				item = (IntTriple) items.get(i);
				stopPosition = canvas.twipsToPixels(item.second);
			}
			i++;
		} while (offset > stopPosition);

		stopPosition -= offset;

		// Example: with a 48 px minimum a stop 10 px away gives 48, and one 100 px away gives 100.
		float mintab = canvas.twipsToPixels(DefaultProperty.DEFAULT_TAB_STOP);
		// a stop keeps its distance if not shorter than the minimum
		if (!(stopPosition < mintab))
		{
			mintab = stopPosition;
		}
		return mintab;
	}

	/**
	 * Falls back from findProperty to the style sheet's getTableDefaults set when a style sheet
	 * exists, then to DefaultProperty.DEFAULT_PROPERTIES; the getters below cast and dereference
	 * this result directly.
	 */
	private Property findPropertyWithDefaults(int index) {
		Property result = findProperty(index);
		if (result == null) {
			StyleProperties sp = (documentModel.getStyleSheet() != null) ? documentModel.getStyleSheet().getTableDefaults() : null;
			if (sp != null)
				result = sp.getProperty(index);
			if (result == null)
				result = DefaultProperty.DEFAULT_PROPERTIES.getProperty(index);
		}
		return result;
	}

	/**
	 * True when the paragraphs at startPos and at start are both outside any table, or share a
	 * nonzero nesting level and give the same countBetween value for cell properties at that
	 * level; any other combination gives false.
	 */
	private boolean hasSameCellProperties(int start) {
		boolean tcan = true;

		int ttlv = getTableLevel();
		int tblv = document.nextBoundary(start);

		if ((ttlv == 0) && (tblv == 0))
			tcan = true;
		else if ((ttlv == tblv) && ( tblv !=0) )  // in the same table and at the same level
		{
			int tloc = document.countBetween(startPos, ttlv, PropertyKind.cellProperties);
			int sloc = document.countBetween(start, ttlv, PropertyKind.cellProperties);

			tcan = !(tloc != sloc); // check cell position
		}
		else
			tcan = false;

		return tcan;
	}
	
	/**
	 * -1 marks the level as unread; setParagraph sets it back to -1 for each new paragraph.
	 */
	private int getTableLevel() {
		// return table nesting level of current paragraph
		if (tableLevel == -1)
			tableLevel = document.nextBoundary(startPos);
		return tableLevel;
	}

	/**
	 * Property 221 holds IntTriple tab stops whose second value is the position. The merged result
	 * is ascending only if both inputs are sorted by position; when just one list exists its own
	 * items list is returned rather than a copy, and null means no tab stops.
	 */
	private ArrayList mergeListProperties() {
		// tab stops: direct ones and those of the paragraph style, merged by position
		final ParagraphList list1 = (ParagraphList) properties.getProperty(221);
		final ArrayList items;
		ParagraphList list2;
		int k1;
		int k2;

		loadParagraphStyle();
		if (paragraphStyle != null)
			list2 = (ParagraphList) findParagraphProperty(paragraphStyle, 221);
		else
			list2 = null;
		if (list1 != null) {
			if (list2 != null) {
				// both styled and direct lists exist, merge them
				k1 = list1.size();
				k2 = list2.size();
				items = new ArrayList(k1 + k2);
				int i1 = 0, i2 = 0;

				while ((i1 < k1) || (i2 < k2))
				{
					// Example: direct stops at 100 and 300 with styled stops at 100 and 200 give
					// 100 (the direct one), 200, 300.
					if ((i1 < k1) && (i2 < k2))
					{
						IntTriple tt1 = (IntTriple) list1.getTypedItem(i1);
						IntTriple tt2 = (IntTriple) list2.getTypedItem(i2);
						if (tt1.second != tt2.second)  {
							// different positions, choose one and advance pointer
							if (tt1.second < tt2.second) {
								items.add(tt1);
								i1 += 1;
							}
							else {
								items.add(tt2);
								i2 += 1;
							}
						}
						else  {  // same tab stop positions: choose direct
							items.add(tt1);
							i2 += 1;
							i1 += 1;
						}
					}
					else
					{
						if ((i1 < k1) && (i2 >= k2))
						{
							items.add((IntTriple) list1.getTypedItem(i1));
							i1 += 1;
						}
						else if ((i1 >= k1) && (i2 < k2)) {
							items.add((IntTriple) list2.getTypedItem(i2));
							i2 += 1;
						}
					}
				}
			} else {
				items = list1.items;
			}
		} else if (list2 != null) {
			items = list2.items;
		} else {
			items = null;
		}
		return items;
	}

	/**
	 * Reads the list id (209) and level (210, default 0); a negative id marks the paragraph as
	 * outside a list. Unless a resolved state already has the same id and level, both are stored
	 * and getListFormatter reinitialises the formatter.
	 */
	private void updateListState() {
		final int oldListId = listId;

		// Cleared first so findPropertyWithDefaults below does not consult the list formatter while the new
		// list id is being read.
		listId = -1;

		final IntProperty t = (IntProperty) findPropertyWithDefaults(209);
		final int newListId = (t != null) ? t.getValue() : -1;

		if (newListId < 0)
		{
			listResolved = true;
			listLevel = -1;
			return;
		}

		final IntProperty l = (IntProperty) findPropertyWithDefaults(210);
		final int newLevel = (l != null) ? l.getValue() : 0;

		if ((listResolved) && (oldListId == newListId) && (listLevel == newLevel))
		{
			// list from cache
			listId = oldListId;
			return;
		}

		// new list group, reset cached format
		listId = newListId;
		listLevel = newLevel;
		listResolved = false;
		getListFormatter();
	}
	
	/**
	 * Property 0 is the style index; without it the style sheet's getCharacterStyle() result is
	 * used, and with no style sheet the style stays null.
	 */
	private void loadParagraphStyle() {
		// initialize paragraph style, if necessary
		if (!stylesLoaded) {
			WordDocument doc = documentModel;
			final IntProperty ti = (IntProperty) properties.getProperty(0);

			if (doc.getStyleSheet() != null) {
				paragraphStyle = (ti == null) ? doc.getStyleSheet().getCharacterStyle() : doc.getStyleSheet().getStyleAt(ti
						.getValue());
			} else {
				paragraphStyle = null;
			}
			stylesLoaded = true;
		}
	}

	public float computeLeftOffset(float offset, ShapeCanvas canvas){
		return computeStopOffset(offset, canvas, DefaultProperty.LEFT_INDEX);
	}
	
	public PropertyMap collectProperties(int theProperties[]) {
		final PropertyMap ta = new PropertyMap();

		for (int i = 0; i < theProperties.length; i++) {
			ta.setProperty(theProperties[i], findPropertyWithDefaults(theProperties[i]));
		}
		return ta;
	}
	
	public void reset() {
		properties = null;
		document = null;
		paragraphStyle = null;
		stylesLoaded = false;

		if (borders != null)
			borders.reset();
		if (listFormatter != null)
			listFormatter.reset();
		listResolved = false;
	}

	public void updateParagraph(WordDocument doc, LayoutModel document1, int pos) {
		// The bound paragraph is reused while pos lies within startPos..endPos of the same
		// document and model; otherwise the range is reloaded and the isSuppressed cache cleared.
		// endPos is pos + countAt - 1, so pos 12 with a count of 5 gives 16.
		if ((properties == null) || (startPos > pos) || (pos > endPos) || (documentModel != doc) || (document != document1)) {
			flagCached = false;
			flagLoaded = false;
			setParagraph(document1.getRangeAt(pos, PropertyKind.paragraphProperties), document1.offsetOf(pos,
					PropertyKind.paragraphProperties), pos + document1.countAt(pos, PropertyKind.paragraphProperties) - 1,
					document1, doc);
		}
	}

	public void setParagraph(StyleProperties properties1, int startPos1,
			int endPos1, LayoutModel document1, WordDocument doc) {
		// Only updateParagraph clears the isSuppressed cache; binding through this method alone
		// keeps it.
		properties = properties1;
		document = document1;
		documentModel = doc;
		startPos = startPos1;
		endPos = endPos1;
		
		stylesLoaded = false;
		tableLevel = -1;

		listResolved = false;
		updateListState();
	}
	
	public float computeRightOffset(float offset, ShapeCanvas canvas){
		return computeStopOffset(offset, canvas, DefaultProperty.RIGHT_INDEX);
	}

	/**
	 * Get abstract list id to accommodate grouping of lists; if current list
	 * id is -1 (no list), return -1;
	 *
	 * @return abstractListId
	 */

	public int getAbstractListId() {
		int result = listId;

		if (listId != -1) {
		WordDocument doc = documentModel;
			StyleProperties ta = doc.getListProperties(listId);
			if (ta != null) {
				// Property 800 of the list's properties is the abstract list id; when it is absent
				// the list id itself is returned.
				int alId = ta.getInt(800, -1);
				if (alId != -1) {
					// use abstract list id
					result = alId;
				}
			}
		} else {
			result = -1;
		}

		return result;
	}

	@Override
	public Property getRawProperty(int index) {
		return findPropertyWithDefaults(index);
	}

	public int getLeftIndent(){
		return ((IntProperty)findPropertyWithDefaults(208)).getValue();
	}

	public int getRightIndent(){
		return ((IntProperty)findPropertyWithDefaults(202)).getValue();
	}

	public int getFirstLineIndent(){
		return ((IntProperty)findPropertyWithDefaults(200)).getValue();
	}
	
	public int getSpaceAfter() {
		return ((IntProperty) findPropertyWithDefaults(206)).getValue();
	}
	
	public int getSpaceBetween() {
		return ((IntProperty) findPropertyWithDefaults(205)).getValue();
	}

	public int getListIdValue() {
		return listId;
	}

	public int getListLevelValue() {
		return listLevel;
	}

	/**
	 * Initialises the formatter once per resolved state, sharing a CharacterPropertyCursor placed
	 * at endPos; both objects are created on first use and reused afterwards. Later calls return
	 * the cached formatter, or null while the paragraph is outside a list.
	 */
	public ParagraphPropertyResolver getListFormatter() {
		ParagraphPropertyResolver result;

		if (!listResolved) {
			listResolved = true;
			if (getListIdValue() != -1) {
				if (borders == null)
					borders = new CharacterPropertyCursor();
				borders.setPosition(documentModel, document,  endPos);
				if (listFormatter == null)
					listFormatter = new ParagraphPropertyResolver();
				listFormatter.init(documentModel, getListIdValue(), getListLevelValue(), borders);
				result = listFormatter;
			} else {
				result = null;
			}
		} else {
			if (listId == - 1) {
				result = null;
			} else {
				result = listFormatter;
			}
		}
		return result;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getEndPos() {
		return endPos;
	}

	public int getLineSpacing() {
		return ((IntProperty)findPropertyWithDefaults(201)).getValue();
	}

	public int getSpacingBefore() {
		// Starts from property 204 and, when the next paragraph (endPos + 1) has the same cell
		// position or both are outside tables, compares it with that paragraph's property 203: a
		// smaller value becomes 0. With equal style ids, a keep-together (207) paragraph gets 0;
		// otherwise, if the neighbour is keep-together, its value is subtracted, so 240 and 120
		// give 120.
		int result = ((IntProperty)findPropertyWithDefaults(204)).getValue();

		if (neighbor != null) {
			boolean tcan = false;
			final int tlen = document.size();

			if (endPos < tlen - 1)
				tcan = hasSameCellProperties(endPos + 1);
			if (tcan) {
				StyleProperties sp = document.getRangeAt(endPos + 1, PropertyKind.paragraphProperties);
				neighbor.setParagraph(sp, endPos + 1, endPos + 1, document, documentModel);
				final int rmin = (((IntProperty) neighbor.findPropertyWithDefaults(203)).getValue());

				if (result < rmin)
					result = 0;

				if ((result > 0) && (getParagraphStyleId() == neighbor.getParagraphStyleId()))
				{
					if (!isKeepTogether())
					{
						if (neighbor.isKeepTogether())
							result -= rmin;
					}
					else
						result = 0;
				}
				// Drops the neighbour's bindings so it keeps no references between calls.
				neighbor.reset();
			}
		}
		return result;
	}

	public int getSpacingAfter(){
		// Mirrors getSpacingBefore against the preceding paragraph (startPos - 1) and its property
		// 204; here a value equal to the neighbour's also drops to 0.
		int result = ((IntProperty)findPropertyWithDefaults(203)).getValue();

		if (neighbor != null) {
			boolean tcan = false;

			if (startPos > 0)
				tcan = hasSameCellProperties(startPos - 1);
			if (tcan) {
				StyleProperties sp = document.getRangeAt(startPos - 1, PropertyKind.paragraphProperties);
				neighbor.setParagraph(sp, startPos - 1, startPos - 1, document, documentModel);
				final int rmin = (((IntProperty) neighbor.findPropertyWithDefaults(204)).getValue());

				if (result <= rmin)
					result = 0;

				if ((result > 0) && (getParagraphStyleId() == neighbor.getParagraphStyleId())) {
					if (!isKeepTogether())
					{
						if (neighbor.isKeepTogether())
							result -= rmin;
					}
					else
						result = 0;
				}

				neighbor.reset();
			}
		}
		return result;
	}

	/**
	 * Uses the style sheet from document.getProperties(), not documentModel; null when the
	 * paragraph names no style or there is no style sheet.
	 */
	public StyleProperties getStyleProperties() {
		StyleProperties result;

		final IntProperty ti = (IntProperty) properties.getProperty(0);

		if (ti != null) {
			WordDocument doc = document.getProperties();
			if (doc.getStyleSheet() != null) {
				result = doc.getStyleSheet().getParagraphProps(ti.getValue());
			} else {
				result = null;
			}
		} else {
			result = null;
		}
		return result;
	}

	public int getParagraphStyleId() {
		return properties.getInt(0, -1);
	}

	public LayoutModel getDocument() {
		return document;
	}
	
	public boolean isKeepTogether() {
		return ((BooleanValue) findPropertyWithDefaults(207)).getValue();
	}

	/**
	 * Property 220 is read once and cached in flagCached; an absent property counts as false.
	 */
	public boolean isSuppressed() {
		boolean result;
		if(!flagLoaded){
			flagLoaded = true;
			flagCached = false;
			BooleanValue prop = (BooleanValue) findPropertyWithDefaults(220);
			if (prop != null){
				flagCached = prop.value;
				result = flagCached;
			}else{
				result =  flagCached;
			}
		}else{
			result = flagCached;
		}
		return result;
	}
	
	public int getCachedListId() {
		return listId;
	}

	public int getCachedListLevel() {
		return listLevel;
	}

	/**
	 * loadParagraphStyle runs only when the direct lookup misses; the list formatter is consulted
	 * whenever listId is set, before the style chain.
	 */
	@Override
	public Property findProperty(int index) {
		Property result = properties.getProperty(index);
		if(result == null){
			loadParagraphStyle();
			if (listId != -1) {
				result = listFormatter.findStyleProperty(index);
			}
			if (result == null && (paragraphStyle != null)) {
	             result = findParagraphProperty(paragraphStyle, index);
			}
		}
		return result;
	}
}
