/*
 * Resolves list-numbering and character properties for one paragraph at a time. init binds the
 * document, the paragraph index, the list level and a property set, then loads the paragraph's
 * list properties and, through 800, the list style behind them. ensureLoaded resolves the level's
 * own properties lazily the first time an accessor needs them, together with the style,
 * table-style and character-style references they hold. The results stay cached until init or
 * reset clears them. findProperty layers the table style, the supplied set and the character
 * style, and lookupProperty adds the holder's defaults behind those.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.word.field.CharacterPropertyApplier;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.style.NumberingStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;

public class ParagraphPropertyResolver extends PropertyHolder
{
	// list style properties
	private StyleProperties listStyleProps;
	// properties of the paragraph
	private StyleProperties paragraphProps;
	private StyleBase charStyle;
	private StyleProperties styleProps;
	private StyleProperties tableStyleProps;
	private StyleProperties levelProps;
	private PropertySet styles;
	/**
	 * Guards ensureLoaded. init and reset clear it and null the four cached references.
	 */
	private boolean stylesResolved;
	int paragraphIndex;
	int listLevel;
	StyleBase numberingStyle;
	boolean dirty;

	/**
	 * Looks up a property, falling back to the holder's default property.
	 */
	public Property lookupProperty(int id)
	{
		// findProperty runs ensureLoaded, so this works only after init has set documentModel,
		// paragraphProps and styles.
		Property prop = findProperty(id);
		return prop != null ? prop : findDefaultProperty(id);
	}

	public void reset()
	{
		// Clears the document, the style set and the cached level results. paragraphProps,
		// listStyleProps and listLevel keep their values until the next init.
		documentModel = null;
		styles = null;
		dirty = false;
		numberingStyle = null;
		stylesResolved = false;
		levelProps = null;
		tableStyleProps = null;
		styleProps = null;
		charStyle = null;
	}

	/**
	 * Initialises default properties for paragraph with given index.
	 */
	public void init(WordDocument document, int paragraphIndex, int listLevel, PropertySet styles)
	{
		this.documentModel = document;
		this.styles = styles;
		this.paragraphIndex = paragraphIndex;
		this.listLevel = listLevel;
		// The paragraph's list properties come from the same getListProperties call used for list
		// styles, keyed by the paragraph index.
		this.paragraphProps = this.documentModel.getListProperties(paragraphIndex);
		int listStyleId;

		// 800 links to a list style; -1 means none, and listStyleProps is then null.
		listStyleId = this.paragraphProps.getInt(800, -1);
		if (listStyleId != -1) {
			listStyleProps = getListLevelProps(listStyleId);
		}
		else {
			listStyleProps = null;
		}
		dirty = false;
		numberingStyle = null;
		stylesResolved = false;
		levelProps = null;
		tableStyleProps = null;
		styleProps = null;
		charStyle = null;
	}

	public void apply(ShapeCanvas target)
	{
		CharacterPropertyApplier.applyRunProperties(documentModel, target, this);
	}

	private final StyleProperties findLevelProps(int level)
	{
		// Checks the level slot in the paragraph's own list properties first, then in the list
		// style. It falls back to LevelProperties.DEFAULTS, so the result is never null. level
		// must be a valid index into LEVEL_PROPERTY_IDS.
		StyleProperties result = null;
		LevelPropertyWrapper LPW = (LevelPropertyWrapper) paragraphProps
				.findProperty(ListTemplate.LEVEL_PROPERTY_IDS[level]);
		if (LPW != null) {
			result = LPW.getProperties();
		}
		if (result == null) {
			LPW = (LevelPropertyWrapper) listStyleProps
					.findProperty(ListTemplate.LEVEL_PROPERTY_IDS[level]);
			if (LPW != null) {
				result = LPW.getProperties();
			}
		}
		if (result == null) {
			return LevelProperties.DEFAULTS;
		}
		return result;
	}

	/**
	 * Retrieves property of paragraph list.
	 */
	private final Property getLevelProperty(int id)
	{
		ensureLoaded();
		return getPropertyOrDefault(levelProps, id);
	}

	private final void ensureLoaded()
	{
		// Runs once per init. It caches the current level's properties, then reads the 909
		// paragraph style and the 910 table style. If 904 holds a style number, it also loads that
		// character style from the style sheet.
		if (!stylesResolved) {
			this.levelProps = findLevelProps(listLevel);
			if (levelProps != null) {
				StyleValue styleProp;
				styleProp = (StyleValue) levelProps.findProperty(909);
				if (styleProp != null) {
					styleProps = styleProp.getStyle();
				}
				styleProp = (StyleValue) levelProps
						.findProperty(910);
				if (styleProp != null) {
					tableStyleProps = styleProp.getStyle();
				}
				int charStyleNo = levelProps.getInt(
						904, -1);
				if (charStyleNo != -1) {
					charStyle = documentModel.getStyleSheet().getStyleAt(charStyleNo);
				}
			}
			stylesResolved = true;
		}
	}

	private StyleProperties getListLevelProps(int listStyleId)
	{
		// Starts from the list properties for listStyleId. If those carry a numbering style in
		// 803, it follows that style's aux style id to another list-properties set, and then one
		// more 800 link if that set has one. No further links are followed.
		StyleProperties lp;
		lp = documentModel.getListProperties(listStyleId);
		int numberingStyleId;

		numberingStyleId = lp.getInt(803, -1);
		if (numberingStyleId != -1) {
			NumberingStyle numStyle;

			numStyle = (NumberingStyle) documentModel.getStyleSheet().getStyleAt(numberingStyleId);
			listStyleId = numStyle.getAuxStyleId();
			lp = documentModel.getListProperties(listStyleId);
			listStyleId = lp.getInt(
					800, -1);
			if (listStyleId != -1) {
				lp = documentModel.getListProperties(listStyleId);
			}
		}
		return lp;
	}

	private final Property getPropertyOrDefault(StyleProperties local, int id)
	{
		Property result;
		// Missing ids fall back to LevelProperties.DEFAULTS.
		result = local.findProperty(id);
		if (result == null) {
			result = LevelProperties.DEFAULTS.findProperty(id);
		}
		return result;
	}

	public int getLevelType(int level)
	{
		// Reads 902 for any level directly, without the ensureLoaded cache.
		IntProperty ip = (IntProperty) getPropertyOrDefault(findLevelProps(level),
				902);
		return ip.getValue();
	}

	/**
	 * Reads levelProps after ensureLoaded has resolved the current level.
	 */
	public StringValue getLevelText()
	{
		ensureLoaded();
		return (StringValue) levelProps.findProperty(907);
	}

	public int getSuffixType()
	{
		// Like getIndent, getStartAt, getNumberSuffix and getHangingIndent, this reads one id
		// (here 908) of the cached listLevel through getLevelProperty.
		IntProperty ip = (IntProperty) getLevelProperty(908);
		return ip.getValue();
	}

	public int getIndent()
	{
		IntProperty ip = (IntProperty) getLevelProperty(903);
		return ip.getValue();
	}

	public int getFontSize()
	{
		return ((ColorValue) lookupProperty(108))
				.getValue();
	}

	public int getLineWidth()
	{
		IntProperty ip = (IntProperty) lookupProperty(106);
		return ip.getValue();
	}

	public int getOutlineColor()
	{
		// A set, non-auto 113 value wins; a missing or auto value falls back to getFontSize.
		Property result = lookupProperty(113);
		ColorValue cv = null;
		if (result != null) {
			cv = (ColorValue) result;
			if (!cv.isAuto()) {
				return cv.getValue();
			}
		}
		return getFontSize();
	}

	public int getStartAt()
	{
		IntProperty ip = (IntProperty) getLevelProperty(906);
		return ip.getValue();
	}

	public int getNumberSuffix()
	{
		IntProperty ip = (IntProperty) getLevelProperty(902);
		return ip.getValue();
	}

	public int getHangingIndent()
	{
		IntProperty ip = (IntProperty) getLevelProperty(900);
		return ip.getValue();
	}

	/**
	 * Highest number of the current level before counting restarts; the list levels hold no such
	 * bound, so 0 (no limit) is returned.
	 */
	public int getMaxValue()
	{
		return 0;
	}

	/**
	 * Number the current level goes back to: its start value (900).
	 */
	public int getRestartValue()
	{
		return getHangingIndent();
	}

	public int getHangingIndentAt(int level)
	{
		// The same 900 lookup as getHangingIndent, but for any level and bypassing the cache.
		IntProperty ip = (IntProperty) getPropertyOrDefault(findLevelProps(level),
				900);
		return ip.getValue();
	}

	public int getFirstIndent()
	{
		IntProperty ip = (IntProperty) lookupProperty(112);
		return ip.getValue();
	}

	// returns color property to be applied on Canvas
	public int getColor()
	{
		// -1 means there is no color to apply. Priority runs highlight 119, then 109, then 108; a
		// yellow highlight gives 0xFFFFFF00 whatever the character color.
		int result = -1;

		// first check if highlighter has been set
		Highlight hl = (Highlight) lookupProperty(119);

		// Highlight.getColorValue throws for index 0, so the NONE_INDEX check must come first.
		if (hl != null && hl.getIndex() != Highlight.NONE_INDEX) {
			result = hl.getColorValue();
		}
		else {
			// if no highlighter, check character color
			ColorValue foreColor = (ColorValue) lookupProperty(109);
			// When 109 resolves nowhere in this holder, it is taken from
			// BorderProperties.DEFAULTS.
			if (foreColor == null) {
				foreColor = (ColorValue) BorderProperties.DEFAULTS
						.findProperty(109);
			}
			if (!foreColor.isAuto()) {
				result = foreColor.getValue();
			}
			else {
				// character color value = auto
				ColorValue fontColor = (ColorValue) lookupProperty(108);
				// An auto 108 gives -1; otherwise alpha is forced to 0xFF, so RGB 0x336699 becomes
				// 0xFF336699.
				result = fontColor.isAuto() ? -1 : fontColor.getRgb() | 0xFF000000;
			}
		}
		return result;
	}

	public String getStyleName()
	{
		IntProperty ip = (IntProperty) lookupProperty(100);
		// 100 holds an index into the document's name table, not the name itself.
		return documentModel.getNameAt(ip.getValue());
	}

	public Property findStyleProperty(int id)
	{
		Property result = null;
		ensureLoaded();
		// Checks the level's 909 style first, then the character style; the supplied style set is
		// not consulted.
		if (styleProps != null) {
			result = styleProps.findProperty(id);
		}
		if (result == null) {
			if (charStyle != null) {
				result = findSpanProperty(charStyle, id);
			}
		}
		return result;
	}

	@Override
	public boolean isTable()
	{
		return false;
	}

	public final StyleProperties getParagraphProps()
	{
		return paragraphProps;
	}

	public Property findTableProperty(int id)
	{
		Property result = null;
		ensureLoaded();
		// Same layering as findStyleProperty, but starting from the 910 table style.
		if (tableStyleProps != null) {
			result = tableStyleProps.findProperty(id);
		}
		if (result == null) {
			if (charStyle != null) {
				result = findSpanProperty(charStyle, id);
			}
		}
		return result;
	}

	@Override
	public Property getRawProperty(int id)
	{
		return lookupProperty(id);
	}

	@Override
	public Property findProperty(int id)
	{
		Property result = null;
		ensureLoaded();
		// The order is table style, then the supplied set, then the character style; the first
		// non-null result wins.
		if (tableStyleProps != null) {
			result = tableStyleProps.findProperty(id);
		}
		// these two properties are not taken from the style set
		if (result == null && id != 106 && id != 113) {
			result = styles.findProperty(id);
		}
		if (result == null) {
			if (charStyle != null) {
				result = findSpanProperty(charStyle, id);
			}
		}
		return result;
	}
}
