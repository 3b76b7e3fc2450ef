/*
 * Turns one slide text record into plain text and two position-keyed streams of formatting.
 * renderParagraph decodes the characters, either the record's own or those of a style-table entry
 * named by its index atom. In the record path it replaces date, footer or slide-number fields with
 * their values. It appends the result through writeText and then fills the character and paragraph
 * sinks. With a style list, splitRuns and applyRuns cut the character runs, and writeParagraphRuns
 * cuts the paragraph runs at line ends; without one, entries come from master runs or from the
 * master style's first level through two builder objects. buildParagraphProps and buildCharProps
 * resolve each property from the run first and then, by text type, from master, title, body, other
 * or center style levels.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer;
import com.lanrobex.office.powerpoint.diffinfo.StyleInfo;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList.TextEntry;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.records2.BulletNumber;
import com.lanrobex.office.powerpoint.records2.CharacterProperties;
import com.lanrobex.office.powerpoint.records2.ColorStop;
import com.lanrobex.office.powerpoint.records2.ColorStopList;
import com.lanrobex.office.powerpoint.records2.ColorRecord;
import com.lanrobex.office.powerpoint.records2.FieldRecord;
import com.lanrobex.office.powerpoint.format.ppt.records.text.GenericDateField;
import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.records2.IndexedEntry;
import com.lanrobex.office.powerpoint.records2.IntAtom;
import com.lanrobex.office.powerpoint.records2.IntAtom2;
import com.lanrobex.office.powerpoint.records2.IntValueAtom;
import com.lanrobex.office.powerpoint.format.ppt.records.text.MasterTextRun;
import com.lanrobex.office.powerpoint.format.ppt.records.text.MasterTextRuns;
import com.lanrobex.office.powerpoint.records2.NameAtom;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.records2.RecordPair;
import com.lanrobex.office.powerpoint.records2.ShapeOptions;
import com.lanrobex.office.powerpoint.records2.ShapePropertySet;
import com.lanrobex.office.powerpoint.records2.CStringAtom;
import com.lanrobex.office.powerpoint.records2.TextRecord;
import com.lanrobex.office.powerpoint.records2.TextRulerData;
import com.lanrobex.office.powerpoint.records2.TextRulerRecord;
import com.lanrobex.office.powerpoint.records2.TextStyleList;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.collection.PositionalStore;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.text.rope.TextEditor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds its configuration in fields that the constructor and setters fill and that stay in place
 * across calls. renderParagraph reads them directly, so the text writer, both sinks and colorMap
 * must be in place before text that is not blank is rendered. Each render refreshes titleStyle and
 * bodyStyle from levelStyles, but nothing else is reset between records.
 */
public class ParagraphWriter {
	public int getStyleIndex() {
		return styleIndex;
	}

	/**
	 * Changes which entry list of the style table the index path reads; the index atom then picks
	 * one entry from that list.
	 */
	public void setStyleIndex(int i) {
		styleIndex = i;
	}

	/**
	 * The diff info supplies the date flags, the date format id, the footer text and the user date
	 * text. With null, every date or footer field resolves to empty text and nothing is written
	 * for it.
	 */
	public void setTextInfo(SlideDiffInfoContainer info) {
		textInfo = info;
	}

	/**
	 * Without a table, a record that refers to its text by index atom produces no text and no
	 * entries.
	 */
	public void setStyleTable(SlideList table) {
		styleTable = table;
	}

	/**
	 * Scheme colors are used by toColor and toOpaqueColor when a color value names a slot in its
	 * top byte, and the same scheme is handed to both property builder objects.
	 */
	public void setThemeColors(ColorScheme scheme) {
		themeColors = scheme;
	}

	/**
	 * Looked up with Integer font indices for character properties 126 to 129 and bullet property
	 * 217, each value cast to PropertyRegistry. It is also passed to both builder objects. It has
	 * no setter, so only the three-argument constructor fills it; a missing key yields a
	 * ComplexProperty built from null.
	 */
	private Map colorMap;

	/**
	 * Read only as the slide number: when a record carries a slide number field, renderParagraph
	 * writes String.valueOf of this value. It is set only by the three-argument constructor, so it
	 * stays 0 otherwise.
	 */
	private int textOffset;

	public Map getColorMap() {
		return colorMap;
	}

	/**
	 * The table is scanned by hasNumberedBullets and indexed by a character run's indent level
	 * when buildParagraphProps looks for bullet options.
	 */
	public void setBulletTable(ColorStopList table) {
		bulletTable = table;
	}

	/**
	 * Used as the master style of type 4 text when no level style matches, and as the type 4
	 * fallback in both builders and the builder objects.
	 */
	public void setOtherStyle(PlaceholderAtom style) {
		otherStyle = style;
	}

	/**
	 * Takes one of two paths. With an index atom, text and style list come from the style table
	 * entry chosen by styleIndex and the atom's index, and the text is written unchanged. Without
	 * one, the record's own header, characters, style atom and ruler are used, and a date, footer
	 * or slide number field replaces the text before writing. useMaster lets the builders fall
	 * back to master style levels for properties the runs leave unset.
	 */
	public void renderParagraph(TextRecord record, boolean useMaster) {
		// The run index is taken from the record on every call, so a value set through setRunIndex
		// lasts only until the next render.
		runIndex = record.getRunIndex();
		// Must run before any builder call, because it sets titleStyle and bodyStyle, which both
		// builders and the two builder objects read as fallbacks.
		indexLevelStyles();
		IntAtom2 reference = record.getIndexAtom();
		if (reference != null) {
			int entryIndex = reference.getIndex();
			if (styleTable != null) {
				TextEntry[] entries = styleTable.getTextEntries(styleIndex);
				// An index outside the entry array, like a null style table, ends the call with
				// nothing written and no entries inserted.
				if (entryIndex >= 0 && entryIndex < entries.length) {
					TextEntry entry = entries[entryIndex];
					IntValueAtom header = entry.getHeader();
					CStringAtom chars = entry.getTextChars();
					NameAtom bytes = entry.getTextBytes();
					if (chars != null || bytes != null) {
						String text = null;
						// The header value is the text type. It is passed to decodeText and then
						// drives the master style search and every type test below: 0 and 6 take
						// title fallbacks, 1, 5, 7 and 8 body fallbacks, 4 the other style and 2
						// the center style.
						int textType = header.getValue();
						// Character atoms win over byte atoms when both are present.
						if (chars != null) {
							text = TextUtil.decodeText(chars.getText(), textType);
						} else if (bytes != null) {
							text = TextUtil.decodeText(bytes.getText(), textType);
						}
						// Empty or whitespace-only text is dropped here: nothing is written and
						// neither sink receives an entry for it.
						if (text != null && text.trim().length() > 0) {
							// The master style is the first level style whose placeholder type
							// equals the text type; it stays null when levelStyles is null or
							// nothing matches.
							PlaceholderAtom masterStyle = null;
							if (levelStyles != null) {
								for (int i = 0; i != levelStyles.length; i++) {
									if (levelStyles[i].getPlaceholderType() == textType) {
										masterStyle = levelStyles[i];
										break;
									}
								}
							}
							// Type 4 uses otherStyle only when no level style matched, while type
							// 2 always takes centerStyle, replacing any match even when
							// centerStyle is null.
							if (4 == textType && masterStyle == null) {
								masterStyle = otherStyle;
							}
							if (2 == textType) {
								masterStyle = centerStyle;
							}
							// In the index path the decoded text is written as it is; the field
							// substitution of the record path does not happen here.
							writeText(text);
							TextStyleList styles = entry.getStyleList();
							if (styles != null) {
								// parseEntries is called with the text length before splitRuns and
								// writeParagraphRuns read the paragraph and character run arrays.
								styles.parseEntries(text.length());
								// splitRuns fills the character sink and writeParagraphRuns the
								// paragraph sink; both walk the same text from offset 0.
								splitRuns(useMaster, textType, text, styles, null, masterStyle);
								writeParagraphRuns(useMaster, textType, text, styles, null, masterStyle);
							} else {
								// With no style list, formatting comes only from master levels.
								// paragraphBuilder, a PropertyResolver, yields LineValues and
								// charBuilder, a ParagraphPropertiesBuilder, yields
								// TextProperties; the character result is then fed into the
								// paragraph resolution.
								PropertyResolver paragraphBuilder = new PropertyResolver(colorMap, themeColors);
								ParagraphPropertiesBuilder charBuilder = new ParagraphPropertiesBuilder(colorMap, themeColors);
								MasterTextRuns masterRuns = record.getMasterRuns();
								if (masterRuns != null) {
									MasterTextRun[] runs = masterRuns.getRuns();
									// With no master style the level array is empty, so every
									// master run below is skipped and the text gets no entries.
									IndexedEntry[] levels = masterStyle != null ? masterStyle.getEntries() : new IndexedEntry[0];
									// Each master run picks the master level with its own level
									// number. Runs whose level is at or beyond the number of
									// levels add nothing, leaving their span without entries.
									if (textType >= 5) {
										for (int i = 0; i != runs.length; i++) {
											MasterTextRun run = runs[i];
											if (run.getLevel() < levels.length) {
												IndexedEntry level = levels[run.getLevel()];
												// the last run counts the end of the text one past its last character
												int end = Math.min(run.getEnd(), text.length());
												int levelIndex = run.getLevel();
												TextProperties charProps = charBuilder.buildProperties(levelIndex, textType,
														level.getRecord(), titleStyle, bodyStyle, otherStyle);
												// Example: for text of length 10 and a last run
												// ending at 11, end becomes 10, so both entries for
												// that run are keyed at index 9.
												charPropsSink.insert(charProps, end - 1);
												// Paragraph properties are resolved after the
												// character properties because the resolver takes
												// charProps as one of its inputs.
												LineValues paraProps = paragraphBuilder.resolveProperties(levelIndex, textType,
														level.getProperties(), charProps, titleStyle, bodyStyle,
														otherStyle);
												paraPropsSink.insert(paraProps, end - 1);
											}
										}
									} else {
										// Types below 5 go through the same per-run steps as the
										// branch above.
										for (int i = 0; i != runs.length; i++) {
											MasterTextRun run = runs[i];
											if (run.getLevel() < levels.length) {
												IndexedEntry level = levels[run.getLevel()];
												// the last run counts the end of the text one past its last character
												int end = Math.min(run.getEnd(), text.length());
												int levelIndex = run.getLevel();
												TextProperties charProps = charBuilder.buildProperties(levelIndex, textType,
														level.getRecord(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.insert(charProps, end - 1);
												LineValues paraProps = paragraphBuilder.resolveProperties(levelIndex, textType,
														level.getProperties(), charProps, titleStyle, bodyStyle,
														otherStyle);
												paraPropsSink.insert(paraProps, end - 1);
											}
										}
									}
								} else {
									// Without master runs or a style list, the whole text gets a
									// single pair of entries, or one pair per paragraph when a
									// master style applies.
									int length = text.length();
									// Types outside 0, 1, 2, 4, 5, 6, 7 and 8 get empty
									// TextProperties and LineValues spanning the whole text.
									if (6 != textType && textType != 0 && 5 != textType && 7 != textType
											&& 8 != textType && 1 != textType && 4 != textType && 2 != textType) {
										charPropsSink.insert(new TextProperties(), length - 1);
										paraPropsSink.insert(new LineValues(), length - 1);
									} else {
										// Only level 0 of the master style is used, so every
										// paragraph of this text gets first-level formatting.
										IndexedEntry level = masterStyle.getEntries()[0];
										// A single paragraph gets one character entry and one
										// paragraph entry, both ending at the last character.
										if (!text.contains("\r")) {
											TextProperties charProps = charBuilder.buildProperties(0, textType,
													level.getRecord(), titleStyle, bodyStyle, otherStyle);
											charPropsSink.insert(charProps, length - 1);
											LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
													level.getProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.insert(paraProps, length - 1);
										} else if (text.endsWith("\r")) {
											// the suffix keeps split() from dropping the trailing empty paragraph
											String[] parts = (text + "ppt").split("\r");
											// Example, with CR for a carriage return: A CR CR B CR
											// plus the sentinel splits into A, empty, B and ppt.
											// The loop stops before ppt and yields A CR ending at
											// index 1, a lone CR at 2 and B CR ending at 4.
											int partCount = parts.length;
											int index = 0;
											int offset = 0;
											while (index != partCount - 1) {
												String part = parts[index] + "\r";
												int partLength = part.length();
												TextProperties charProps = charBuilder.buildProperties(0, textType,
														level.getRecord(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.insert(charProps, offset + partLength - 1);
												// An empty paragraph gets LineValues holding only
												// property 218 set to IdentityMatcher, the same
												// value buildParagraphProps writes when no bullet
												// resolves. Its character entry is still built from
												// level 0.
												if ("\r".equals(part)) {
													LineValues paraProps = new LineValues();
													paraProps.setProperty(218, IdentityMatcher.getInstance());
													paraPropsSink.insert(paraProps, offset + partLength - 1);
												} else {
													LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
															level.getProperties(), charProps, titleStyle,
															bodyStyle, otherStyle);
													paraPropsSink.insert(paraProps, offset + partLength - 1);
												}
												index++;
												offset += partLength;
											}
										} else {
											// Without a trailing CR every part is kept and only
											// the last gets no CR appended. Example: A CR B gives
											// A CR ending at index 1 and B ending at 2.
											String[] parts = text.split("\r");
											int partCount = parts.length;
											int index = 0;
											int offset = 0;
											while (index != partCount) {
												String part;
												if (index == partCount - 1) {
													part = parts[index];
												} else {
													part = parts[index] + "\r";
												}
												int partLength = part.length();
												TextProperties charProps = charBuilder.buildProperties(0, textType,
														level.getRecord(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.insert(charProps, offset + partLength - 1);
												if ("\r".equals(part)) {
													LineValues paraProps = new LineValues();
													paraProps.setProperty(218, IdentityMatcher.getInstance());
													paraPropsSink.insert(paraProps, offset + partLength - 1);
												} else {
													LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
															level.getProperties(), charProps, titleStyle,
															bodyStyle, otherStyle);
													paraPropsSink.insert(paraProps, offset + partLength - 1);
												}
												index++;
												offset += partLength;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} else {
			// Record path: the header, text, style atom and ruler all come from the record itself.
			IntValueAtom header = record.getHeaderAtom();
			CStringAtom chars = record.getTextChars();
			NameAtom bytes = record.getTextBytes();
			if (chars != null || bytes != null) {
				int textType = header.getValue();
				String text;
				if (chars != null) {
					text = TextUtil.decodeText(chars.getText(), textType);
				} else if (bytes != null) {
					text = TextUtil.decodeText(bytes.getText(), textType);
				} else {
					text = null;
				}
				if (text != null && text.trim().length() > 0) {
					PlaceholderAtom masterStyle = null;
					if (levelStyles != null) {
						for (int i = 0; i != levelStyles.length; i++) {
							if (levelStyles[i].getPlaceholderType() == textType) {
								masterStyle = levelStyles[i];
								break;
							}
						}
					}
					if (4 == textType && masterStyle == null) {
						masterStyle = otherStyle;
					}
					if (2 == textType) {
						masterStyle = centerStyle;
					}
					// Defaults for missing diff info: both date flags off and format -1, which
					// makes every date field resolve to empty text.
					boolean showToday = false;
					boolean showUserDate = false;
					short dateFormat = -1;
					if (textInfo != null) {
						StyleInfo atom = textInfo.getDiffContainer();
						if (atom != null) {
							atom.hasFirstStyleFlag();
							// The second style flag selects a formatted date, the third the stored
							// user date text, and getFormatId supplies the format passed to
							// TextUtil.formatDate.
							showToday = atom.hasSecondStyleFlag();
							showUserDate = atom.hasThirdStyleFlag();
							dateFormat = (short) atom.getFormatId();
							atom.hasFooter();
							atom.hasSlideNumber();
						}
					}
					// A date field of either kind takes precedence over a footer field, which
					// takes precedence over a slide number field; with none, the decoded text
					// itself is written.
					ColorRecord dateTime = record.getDateTimeField();
					GenericDateField genericDate = record.getGenericDateField();
					FieldRecord footer = record.getFooterField();
					IntAtom slideNumber = record.getSlideNumberField();
					String slideNumberText = "";
					String footerText;
					String dateText;
					// field placeholders are replaced by the header/footer values
					if (dateTime == null && genericDate == null) {
						if (footer != null) {
							// Footer text comes from the diff info's third layer. When it is
							// empty, nothing at all is written for this record.
							if (textInfo != null && textInfo.getThirdLayer() != null) {
								footerText = textInfo.getThirdLayer().getText();
							} else {
								footerText = "";
							}
							if (footerText.length() > 0) {
								writeText(footerText);
								dateText = "";
							} else {
								dateText = "";
							}
						} else if (slideNumber != null) {
							// String.valueOf of an int always has at least one character, so the
							// slide number text is always written in this branch.
							slideNumberText = String.valueOf(textOffset);
							if (slideNumberText.length() > 0) {
								writeText(slideNumberText);
								footerText = "";
								dateText = "";
							} else {
								footerText = "";
								dateText = "";
							}
						} else {
							// No field is present: the decoded text is written unchanged.
							writeText(text);
							footerText = "";
							dateText = "";
						}
					} else {
						// A date field writes the formatted date when the second flag is set,
						// otherwise the diff layer text when the third flag is set and the layer
						// exists. With neither, dateText is empty and nothing is written.
						if (showToday) {
							dateText = TextUtil.formatDate(dateFormat);
						} else if (showUserDate && textInfo != null && textInfo.getDiffLayer() != null) {
							dateText = textInfo.getDiffLayer().getText();
						} else {
							dateText = "";
						}
						if (dateText.length() > 0) {
							writeText(dateText);
							footerText = "";
						} else {
							footerText = "";
						}
					}
					TextStyleList styles = record.getStyleAtom();
					// The ruler is passed on only here; the index path passes null, so only record
					// text can take margins from a ruler.
					TextRulerRecord ruler = record.getRulerAtom();
					if (styles != null) {
						styles.parseEntries(text.length());
						// Because && binds tighter than ||, this branch runs when there is no date
						// field or the date text is empty. The date branch below therefore needs
						// both a date field and non-empty date text.
						if (dateTime == null && genericDate == null || dateText.length() <= 0) {
							if (footer != null && footerText.length() > 0) {
								// The first character run and the first paragraph run are resized
								// in place to the replacement length, so the runs cover the
								// written footer instead of the field placeholder. Example: a
								// footer of six characters sets both lengths to 6. Later runs keep
								// their parsed lengths.
								styles.getCharacterStyles()[0].setValue(footerText.length());
								styles.getParagraphStyles()[0].setId(footerText.length());
								splitRuns(useMaster, textType, footerText, styles, ruler, masterStyle);
								writeParagraphRuns(useMaster, textType, footerText, styles, ruler, masterStyle);
							} else if (slideNumber != null && slideNumberText.length() > 0) {
								// The slide number text replaces the field the same way; for
								// example, a two-digit number sets both first run lengths to 2.
								styles.getCharacterStyles()[0].setValue(slideNumberText.length());
								styles.getParagraphStyles()[0].setId(slideNumberText.length());
								splitRuns(useMaster, textType, slideNumberText, styles, ruler, masterStyle);
								writeParagraphRuns(useMaster, textType, slideNumberText, styles, ruler, masterStyle);
							} else {
								// Type 2 skips splitRuns because writeParagraphRuns builds that
								// type's character entries itself.
								if (2 != textType) {
									splitRuns(useMaster, textType, text, styles, ruler, masterStyle);
								}
								writeParagraphRuns(useMaster, textType, text, styles, ruler, masterStyle);
							}
						} else {
							// A resolved date replaces the field text, and both first runs are
							// resized to its length, as for the footer.
							styles.getCharacterStyles()[0].setValue(dateText.length());
							styles.getParagraphStyles()[0].setId(dateText.length());
							splitRuns(useMaster, textType, dateText, styles, ruler, masterStyle);
							writeParagraphRuns(useMaster, textType, dateText, styles, ruler, masterStyle);
						}
					} else {
						// Without a style atom, entries come from the same master-driven fallback
						// as in the index path.
						PropertyResolver paragraphBuilder = new PropertyResolver(colorMap, themeColors);
						ParagraphPropertiesBuilder charBuilder = new ParagraphPropertiesBuilder(colorMap, themeColors);
						// Without a master style found above, the master runs have no levels to
						// use.
						IndexedEntry[] levels = masterStyle != null ? masterStyle.getEntries() : new IndexedEntry[0];
						MasterTextRuns masterRuns = record.getMasterRuns();
						if (masterRuns != null) {
							MasterTextRun[] runs = masterRuns.getRuns();
							// Each master run picks the master level with its own level number;
							// the same steps apply for every type.
							if (textType >= 5) {
								for (int i = 0; i != runs.length; i++) {
									MasterTextRun run = runs[i];
									if (run.getLevel() < levels.length) {
										IndexedEntry level = levels[run.getLevel()];
										// the last run counts the end of the text one past its last character
										int end = Math.min(run.getEnd(), text.length());
										int levelIndex = run.getLevel();
										TextProperties charProps = charBuilder.buildProperties(levelIndex, textType,
												level.getRecord(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.insert(charProps, end - 1);
										LineValues paraProps = paragraphBuilder.resolveProperties(levelIndex, textType,
												level.getProperties(), charProps, titleStyle, bodyStyle, otherStyle);
										paraPropsSink.insert(paraProps, end - 1);
									}
								}
							} else {
								for (int i = 0; i != runs.length; i++) {
									MasterTextRun run = runs[i];
									if (run.getLevel() < levels.length) {
										IndexedEntry level = levels[run.getLevel()];
										// the last run counts the end of the text one past its last character
										int end = Math.min(run.getEnd(), text.length());
										int levelIndex = run.getLevel();
										TextProperties charProps = charBuilder.buildProperties(levelIndex, textType,
												level.getRecord(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.insert(charProps, end - 1);
										LineValues paraProps = paragraphBuilder.resolveProperties(levelIndex, textType,
												level.getProperties(), charProps, titleStyle, bodyStyle, otherStyle);
										paraPropsSink.insert(paraProps, end - 1);
									}
								}
							}
						} else {
							int length = text.length();
							// A null master style, or a type outside 0, 1, 2, 4, 5, 6, 7 and 8,
							// gets empty entries spanning the whole text.
							if (masterStyle == null || 6 != textType && textType != 0 && 5 != textType && 7 != textType && 8 != textType
									&& 1 != textType && 4 != textType && 2 != textType) {
								charPropsSink.insert(new TextProperties(), length - 1);
								paraPropsSink.insert(new LineValues(), length - 1);
							} else {
								IndexedEntry level = masterStyle.getEntries()[0];
								if (!text.contains("\r")) {
									TextProperties charProps = charBuilder.buildProperties(0, textType,
											level.getRecord(), titleStyle, bodyStyle, otherStyle);
									charPropsSink.insert(charProps, length - 1);
									LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
											level.getProperties(), charProps, titleStyle, bodyStyle, otherStyle);
									paraPropsSink.insert(paraProps, length - 1);
								} else if (text.endsWith("\r")) {
									// Example: A CR CR plus the sentinel splits into A, empty and
									// ppt. The pieces are A CR ending at index 1 and a lone CR at
									// 2, which gets the no-bullet paragraph entry.
									String[] parts = (text + "ppt").split("\r");
									int partCount = parts.length;
									int index = 0;
									int offset = 0;
									while (index != partCount - 1) {
										String part = parts[index] + "\r";
										int partLength = part.length();
										TextProperties charProps = charBuilder.buildProperties(0, textType,
												level.getRecord(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.insert(charProps, offset + partLength - 1);
										if ("\r".equals(part)) {
											LineValues paraProps = new LineValues();
											paraProps.setProperty(218, IdentityMatcher.getInstance());
											paraPropsSink.insert(paraProps, offset + partLength - 1);
										} else {
											LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
													level.getProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.insert(paraProps, offset + partLength - 1);
										}
										index++;
										offset += partLength;
									}
								} else {
									// Example: A CR CR B splits into A, empty and B, giving A CR
									// ending at index 1, a lone CR at 2 and B at 3.
									String[] parts = text.split("\r");
									int partCount = parts.length;
									int index = 0;
									int offset = 0;
									while (index != partCount) {
										String part;
										if (index == partCount - 1) {
											part = parts[index];
										} else {
											part = parts[index] + "\r";
										}
										int partLength = part.length();
										TextProperties charProps = charBuilder.buildProperties(0, textType,
												level.getRecord(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.insert(charProps, offset + partLength - 1);
										if ("\r".equals(part)) {
											LineValues paraProps = new LineValues();
											paraProps.setProperty(218, IdentityMatcher.getInstance());
											paraPropsSink.insert(paraProps, offset + partLength - 1);
										} else {
											LineValues paraProps = paragraphBuilder.resolveProperties(0, textType,
													level.getProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.insert(paraProps, offset + partLength - 1);
										}
										index++;
										offset += partLength;
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Leaves styleIndex and textOffset at 0 and colorMap null. Since colorMap has no setter,
	 * buildCharProps and bullet output cannot resolve fonts from an instance made this way.
	 */
	public ParagraphWriter() {
	}

	/**
	 * styleIndex picks the entry list in the style table, textOffset becomes the slide number text
	 * and colorMap resolves font indices.
	 */
	public ParagraphWriter(int styleIndex, int textOffset, Map colorMap) {
		this();
		this.styleIndex = styleIndex;
		this.textOffset = textOffset;
		this.colorMap = colorMap;
	}

	/**
	 * Searched by placeholder type for the master style of each text. indexLevelStyles also takes
	 * the title style (type 0) and body style (type 1) from it.
	 */
	private PlaceholderAtom[] levelStyles;
	private PlaceholderAtom otherStyle;
	/**
	 * Indexed by a character run's indent level to get bullet options. Any entry with bullet type
	 * 1 switches on numbered-bullet handling for every text.
	 */
	private ColorStopList bulletTable;

	public void setLevelStyles(PlaceholderAtom[] levelStyles) {
		this.levelStyles = levelStyles;
	}

	/**
	 * Counts CR characters, trailing ones included, by splitting with a sentinel appended.
	 * Example: A CR B CR becomes A CR B CR ppt, which splits into A, B and ppt, giving 2. Text
	 * without CR gives 0.
	 */
	public int countLineBreaks(String word) {
		return (word + "ppt").split("\r").length - 1;
	}

	private ColorScheme themeColors;

	/**
	 * The character sink receives TextProperties and the paragraph sink LineValues. Each entry is
	 * inserted under the index of the last character of the span it covers.
	 */
	private PositionalStore charPropsSink;
	private PositionalStore paraPropsSink;

	/**
	 * Overwritten from the record at the start of every renderParagraph; no other method in this
	 * class reads it.
	 */
	private int runIndex;

	public void setRunIndex(int runIndex) {
		this.runIndex = runIndex;
	}

	/**
	 * Set by indexLevelStyles. Each keeps its value from earlier calls when levelStyles is null or
	 * has no entry of that type.
	 */
	private PlaceholderAtom titleStyle;
	private PlaceholderAtom bodyStyle;
	/**
	 * Becomes the master style of every type 2 text and supplies the center fallbacks in both
	 * builders.
	 */
	private PlaceholderAtom centerStyle;

	public void setCenterStyle(PlaceholderAtom centerStyle) {
		this.centerStyle = centerStyle;
	}

	public void setCharPropsSink(PositionalStore charPropsSink) {
		this.charPropsSink = charPropsSink;
	}

	public void setParaPropsSink(PositionalStore paraPropsSink) {
		this.paraPropsSink = paraPropsSink;
	}

	/**
	 * True when any bullet table entry has bullet type 1, and false for a null table. It sends
	 * writeParagraphRuns down the line-cutting path for every text type and allows
	 * buildParagraphProps to emit automatic numbering.
	 */
	private boolean hasNumberedBullets() {
		if (bulletTable != null){
        	ColorStop[] bullets=bulletTable.getEntries();
        	for (int i=0;i!=bullets.length;++i){
        		ShapeOptions options=bullets[i].getOptions();
				if (options.getBulletType() == 1){
        			return true;
        		}
        	}
        }
		return false;
	}

	/**
	 * Merges the paragraph runs, measured by getId, with the character runs, measured by getValue,
	 * into pieces that each lie inside one run of each kind, and then hands them to applyRuns.
	 * Each piece is as long as the smaller of what is left in the current paragraph run and in the
	 * current character run. The run that is used up advances, and both advance when they end
	 * together.
	 */
	public void splitRuns(boolean useMaster, int textType, String text,
			TextStyleList textStyleList, TextRulerRecord textRulerRecord, PlaceholderAtom masterStyle) {
		IndexedBodyEntry[] paragraphRuns = textStyleList.getParagraphStyles();
		RecordPair[] characterRuns = textStyleList.getCharacterStyles();
		Vector<TextRun> runs = new Vector<>();
		int charIndex = 0;
		// A value of -1 in paraLeft or charLeft means the current run has not been started; the
		// top of the loop reloads it with the run's full length.
		int paraLeft = -1;
		int charLeft = -1;
		int paraIndex = 0;
		int nextPos;
		// walk paragraph and character runs together, cutting at every boundary of either
		for (int pos = 0; pos <= text.length() && paraIndex < paragraphRuns.length
				&& charIndex < characterRuns.length; pos = nextPos) {
			IndexedBodyEntry paragraphRun = paragraphRuns[paraIndex];
			RecordPair characterRun = characterRuns[charIndex];
			int paraLength = paragraphRun.getId();
			int charLength = characterRun.getValue();
			boolean fresh = false;
			// fresh holds when both runs start at this position; only then can equal lengths close
			// both runs with a single piece.
			if (paraLeft == -1 && charLeft == -1) {
				fresh = true;
			}
			if (paraLeft == -1) {
				paraLeft = paraLength;
			}
			if (charLeft == -1) {
				charLeft = charLength;
			}
			boolean paraSplit;
			boolean charSplit;
			int nextParaLeft;
			int nextCharLeft;
			// Example: one paragraph run of 5 and character runs of 2 and 3. The first pass
			// reaches the final else and emits 0 to 2, leaving 3 in the paragraph run. In the
			// second pass paraLeft 3 is below paraLength 5 and equals charLeft 3, so it emits 2 to
			// 5 and advances both runs.
			if (paraLength == charLength && fresh) {
				paraSplit = false;
				charSplit = false;
				paraIndex++;
				charIndex++;
				nextParaLeft = -1;
				nextCharLeft = -1;
				charLeft = charLength;
			} else if (paraLeft < paraLength) {
				paraSplit = true;
				if (paraLeft == charLeft) {
					charSplit = false;
					paraIndex++;
					charIndex++;
					nextParaLeft = -1;
					nextCharLeft = -1;
					charLeft = paraLeft;
				} else if (paraLeft < charLeft) {
					charSplit = true;
					paraIndex++;
					nextCharLeft = charLeft - paraLeft;
					nextParaLeft = -1;
					charLeft = paraLeft;
				} else {
					charSplit = false;
					charIndex++;
					nextParaLeft = paraLeft - charLeft;
					nextCharLeft = -1;
				}
			} else if (charLeft < charLength) {
				charSplit = true;
				if (paraLeft == charLeft) {
					paraSplit = false;
					paraIndex++;
					charIndex++;
					nextParaLeft = -1;
					nextCharLeft = -1;
				} else if (charLeft < paraLeft) {
					paraSplit = true;
					charIndex++;
					nextParaLeft = paraLeft - charLeft;
					nextCharLeft = -1;
				} else {
					paraSplit = false;
					paraIndex++;
					nextCharLeft = charLeft - paraLeft;
					nextParaLeft = -1;
					charLeft = paraLeft;
				}
			} else if (paraLeft < charLeft) {
				paraSplit = false;
				charSplit = true;
				paraIndex++;
				nextCharLeft = charLeft - paraLeft;
				nextParaLeft = -1;
				charLeft = paraLeft;
			} else {
				paraSplit = true;
				charSplit = false;
				charIndex++;
				nextParaLeft = paraLeft - charLeft;
				nextCharLeft = -1;
			}
			// nextPos is taken before the clamp, so a last run counted one past the text makes pos
			// exceed the length and ends the loop. Example: text length 4 with runs of 5 gives
			// nextPos 5, a piece of 4 characters and then loop exit.
			nextPos = pos + charLeft;
			if (nextPos > text.length()) {
				charLeft--;
			}
			String piece = text.substring(pos, pos + charLeft);
			// paraSplit and charSplit travel with the TextRun; applyRuns does not read them.
			runs.add(new TextRun(piece, pos, charLeft, paragraphRun, characterRun, paraSplit, charSplit));
			charLeft = nextCharLeft;
			paraLeft = nextParaLeft;
		}
		applyRuns(useMaster, textType, masterStyle, runs, textRulerRecord);
	}

	/**
	 * Emits character properties for every non-empty piece. A paragraph separator inside a piece
	 * is not styled with the piece. Instead it gets its own one-character entry of type ColorMode.Br
	 * at the separator's offset, so the character sink keeps one entry for each position of the
	 * text.
	 */
	public void applyRuns(boolean useMaster, int textType, PlaceholderAtom masterStyle, Vector<TextRun> runs,
			TextRulerRecord ruler) {
		for (int i = 0; i != runs.size(); i++) {
			TextRun run = runs.get(i);
			String text = run.getText();
			if (text.length() > 0) {
				// The paragraph run's count serves as the level for the master, title, body, other
				// and center lookups in buildCharProps.
				short level = run.getParagraphStyle().getCount();
				if (text.contains(TextUtil.PARAGRAPH_SEPARATOR)) {
					if (text.endsWith(TextUtil.PARAGRAPH_SEPARATOR)) {
						// Example, with S standing for the separator: a run starting at 10 that
						// holds ab S c S splits into ab, c and ppt. ab gets a character entry over
						// 10 and 11, its break lands at 12, c covers 13 and its break lands at 14.
						String[] parts = (text + "ppt").split(TextUtil.PARAGRAPH_SEPARATOR);
						int partCount = parts.length;
						int offset = run.getStart();
						for (int j = 0; j != partCount - 1; j++) {
							// Empty parts, from adjacent separators, get only their break entry.
							if (parts[j].length() > 0) {
								buildCharProps(useMaster, level, textType, masterStyle, offset, parts[j].length(),
										run.getCharacterStyle());
							}
							int end = parts[j].length() + offset;
							TextProperties breakProps = new TextProperties();
							breakProps.setProperty(132, EnumProperty.of(ColorMode.Br));
							// PositionalStore.add takes the inclusive index of the last character,
							// which is why every call in this class passes end - 1. For a
							// one-character break at position p, that index is p itself.
							charPropsSink.insert(breakProps, end + 1 - 1);
							offset = end + 1;
						}
						// continue skips the handling below, which would otherwise style this run
						// a second time.
						continue;
					}
					// Without a trailing separator the last part has no break after it. Leading
					// empty parts are kept by split, so a run starting with a separator still gets
					// its break at its first position.
					String[] parts = text.split(TextUtil.PARAGRAPH_SEPARATOR);
					int partCount = parts.length;
					int offset = run.getStart();
					for (int j = 0; j != partCount; j++) {
						if (parts[j].length() > 0) {
							buildCharProps(useMaster, level, textType, masterStyle, offset, parts[j].length(),
									run.getCharacterStyle());
						}
						offset = parts[j].length() + offset;
						if (j != partCount - 1) {
							TextProperties breakProps = new TextProperties();
							breakProps.setProperty(132, EnumProperty.of(ColorMode.Br));
							charPropsSink.insert(breakProps, offset + 1 - 1);
							offset++;
						}
					}
				} else {
					// No separator: one entry spanning the run's full start and length.
					buildCharProps(useMaster, level, textType, masterStyle, run.getStart(), run.getLength(),
							run.getCharacterStyle());
				}
			}
		}
	}

	/**
	 * Writes paragraph entries for the text. With any numbered bullet in the table, or for type 2
	 * text, it cuts paragraph runs and character runs at line ends separately, pairs each
	 * paragraph piece with a character run and builds properties per piece; type 2 also gets its
	 * character entries here. Otherwise it only cuts paragraph runs at line ends and builds their
	 * entries without a character style.
	 */
	public void writeParagraphRuns(boolean useMaster, int textType, String text, TextStyleList styles,
			TextRulerRecord ruler, PlaceholderAtom masterStyle) {
		if (hasNumberedBullets() || 2 == textType) {
			IndexedBodyEntry[] paragraphRuns = styles.getParagraphStyles();
			RecordPair[] characterRuns = styles.getCharacterStyles();
			List<String> lines = new ArrayList<>();
			// lines holds each paragraph with its CR; the last line has none when the text does
			// not end with CR. Example: A CR B gives A CR and B, while A CR gives only A CR.
			if (!text.endsWith("\r")) {
				String[] parts = text.split("\r");
				int partCount = parts.length;
				for (int i = 0; i != partCount; i++) {
					lines.add(i == partCount - 1 ? parts[i] : parts[i] + "\r");
				}
			} else {
				String[] parts = (text + "ppt").split("\r");
				int partCount = parts.length - 1;
				for (int i = 0; i != partCount; i++) {
					lines.add(parts[i] + "\r");
				}
			}
			Vector<ParagraphRun> paragraphPieces = new Vector<>();
			Vector<CharacterRun> characterPieces = new Vector<>();
			Vector<StyledText> pieces = new Vector<>();
			// cut the paragraph runs at line ends
			int pos = 0;
			int paraIndex = 0;
			int lineIndex = 0;
			int paraLeft = -1;
			int lineLeft = -1;
			// Same two-pointer walk as splitRuns, with lines in place of character runs. Each
			// piece is the shorter remainder of the paragraph run and the line, so no piece
			// crosses a line end.
			while (pos <= text.length() && paraIndex < paragraphRuns.length && lineIndex < lines.size()) {
				IndexedBodyEntry paragraphRun = paragraphRuns[paraIndex];
				String line = lines.get(lineIndex);
				int paraLength = paragraphRun.getId();
				int length = line.length();
				boolean fresh = false;
				if (paraLeft == -1 && lineLeft == -1) {
					fresh = true;
				}
				if (paraLeft == -1) {
					paraLeft = paraLength;
				}
				if (lineLeft == -1) {
					lineLeft = length;
				}
				int nextLineLeft;
				int nextParaLeft;
				if (paraLength == length && fresh) {
					paraIndex++;
					lineIndex++;
					nextLineLeft = -1;
					nextParaLeft = -1;
				} else if (paraLeft < paraLength) {
					if (paraLeft == lineLeft) {
						paraIndex++;
						lineIndex++;
						nextParaLeft = -1;
						nextLineLeft = -1;
						length = paraLeft;
					} else if (paraLeft < lineLeft) {
						paraIndex++;
						nextLineLeft = lineLeft - paraLeft;
						nextParaLeft = -1;
						length = paraLeft;
					} else {
						lineIndex++;
						nextLineLeft = -1;
						length = lineLeft;
						nextParaLeft = paraLeft - lineLeft;
					}
				} else if (lineLeft < length) {
					if (paraLeft == lineLeft) {
						paraIndex++;
						lineIndex++;
						nextLineLeft = -1;
						length = lineLeft;
						nextParaLeft = -1;
					} else if (lineLeft < paraLeft) {
						lineIndex++;
						nextLineLeft = -1;
						length = lineLeft;
						nextParaLeft = paraLeft - lineLeft;
					} else {
						paraIndex++;
						nextLineLeft = lineLeft - paraLeft;
						nextParaLeft = -1;
						length = paraLeft;
					}
				} else if (paraLeft < lineLeft) {
					paraIndex++;
					nextLineLeft = lineLeft - paraLeft;
					nextParaLeft = -1;
					length = paraLeft;
				} else {
					lineIndex++;
					nextLineLeft = -1;
					length = lineLeft;
					nextParaLeft = paraLeft - lineLeft;
				}
				// end is taken before the clamp, so a run counted one past the text pushes pos
				// beyond the length and stops the loop.
				int end = pos + length;
				if (end > text.length()) {
					length--;
				}
				String piece = text.substring(pos, length + pos);
				paragraphPieces.add(new ParagraphRun(piece, paragraphRun));
				pos = end;
				paraLeft = nextParaLeft;
				lineLeft = nextLineLeft;
			}
			// cut the character runs at line ends
			int charPos = 0;
			int charLineIndex = 0;
			int charLineLeft = -1;
			int charIndex = 0;
			int charLeft = -1;
			// Character runs are cut at line ends the same way, except that the line remainder is
			// updated in place (charLineLeft -= charLeft) instead of through a separate next
			// value.
			while (charPos <= text.length() && charIndex < characterRuns.length && charLineIndex < lines.size()) {
				RecordPair characterRun = characterRuns[charIndex];
				String line = lines.get(charLineIndex);
				int charLength = characterRun.getValue();
				int length = line.length();
				boolean fresh = false;
				if (charLeft == -1 && charLineLeft == -1) {
					fresh = true;
				}
				if (charLeft == -1) {
					charLeft = charLength;
				}
				if (charLineLeft == -1) {
					charLineLeft = length;
				}
				int nextCharLeft;
				if (charLength == length && fresh) {
					charIndex++;
					charLineIndex++;
					nextCharLeft = -1;
					charLineLeft = -1;
				} else if (charLeft < charLength) {
					if (charLeft == charLineLeft) {
						charIndex++;
						charLineIndex++;
						nextCharLeft = -1;
						length = charLeft;
						charLineLeft = -1;
					} else if (charLeft < charLineLeft) {
						charIndex++;
						nextCharLeft = -1;
						length = charLeft;
						charLineLeft -= charLeft;
					} else {
						charLineIndex++;
						nextCharLeft = charLeft - charLineLeft;
						length = charLineLeft;
						charLineLeft = -1;
					}
				} else if (charLineLeft < length) {
					if (charLeft == charLineLeft) {
						charIndex++;
						charLineIndex++;
						nextCharLeft = -1;
						length = charLineLeft;
						charLineLeft = -1;
					} else if (charLineLeft < charLeft) {
						charLineIndex++;
						nextCharLeft = charLeft - charLineLeft;
						length = charLineLeft;
						charLineLeft = -1;
					} else {
						charIndex++;
						nextCharLeft = -1;
						length = charLeft;
						charLineLeft -= charLeft;
					}
				} else if (charLeft < charLineLeft) {
					charIndex++;
					nextCharLeft = -1;
					length = charLeft;
					charLineLeft -= charLeft;
				} else {
					charLineIndex++;
					nextCharLeft = charLeft - charLineLeft;
					length = charLineLeft;
					charLineLeft = -1;
				}
				int end = charPos + length;
				if (end > text.length()) {
					length--;
				}
				String piece = text.substring(charPos, length + charPos);
				characterPieces.add(new CharacterRun(piece, characterRun));
				charPos = end;
				charLeft = nextCharLeft;
			}
			// pair each paragraph piece with the character run covering its end
			int pieceIndex = 0;
			int coveredIndex = 0;
			int covered = 0;
			// covered adds up character piece lengths until it equals the current paragraph
			// piece's length; that piece is then paired with the style of the last character piece
			// taken. Example: a paragraph piece ab CR of length 3 with character pieces a and b CR
			// moves covered to 1, then 3, and the pair uses the style of b CR.
			while (pieceIndex < paragraphPieces.size() && coveredIndex <= characterPieces.size()) {
				String piece = paragraphPieces.get(pieceIndex).getText();
				int length = piece.length();
				if (length == covered) {
					pieces.add(new StyledText(piece, paragraphPieces.get(pieceIndex).getStyle(),
							characterPieces.get(coveredIndex - 1).getStyle()));
					pieceIndex++;
					covered = 0;
					continue;
				}
				if (length > covered) {
					String charPiece = characterPieces.get(coveredIndex).getText();
					coveredIndex++;
					covered = charPiece.length() + covered;
				}
			}
			// offset is the text position of the current piece. Each branch advances it by the
			// piece length, so entries line up with the written text.
			int offset = 0;
			for (int i = 0; i != pieces.size(); i++) {
				String piece = pieces.get(i).getText();
				if (2 == textType) {
					// In type 2 text a lone CR gets a no-bullet paragraph entry plus a
					// one-position character entry of ColorMode.EmptyText, both at offset.
					if ("\r".equals(piece)) {
						LineValues paraProps = new LineValues();
						paraProps.setProperty(218, IdentityMatcher.getInstance());
						paraPropsSink.insert(paraProps, offset + 1 - 1);
						TextProperties charProps = new TextProperties();
						charProps.setProperty(132, EnumProperty.of(ColorMode.EmptyText));
						charPropsSink.insert(charProps, offset + 1 - 1);
						offset++;
					} else {
						// The paired character style passed here is what lets buildParagraphProps
						// look up bullet options for numbered bullets.
						buildParagraphProps(useMaster, textType, masterStyle, offset, piece.length(),
								pieces.get(i).getParagraphStyle(), pieces.get(i).getCharacterStyle(), ruler);
						short level = pieces.get(i).getParagraphStyle().getCount();
						// Character entries for the piece follow the same separator handling as
						// applyRuns, starting at offset.
						if (piece.contains(TextUtil.PARAGRAPH_SEPARATOR)) {
							if (piece.endsWith(TextUtil.PARAGRAPH_SEPARATOR)) {
								String[] parts = (piece + "ppt").split(TextUtil.PARAGRAPH_SEPARATOR);
								int partCount = parts.length;
								int partOffset = offset;
								for (int j = 0; j != partCount - 1; j++) {
									if (parts[j].length() > 0) {
										buildCharProps(useMaster, level, textType, masterStyle, partOffset,
												parts[j].length(), pieces.get(i).getCharacterStyle());
									}
									int end = parts[j].length() + partOffset;
									TextProperties breakProps = new TextProperties();
									breakProps.setProperty(132, EnumProperty.of(ColorMode.Br));
									charPropsSink.insert(breakProps, end + 1 - 1);
									partOffset = end + 1;
								}
							} else {
								String[] parts = piece.split(TextUtil.PARAGRAPH_SEPARATOR);
								int partCount = parts.length;
								int partOffset = offset;
								for (int j = 0; j != partCount; j++) {
									if (parts[j].length() > 0) {
										buildCharProps(useMaster, level, textType, masterStyle, partOffset,
												parts[j].length(), pieces.get(i).getCharacterStyle());
									}
									partOffset = parts[j].length() + partOffset;
									if (j != partCount - 1) {
										TextProperties breakProps = new TextProperties();
										breakProps.setProperty(132, EnumProperty.of(ColorMode.Br));
										charPropsSink.insert(breakProps, partOffset + 1 - 1);
										partOffset++;
									}
								}
							}
						} else {
							buildCharProps(useMaster, level, textType, masterStyle, offset, piece.length(),
									pieces.get(i).getCharacterStyle());
						}
						offset += piece.length();
					}
				} else if ("\r".equals(piece)) {
					LineValues paraProps = new LineValues();
					paraProps.setProperty(218, IdentityMatcher.getInstance());
					paraPropsSink.insert(paraProps, offset + 1 - 1);
					offset++;
				} else {
					buildParagraphProps(useMaster, textType, masterStyle, offset, piece.length(),
							pieces.get(i).getParagraphStyle(), pieces.get(i).getCharacterStyle(), ruler);
					offset += piece.length();
				}
			}
			return;
		}
		// Plain path, for text that is not type 2 when the bullet table has no numbered entry.
		IndexedBodyEntry[] paragraphRuns = styles.getParagraphStyles();
		List<String> lines = new ArrayList<>();
		if (!text.endsWith("\r")) {
			String[] parts = text.split("\r");
			int partCount = parts.length;
			for (int i = 0; i != partCount; i++) {
				lines.add(i == partCount - 1 ? parts[i] : parts[i] + "\r");
			}
		} else {
			String[] parts = (text + "ppt").split("\r");
			int partCount = parts.length - 1;
			for (int i = 0; i != partCount; i++) {
				lines.add(parts[i] + "\r");
			}
		}
		int pos = 0;
		int paraIndex = 0;
		int lineIndex = 0;
		int paraLeft = -1;
		int lineLeft = -1;
		while (pos <= text.length() && paraIndex < paragraphRuns.length && lineIndex < lines.size()) {
			IndexedBodyEntry paragraphRun = paragraphRuns[paraIndex];
			String line = lines.get(lineIndex);
			int paraLength = paragraphRun.getId();
			int length = line.length();
			boolean fresh = false;
			if (paraLeft == -1 && lineLeft == -1) {
				fresh = true;
			}
			if (paraLeft == -1) {
				paraLeft = paraLength;
			}
			if (lineLeft == -1) {
				lineLeft = length;
			}
			int nextParaLeft;
			int nextLineLeft;
			if (paraLength == length && fresh) {
				paraIndex++;
				lineIndex++;
				nextParaLeft = -1;
				nextLineLeft = -1;
			} else if (paraLeft < paraLength) {
				if (paraLeft == lineLeft) {
					paraIndex++;
					lineIndex++;
					nextParaLeft = -1;
					nextLineLeft = -1;
					length = paraLeft;
				} else if (paraLeft < lineLeft) {
					paraIndex++;
					nextLineLeft = lineLeft - paraLeft;
					nextParaLeft = -1;
					length = paraLeft;
				} else {
					lineIndex++;
					nextParaLeft = paraLeft - lineLeft;
					nextLineLeft = -1;
					length = lineLeft;
				}
			} else if (lineLeft < length) {
				if (paraLeft == lineLeft) {
					paraIndex++;
					lineIndex++;
					nextParaLeft = -1;
					nextLineLeft = -1;
					length = lineLeft;
				} else if (lineLeft < paraLeft) {
					lineIndex++;
					nextParaLeft = paraLeft - lineLeft;
					nextLineLeft = -1;
					length = lineLeft;
				} else {
					paraIndex++;
					nextLineLeft = lineLeft - paraLeft;
					nextParaLeft = -1;
					length = paraLeft;
				}
			} else if (paraLeft < lineLeft) {
				paraIndex++;
				nextLineLeft = lineLeft - paraLeft;
				nextParaLeft = -1;
				length = paraLeft;
			} else {
				lineIndex++;
				nextParaLeft = paraLeft - lineLeft;
				nextLineLeft = -1;
				length = lineLeft;
			}
			int end = pos + length;
			if (end > text.length()) {
				length--;
			}
			String piece = text.substring(pos, length + pos);
			// A lone CR gets only the no-bullet paragraph entry; the remainders advance as in the
			// general case.
			if ("\r".equals(piece)) {
				LineValues paraProps = new LineValues();
				paraProps.setProperty(218, IdentityMatcher.getInstance());
				paraPropsSink.insert(paraProps, pos + 1 - 1);
				lineLeft = nextLineLeft;
				paraLeft = nextParaLeft;
				pos = end;
				continue;
			}
			// characterStyle is null, so buildParagraphProps cannot use the bullet table here;
			// bullet characters can still come from the run itself or from style levels.
			buildParagraphProps(useMaster, textType, masterStyle, pos, piece.length(), paragraphRun, null, ruler);
			lineLeft = nextLineLeft;
			paraLeft = nextParaLeft;
			pos = end;
		}
	}

	/**
	 * Maps index 0 to 4 onto the ruler's left margin, right margin, tab spacing, space after and
	 * indent step; any other index returns 0. buildParagraphProps passes the paragraph level as
	 * the index and uses the result as indent.
	 */
	private int readMarginValue(TextRulerRecord record, int offsetIndex) {
		int positionType=0;
		TextRulerData rulerData=record.getRuler();
		switch(offsetIndex){
			case 0:
				positionType=rulerData.getLeftMargin();
				break;
			case 1:
				positionType=rulerData.getRightMargin();
				break;
			case 2:
				positionType=rulerData.getTabSpacing();
				break;
			case 3:
				positionType=rulerData.getSpaceAfter();
				break;
			case 4:
				positionType=rulerData.getIndentStep();
				break;
		}
		return positionType;
	}

	/**
	 * Maps index 0 to 4 onto the ruler's indent level, line spacing, space before, bullet size and
	 * wrap width, other indexes giving 0. buildParagraphProps passes the paragraph level and uses
	 * the result as margin.
	 */
	private int readOffsetValue(TextRulerRecord record, int offsetIndex) {
		
		int positionType=0;
		TextRulerData rulerData=record.getRuler();
		switch(offsetIndex){
			case 0:
				positionType=rulerData.getIndentLevel();
				break;
			case 1:
				positionType=rulerData.getLineSpacing();
				break;
			case 2:
				positionType=rulerData.getSpaceBefore();
				break;
			case 3:
				positionType=rulerData.getBulletSize();
				break;
			case 4:
				positionType=rulerData.getWrapWidth();
				break;
		}
		return positionType;
	}

	/**
	 * Takes titleStyle from an entry of placeholder type 0 and bodyStyle from one of type 1,
	 * stopping once both have been seen. If several entries of one type come before the other type
	 * appears, the later one wins. Nothing is cleared, so styles from earlier calls stay when
	 * levelStyles is null or lacks a type.
	 */
	private void indexLevelStyles() {
		if (levelStyles!=null){
			boolean hasTitle=false;
			boolean hasBody=false;
			for (int i=0;i!=levelStyles.length;++i){
				if (levelStyles[i].getPlaceholderType()== 0){
					titleStyle=levelStyles[i];
					hasTitle=true;
				}else if (1 == levelStyles[i].getPlaceholderType()){
					bodyStyle=levelStyles[i];
					hasBody=true;
				}
				if (hasTitle && hasBody){
					break;
				}
			}
			
		}
	}

	/**
	 * Builds one LineValues for the span starting at start, inserts it into the paragraph sink and
	 * returns it. Each property comes from the run's own body first. When the body lacks it and
	 * useMaster is set, the fallback depends on text type: 0 and 6 go to the master level, then
	 * the title level; 1, 5, 7 and 8 go to master, body level, then body level 0; 4 goes to
	 * master, other level, then other level 0; 2 goes to master, center level, then center level
	 * 0. Other types use the master level only.
	 */
	public LineValues buildParagraphProps(boolean useMaster, int textType,
			PlaceholderAtom masterStyle, int start, int length,
			IndexedBodyEntry paragraphStyle, RecordPair characterStyle,
			TextRulerRecord ruler) {
		// The paragraph run's count is the level; it indexes every style level array below.
		short level = paragraphStyle.getCount();
		ShapePropertySet masterLevel;
		// masterLevel is the master style entry for this level, or null when there is no master
		// style or the level is at or beyond its count.
		findMaster: {
			if (masterStyle != null) {
				IndexedEntry[] levels = masterStyle.getEntries();
				for (int i = 0; i != masterStyle.getCount(); i++) {
					if (level == i) {
						masterLevel = levels[i].getProperties();
						break findMaster;
					}
				}
			}
			masterLevel = null;
		}
		ShapePropertySet titleLevel;
		// Title levels are looked up only for types 0 and 6.
		findTitle: {
			if ((6 == textType || textType == 0) && titleStyle != null) {
				IndexedEntry[] levels = titleStyle.getEntries();
				for (int i = 0; i != titleStyle.getCount(); i++) {
					if (level == i) {
						titleLevel = levels[i].getProperties();
						break findTitle;
					}
				}
			}
			titleLevel = null;
		}
		ShapePropertySet bodyFirst = null;
		ShapePropertySet bodyLevel;
		// For body types bodyFirst is entry 0 whenever the style has entries, even if the level
		// itself is missing, so it serves as the last fallback.
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && bodyStyle != null) {
			IndexedEntry[] levels = bodyStyle.getEntries();
			int i = 0;
			while (true) {
				if (i == bodyStyle.getCount()) {
					bodyLevel = null;
					break;
				}
				if (i == 0) {
					bodyFirst = levels[i].getProperties();
				}
				if (level == i) {
					bodyLevel = levels[i].getProperties();
					break;
				}
				i++;
			}
		} else {
			bodyFirst = null;
			bodyLevel = null;
		}
		ShapePropertySet otherFirst = null;
		ShapePropertySet otherLevel;
		// Other-style levels are read only for type 4, with the same level 0 fallback.
		if (4 == textType && otherStyle != null) {
			IndexedEntry[] levels = otherStyle.getEntries();
			int i = 0;
			while (true) {
				if (i == otherStyle.getCount()) {
					otherLevel = null;
					break;
				}
				if (i == 0) {
					otherFirst = levels[i].getProperties();
				}
				if (level == i) {
					otherLevel = levels[i].getProperties();
					break;
				}
				i++;
			}
		} else {
			otherFirst = null;
			otherLevel = null;
		}
		ShapePropertySet centerLevel = null;
		ShapePropertySet centerFirst = null;
		// Center-style levels are read only for type 2, with the same level 0 fallback.
		if (2 == textType && centerStyle != null) {
			IndexedEntry[] levels = centerStyle.getEntries();
			for (int i = 0; i != centerStyle.getCount(); i++) {
				if (i == 0) {
					centerFirst = levels[i].getProperties();
				}
				if (level == i) {
					centerLevel = levels[i].getProperties();
					break;
				}
			}
		}
		// props is the run's own paragraph data; any property it carries wins over every style
		// level.
		ShapePropertySet props = paragraphStyle.getBody();
		LineValues paraProps = new LineValues();
		short leftMargin = 0;
		int margin;
		int indent;
		// With a ruler and useMaster off, margin and indent both come from the ruler by level, and
		// the run's own margin properties are ignored.
		if (ruler != null && !useMaster) {
			margin = readOffsetValue(ruler, level);
			indent = readMarginValue(ruler, level);
		} else {
			// leftMargin follows the chain described for this method. Without useMaster only types
			// 4 and 2 still fall back, to their own levels; other types keep 0.
			if (props.hasProperty256()) {
				leftMargin = props.getProperty256();
			} else if (useMaster) {
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (masterLevel != null && masterLevel.hasProperty256()) {
								leftMargin = masterLevel.getProperty256();
							} else if (otherLevel != null && otherLevel.hasProperty256()) {
								leftMargin = otherLevel.getProperty256();
							} else if (otherFirst != null && otherFirst.hasProperty256()) {
								leftMargin = otherFirst.getProperty256();
							}
						} else if (2 == textType) {
							if (masterLevel != null && masterLevel.hasProperty256()) {
								leftMargin = masterLevel.getProperty256();
							} else if (centerLevel != null && centerLevel.hasProperty256()) {
								leftMargin = centerLevel.getProperty256();
							} else if (centerFirst != null && centerFirst.hasProperty256()) {
								leftMargin = centerFirst.getProperty256();
							}
						} else if (masterLevel != null && masterLevel.hasProperty256()) {
							leftMargin = masterLevel.getProperty256();
						}
					} else if (masterLevel != null && masterLevel.hasProperty256()) {
						leftMargin = masterLevel.getProperty256();
					} else if (bodyLevel != null && bodyLevel.hasProperty256()) {
						leftMargin = bodyLevel.getProperty256();
					} else if (bodyFirst != null && bodyFirst.hasProperty256()) {
						leftMargin = bodyFirst.getProperty256();
					}
				} else if (masterLevel != null && masterLevel.hasProperty256()) {
					leftMargin = masterLevel.getProperty256();
				} else if (titleLevel != null && titleLevel.hasProperty256()) {
					leftMargin = titleLevel.getProperty256();
				}
			} else if (4 == textType) {
				if (masterLevel != null && masterLevel.hasProperty256()) {
					leftMargin = masterLevel.getProperty256();
				} else if (otherLevel != null && otherLevel.hasProperty256()) {
					leftMargin = otherLevel.getProperty256();
				} else if (otherFirst != null && otherFirst.hasProperty256()) {
					leftMargin = otherFirst.getProperty256();
				}
			} else if (2 == textType) {
				if (masterLevel != null && masterLevel.hasProperty256()) {
					leftMargin = masterLevel.getProperty256();
				} else if (centerLevel != null && centerLevel.hasProperty256()) {
					leftMargin = centerLevel.getProperty256();
				} else if (centerFirst != null && centerFirst.hasProperty256()) {
					leftMargin = centerFirst.getProperty256();
				}
			}
			// indent follows the same chain with property 1024, each branch pairing it with margin
			// = leftMargin; with no source, indent is 0.
			if (props.hasProperty1024()) {
				short indentValue = props.getProperty1024();
				margin = leftMargin;
				indent = indentValue;
			} else if (useMaster) {
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (masterLevel != null && masterLevel.hasProperty1024()) {
								short indentValue = masterLevel.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else if (otherLevel != null && otherLevel.hasProperty1024()) {
								short indentValue = otherLevel.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else if (otherFirst != null && otherFirst.hasProperty1024()) {
								short indentValue = otherFirst.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else {
								margin = leftMargin;
								indent = 0;
							}
						} else if (2 == textType) {
							if (masterLevel != null && masterLevel.hasProperty1024()) {
								short indentValue = masterLevel.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else if (centerLevel != null && centerLevel.hasProperty1024()) {
								short indentValue = centerLevel.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else if (centerFirst != null && centerFirst.hasProperty1024()) {
								short indentValue = centerFirst.getProperty1024();
								margin = leftMargin;
								indent = indentValue;
							} else {
								margin = leftMargin;
								indent = 0;
							}
						} else if (masterLevel != null && masterLevel.hasProperty1024()) {
							short indentValue = masterLevel.getProperty1024();
							margin = leftMargin;
							indent = indentValue;
						} else {
							margin = leftMargin;
							indent = 0;
						}
					} else if (masterLevel != null && masterLevel.hasProperty1024()) {
						short indentValue = masterLevel.getProperty1024();
						margin = leftMargin;
						indent = indentValue;
					} else if (bodyLevel != null && bodyLevel.hasProperty1024()) {
						short indentValue = bodyLevel.getProperty1024();
						margin = leftMargin;
						indent = indentValue;
					} else if (bodyFirst != null && bodyFirst.hasProperty1024()) {
						short indentValue = bodyFirst.getProperty1024();
						margin = leftMargin;
						indent = indentValue;
					} else {
						margin = leftMargin;
						indent = 0;
					}
				} else if (masterLevel != null && masterLevel.hasProperty1024()) {
					short indentValue = masterLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else if (titleLevel != null && titleLevel.hasProperty1024()) {
					short indentValue = titleLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else {
					margin = leftMargin;
					indent = 0;
				}
			} else if (4 == textType) {
				if (masterLevel != null && masterLevel.hasProperty1024()) {
					short indentValue = masterLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else if (otherLevel != null && otherLevel.hasProperty1024()) {
					short indentValue = otherLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else if (otherFirst != null && otherFirst.hasProperty1024()) {
					short indentValue = otherFirst.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else {
					margin = leftMargin;
					indent = 0;
				}
			} else if (2 == textType) {
				if (masterLevel != null && masterLevel.hasProperty1024()) {
					short indentValue = masterLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else if (centerLevel != null && centerLevel.hasProperty1024()) {
					short indentValue = centerLevel.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else if (centerFirst != null && centerFirst.hasProperty1024()) {
					short indentValue = centerFirst.getProperty1024();
					margin = leftMargin;
					indent = indentValue;
				} else {
					margin = leftMargin;
					indent = 0;
				}
			} else {
				margin = leftMargin;
				indent = 0;
			}
		}
		// master units (576 per inch) to EMU
		paraProps.setProperty(201, Dimension.of(2, (int) (margin / 576.0F * 914400.0F)));
		// Example: margin 576 and indent 288 give 914400 for property 201 and (288 - 576) / 576 *
		// 914400 = -457200 for property 204; fractions are cut off by the int cast.
		paraProps.setProperty(204, Dimension.of(2, (int) ((indent - margin) / 576.0F * 914400.0F)));
		// Property 203 holds the level.
		paraProps.setProperty(203, IntProperty.of(level));
		// Without an explicit value and without useMaster, property 205 is not set at all. With
		// useMaster the default is Center for types 0 and 6 and Left for the rest.
		if (props.hasProperty2048()) {
			paraProps.setProperty(205, EnumProperty.of(TextUtil.toParagraphAlignment(props.getProperty2048())));
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						if (masterLevel != null && masterLevel.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(masterLevel.getProperty2048());
						} else if (otherLevel != null && otherLevel.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(otherLevel.getProperty2048());
						} else if (otherFirst != null && otherFirst.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(otherFirst.getProperty2048());
						}
						paraProps.setProperty(205, EnumProperty.of(alignment));
					} else if (2 == textType) {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						if (masterLevel != null && masterLevel.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(masterLevel.getProperty2048());
						} else if (centerLevel != null && centerLevel.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(centerLevel.getProperty2048());
						} else if (centerFirst != null && centerFirst.hasProperty2048()) {
							alignment = TextUtil.toParagraphAlignment(centerFirst.getProperty2048());
						}
						paraProps.setProperty(205, EnumProperty.of(alignment));
					} else {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						paraProps.setProperty(205, EnumProperty.of(masterLevel != null && masterLevel.hasProperty2048()
								? TextUtil.toParagraphAlignment(masterLevel.getProperty2048()) : alignment));
					}
				} else {
					ParagraphAlignment alignment = ParagraphAlignment.Left;
					if (masterLevel != null && masterLevel.hasProperty2048()) {
						alignment = TextUtil.toParagraphAlignment(masterLevel.getProperty2048());
					} else if (bodyLevel != null && bodyLevel.hasProperty2048()) {
						alignment = TextUtil.toParagraphAlignment(bodyLevel.getProperty2048());
					} else if (bodyFirst != null && bodyFirst.hasProperty2048()) {
						alignment = TextUtil.toParagraphAlignment(bodyFirst.getProperty2048());
					}
					paraProps.setProperty(205, EnumProperty.of(alignment));
				}
			} else {
				ParagraphAlignment alignment = ParagraphAlignment.Center;
				if (masterLevel != null && masterLevel.hasProperty2048()) {
					alignment = TextUtil.toParagraphAlignment(masterLevel.getProperty2048());
				} else if (titleLevel != null && titleLevel.hasProperty2048()) {
					alignment = TextUtil.toParagraphAlignment(titleLevel.getProperty2048());
				}
				paraProps.setProperty(205, EnumProperty.of(alignment));
			}
		}
		// Tab size goes into unit 2 as read, without the 576-to-EMU scaling applied to the
		// margins; 0 when no source has it.
		short tabSize = 0;
		if (props.hasProperty32768()) {
			tabSize = props.getProperty32768();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty32768()) {
							tabSize = masterLevel.getProperty32768();
						} else if (otherLevel != null && otherLevel.hasProperty32768()) {
							tabSize = otherLevel.getProperty32768();
						} else if (otherFirst != null && otherFirst.hasProperty32768()) {
							tabSize = otherFirst.getProperty32768();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty32768()) {
							tabSize = masterLevel.getProperty32768();
						} else if (centerLevel != null && centerLevel.hasProperty32768()) {
							tabSize = centerLevel.getProperty32768();
						} else if (centerFirst != null && centerFirst.hasProperty32768()) {
							tabSize = centerFirst.getProperty32768();
						}
					} else if (masterLevel != null && masterLevel.hasProperty32768()) {
						tabSize = masterLevel.getProperty32768();
					}
				} else if (masterLevel != null && masterLevel.hasProperty32768()) {
					tabSize = masterLevel.getProperty32768();
				} else if (bodyLevel != null && bodyLevel.hasProperty32768()) {
					tabSize = bodyLevel.getProperty32768();
				} else if (bodyFirst != null && bodyFirst.hasProperty32768()) {
					tabSize = bodyFirst.getProperty32768();
				}
			} else if (masterLevel != null && masterLevel.hasProperty32768()) {
				tabSize = masterLevel.getProperty32768();
			} else if (titleLevel != null && titleLevel.hasProperty32768()) {
				tabSize = titleLevel.getProperty32768();
			}
		}
		paraProps.setProperty(206, Dimension.of(2, tabSize));
		// Right-to-left is set only when the source value is exactly 1.
		boolean rightToLeft = false;
		if (props.hasProperty2097152()) {
			rightToLeft = 1 == props.getProperty2097152();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty2097152()) {
							rightToLeft = 1 == masterLevel.getProperty2097152();
						} else if (otherLevel != null && otherLevel.hasProperty2097152()) {
							rightToLeft = 1 == otherLevel.getProperty2097152();
						} else if (otherFirst != null && otherFirst.hasProperty2097152()) {
							rightToLeft = 1 == otherFirst.getProperty2097152();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty2097152()) {
							rightToLeft = 1 == masterLevel.getProperty2097152();
						} else if (centerLevel != null && centerLevel.hasProperty2097152()) {
							rightToLeft = 1 == centerLevel.getProperty2097152();
						} else if (centerFirst != null && centerFirst.hasProperty2097152()) {
							rightToLeft = 1 == centerFirst.getProperty2097152();
						}
					} else if (masterLevel != null && masterLevel.hasProperty2097152()) {
						rightToLeft = 1 == masterLevel.getProperty2097152();
					}
				} else if (masterLevel != null && masterLevel.hasProperty2097152()) {
					rightToLeft = 1 == masterLevel.getProperty2097152();
				} else if (bodyLevel != null && bodyLevel.hasProperty2097152()) {
					rightToLeft = 1 == bodyLevel.getProperty2097152();
				} else if (bodyFirst != null && bodyFirst.hasProperty2097152()) {
					rightToLeft = 1 == bodyFirst.getProperty2097152();
				}
			} else if (masterLevel != null && masterLevel.hasProperty2097152()) {
				rightToLeft = 1 == masterLevel.getProperty2097152();
			} else if (titleLevel != null && titleLevel.hasProperty2097152()) {
				rightToLeft = 1 == titleLevel.getProperty2097152();
			}
		}
		paraProps.setProperty(207, BooleanValue.of(rightToLeft));
		// Word wrap defaults to true and takes group flag B from the first source carrying
		// property 262144.
		boolean wordWrap = true;
		if (props.hasProperty262144()) {
			wordWrap = props.hasGroupFlagB();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty262144()) {
							wordWrap = masterLevel.hasGroupFlagB();
						} else if (otherLevel != null && otherLevel.hasProperty262144()) {
							wordWrap = otherLevel.hasGroupFlagB();
						} else if (otherFirst != null && otherFirst.hasProperty262144()) {
							wordWrap = otherFirst.hasGroupFlagB();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty262144()) {
							wordWrap = masterLevel.hasGroupFlagB();
						} else if (centerLevel != null && centerLevel.hasProperty262144()) {
							wordWrap = centerLevel.hasGroupFlagB();
						} else if (centerFirst != null && centerFirst.hasProperty262144()) {
							wordWrap = centerFirst.hasGroupFlagB();
						}
					} else if (masterLevel != null && masterLevel.hasProperty262144()) {
						wordWrap = masterLevel.hasGroupFlagB();
					}
				} else if (masterLevel != null && masterLevel.hasProperty262144()) {
					wordWrap = masterLevel.hasGroupFlagB();
				} else if (bodyLevel != null && bodyLevel.hasProperty262144()) {
					wordWrap = bodyLevel.hasGroupFlagB();
				} else if (bodyFirst != null && bodyFirst.hasProperty262144()) {
					wordWrap = bodyFirst.hasGroupFlagB();
				}
			} else if (masterLevel != null && masterLevel.hasProperty262144()) {
				wordWrap = masterLevel.hasGroupFlagB();
			} else if (titleLevel != null && titleLevel.hasProperty262144()) {
				wordWrap = titleLevel.hasGroupFlagB();
			}
		}
		paraProps.setProperty(208, BooleanValue.of(wordWrap));
		TextVerticalAlign fontAlign = TextVerticalAlign.Automatic;
		if (props.hasProperty65536()) {
			fontAlign = TextUtil.toFontAlign(props.getProperty65536());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(masterLevel.getProperty65536());
						} else if (otherLevel != null && otherLevel.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(otherLevel.getProperty65536());
						} else if (otherFirst != null && otherFirst.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(otherFirst.getProperty65536());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(masterLevel.getProperty65536());
						} else if (centerLevel != null && centerLevel.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(centerLevel.getProperty65536());
						} else if (centerFirst != null && centerFirst.hasProperty65536()) {
							fontAlign = TextUtil.toFontAlign(centerFirst.getProperty65536());
						}
					} else if (masterLevel != null && masterLevel.hasProperty65536()) {
						fontAlign = TextUtil.toFontAlign(masterLevel.getProperty65536());
					}
				} else if (masterLevel != null && masterLevel.hasProperty65536()) {
					fontAlign = TextUtil.toFontAlign(masterLevel.getProperty65536());
				} else if (bodyLevel != null && bodyLevel.hasProperty65536()) {
					fontAlign = TextUtil.toFontAlign(bodyLevel.getProperty65536());
				} else if (bodyFirst != null && bodyFirst.hasProperty65536()) {
					fontAlign = TextUtil.toFontAlign(bodyFirst.getProperty65536());
				}
			} else if (masterLevel != null && masterLevel.hasProperty65536()) {
				fontAlign = TextUtil.toFontAlign(masterLevel.getProperty65536());
			} else if (titleLevel != null && titleLevel.hasProperty65536()) {
				fontAlign = TextUtil.toFontAlign(titleLevel.getProperty65536());
			}
		}
		paraProps.setProperty(209, EnumProperty.of(fontAlign));
		// Same scheme with property 131072 and group flag A, also defaulting to true.
		boolean charWrap = true;
		if (props.hasProperty131072()) {
			charWrap = props.hasGroupFlagA();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty131072()) {
							charWrap = masterLevel.hasGroupFlagA();
						} else if (otherLevel != null && otherLevel.hasProperty131072()) {
							charWrap = otherLevel.hasGroupFlagA();
						} else if (otherFirst != null && otherFirst.hasProperty131072()) {
							charWrap = otherFirst.hasGroupFlagA();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty131072()) {
							charWrap = masterLevel.hasGroupFlagA();
						} else if (centerLevel != null && centerLevel.hasProperty131072()) {
							charWrap = centerLevel.hasGroupFlagA();
						} else if (centerFirst != null && centerFirst.hasProperty131072()) {
							charWrap = centerFirst.hasGroupFlagA();
						}
					} else if (masterLevel != null && masterLevel.hasProperty131072()) {
						charWrap = masterLevel.hasGroupFlagA();
					}
				} else if (masterLevel != null && masterLevel.hasProperty131072()) {
					charWrap = masterLevel.hasGroupFlagA();
				} else if (bodyLevel != null && bodyLevel.hasProperty131072()) {
					charWrap = bodyLevel.hasGroupFlagA();
				} else if (bodyFirst != null && bodyFirst.hasProperty131072()) {
					charWrap = bodyFirst.hasGroupFlagA();
				}
			} else if (masterLevel != null && masterLevel.hasProperty131072()) {
				charWrap = masterLevel.hasGroupFlagA();
			} else if (titleLevel != null && titleLevel.hasProperty131072()) {
				charWrap = titleLevel.hasGroupFlagA();
			}
		}
		paraProps.setProperty(210, BooleanValue.of(charWrap));
		// Overflow defaults to false and takes group flag C from the first source carrying
		// property 524288.
		boolean overflow = false;
		if (props.hasProperty524288()) {
			overflow = props.hasGroupFlagC();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty524288()) {
							overflow = masterLevel.hasGroupFlagC();
						} else if (otherLevel != null && otherLevel.hasProperty524288()) {
							overflow = otherLevel.hasGroupFlagC();
						} else if (otherFirst != null && otherFirst.hasProperty524288()) {
							overflow = otherFirst.hasGroupFlagC();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty524288()) {
							overflow = masterLevel.hasGroupFlagC();
						} else if (centerLevel != null && centerLevel.hasProperty524288()) {
							overflow = centerLevel.hasGroupFlagC();
						} else if (centerFirst != null && centerFirst.hasProperty524288()) {
							overflow = centerFirst.hasGroupFlagC();
						}
					} else if (masterLevel != null && masterLevel.hasProperty524288()) {
						overflow = masterLevel.hasGroupFlagC();
					}
				} else if (masterLevel != null && masterLevel.hasProperty524288()) {
					overflow = masterLevel.hasGroupFlagC();
				} else if (bodyLevel != null && bodyLevel.hasProperty524288()) {
					overflow = bodyLevel.hasGroupFlagC();
				} else if (bodyFirst != null && bodyFirst.hasProperty524288()) {
					overflow = bodyFirst.hasGroupFlagC();
				}
			} else if (masterLevel != null && masterLevel.hasProperty524288()) {
				overflow = masterLevel.hasGroupFlagC();
			} else if (titleLevel != null && titleLevel.hasProperty524288()) {
				overflow = titleLevel.hasGroupFlagC();
			}
		}
		paraProps.setProperty(211, BooleanValue.of(overflow));
		// Line spacing also falls back without useMaster: type 4 to the other levels, type 2 to
		// the center levels, and types 1 and 7 to the body levels; 5, 8 and the remaining types
		// stay 0.
		short lineSpacing = 0;
		if (props.hasProperty4096()) {
			lineSpacing = props.getProperty4096();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty4096()) {
							lineSpacing = masterLevel.getProperty4096();
						} else if (otherLevel != null && otherLevel.hasProperty4096()) {
							lineSpacing = otherLevel.getProperty4096();
						} else if (otherFirst != null && otherFirst.hasProperty4096()) {
							lineSpacing = otherFirst.getProperty4096();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty4096()) {
							lineSpacing = masterLevel.getProperty4096();
						} else if (centerLevel != null && centerLevel.hasProperty4096()) {
							lineSpacing = centerLevel.getProperty4096();
						} else if (centerFirst != null && centerFirst.hasProperty4096()) {
							lineSpacing = centerFirst.getProperty4096();
						}
					} else if (masterLevel != null && masterLevel.hasProperty4096()) {
						lineSpacing = masterLevel.getProperty4096();
					}
				} else if (masterLevel != null && masterLevel.hasProperty4096()) {
					lineSpacing = masterLevel.getProperty4096();
				} else if (bodyLevel != null && bodyLevel.hasProperty4096()) {
					lineSpacing = bodyLevel.getProperty4096();
				} else if (bodyFirst != null && bodyFirst.hasProperty4096()) {
					lineSpacing = bodyFirst.getProperty4096();
				}
			} else if (masterLevel != null && masterLevel.hasProperty4096()) {
				lineSpacing = masterLevel.getProperty4096();
			} else if (titleLevel != null && titleLevel.hasProperty4096()) {
				lineSpacing = titleLevel.getProperty4096();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasProperty4096()) {
					lineSpacing = otherLevel.getProperty4096();
				} else if (otherFirst != null && otherFirst.hasProperty4096()) {
					lineSpacing = otherFirst.getProperty4096();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasProperty4096()) {
					lineSpacing = centerLevel.getProperty4096();
				} else if (centerFirst != null && centerFirst.hasProperty4096()) {
					lineSpacing = centerFirst.getProperty4096();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasProperty4096()) {
			lineSpacing = bodyLevel.getProperty4096();
		} else if (bodyFirst != null && bodyFirst.hasProperty4096()) {
			lineSpacing = bodyFirst.getProperty4096();
		}
		// negative values are absolute master units, positive ones are percentages
		if (lineSpacing < 0) {
			// Example: -16 gives -(-16 / 8 * 100) = 200 in unit 3; -12 truncates to -1 and gives
			// 100; a positive 90 gives 90000 in unit 1.
			paraProps.setProperty(212, Dimension.of(3, -(lineSpacing / 8 * 100)));
		} else {
			paraProps.setProperty(212, Dimension.of(1, lineSpacing * 1000));
		}
		// Space before follows the same chains as line spacing, including its fallbacks without
		// useMaster.
		short spaceBefore = 0;
		if (props.hasProperty8192()) {
			spaceBefore = props.getProperty8192();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty8192()) {
							spaceBefore = masterLevel.getProperty8192();
						} else if (otherLevel != null && otherLevel.hasProperty8192()) {
							spaceBefore = otherLevel.getProperty8192();
						} else if (otherFirst != null && otherFirst.hasProperty8192()) {
							spaceBefore = otherFirst.getProperty8192();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty8192()) {
							spaceBefore = masterLevel.getProperty8192();
						} else if (centerLevel != null && centerLevel.hasProperty8192()) {
							spaceBefore = centerLevel.getProperty8192();
						} else if (centerFirst != null && centerFirst.hasProperty8192()) {
							spaceBefore = centerFirst.getProperty8192();
						}
					} else if (masterLevel != null && masterLevel.hasProperty8192()) {
						spaceBefore = masterLevel.getProperty8192();
					}
				} else if (masterLevel != null && masterLevel.hasProperty8192()) {
					spaceBefore = masterLevel.getProperty8192();
				} else if (bodyLevel != null && bodyLevel.hasProperty8192()) {
					spaceBefore = bodyLevel.getProperty8192();
				} else if (bodyFirst != null && bodyFirst.hasProperty8192()) {
					spaceBefore = bodyFirst.getProperty8192();
				}
			} else if (masterLevel != null && masterLevel.hasProperty8192()) {
				spaceBefore = masterLevel.getProperty8192();
			} else if (titleLevel != null && titleLevel.hasProperty8192()) {
				spaceBefore = titleLevel.getProperty8192();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasProperty8192()) {
					spaceBefore = otherLevel.getProperty8192();
				} else if (otherFirst != null && otherFirst.hasProperty8192()) {
					spaceBefore = otherFirst.getProperty8192();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasProperty8192()) {
					spaceBefore = centerLevel.getProperty8192();
				} else if (centerFirst != null && centerFirst.hasProperty8192()) {
					spaceBefore = centerFirst.getProperty8192();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasProperty8192()) {
			spaceBefore = bodyLevel.getProperty8192();
		} else if (bodyFirst != null && bodyFirst.hasProperty8192()) {
			spaceBefore = bodyFirst.getProperty8192();
		}
		// Same sign encoding: -8 gives 100 in unit 3 and 50 gives 50000 in unit 1.
		if (spaceBefore < 0) {
			paraProps.setProperty(213, Dimension.of(3, -(spaceBefore / 8 * 100)));
		} else {
			paraProps.setProperty(213, Dimension.of(1, spaceBefore * 1000));
		}
		// Space after follows the same chains and the same sign encoding.
		short spaceAfter = 0;
		if (props.hasProperty16384()) {
			spaceAfter = props.getProperty16384();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty16384()) {
							spaceAfter = masterLevel.getProperty16384();
						} else if (otherLevel != null && otherLevel.hasProperty16384()) {
							spaceAfter = otherLevel.getProperty16384();
						} else if (otherFirst != null && otherFirst.hasProperty16384()) {
							spaceAfter = otherFirst.getProperty16384();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty16384()) {
							spaceAfter = masterLevel.getProperty16384();
						} else if (centerLevel != null && centerLevel.hasProperty16384()) {
							spaceAfter = centerLevel.getProperty16384();
						} else if (centerFirst != null && centerFirst.hasProperty16384()) {
							spaceAfter = centerFirst.getProperty16384();
						}
					} else if (masterLevel != null && masterLevel.hasProperty16384()) {
						spaceAfter = masterLevel.getProperty16384();
					}
				} else if (masterLevel != null && masterLevel.hasProperty16384()) {
					spaceAfter = masterLevel.getProperty16384();
				} else if (bodyLevel != null && bodyLevel.hasProperty16384()) {
					spaceAfter = bodyLevel.getProperty16384();
				} else if (bodyFirst != null && bodyFirst.hasProperty16384()) {
					spaceAfter = bodyFirst.getProperty16384();
				}
			} else if (masterLevel != null && masterLevel.hasProperty16384()) {
				spaceAfter = masterLevel.getProperty16384();
			} else if (titleLevel != null && titleLevel.hasProperty16384()) {
				spaceAfter = titleLevel.getProperty16384();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasProperty16384()) {
					spaceAfter = otherLevel.getProperty16384();
				} else if (otherFirst != null && otherFirst.hasProperty16384()) {
					spaceAfter = otherFirst.getProperty16384();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasProperty16384()) {
					spaceAfter = centerLevel.getProperty16384();
				} else if (centerFirst != null && centerFirst.hasProperty16384()) {
					spaceAfter = centerFirst.getProperty16384();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasProperty16384()) {
			spaceAfter = bodyLevel.getProperty16384();
		} else if (bodyFirst != null && bodyFirst.hasProperty16384()) {
			spaceAfter = bodyFirst.getProperty16384();
		}
		if (spaceAfter < 0) {
			paraProps.setProperty(214, Dimension.of(3, -(spaceAfter / 8 * 100)));
		} else {
			paraProps.setProperty(214, Dimension.of(1, spaceAfter * 1000));
		}
		// Bullet defaults: the text color slot, size 100 and no bullet at all.
		BaseColor bulletColor = BaseColor.fromStyleColor(ThemeColorSlot.TextColor);
		short bulletSize = 100;
		Character bulletChar = null;
		BulletType bulletKind = BulletType.NoneBullet;
		TypeIndexMatcher numberedBullet;
		CharMatcher charBullet;
		short bulletFont;
		// The explicit branch runs only when the body has some basic flag and flag 1; otherwise
		// bullets are inherited in the else branch below.
		if (props.hasAnyBasicFlag() && props.isFlag1()) {
			ShapeOptions bulletOptions;
			CharacterProperties charProps;
			// Bullet options come from the bullet table entry indexed by the character run's
			// indent level. With useMaster that level is used even when it is not flagged present;
			// without it, only when hasIndentLevel is true.
			if (characterStyle != null) {
				charProps = characterStyle.getRecord();
				if (useMaster) {
					if (charProps != null) {
						short styleIndex = charProps.getIndentLevel();
						if (bulletTable != null) {
							bulletOptions = bulletTable.getEntries()[styleIndex].getOptions();
						} else {
							bulletOptions = null;
						}
					} else {
						bulletOptions = null;
					}
				} else if (charProps != null && charProps.hasIndentLevel()) {
					short styleIndex = charProps.getIndentLevel();
					if (bulletTable != null) {
						bulletOptions = bulletTable.getEntries()[styleIndex].getOptions();
					} else {
						bulletOptions = null;
					}
				} else {
					bulletOptions = null;
				}
			} else {
				bulletOptions = null;
				charProps = null;
			}
			// Automatic numbering needs a character style, a table with some numbered entry, and
			// this run's entry having bullet type 1. Scheme and start come from the entry's
			// numbering, otherwise ArabicPeriod starting at 1.
			if (characterStyle != null && hasNumberedBullets() && bulletOptions != null
					&& bulletOptions.hasBulletType() && 1 == bulletOptions.getBulletType()) {
				if (charProps != null && bulletTable != null && bulletOptions != null && bulletOptions.hasBulletType()) {
					boolean numbered = 1 == bulletOptions.getBulletType();
					BulletNumbering numbering = BulletNumbering.ArabicPeriod;
					if (numbered) {
						short startAt;
						if (bulletOptions.hasNumbering()) {
							BulletNumber number = bulletOptions.getNumbering();
							numbering = TextUtil.toNumbering(number.getScheme());
							startAt = number.getStartAt();
						} else {
							startAt = 1;
						}
						bulletKind = BulletType.AutoNumberBullet;
						numberedBullet = TypeIndexMatcher.of(numbering, startAt);
						charBullet = null;
						bulletChar = null;
					} else {
						numberedBullet = null;
						charBullet = null;
						bulletChar = null;
					}
				} else {
					numberedBullet = null;
					charBullet = null;
					bulletChar = null;
				}
			} else {
				// Otherwise a bullet character is looked up whether or not useMaster is set: the
				// body's property 128 first, then the chain for the type, where the body group
				// here includes type 1.
				if (props.hasProperty128()) {
					bulletChar = (char) props.getProperty128();
				} else if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty128()) {
							bulletChar = (char) masterLevel.getProperty128();
						} else if (otherLevel != null && otherLevel.hasProperty128()) {
							bulletChar = (char) otherLevel.getProperty128();
						} else if (otherFirst != null && otherFirst.hasProperty128()) {
							bulletChar = (char) otherFirst.getProperty128();
						} else {
							bulletChar = null;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty128()) {
							bulletChar = (char) masterLevel.getProperty128();
						} else if (centerLevel != null && centerLevel.hasProperty128()) {
							bulletChar = (char) centerLevel.getProperty128();
						} else if (centerFirst != null && centerFirst.hasProperty128()) {
							bulletChar = (char) centerFirst.getProperty128();
						} else {
							bulletChar = null;
						}
					} else if (masterLevel != null && masterLevel.hasProperty128()) {
						bulletChar = (char) masterLevel.getProperty128();
					} else {
						bulletChar = null;
					}
				} else if (masterLevel != null && masterLevel.hasProperty128()) {
					bulletChar = (char) masterLevel.getProperty128();
				} else if (bodyLevel != null && bodyLevel.hasProperty128()) {
					bulletChar = (char) bodyLevel.getProperty128();
				} else if (bodyFirst != null && bodyFirst.hasProperty128()) {
					bulletChar = (char) bodyFirst.getProperty128();
				} else {
					bulletChar = null;
				}
				// A found character becomes a CharMatcher bullet. Without one the kind stays
				// NoneBullet and property 218 is later set to IdentityMatcher.
				if (bulletChar != null) {
					bulletKind = BulletType.CharBullet;
					charBullet = CharMatcher.of(bulletChar.charValue());
					numberedBullet = null;
				} else {
					numberedBullet = null;
					charBullet = null;
				}
			}
			// Bullet color is taken from the body only when flag 4 is also set; a present but
			// unflagged color keeps the text color default. With useMaster, types 5, 7 and 8 take
			// the body chain, types 4 and 2 their own chains, and the remaining types keep the
			// default.
			if (props.hasProperty32()) {
				if (props.isFlag4()) {
					// toOpaqueColor resolves scheme slots and forces full alpha before the value
					// is wrapped as a BaseColor.
					bulletColor = BaseColor.fromRgb(toOpaqueColor(props.getProperty32().getValue()).getArgb());
				}
			} else if (useMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(masterLevel.getProperty32().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(otherLevel.getProperty32().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(otherFirst.getProperty32().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(masterLevel.getProperty32().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(centerLevel.getProperty32().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(centerFirst.getProperty32().getValue()).getArgb());
						}
					}
				} else if (masterLevel != null && masterLevel.hasProperty32()) {
					bulletColor = BaseColor.fromRgb(toOpaqueColor(masterLevel.getProperty32().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.hasProperty32()) {
					bulletColor = BaseColor.fromRgb(toOpaqueColor(bodyLevel.getProperty32().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.hasProperty32()) {
					bulletColor = BaseColor.fromRgb(toOpaqueColor(bodyFirst.getProperty32().getValue()).getArgb());
				}
			}
			// Size uses flag 8 the same way and falls back to 100, with the same grouping of types
			// as the color.
			if (props.hasProperty64()) {
				if (props.isFlag8()) {
					bulletSize = props.getProperty64();
				} else {
					bulletSize = 100;
				}
			} else if (useMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty64()) {
							bulletSize = masterLevel.getProperty64();
						} else if (otherLevel != null && otherLevel.hasProperty64()) {
							bulletSize = otherLevel.getProperty64();
						} else if (otherFirst != null && otherFirst.hasProperty64()) {
							bulletSize = otherFirst.getProperty64();
						} else {
							bulletSize = 100;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty64()) {
							bulletSize = masterLevel.getProperty64();
						} else if (centerLevel != null && centerLevel.hasProperty64()) {
							bulletSize = centerLevel.getProperty64();
						} else if (centerFirst != null && centerFirst.hasProperty64()) {
							bulletSize = centerFirst.getProperty64();
						} else {
							bulletSize = 100;
						}
					} else {
						bulletSize = 100;
					}
				} else if (masterLevel != null && masterLevel.hasProperty64()) {
					bulletSize = masterLevel.getProperty64();
				} else if (bodyLevel != null && bodyLevel.hasProperty64()) {
					bulletSize = bodyLevel.getProperty64();
				} else if (bodyFirst != null && bodyFirst.hasProperty64()) {
					bulletSize = bodyFirst.getProperty64();
				} else {
					bulletSize = 100;
				}
			} else {
				bulletSize = 100;
			}
			// The bullet font index uses flag 2 and falls back to 0, grouped like the color and
			// size.
			if (props.hasProperty16()) {
				if (props.isFlag2()) {
					bulletFont = props.getProperty16();
				} else {
					bulletFont = 0;
				}
			} else if (useMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty16()) {
							bulletFont = masterLevel.getProperty16();
						} else if (otherLevel != null && otherLevel.hasProperty16()) {
							bulletFont = otherLevel.getProperty16();
						} else if (otherFirst != null && otherFirst.hasProperty16()) {
							bulletFont = otherFirst.getProperty16();
						} else {
							bulletFont = 0;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty16()) {
							bulletFont = masterLevel.getProperty16();
						} else if (centerLevel != null && centerLevel.hasProperty16()) {
							bulletFont = centerLevel.getProperty16();
						} else if (centerFirst != null && centerFirst.hasProperty16()) {
							bulletFont = centerFirst.getProperty16();
						} else {
							bulletFont = 0;
						}
					} else {
						bulletFont = 0;
					}
				} else if (masterLevel != null && masterLevel.hasProperty16()) {
					bulletFont = masterLevel.getProperty16();
				} else if (bodyLevel != null && bodyLevel.hasProperty16()) {
					bulletFont = bodyLevel.getProperty16();
				} else if (bodyFirst != null && bodyFirst.hasProperty16()) {
					bulletFont = bodyFirst.getProperty16();
				} else {
					bulletFont = 0;
				}
			} else {
				bulletFont = 0;
			}
		} else {
			// Inherited bullets, for bodies without the explicit bullet flags. With useMaster, any
			// basic flag on the body or a title type means no bullet character.
			if (useMaster) {
				if (props.hasAnyBasicFlag() || textType == 0 || 6 == textType) {
					bulletChar = null;
					bulletFont = 0;
					bulletSize = 100;
				} else if (7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (otherLevel != null && otherLevel.hasProperty128()) {
							bulletChar = (char) otherLevel.getProperty128();
						} else if (otherFirst != null && otherFirst.hasProperty128()) {
							bulletChar = (char) otherFirst.getProperty128();
						}
						if (otherLevel != null && otherLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(otherLevel.getProperty32().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(otherFirst.getProperty32().getValue()).getArgb());
						}
						if (otherLevel != null && otherLevel.hasProperty64()) {
							bulletSize = otherLevel.getProperty64();
						} else if (otherFirst != null && otherFirst.hasProperty64()) {
							bulletSize = otherFirst.getProperty64();
						}
						if (otherLevel != null && otherLevel.hasProperty16()) {
							bulletFont = otherLevel.getProperty16();
						} else if (otherFirst != null && otherFirst.hasProperty16()) {
							bulletFont = otherFirst.getProperty16();
						} else {
							bulletFont = 0;
						}
					} else if (2 == textType) {
						if (centerLevel != null && centerLevel.hasProperty128()) {
							bulletChar = (char) centerLevel.getProperty128();
						} else if (centerFirst != null && centerFirst.hasProperty128()) {
							bulletChar = (char) centerFirst.getProperty128();
						}
						if (centerLevel != null && centerLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(centerLevel.getProperty32().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(centerFirst.getProperty32().getValue()).getArgb());
						}
						if (centerLevel != null && centerLevel.hasProperty64()) {
							bulletSize = centerLevel.getProperty64();
						} else if (centerFirst != null && centerFirst.hasProperty64()) {
							bulletSize = centerFirst.getProperty64();
						}
						if (centerLevel != null && centerLevel.hasProperty16()) {
							bulletFont = centerLevel.getProperty16();
						} else if (centerFirst != null && centerFirst.hasProperty16()) {
							bulletFont = centerFirst.getProperty16();
						} else {
							bulletFont = 0;
						}
					} else if (masterLevel == null || !masterLevel.hasAnyBasicFlag()) {
						bulletChar = null;
						bulletFont = 0;
						bulletSize = 100;
					} else {
						if (masterLevel.hasProperty128()) {
							bulletChar = (char) masterLevel.getProperty128();
						}
						if (masterLevel.hasProperty32()) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(masterLevel.getProperty32().getValue()).getArgb());
						}
						if (masterLevel.hasProperty64()) {
							bulletSize = masterLevel.getProperty64();
						}
						if (masterLevel.hasProperty16()) {
							bulletFont = masterLevel.getProperty16();
						} else {
							bulletFont = 0;
						}
					}
				} else {
					if (bodyLevel != null && bodyLevel.hasProperty128()) {
						bulletChar = (char) bodyLevel.getProperty128();
					} else if (bodyFirst != null && bodyFirst.hasProperty128()) {
						bulletChar = (char) bodyFirst.getProperty128();
					}
					if (bodyLevel != null && bodyLevel.hasProperty32()) {
						// A body color of 0 is skipped, keeping the default; bodyFirst is then not
						// consulted.
						if (bodyLevel.getProperty32().getValue() != 0) {
							bulletColor = BaseColor.fromRgb(toOpaqueColor(bodyLevel.getProperty32().getValue()).getArgb());
						}
					} else if (bodyFirst != null && bodyFirst.hasProperty32() && bodyFirst.getProperty32().getValue() != 0) {
						bulletColor = BaseColor.fromRgb(toOpaqueColor(bodyFirst.getProperty32().getValue()).getArgb());
					}
					if (bodyLevel != null && bodyLevel.hasProperty64()) {
						bulletSize = bodyLevel.getProperty64();
					} else if (bodyFirst != null && bodyFirst.hasProperty64()) {
						bulletSize = bodyFirst.getProperty64();
					}
					if (bodyLevel != null && bodyLevel.hasProperty16()) {
						bulletFont = bodyLevel.getProperty16();
					} else if (bodyFirst != null && bodyFirst.hasProperty16()) {
						bulletFont = bodyFirst.getProperty16();
					} else {
						bulletFont = 0;
					}
				}
			} else if (1 != textType || level != 0 || masterLevel == null
					|| !masterLevel.hasAnyBasicFlag()) {
				bulletChar = null;
				bulletFont = 0;
				bulletSize = 100;
			} else {
				if (masterLevel.hasProperty128()) {
					bulletChar = (char) masterLevel.getProperty128();
				}
				if (masterLevel.hasProperty32()) {
					bulletColor = BaseColor.fromRgb(toOpaqueColor(masterLevel.getProperty32().getValue()).getArgb());
				}
				if (masterLevel.hasProperty64()) {
					bulletSize = masterLevel.getProperty64();
				}
				if (masterLevel.hasProperty16()) {
					bulletFont = masterLevel.getProperty16();
				} else {
					bulletFont = 0;
				}
			}
			if (bulletChar != null) {
				bulletKind = BulletType.CharBullet;
				charBullet = CharMatcher.of(bulletChar.charValue());
				numberedBullet = null;
			} else {
				charBullet = null;
				numberedBullet = null;
			}
		}
		// A bullet writes its matcher to 218 and its color, size and font to 215, 216 and 217;
		// without one, 218 gets IdentityMatcher and the others are not set.
		if (bulletKind != BulletType.NoneBullet) {
			if (BulletType.CharBullet == bulletKind && charBullet != null && bulletChar != null) {
				paraProps.setProperty(218, charBullet);
			} else if (BulletType.AutoNumberBullet == bulletKind && numberedBullet != null) {
				paraProps.setProperty(218, numberedBullet);
			}
			paraProps.setProperty(215, bulletColor);
			// A size of 0 is written as 100; stored times 1000 in unit 1, so 75 gives 75000.
			paraProps.setProperty(216, Dimension.of(1, (bulletSize == 0 ? (short) 100 : bulletSize) * 1000));
			// The bullet font index goes through colorMap like the character fonts.
			paraProps.setProperty(217, new ComplexProperty((PropertyRegistry) colorMap.get(Integer.valueOf(bulletFont))));
		} else {
			paraProps.setProperty(218, IdentityMatcher.getInstance());
		}
		// Tabs default to an empty list. An explicit property whose content is null also leaves
		// the list empty instead of falling back.
		ListWrapper tabs = new ListWrapper(new ArrayList<>());
		if (props.hasProperty1048576()) {
			if (props.getProperty1048576() != null) {
				tabs = toTabList(props);
			}
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasProperty1048576()) {
							tabs = toTabList(masterLevel);
						} else if (otherLevel != null && otherLevel.hasProperty1048576()) {
							tabs = toTabList(otherLevel);
						} else if (otherFirst != null && otherFirst.hasProperty1048576()) {
							tabs = toTabList(otherFirst);
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasProperty1048576()) {
							tabs = toTabList(masterLevel);
						} else if (centerLevel != null && centerLevel.hasProperty1048576()) {
							tabs = toTabList(centerLevel);
						} else if (centerFirst != null && centerFirst.hasProperty1048576()) {
							tabs = toTabList(centerFirst);
						}
					} else if (masterLevel != null && masterLevel.hasProperty1048576()) {
						tabs = toTabList(masterLevel);
					}
				} else if (masterLevel != null && masterLevel.hasProperty1048576()) {
					tabs = toTabList(masterLevel);
				} else if (bodyLevel != null && bodyLevel.hasProperty1048576()) {
					tabs = toTabList(bodyLevel);
				} else if (bodyFirst != null && bodyFirst.hasProperty1048576()) {
					tabs = toTabList(bodyFirst);
				}
			} else if (masterLevel != null && masterLevel.hasProperty1048576()) {
				tabs = toTabList(masterLevel);
			} else if (titleLevel != null && titleLevel.hasProperty1048576()) {
				tabs = toTabList(titleLevel);
			}
		}
		paraProps.setProperty(219, tabs);
		// Example: start 12 with length 5 puts the entry at index 16.
		paraPropsSink.insert(paraProps, start + length - 1);
		return paraProps;
	}

	/**
	 * Converts the tab stop records of property 1048576 into TabStop values, keeping each position
	 * as read and mapping its type through TextUtil.toTabAlignment. The record's count, not the
	 * array length, bounds the loop.
	 */
	private ListWrapper toTabList(ShapePropertySet source) {
		List<TabStop> stops = new ArrayList<>();
		short count = source.getProperty1048576().getCount();
		com.lanrobex.office.powerpoint.records2.TabStop[] stopRecords = source.getProperty1048576().getItems();
		for (int i = 0; i != count; i++) {
			short position = stopRecords[i].getPosition();
			Alignment alignment = TextUtil.toTabAlignment(stopRecords[i].getType());
			stops.add(new TabStop(position, alignment));
		}
		return new ListWrapper(stops);
	}

	private SlideList styleTable;
	private SlideDiffInfoContainer textInfo;
	private int styleIndex;
	/**
	 * Receives all written text, through writeText.
	 */
	private TextEditor textWriter;

	/**
	 * Builds one TextProperties for the span starting at start, inserts it into the character sink
	 * and returns it. characterStyle must not be null, since its record is read directly. Each
	 * property prefers the run's own flagged value and then follows the same per-type fallbacks as
	 * buildParagraphProps, keyed on CharacterProperties flags.
	 */
	public TextProperties buildCharProps(boolean useMaster, int level,
			int textType, PlaceholderAtom masterStyle, int start,
			int length, RecordPair characterStyle) {
		CharacterProperties masterLevel;
		findMaster: {
			if (masterStyle != null) {
				IndexedEntry[] levels = masterStyle.getEntries();
				for (int i = 0; i != masterStyle.getCount(); i++) {
					if (level == i) {
						masterLevel = levels[i].getRecord();
						break findMaster;
					}
				}
			}
			masterLevel = null;
		}
		CharacterProperties titleLevel;
		findTitle: {
			if ((6 == textType || textType == 0) && titleStyle != null) {
				IndexedEntry[] levels = titleStyle.getEntries();
				for (int i = 0; i != titleStyle.getCount(); i++) {
					if (level == i) {
						titleLevel = levels[i].getRecord();
						break findTitle;
					}
				}
			}
			titleLevel = null;
		}
		CharacterProperties bodyFirst = null;
		CharacterProperties bodyLevel;
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && bodyStyle != null) {
			IndexedEntry[] levels = bodyStyle.getEntries();
			int i = 0;
			while (true) {
				if (i == bodyStyle.getCount()) {
					bodyLevel = null;
					break;
				}
				if (i == 0) {
					bodyFirst = levels[i].getRecord();
				}
				if (level == i) {
					bodyLevel = levels[i].getRecord();
					break;
				}
				i++;
			}
		} else {
			bodyFirst = null;
			bodyLevel = null;
		}
		CharacterProperties otherFirst = null;
		CharacterProperties otherLevel;
		if (4 == textType && otherStyle != null) {
			IndexedEntry[] levels = otherStyle.getEntries();
			int i = 0;
			while (true) {
				if (i == otherStyle.getCount()) {
					otherLevel = null;
					break;
				}
				if (i == 0) {
					otherFirst = levels[i].getRecord();
				}
				if (level == i) {
					otherLevel = levels[i].getRecord();
					break;
				}
				i++;
			}
		} else {
			otherFirst = null;
			otherLevel = null;
		}
		CharacterProperties centerLevel = null;
		CharacterProperties centerFirst = null;
		if (2 == textType && centerStyle != null) {
			IndexedEntry[] levels = centerStyle.getEntries();
			for (int i = 0; i != centerStyle.getCount(); i++) {
				if (i == 0) {
					centerFirst = levels[i].getRecord();
				}
				if (level == i) {
					centerLevel = levels[i].getRecord();
					break;
				}
			}
		}
		CharacterProperties props = characterStyle.getRecord();
		TextProperties charProps = new TextProperties();
		boolean bold = false;
		// Bold comes from option 1 of the first source with flag 1 and is false otherwise.
		if (props.isFlag1()) {
			bold = props.hasOption1();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag1()) {
							bold = masterLevel.hasOption1();
						} else if (otherLevel != null && otherLevel.isFlag1()) {
							bold = otherLevel.hasOption1();
						} else if (otherFirst != null && otherFirst.isFlag1()) {
							bold = otherFirst.hasOption1();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag1()) {
							bold = masterLevel.hasOption1();
						} else if (centerLevel != null && centerLevel.isFlag1()) {
							bold = centerLevel.hasOption1();
						} else if (centerFirst != null && centerFirst.isFlag1()) {
							bold = centerFirst.hasOption1();
						}
					} else if (masterLevel != null && masterLevel.isFlag1()) {
						bold = masterLevel.hasOption1();
					}
				} else if (masterLevel != null && masterLevel.isFlag1()) {
					bold = masterLevel.hasOption1();
				} else if (bodyLevel != null && bodyLevel.isFlag1()) {
					bold = bodyLevel.hasOption1();
				} else if (bodyFirst != null && bodyFirst.isFlag1()) {
					bold = bodyFirst.hasOption1();
				}
			} else if (masterLevel != null && masterLevel.isFlag1()) {
				bold = masterLevel.hasOption1();
			} else if (titleLevel != null && titleLevel.isFlag1()) {
				bold = titleLevel.hasOption1();
			}
		}
		charProps.setProperty(105, BooleanValue.of(bold));
		// Font size defaults to 18 and is read through getIndent from sources flagged 131072. In
		// the useMaster chains, types 4 and 2 stop at their own level and body types at the body
		// level. Without useMaster only type 1 falls back, to master, body level and body level 0.
		short fontSize = 18;
		if (props.isFlag131072()) {
			fontSize = props.getIndent();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag131072()) {
							fontSize = masterLevel.getIndent();
						} else if (otherLevel != null && otherLevel.isFlag131072()) {
							fontSize = otherLevel.getIndent();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag131072()) {
							fontSize = masterLevel.getIndent();
						} else if (centerLevel != null && centerLevel.isFlag131072()) {
							fontSize = centerLevel.getIndent();
						}
					} else if (masterLevel != null && masterLevel.isFlag131072()) {
						fontSize = masterLevel.getIndent();
					}
				} else if (masterLevel != null && masterLevel.isFlag131072()) {
					fontSize = masterLevel.getIndent();
				} else if (bodyLevel != null && bodyLevel.isFlag131072()) {
					fontSize = bodyLevel.getIndent();
				}
			} else if (masterLevel != null && masterLevel.isFlag131072()) {
				fontSize = masterLevel.getIndent();
			} else if (titleLevel != null && titleLevel.isFlag131072()) {
				fontSize = titleLevel.getIndent();
			}
		} else if (1 == textType && !props.isFlag131072()) {
			if (masterLevel != null && masterLevel.isFlag131072()) {
				fontSize = masterLevel.getIndent();
			} else if (bodyLevel != null && bodyLevel.isFlag131072()) {
				fontSize = bodyLevel.getIndent();
			} else if (bodyFirst != null && bodyFirst.isFlag131072()) {
				fontSize = bodyFirst.getIndent();
			}
		}
		// A size of 0 becomes 18; stored times 100 in unit 3, so 24 gives 2400.
		charProps.setProperty(104, Dimension.of(3, (fontSize == 0 ? (short) 18 : fontSize) * 100));
		boolean italic = false;
		if (props.isFlag2()) {
			italic = props.hasOption2();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag2()) {
							italic = masterLevel.hasOption2();
						} else if (otherLevel != null && otherLevel.isFlag2()) {
							italic = otherLevel.hasOption2();
						} else if (otherFirst != null && otherFirst.isFlag2()) {
							italic = otherFirst.hasOption2();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag2()) {
							italic = masterLevel.hasOption2();
						} else if (centerLevel != null && centerLevel.isFlag2()) {
							italic = centerLevel.hasOption2();
						} else if (centerFirst != null && centerFirst.isFlag2()) {
							italic = centerFirst.hasOption2();
						}
					} else if (masterLevel != null && masterLevel.isFlag2()) {
						italic = masterLevel.hasOption2();
					}
				} else if (masterLevel != null && masterLevel.isFlag2()) {
					italic = masterLevel.hasOption2();
				} else if (bodyLevel != null && bodyLevel.isFlag2()) {
					italic = bodyLevel.hasOption2();
				} else if (bodyFirst != null && bodyFirst.isFlag2()) {
					italic = bodyFirst.hasOption2();
				}
			} else if (masterLevel != null && masterLevel.isFlag2()) {
				italic = masterLevel.hasOption2();
			} else if (titleLevel != null && titleLevel.isFlag2()) {
				italic = titleLevel.hasOption2();
			}
		}
		charProps.setProperty(106, BooleanValue.of(italic));
		boolean shadow = false;
		// Shadow comes from option 16 of the first source carrying FLAG_16.
		if (props.hasFlag(CharacterProperties.FLAG_16)) {
			shadow = props.hasOption16();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = masterLevel.hasOption16();
						} else if (otherLevel != null && otherLevel.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = otherLevel.hasOption16();
						} else if (otherFirst != null && otherFirst.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = otherFirst.hasOption16();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = masterLevel.hasOption16();
						} else if (centerLevel != null && centerLevel.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = centerLevel.hasOption16();
						} else if (centerFirst != null && centerFirst.hasFlag(CharacterProperties.FLAG_16)) {
							shadow = centerFirst.hasOption16();
						}
					} else if (masterLevel != null && masterLevel.hasFlag(CharacterProperties.FLAG_16)) {
						shadow = masterLevel.hasOption16();
					}
				} else if (masterLevel != null && masterLevel.hasFlag(CharacterProperties.FLAG_16)) {
					shadow = masterLevel.hasOption16();
				} else if (bodyLevel != null && bodyLevel.hasFlag(CharacterProperties.FLAG_16)) {
					shadow = bodyLevel.hasOption16();
				} else if (bodyFirst != null && bodyFirst.hasFlag(CharacterProperties.FLAG_16)) {
					shadow = bodyFirst.hasOption16();
				}
			} else if (masterLevel != null && masterLevel.hasFlag(CharacterProperties.FLAG_16)) {
				shadow = masterLevel.hasOption16();
			} else if (titleLevel != null && titleLevel.hasFlag(CharacterProperties.FLAG_16)) {
				shadow = titleLevel.hasOption16();
			}
		}
		charProps.setProperty(101, BooleanValue.of(shadow));
		// Color defaults to black. Without useMaster, types 7, 4 and 2 still fall back to their
		// own levels and any other type to the master level. toColor, unlike toOpaqueColor, also
		// maps 0 to scheme slot 0.
		BaseColor color = BaseColor.BLACK;
		if (props.isFlag262144()) {
			color = BaseColor.fromRgb(toColor(props.getColor().getValue()).getArgb());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(otherLevel.getColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(otherFirst.getColor().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(centerLevel.getColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(centerFirst.getColor().getValue()).getArgb());
						}
					} else if (masterLevel != null && masterLevel.isFlag262144()) {
						color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
					}
				} else if (masterLevel != null && masterLevel.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(bodyLevel.getColor().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(bodyFirst.getColor().getValue()).getArgb());
				}
			} else if (masterLevel != null && masterLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
			} else if (titleLevel != null && titleLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(titleLevel.getColor().getValue()).getArgb());
			}
		} else if (7 == textType) {
			if (bodyLevel != null && bodyLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(bodyLevel.getColor().getValue()).getArgb());
			} else if (bodyFirst != null && bodyFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(bodyFirst.getColor().getValue()).getArgb());
			}
		} else if (4 == textType) {
			if (otherLevel != null && otherLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(otherLevel.getColor().getValue()).getArgb());
			} else if (otherFirst != null && otherFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(otherFirst.getColor().getValue()).getArgb());
			}
		} else if (2 == textType) {
			if (centerLevel != null && centerLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(centerLevel.getColor().getValue()).getArgb());
			} else if (centerFirst != null && centerFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(centerFirst.getColor().getValue()).getArgb());
			}
		} else if (masterLevel != null && masterLevel.isFlag262144()) {
			color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
		}
		charProps.setProperty(107, new TextureStyle(color));
		// Underline comes from option 4 of the first source with flag 4 and maps to SINGLE or
		// NONE.
		boolean underline = false;
		if (props.isFlag4()) {
			underline = props.hasOption4();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag4()) {
							underline = masterLevel.hasOption4();
						} else if (otherLevel != null && otherLevel.isFlag4()) {
							underline = otherLevel.hasOption4();
						} else if (otherFirst != null && otherFirst.isFlag4()) {
							underline = otherFirst.hasOption4();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag4()) {
							underline = masterLevel.hasOption4();
						} else if (centerLevel != null && centerLevel.isFlag4()) {
							underline = centerLevel.hasOption4();
						} else if (centerFirst != null && centerFirst.isFlag4()) {
							underline = centerFirst.hasOption4();
						}
					} else if (masterLevel != null && masterLevel.isFlag4()) {
						underline = masterLevel.hasOption4();
					}
				} else if (masterLevel != null && masterLevel.isFlag4()) {
					underline = masterLevel.hasOption4();
				} else if (bodyLevel != null && bodyLevel.isFlag4()) {
					underline = bodyLevel.hasOption4();
				} else if (bodyFirst != null && bodyFirst.isFlag4()) {
					underline = bodyFirst.hasOption4();
				}
			} else if (masterLevel != null && masterLevel.isFlag4()) {
				underline = masterLevel.hasOption4();
			} else if (titleLevel != null && titleLevel.isFlag4()) {
				underline = titleLevel.hasOption4();
			}
		}
		charProps.setProperty(110, EnumProperty.of(underline ? UnderlineType.SINGLE : UnderlineType.NONE));
		// Property 112 runs the same chain again, starting from the first result. Where this chain
		// has no branch for a case, the first result stays, so 112 receives the color already
		// stored under 107.
		if (props.isFlag262144()) {
			color = BaseColor.fromRgb(toColor(props.getColor().getValue()).getArgb());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(otherLevel.getColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(otherFirst.getColor().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(centerLevel.getColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.isFlag262144()) {
							color = BaseColor.fromRgb(toColor(centerFirst.getColor().getValue()).getArgb());
						}
					} else if (masterLevel != null && masterLevel.isFlag262144()) {
						color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
					}
				} else if (masterLevel != null && masterLevel.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(bodyLevel.getColor().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.isFlag262144()) {
					color = BaseColor.fromRgb(toColor(bodyFirst.getColor().getValue()).getArgb());
				}
			} else if (masterLevel != null && masterLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(masterLevel.getColor().getValue()).getArgb());
			} else if (titleLevel != null && titleLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(titleLevel.getColor().getValue()).getArgb());
			}
		} else if (7 == textType) {
			if (bodyLevel != null && bodyLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(bodyLevel.getColor().getValue()).getArgb());
			} else if (bodyFirst != null && bodyFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(bodyFirst.getColor().getValue()).getArgb());
			}
		} else if (4 == textType) {
			if (otherLevel != null && otherLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(otherLevel.getColor().getValue()).getArgb());
			} else if (otherFirst != null && otherFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(otherFirst.getColor().getValue()).getArgb());
			}
		} else if (2 == textType) {
			if (centerLevel != null && centerLevel.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(centerLevel.getColor().getValue()).getArgb());
			} else if (centerFirst != null && centerFirst.isFlag262144()) {
				color = BaseColor.fromRgb(toColor(centerFirst.getColor().getValue()).getArgb());
			}
		}
		charProps.setProperty(112, new TextureStyle(color));
		// Strike is always None.
		charProps.setProperty(113, EnumProperty.of(StrikeType.None));
		// Position is read through getBulletFlags from sources flagged 524288 and stored times
		// 1000 in unit 1; for example 30 gives 30000.
		short position = 0;
		if (props.isFlag524288()) {
			position = props.getBulletFlags();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag524288()) {
							position = masterLevel.getBulletFlags();
						} else if (otherLevel != null && otherLevel.isFlag524288()) {
							position = otherLevel.getBulletFlags();
						} else if (otherFirst != null && otherFirst.isFlag524288()) {
							position = otherFirst.getBulletFlags();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag524288()) {
							position = masterLevel.getBulletFlags();
						} else if (centerLevel != null && centerLevel.isFlag524288()) {
							position = centerLevel.getBulletFlags();
						} else if (centerFirst != null && centerFirst.isFlag524288()) {
							position = centerFirst.getBulletFlags();
						}
					} else if (masterLevel != null && masterLevel.isFlag524288()) {
						position = masterLevel.getBulletFlags();
					}
				} else if (masterLevel != null && masterLevel.isFlag524288()) {
					position = masterLevel.getBulletFlags();
				} else if (bodyLevel != null && bodyLevel.isFlag524288()) {
					position = bodyLevel.getBulletFlags();
				} else if (bodyFirst != null && bodyFirst.isFlag524288()) {
					position = bodyFirst.getBulletFlags();
				}
			} else if (masterLevel != null && masterLevel.isFlag524288()) {
				position = masterLevel.getBulletFlags();
			} else if (titleLevel != null && titleLevel.isFlag524288()) {
				position = titleLevel.getBulletFlags();
			}
		}
		charProps.setProperty(119, Dimension.of(1, position * 1000));
		// Four font slots follow the same chain, each index resolved through colorMap and
		// defaulting to 0: 126 from getSecondaryOptions with flag 65536, 127 from getSpacing with
		// flag 2097152, 128 from getLeftMargin with flag 4194304 and 129 from getRightMargin with
		// flag 8388608.
		short font = 0;
		if (props.isFlag65536()) {
			font = props.getSecondaryOptions();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag65536()) {
							font = masterLevel.getSecondaryOptions();
						} else if (otherLevel != null && otherLevel.isFlag65536()) {
							font = otherLevel.getSecondaryOptions();
						} else if (otherFirst != null && otherFirst.isFlag65536()) {
							font = otherFirst.getSecondaryOptions();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag65536()) {
							font = masterLevel.getSecondaryOptions();
						} else if (centerLevel != null && centerLevel.isFlag65536()) {
							font = centerLevel.getSecondaryOptions();
						} else if (centerFirst != null && centerFirst.isFlag65536()) {
							font = centerFirst.getSecondaryOptions();
						}
					} else if (masterLevel != null && masterLevel.isFlag65536()) {
						font = masterLevel.getSecondaryOptions();
					}
				} else if (masterLevel != null && masterLevel.isFlag65536()) {
					font = masterLevel.getSecondaryOptions();
				} else if (bodyLevel != null && bodyLevel.isFlag65536()) {
					font = bodyLevel.getSecondaryOptions();
				} else if (bodyFirst != null && bodyFirst.isFlag65536()) {
					font = bodyFirst.getSecondaryOptions();
				}
			} else if (masterLevel != null && masterLevel.isFlag65536()) {
				font = masterLevel.getSecondaryOptions();
			} else if (titleLevel != null && titleLevel.isFlag65536()) {
				font = titleLevel.getSecondaryOptions();
			}
		}
		charProps.setProperty(126, new ComplexProperty((PropertyRegistry) colorMap.get(Integer.valueOf(font))));
		short asianFont = 0;
		if (props.isFlag2097152()) {
			asianFont = props.getSpacing();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag2097152()) {
							asianFont = masterLevel.getSpacing();
						} else if (otherLevel != null && otherLevel.isFlag2097152()) {
							asianFont = otherLevel.getSpacing();
						} else if (otherFirst != null && otherFirst.isFlag2097152()) {
							asianFont = otherFirst.getSpacing();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag2097152()) {
							asianFont = masterLevel.getSpacing();
						} else if (centerLevel != null && centerLevel.isFlag2097152()) {
							asianFont = centerLevel.getSpacing();
						} else if (centerFirst != null && centerFirst.isFlag2097152()) {
							asianFont = centerFirst.getSpacing();
						}
					} else if (masterLevel != null && masterLevel.isFlag2097152()) {
						asianFont = masterLevel.getSpacing();
					}
				} else if (masterLevel != null && masterLevel.isFlag2097152()) {
					asianFont = masterLevel.getSpacing();
				} else if (bodyLevel != null && bodyLevel.isFlag2097152()) {
					asianFont = bodyLevel.getSpacing();
				} else if (bodyFirst != null && bodyFirst.isFlag2097152()) {
					asianFont = bodyFirst.getSpacing();
				}
			} else if (masterLevel != null && masterLevel.isFlag2097152()) {
				asianFont = masterLevel.getSpacing();
			} else if (titleLevel != null && titleLevel.isFlag2097152()) {
				asianFont = titleLevel.getSpacing();
			}
		}
		charProps.setProperty(127, new ComplexProperty((PropertyRegistry) colorMap.get(Integer.valueOf(asianFont))));
		short ansiFont = 0;
		if (props.isFlag4194304()) {
			ansiFont = props.getLeftMargin();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag4194304()) {
							ansiFont = masterLevel.getLeftMargin();
						} else if (otherLevel != null && otherLevel.isFlag4194304()) {
							ansiFont = otherLevel.getLeftMargin();
						} else if (otherFirst != null && otherFirst.isFlag4194304()) {
							ansiFont = otherFirst.getLeftMargin();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag4194304()) {
							ansiFont = masterLevel.getLeftMargin();
						} else if (centerLevel != null && centerLevel.isFlag4194304()) {
							ansiFont = centerLevel.getLeftMargin();
						} else if (centerFirst != null && centerFirst.isFlag4194304()) {
							ansiFont = centerFirst.getLeftMargin();
						}
					} else if (masterLevel != null && masterLevel.isFlag4194304()) {
						ansiFont = masterLevel.getLeftMargin();
					}
				} else if (masterLevel != null && masterLevel.isFlag4194304()) {
					ansiFont = masterLevel.getLeftMargin();
				} else if (bodyLevel != null && bodyLevel.isFlag4194304()) {
					ansiFont = bodyLevel.getLeftMargin();
				} else if (bodyFirst != null && bodyFirst.isFlag4194304()) {
					ansiFont = bodyFirst.getLeftMargin();
				}
			} else if (masterLevel != null && masterLevel.isFlag4194304()) {
				ansiFont = masterLevel.getLeftMargin();
			} else if (titleLevel != null && titleLevel.isFlag4194304()) {
				ansiFont = titleLevel.getLeftMargin();
			}
		}
		charProps.setProperty(128, new ComplexProperty((PropertyRegistry) colorMap.get(Integer.valueOf(ansiFont))));
		short symbolFont = 0;
		if (props.isFlag8388608()) {
			symbolFont = props.getRightMargin();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.isFlag8388608()) {
							symbolFont = masterLevel.getRightMargin();
						} else if (otherLevel != null && otherLevel.isFlag8388608()) {
							symbolFont = otherLevel.getRightMargin();
						} else if (otherFirst != null && otherFirst.isFlag8388608()) {
							symbolFont = otherFirst.getRightMargin();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.isFlag8388608()) {
							symbolFont = masterLevel.getRightMargin();
						} else if (centerLevel != null && centerLevel.isFlag8388608()) {
							symbolFont = centerLevel.getRightMargin();
						} else if (centerFirst != null && centerFirst.isFlag8388608()) {
							symbolFont = centerFirst.getRightMargin();
						}
					} else if (masterLevel != null && masterLevel.isFlag8388608()) {
						symbolFont = masterLevel.getRightMargin();
					}
				} else if (masterLevel != null && masterLevel.isFlag8388608()) {
					symbolFont = masterLevel.getRightMargin();
				} else if (bodyLevel != null && bodyLevel.isFlag8388608()) {
					symbolFont = bodyLevel.getRightMargin();
				} else if (bodyFirst != null && bodyFirst.isFlag8388608()) {
					symbolFont = bodyFirst.getRightMargin();
				}
			} else if (masterLevel != null && masterLevel.isFlag8388608()) {
				symbolFont = masterLevel.getRightMargin();
			} else if (titleLevel != null && titleLevel.isFlag8388608()) {
				symbolFont = titleLevel.getRightMargin();
			}
		}
		charProps.setProperty(129, new ComplexProperty((PropertyRegistry) colorMap.get(Integer.valueOf(symbolFont))));
		// Properties 130 and 131 always hold a ComplexProperty over null.
		charProps.setProperty(130, new ComplexProperty(null));
		charProps.setProperty(131, new ComplexProperty(null));
		charPropsSink.insert(charProps, start + length - 1);
		return charProps;
	}

	/**
	 * Turns a stored color into an opaque RgbColor. -1 gives null. A non-zero value whose low 24
	 * bits are 0 and whose top byte is 0 to 7 is replaced by that scheme slot from themeColors.
	 * The result then gets alpha 0xFF. Example: 0x00336699 becomes 0xFF336699, while 0 becomes
	 * 0xFF000000 instead of using slot 0.
	 */
	private RgbColor toOpaqueColor(int colorIndex) {
		RgbColor color;
		if(colorIndex==-1){
			color=null;
		}else{
			// values 0x01000000..0x07000000 refer to scheme colors
			if((colorIndex!=0) && (colorIndex % (1<<24) == 0)
					&& (colorIndex >> 24 >= 0) && (colorIndex >> 24 <= 7)){
				colorIndex=themeColors.getColor(colorIndex >> 24);
			}
			color=new RgbColor(colorIndex | 0xFF000000);
		}
		return color;
	}

	/**
	 * Works like toOpaqueColor except that 0 also counts as scheme slot 0 and is looked up in
	 * themeColors.
	 */
	private RgbColor toColor(int colorIndex) {
		RgbColor color;
		if(colorIndex==-1){
			color=null;
		}else{
			if((colorIndex % (1<<24) == 0)
					&& (colorIndex >> 24 >= 0) && (colorIndex >> 24 <= 7)){
				colorIndex=themeColors.getColor(colorIndex >> 24);
			}
			color=new RgbColor(colorIndex | 0xFF000000);
		}
		return color;
	}

	public TextEditor getTextWriter() {
		return textWriter;
	}

	public void setTextWriter(TextEditor textWriter) {
		this.textWriter = textWriter;
	}

	public PositionalStore getCharPropsSink() {
		return charPropsSink;
	}

	public PositionalStore getParaPropsSink() {
		return paraPropsSink;
	}

	public SlideList getStyleTable() {
		return styleTable;
	}

	public int getRunIndex() {
		return runIndex;
	}

	public ColorScheme getThemeColors() {
		return themeColors;
	}

	public PlaceholderAtom[] getLevelStyles() {
		return levelStyles;
	}

	public PlaceholderAtom getOtherStyle() {
		return otherStyle;
	}

	public SlideDiffInfoContainer getTextInfo() {
		return textInfo;
	}

	public ColorStopList getBulletTable() {
		return bulletTable;
	}

	public PlaceholderAtom getCenterStyle() {
		return centerStyle;
	}

	/**
	 * Appends text to the TextEditor with each paragraph separator written as one space, matching
	 * the single position applyRuns gives each break. Example with S as the separator: ab S c S
	 * yields ab, space, c, space, and ab S c yields ab, space, c. Text without a separator is
	 * appended whole.
	 */
	public void writeText(String shape_text) {
		if (shape_text.contains(TextUtil.PARAGRAPH_SEPARATOR)) {
			if (shape_text.endsWith(TextUtil.PARAGRAPH_SEPARATOR)) {
				// The sentinel keeps the trailing empty part, so every trailing separator still
				// produces its space; the loop stops before the sentinel.
				String[] paras = (shape_text + "ppt")
						.split(TextUtil.PARAGRAPH_SEPARATOR);
				int paraCount = paras.length;
				for (int i = 0; i != paraCount - 1; ++i) {
					// Empty parts between adjacent separators add only their space.
					if (paras[i].length() > 0) {
						textWriter.append(paras[i]);
					}
					textWriter.append(String.valueOf((char) 32));
				}
			} else {
				String[] paras = shape_text.split(TextUtil.PARAGRAPH_SEPARATOR);
				int paraCount = paras.length;
				for (int i = 0; i != paraCount; i++) {
					if (paras[i].length() > 0) {
						textWriter.append(paras[i]);
					}
					if (i != paraCount - 1) {
						textWriter.append(String.valueOf((char) 32));
					}
				}
			}
		} else {
			textWriter.append(shape_text);
		}
	}
}
