package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.graphics.color.Color2;
import com.lanrobex.office.powerpoint.format.ppt.records.document.headers.HeadersFooters;
import com.lanrobex.office.powerpoint.format.ppt.records.document.headers.HeadersFootersAtom;
import com.lanrobex.office.powerpoint.format.ppt.records.document.slides.StyleTable;
import com.lanrobex.office.powerpoint.format.ppt.records.document.slides.StyleTable.StyleEntry;
import com.lanrobex.office.powerpoint.format.ppt.records.scheme.ColorScheme;
import com.lanrobex.office.powerpoint.records2.BulletNumber;
import com.lanrobex.office.powerpoint.records2.CharacterProperties;
import com.lanrobex.office.powerpoint.records2.ColorStop;
import com.lanrobex.office.powerpoint.records2.ColorStopList;
import com.lanrobex.office.powerpoint.format.ppt.records.text.DateTimeField;
import com.lanrobex.office.powerpoint.format.ppt.records.text.FooterField;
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
import com.lanrobex.office.powerpoint.format.ppt.records.text.TabStopRecord;
import com.lanrobex.office.powerpoint.format.ppt.records.text.TextBytesAtom;
import com.lanrobex.office.powerpoint.format.ppt.records.text.TextContainer;
import com.lanrobex.office.powerpoint.records2.TextRulerData;
import com.lanrobex.office.powerpoint.records2.TextRulerRecord;
import com.lanrobex.office.powerpoint.records2.TextStyleList;
import com.lanrobex.office.powerpoint.model.BooleanProperty;
import com.lanrobex.office.powerpoint.model.Bullet.CharMatcher;
import com.lanrobex.office.powerpoint.model.Bullet.IdentityMatcher;
import com.lanrobex.office.powerpoint.model.Bullet.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle.TextureStyle;
import com.lanrobex.office.powerpoint.model.FontInfo;
import com.lanrobex.office.powerpoint.model.FontProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.model.ModelColor;
import com.lanrobex.office.powerpoint.model.TabStop;
import com.lanrobex.office.powerpoint.model.TabStop.Alignment;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;
import com.lanrobex.office.powerpoint.model.types.ParagraphFormat.ParagraphAlignment;
import com.lanrobex.office.powerpoint.model.types.ParagraphFormat.TextVerticalAlign;
import com.lanrobex.office.powerpoint.model.types.RunType;
import com.lanrobex.office.powerpoint.model.types.TextEffects.StrikeType;
import com.lanrobex.office.powerpoint.model.types.TextEffects.UnderlineType;
import com.lanrobex.office.powerpoint.runs.PropertyRuns;
import com.lanrobex.office.powerpoint.view.Theme.ThemeColorSlot;
import com.lanrobex.office.powerpoint.view.text.TextBuffer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ParagraphWriter {
	public int getStyleIndex() {
		return styleIndex;
	}

	public void setStyleIndex(int i) {
		styleIndex = i;
	}

	public void setTextInfo(HeadersFooters info) {
		textInfo = info;
	}

	public void setStyleTable(StyleTable table) {
		styleTable = table;
	}

	public void setThemeColors(ColorScheme scheme) {
		themeColors = scheme;
	}

	private Map colorMap;

	private int textOffset;

	public Map getColorMap() {
		return colorMap;
	}

	public void setBulletTable(ColorStopList table) {
		bulletTable = table;
	}

	public void setOtherStyle(PlaceholderAtom style) {
		otherStyle = style;
	}

	/**
	 * Writes one text record into the text buffer and the two property sinks. When the record
	 * points into the style table, the text and styles come from the table entry at styleIndex.
	 * Otherwise they come from the record itself. Text that is null or only whitespace produces no
	 * output at all.
	 */
	public void renderParagraph(TextContainer record, boolean useMaster) {
		runIndex = record.getRunIndex();
		// Sets titleStyle and bodyStyle from levelStyles before any builder reads them.
		indexLevelStyles();
		IntAtom2 reference = record.getTextReference();
		if (reference != null) {
			int entryIndex = reference.getIndex();
			if (styleTable != null) {
				StyleEntry[] entries = styleTable.getEntries(styleIndex);
				// An index outside the entry array is skipped without output rather than raising
				// an error.
				if (entryIndex >= 0 && entryIndex < entries.length) {
					StyleEntry entry = entries[entryIndex];
					IntValueAtom header = entry.getTextHeader();
					NameAtom chars = entry.getTextChars();
					TextBytesAtom bytes = entry.getTextBytes();
					if (chars != null || bytes != null) {
						String text = null;
						int textType = header.getTextType();
						if (chars != null) {
							text = TextUtil.decodeText(chars.getText(), textType);
						} else if (bytes != null) {
							text = TextUtil.decodeText(bytes.getText(), textType);
						}
						if (text != null && text.trim().length() > 0) {
							PlaceholderAtom masterStyle = null;
							if (levelStyles != null) {
								// The master style is the first level style whose text type
								// matches. Type 4 falls back to otherStyle when nothing matches,
								// and type 2 always uses centerStyle, even when a level style
								// matched.
								for (int i = 0; i != levelStyles.length; i++) {
									if (levelStyles[i].getTextType() == textType) {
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
							writeText(text);
							TextStyleList styles = entry.getStyleList();
							if (styles != null) {
								// The style runs are given the decoded length before being cut, so
								// the run walk is measured against this text.
								styles.setTextLength(text.length());
								splitRuns(useMaster, textType, text, styles, null, masterStyle);
								writeParagraphRuns(useMaster, textType, text, styles, null, masterStyle);
							} else {
								ParagraphPropsBuilder paragraphBuilder = new ParagraphPropsBuilder(colorMap, themeColors);
								CharPropsBuilder charBuilder = new CharPropsBuilder(colorMap, themeColors);
								MasterTextRuns masterRuns = record.getMasterRuns();
								if (masterRuns != null) {
									MasterTextRun[] runs = masterRuns.getRuns();
									IndexedEntry[] levels = masterStyle.getLevels();
									// Both branches below are identical. Each master run is
									// written at its own level, and runs whose level is past the
									// style's level count are skipped.
									if (textType >= 5) {
										for (int i = 0; i != runs.length; i++) {
											MasterTextRun run = runs[i];
											if (run.getLevel() < levels.length) {
												IndexedEntry level = levels[run.getLevel()];
												int end = run.getEnd();
												int levelIndex = run.getLevel();
												TextProperties charProps = charBuilder.build(levelIndex, textType,
														level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
												// run.getEnd() is exclusive, and the sink takes the
												// inclusive last index. So a run ending at 12 is
												// recorded at 11.
												charPropsSink.add(charProps, end - 1);
												LineValues paraProps = paragraphBuilder.build(levelIndex, textType,
														level.getParagraphProperties(), charProps, titleStyle, bodyStyle,
														otherStyle);
												paraPropsSink.add(paraProps, end - 1);
											}
										}
									} else {
										for (int i = 0; i != runs.length; i++) {
											MasterTextRun run = runs[i];
											if (run.getLevel() < levels.length) {
												IndexedEntry level = levels[run.getLevel()];
												int end = run.getEnd();
												int levelIndex = run.getLevel();
												TextProperties charProps = charBuilder.build(levelIndex, textType,
														level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.add(charProps, end - 1);
												LineValues paraProps = paragraphBuilder.build(levelIndex, textType,
														level.getParagraphProperties(), charProps, titleStyle, bodyStyle,
														otherStyle);
												paraPropsSink.add(paraProps, end - 1);
											}
										}
									}
								} else {
									int length = text.length();
									// Types outside 0, 1, 2, 4, 5, 6, 7 and 8 get default
									// properties covering the whole text.
									if (6 != textType && textType != 0 && 5 != textType && 7 != textType
											&& 8 != textType && 1 != textType && 4 != textType && 2 != textType) {
										charPropsSink.add(new TextProperties(), length - 1);
										paraPropsSink.add(new LineValues(), length - 1);
									} else {
										// Without per-run data every paragraph uses level 0 of the
										// master style.
										IndexedEntry level = masterStyle.getLevels()[0];
										if (!text.contains("\r")) {
											TextProperties charProps = charBuilder.build(0, textType,
													level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
											charPropsSink.add(charProps, length - 1);
											LineValues paraProps = paragraphBuilder.build(0, textType,
													level.getParagraphProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.add(paraProps, length - 1);
										} else if (text.endsWith("\r")) {
											// the suffix keeps split() from dropping the trailing empty paragraph
											String[] parts = (text + "ppt").split("\r");
											int partCount = parts.length;
											int index = 0;
											int offset = 0;
											while (index != partCount - 1) {
												String part = parts[index] + "\r";
												int partLength = part.length();
												TextProperties charProps = charBuilder.build(0, textType,
														level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.add(charProps, offset + partLength - 1);
												// An empty paragraph made only of '\r' gets no
												// bullet.
												if ("\r".equals(part)) {
													LineValues paraProps = new LineValues();
													paraProps.setProperty(218, IdentityMatcher.create());
													paraPropsSink.add(paraProps, offset + partLength - 1);
												} else {
													LineValues paraProps = paragraphBuilder.build(0, textType,
															level.getParagraphProperties(), charProps, titleStyle,
															bodyStyle, otherStyle);
													paraPropsSink.add(paraProps, offset + partLength - 1);
												}
												index++;
												offset += partLength;
											}
										} else {
											// There is no trailing '\r', so the last part is the
											// final paragraph and gets no '\r' added.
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
												TextProperties charProps = charBuilder.build(0, textType,
														level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
												charPropsSink.add(charProps, offset + partLength - 1);
												if ("\r".equals(part)) {
													LineValues paraProps = new LineValues();
													paraProps.setProperty(218, IdentityMatcher.create());
													paraPropsSink.add(paraProps, offset + partLength - 1);
												} else {
													LineValues paraProps = paragraphBuilder.build(0, textType,
															level.getParagraphProperties(), charProps, titleStyle,
															bodyStyle, otherStyle);
													paraPropsSink.add(paraProps, offset + partLength - 1);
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
			IntValueAtom header = record.getTextHeader();
			NameAtom chars = record.getTextChars();
			TextBytesAtom bytes = record.getTextBytes();
			if (chars != null || bytes != null) {
				int textType = header.getTextType();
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
							if (levelStyles[i].getTextType() == textType) {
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
					boolean showToday = false;
					boolean showUserDate = false;
					short dateFormat = -1;
					if (textInfo != null) {
						HeadersFootersAtom atom = textInfo.getAtom();
						if (atom != null) {
							// The results of hasDate, hasFooter and hasSlideNumber are not used
							// here. Only the today flag, user-date flag and date format change the
							// output.
							atom.hasDate();
							showToday = atom.hasTodayDate();
							showUserDate = atom.hasUserDate();
							dateFormat = atom.getDateFormat();
							atom.hasFooter();
							atom.hasSlideNumber();
						}
					}
					DateTimeField dateTime = record.getDateTimeField();
					GenericDateField genericDate = record.getGenericDateField();
					FooterField footer = record.getFooterField();
					IntAtom slideNumber = record.getSlideNumberField();
					String slideNumberText = "";
					String footerText;
					String dateText;
					// field placeholders are replaced by the header/footer values
					if (dateTime == null && genericDate == null) {
						if (footer != null) {
							if (textInfo != null && textInfo.getFooter() != null) {
								footerText = textInfo.getFooter().getText();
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
							// The slide-number field is filled with textOffset as set in the
							// constructor.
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
							writeText(text);
							footerText = "";
							dateText = "";
						}
					} else {
						// Today's date, formatted with the header's date format, is used before
						// the stored user date. With neither available the date is empty, and
						// nothing is written.
						if (showToday) {
							dateText = TextUtil.formatDate(dateFormat);
						} else if (showUserDate && textInfo != null && textInfo.getUserDate() != null) {
							dateText = textInfo.getUserDate().getText();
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
					TextStyleList styles = record.getStyleList();
					TextRulerRecord ruler = record.getTextRuler();
					if (styles != null) {
						styles.setTextLength(text.length());
						// The first character run and paragraph run are resized to the length of
						// the replacement, so styles measured against the placeholder text line up
						// with what was written.
						if (dateTime == null && genericDate == null || dateText.length() <= 0) {
							if (footer != null && footerText.length() > 0) {
								styles.getCharacterRuns()[0].setLength(footerText.length());
								styles.getParagraphRuns()[0].setLength(footerText.length());
								splitRuns(useMaster, textType, footerText, styles, ruler, masterStyle);
								writeParagraphRuns(useMaster, textType, footerText, styles, ruler, masterStyle);
							} else if (slideNumber != null && slideNumberText.length() > 0) {
								styles.getCharacterRuns()[0].setLength(slideNumberText.length());
								styles.getParagraphRuns()[0].setLength(slideNumberText.length());
								splitRuns(useMaster, textType, slideNumberText, styles, ruler, masterStyle);
								writeParagraphRuns(useMaster, textType, slideNumberText, styles, ruler, masterStyle);
							} else {
								// For type 2 the character properties are written by
								// writeParagraphRuns, so splitRuns would add them a second time.
								if (2 != textType) {
									splitRuns(useMaster, textType, text, styles, ruler, masterStyle);
								}
								writeParagraphRuns(useMaster, textType, text, styles, ruler, masterStyle);
							}
						} else {
							styles.getCharacterRuns()[0].setLength(dateText.length());
							styles.getParagraphRuns()[0].setLength(dateText.length());
							splitRuns(useMaster, textType, dateText, styles, ruler, masterStyle);
							writeParagraphRuns(useMaster, textType, dateText, styles, ruler, masterStyle);
						}
					} else {
						ParagraphPropsBuilder paragraphBuilder = new ParagraphPropsBuilder(colorMap, themeColors);
						CharPropsBuilder charBuilder = new CharPropsBuilder(colorMap, themeColors);
						// This path reads masterStyle without a null check, so it depends on a
						// master style having been found above.
						IndexedEntry[] levels = masterStyle.getLevels();
						MasterTextRuns masterRuns = record.getMasterRuns();
						if (masterRuns != null) {
							MasterTextRun[] runs = masterRuns.getRuns();
							if (textType >= 5) {
								for (int i = 0; i != runs.length; i++) {
									MasterTextRun run = runs[i];
									if (run.getLevel() < levels.length) {
										IndexedEntry level = levels[run.getLevel()];
										int end = run.getEnd();
										int levelIndex = run.getLevel();
										TextProperties charProps = charBuilder.build(levelIndex, textType,
												level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.add(charProps, end - 1);
										LineValues paraProps = paragraphBuilder.build(levelIndex, textType,
												level.getParagraphProperties(), charProps, titleStyle, bodyStyle, otherStyle);
										paraPropsSink.add(paraProps, end - 1);
									}
								}
							} else {
								for (int i = 0; i != runs.length; i++) {
									MasterTextRun run = runs[i];
									if (run.getLevel() < levels.length) {
										IndexedEntry level = levels[run.getLevel()];
										int end = run.getEnd();
										int levelIndex = run.getLevel();
										TextProperties charProps = charBuilder.build(levelIndex, textType,
												level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.add(charProps, end - 1);
										LineValues paraProps = paragraphBuilder.build(levelIndex, textType,
												level.getParagraphProperties(), charProps, titleStyle, bodyStyle, otherStyle);
										paraPropsSink.add(paraProps, end - 1);
									}
								}
							}
						} else {
							int length = text.length();
							if (6 != textType && textType != 0 && 5 != textType && 7 != textType && 8 != textType
									&& 1 != textType && 4 != textType && 2 != textType) {
								charPropsSink.add(new TextProperties(), length - 1);
								paraPropsSink.add(new LineValues(), length - 1);
							} else {
								IndexedEntry level = masterStyle.getLevels()[0];
								if (!text.contains("\r")) {
									TextProperties charProps = charBuilder.build(0, textType,
											level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
									charPropsSink.add(charProps, length - 1);
									LineValues paraProps = paragraphBuilder.build(0, textType,
											level.getParagraphProperties(), charProps, titleStyle, bodyStyle, otherStyle);
									paraPropsSink.add(paraProps, length - 1);
								} else if (text.endsWith("\r")) {
									String[] parts = (text + "ppt").split("\r");
									int partCount = parts.length;
									int index = 0;
									int offset = 0;
									while (index != partCount - 1) {
										String part = parts[index] + "\r";
										int partLength = part.length();
										TextProperties charProps = charBuilder.build(0, textType,
												level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.add(charProps, offset + partLength - 1);
										if ("\r".equals(part)) {
											LineValues paraProps = new LineValues();
											paraProps.setProperty(218, IdentityMatcher.create());
											paraPropsSink.add(paraProps, offset + partLength - 1);
										} else {
											LineValues paraProps = paragraphBuilder.build(0, textType,
													level.getParagraphProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.add(paraProps, offset + partLength - 1);
										}
										index++;
										offset += partLength;
									}
								} else {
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
										TextProperties charProps = charBuilder.build(0, textType,
												level.getCharacterProperties(), titleStyle, bodyStyle, otherStyle);
										charPropsSink.add(charProps, offset + partLength - 1);
										if ("\r".equals(part)) {
											LineValues paraProps = new LineValues();
											paraProps.setProperty(218, IdentityMatcher.create());
											paraPropsSink.add(paraProps, offset + partLength - 1);
										} else {
											LineValues paraProps = paragraphBuilder.build(0, textType,
													level.getParagraphProperties(), charProps, titleStyle, bodyStyle,
													otherStyle);
											paraPropsSink.add(paraProps, offset + partLength - 1);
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

	public ParagraphWriter() {
	}

	/**
	 * styleIndex chooses the style-table list. textOffset is the number written for slide-number
	 * fields. colorMap maps font indexes to FontInfo for the font properties.
	 */
	public ParagraphWriter(int styleIndex, int textOffset, Map colorMap) {
		this();
		this.styleIndex = styleIndex;
		this.textOffset = textOffset;
		this.colorMap = colorMap;
	}

	private PlaceholderAtom[] levelStyles;
	private PlaceholderAtom otherStyle;
	private ColorStopList bulletTable;

	public void setLevelStyles(PlaceholderAtom[] levelStyles) {
		this.levelStyles = levelStyles;
	}

	public int countLineBreaks(String word) {
		// Counts the '\r' characters. String.split drops trailing empty strings, so a
		// non-separator suffix is added first. Example: "a\r\r" becomes "a\r\rppt", which splits
		// into ["a", "", "ppt"], so the result is 3 - 1 = 2. Without the suffix the result would
		// be 0.
		return (word + "ppt").split("\r").length - 1;
	}

	private ColorScheme themeColors;

	private PropertyRuns charPropsSink;
	private PropertyRuns paraPropsSink;

	private int runIndex;

	public void setRunIndex(int runIndex) {
		this.runIndex = runIndex;
	}

	private PlaceholderAtom titleStyle;
	private PlaceholderAtom bodyStyle;
	private PlaceholderAtom centerStyle;

	public void setCenterStyle(PlaceholderAtom centerStyle) {
		this.centerStyle = centerStyle;
	}

	public void setCharPropsSink(PropertyRuns charPropsSink) {
		this.charPropsSink = charPropsSink;
	}

	public void setParaPropsSink(PropertyRuns paraPropsSink) {
		this.paraPropsSink = paraPropsSink;
	}

	/**
	 * True when any bullet-table entry has bullet type 1, which is the numbered type used below. A
	 * missing table counts as no numbered bullets.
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
	 * Cuts the text into TextRun pieces so that every piece lies inside exactly one paragraph run
	 * and one character run, then hands them to applyRuns. paraLeft and charLeft hold the
	 * characters still unused in the current run, and -1 means "start the next run at its full
	 * length". Example: one paragraph run of 10 and character runs of 4 and 6 give the pieces
	 * [0,4) and [4,10). The loop stops when either run array or the text runs out, so runs longer
	 * than the text are cut off and surplus runs are ignored.
	 */
	public void splitRuns(boolean useMaster, int textType, String text,
			TextStyleList textStyleList, TextRulerRecord textRulerRecord, PlaceholderAtom masterStyle) {
		IndexedBodyEntry[] paragraphRuns = textStyleList.getParagraphRuns();
		RecordPair[] characterRuns = textStyleList.getCharacterRuns();
		Vector<TextRun> runs = new Vector<>();
		int charIndex = 0;
		int paraLeft = -1;
		int charLeft = -1;
		int paraIndex = 0;
		int nextPos;
		// walk paragraph and character runs together, cutting at every boundary of either
		for (int pos = 0; pos <= text.length() && paraIndex < paragraphRuns.length
				&& charIndex < characterRuns.length; pos = nextPos) {
			IndexedBodyEntry paragraphRun = paragraphRuns[paraIndex];
			RecordPair characterRun = characterRuns[charIndex];
			int paraLength = paragraphRun.getLength();
			int charLength = characterRun.getLength();
			boolean fresh = false;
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
			// If both runs are fresh and have the same length, they are used whole and both
			// indexes move on together. This is the common case of one character run per
			// paragraph.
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
			// The last run in a record may count one character past the end of the text. When that
			// happens the piece is shortened by one so substring stays in range. Example: text
			// length 5 and a run of 6 give a piece of 5 characters, while nextPos is still 6 and
			// ends the loop.
			nextPos = pos + charLeft;
			if (nextPos > text.length()) {
				charLeft--;
			}
			String piece = text.substring(pos, pos + charLeft);
			runs.add(new TextRun(piece, pos, charLeft, paragraphRun, characterRun, paraSplit, charSplit));
			charLeft = nextCharLeft;
			paraLeft = nextParaLeft;
		}
		applyRuns(useMaster, textType, masterStyle, runs, textRulerRecord);
	}

	/**
	 * Emits character properties for every non-empty piece. A paragraph separator inside a piece
	 * is not styled with the piece. Instead it gets its own one-character entry of type RunType.Br
	 * at the separator's offset, so the character sink keeps one entry for each position of the
	 * text.
	 */
	public void applyRuns(boolean useMaster, int textType, PlaceholderAtom masterStyle, Vector<TextRun> runs,
			TextRulerRecord ruler) {
		for (int i = 0; i != runs.size(); i++) {
			TextRun run = runs.get(i);
			String text = run.getText();
			if (text.length() > 0) {
				short level = run.getParagraphStyle().getLevel();
				if (text.contains(TextUtil.PARAGRAPH_SEPARATOR)) {
					if (text.endsWith(TextUtil.PARAGRAPH_SEPARATOR)) {
						// The suffix keeps split from dropping a trailing empty part. Example:
						// "ab" followed by a separator gives ["ab", "ppt"]. Only "ab" is styled,
						// and the break is placed at start + 2.
						String[] parts = (text + "ppt").split(TextUtil.PARAGRAPH_SEPARATOR);
						int partCount = parts.length;
						int offset = run.getStart();
						for (int j = 0; j != partCount - 1; j++) {
							if (parts[j].length() > 0) {
								buildCharProps(useMaster, level, textType, masterStyle, offset, parts[j].length(),
										run.getCharacterStyle());
							}
							int end = parts[j].length() + offset;
							TextProperties breakProps = new TextProperties();
							breakProps.setProperty(132, EnumProperty.of(RunType.Br));
							// PropertyRuns.add takes the inclusive index of the last character,
							// which is why every call in this class passes end - 1. For a
							// one-character break at position p, that index is p itself.
							charPropsSink.add(breakProps, end + 1 - 1);
							offset = end + 1;
						}
						continue;
					}
					// The text has no trailing separator, so the last part has no break after it.
					// A break goes only between parts.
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
							breakProps.setProperty(132, EnumProperty.of(RunType.Br));
							charPropsSink.add(breakProps, offset + 1 - 1);
							offset++;
						}
					}
				} else {
					buildCharProps(useMaster, level, textType, masterStyle, run.getStart(), run.getLength(),
							run.getCharacterStyle());
				}
			}
		}
	}

	/**
	 * Writes paragraph properties aligned to lines, where a line is text ending in '\r' or the
	 * final tail. A run boundary or a line end both close a paragraph entry. Numbered bullets and
	 * text type 2 take the longer path, which also cuts character runs at line ends and pairs each
	 * piece with its character style. All other text uses only the paragraph runs.
	 */
	public void writeParagraphRuns(boolean useMaster, int textType, String text, TextStyleList styles,
			TextRulerRecord ruler, PlaceholderAtom masterStyle) {
		if (hasNumberedBullets() || 2 == textType) {
			IndexedBodyEntry[] paragraphRuns = styles.getParagraphRuns();
			RecordPair[] characterRuns = styles.getCharacterRuns();
			List<String> lines = new ArrayList<>();
			// Splits the text into lines that keep their '\r'. Example: "a\rb" gives "a\r" and
			// "b". With a trailing '\r', "a\r\r" gives "a\r" and "\r" through the suffix trick.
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
			// This uses the same cutting rules as splitRuns, with lines in place of character
			// runs. A piece never crosses a line end or a paragraph-run end.
			while (pos <= text.length() && paraIndex < paragraphRuns.length && lineIndex < lines.size()) {
				IndexedBodyEntry paragraphRun = paragraphRuns[paraIndex];
				String line = lines.get(lineIndex);
				int paraLength = paragraphRun.getLength();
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
				// As in splitRuns, the last run may count one position past the text, so the piece
				// is shortened while pos still moves to end.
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
			// This loop cuts the character runs at line ends. charLineLeft is reset to -1 inside
			// each branch rather than through a next* variable, so a line is started fresh again
			// only after it has been fully used.
			while (charPos <= text.length() && charIndex < characterRuns.length && charLineIndex < lines.size()) {
				RecordPair characterRun = characterRuns[charIndex];
				String line = lines.get(charLineIndex);
				int charLength = characterRun.getLength();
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
			int offset = 0;
			for (int i = 0; i != pieces.size(); i++) {
				String piece = pieces.get(i).getText();
				// For type 2 the character properties are written here as well, because
				// renderParagraph skips splitRuns for that type when the text is used unchanged.
				if (2 == textType) {
					// An empty line made only of '\r' gets no bullet (IdentityMatcher) and a
					// single EmptyText character entry. This keeps both sinks covering that
					// position.
					if ("\r".equals(piece)) {
						LineValues paraProps = new LineValues();
						paraProps.setProperty(218, IdentityMatcher.create());
						paraPropsSink.add(paraProps, offset + 1 - 1);
						TextProperties charProps = new TextProperties();
						charProps.setProperty(132, EnumProperty.of(RunType.EmptyText));
						charPropsSink.add(charProps, offset + 1 - 1);
						offset++;
					} else {
						buildParagraphProps(useMaster, textType, masterStyle, offset, piece.length(),
								pieces.get(i).getParagraphStyle(), pieces.get(i).getCharacterStyle(), ruler);
						short level = pieces.get(i).getParagraphStyle().getLevel();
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
									breakProps.setProperty(132, EnumProperty.of(RunType.Br));
									charPropsSink.add(breakProps, end + 1 - 1);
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
										breakProps.setProperty(132, EnumProperty.of(RunType.Br));
										charPropsSink.add(breakProps, partOffset + 1 - 1);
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
					paraProps.setProperty(218, IdentityMatcher.create());
					paraPropsSink.add(paraProps, offset + 1 - 1);
					offset++;
				} else {
					buildParagraphProps(useMaster, textType, masterStyle, offset, piece.length(),
							pieces.get(i).getParagraphStyle(), pieces.get(i).getCharacterStyle(), ruler);
					offset += piece.length();
				}
			}
			return;
		}
		IndexedBodyEntry[] paragraphRuns = styles.getParagraphRuns();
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
			int paraLength = paragraphRun.getLength();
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
			// A line made only of '\r' gets a paragraph entry without a bullet instead of resolved
			// properties, so an empty paragraph shows no bullet mark.
			if ("\r".equals(piece)) {
				LineValues paraProps = new LineValues();
				paraProps.setProperty(218, IdentityMatcher.create());
				paraPropsSink.add(paraProps, pos + 1 - 1);
				lineLeft = nextLineLeft;
				paraLeft = nextParaLeft;
				pos = end;
				continue;
			}
			// No character style is passed on this path, so buildParagraphProps cannot use the
			// bullet-table lookup here and falls back to character bullets.
			buildParagraphProps(useMaster, textType, masterStyle, pos, piece.length(), paragraphRun, null, ruler);
			lineLeft = nextLineLeft;
			paraLeft = nextParaLeft;
			pos = end;
		}
	}

	/**
	 * Returns the ruler margin for levels 0 to 4. Any other level gives 0.
	 */
	private int readMarginValue(TextRulerRecord record, int offsetIndex) {
		int positionType=0;
		TextRulerData rulerData=record.getRulerData();
		switch(offsetIndex){
			case 0:
				positionType=rulerData.getMargin0();
				break;
			case 1:
				positionType=rulerData.getMargin1();
				break;
			case 2:
				positionType=rulerData.getMargin2();
				break;
			case 3:
				positionType=rulerData.getMargin3();
				break;
			case 4:
				positionType=rulerData.getMargin4();
				break;
		}
		return positionType;
	}

	/**
	 * Returns the ruler offset for levels 0 to 4. Any other level gives 0.
	 */
	private int readOffsetValue(TextRulerRecord record, int offsetIndex) {
		
		int positionType=0;
		TextRulerData rulerData=record.getRulerData();
		switch(offsetIndex){
			case 0:
				positionType=rulerData.getOffset0();
				break;
			case 1:
				positionType=rulerData.getOffset1();
				break;
			case 2:
				positionType=rulerData.getOffset2();
				break;
			case 3:
				positionType=rulerData.getOffset3();
				break;
			case 4:
				positionType=rulerData.getOffset4();
				break;
		}
		return positionType;
	}

	/**
	 * Picks the level styles with text type 0 as title and 1 as body, and stops once both are
	 * seen. The fields keep their previous values when either type is missing.
	 */
	private void indexLevelStyles() {
		if (levelStyles!=null){
			boolean hasTitle=false;
			boolean hasBody=false;
			for (int i=0;i!=levelStyles.length;++i){
				if (levelStyles[i].getTextType()== 0){
					titleStyle=levelStyles[i];
					hasTitle=true;
				}else if (1 == levelStyles[i].getTextType()){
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
	 * Resolves every paragraph property for one range and adds it to the paragraph sink, ending at
	 * start + length - 1. Each property comes from the run's own properties first. Under useMaster
	 * it then comes from the matching master level, then from the same level of the style for this
	 * type's family, then from that style's first level. The families are 0 and 6 for title, 1, 5,
	 * 7 and 8 for body, 4 for other, and 2 for center. Anything still missing keeps the default
	 * written in the code.
	 */
	public LineValues buildParagraphProps(boolean useMaster, int textType,
			PlaceholderAtom masterStyle, int start, int length,
			IndexedBodyEntry paragraphStyle, RecordPair characterStyle,
			TextRulerRecord ruler) {
		short level = paragraphStyle.getLevel();
		ShapePropertySet masterLevel;
		// masterLevel is the master style's entry at the paragraph's level, or null when the level
		// is past the style's level count.
		findMaster: {
			if (masterStyle != null) {
				IndexedEntry[] levels = masterStyle.getLevels();
				for (int i = 0; i != masterStyle.getLevelCount(); i++) {
					if (level == i) {
						masterLevel = levels[i].getParagraphProperties();
						break findMaster;
					}
				}
			}
			masterLevel = null;
		}
		ShapePropertySet titleLevel;
		findTitle: {
			if ((6 == textType || textType == 0) && titleStyle != null) {
				IndexedEntry[] levels = titleStyle.getLevels();
				for (int i = 0; i != titleStyle.getLevelCount(); i++) {
					if (level == i) {
						titleLevel = levels[i].getParagraphProperties();
						break findTitle;
					}
				}
			}
			titleLevel = null;
		}
		ShapePropertySet bodyFirst = null;
		ShapePropertySet bodyLevel;
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && bodyStyle != null) {
			IndexedEntry[] levels = bodyStyle.getLevels();
			int i = 0;
			// bodyFirst is captured on the first iteration, so it is set even when the level is
			// not found and bodyLevel ends up null.
			while (true) {
				if (i == bodyStyle.getLevelCount()) {
					bodyLevel = null;
					break;
				}
				if (i == 0) {
					bodyFirst = levels[i].getParagraphProperties();
				}
				if (level == i) {
					bodyLevel = levels[i].getParagraphProperties();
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
		if (4 == textType && otherStyle != null) {
			IndexedEntry[] levels = otherStyle.getLevels();
			int i = 0;
			while (true) {
				if (i == otherStyle.getLevelCount()) {
					otherLevel = null;
					break;
				}
				if (i == 0) {
					otherFirst = levels[i].getParagraphProperties();
				}
				if (level == i) {
					otherLevel = levels[i].getParagraphProperties();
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
		if (2 == textType && centerStyle != null) {
			IndexedEntry[] levels = centerStyle.getLevels();
			for (int i = 0; i != centerStyle.getLevelCount(); i++) {
				if (i == 0) {
					centerFirst = levels[i].getParagraphProperties();
				}
				if (level == i) {
					centerLevel = levels[i].getParagraphProperties();
					break;
				}
			}
		}
		ShapePropertySet props = paragraphStyle.getProperties();
		LineValues paraProps = new LineValues();
		short leftMargin = 0;
		int margin;
		int indent;
		// A ruler is used only when the master is not applied. In that case its offset becomes the
		// margin and its margin becomes the indent, for the paragraph's level.
		if (ruler != null && !useMaster) {
			margin = readOffsetValue(ruler, level);
			indent = readMarginValue(ruler, level);
		} else {
			if (props.hasLeftMargin()) {
				leftMargin = props.getLeftMargin();
			} else if (useMaster) {
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (masterLevel != null && masterLevel.hasLeftMargin()) {
								leftMargin = masterLevel.getLeftMargin();
							} else if (otherLevel != null && otherLevel.hasLeftMargin()) {
								leftMargin = otherLevel.getLeftMargin();
							} else if (otherFirst != null && otherFirst.hasLeftMargin()) {
								leftMargin = otherFirst.getLeftMargin();
							}
						} else if (2 == textType) {
							if (masterLevel != null && masterLevel.hasLeftMargin()) {
								leftMargin = masterLevel.getLeftMargin();
							} else if (centerLevel != null && centerLevel.hasLeftMargin()) {
								leftMargin = centerLevel.getLeftMargin();
							} else if (centerFirst != null && centerFirst.hasLeftMargin()) {
								leftMargin = centerFirst.getLeftMargin();
							}
						} else if (masterLevel != null && masterLevel.hasLeftMargin()) {
							leftMargin = masterLevel.getLeftMargin();
						}
					} else if (masterLevel != null && masterLevel.hasLeftMargin()) {
						leftMargin = masterLevel.getLeftMargin();
					} else if (bodyLevel != null && bodyLevel.hasLeftMargin()) {
						leftMargin = bodyLevel.getLeftMargin();
					} else if (bodyFirst != null && bodyFirst.hasLeftMargin()) {
						leftMargin = bodyFirst.getLeftMargin();
					}
				} else if (masterLevel != null && masterLevel.hasLeftMargin()) {
					leftMargin = masterLevel.getLeftMargin();
				} else if (titleLevel != null && titleLevel.hasLeftMargin()) {
					leftMargin = titleLevel.getLeftMargin();
				}
			} else if (4 == textType) {
				if (masterLevel != null && masterLevel.hasLeftMargin()) {
					leftMargin = masterLevel.getLeftMargin();
				} else if (otherLevel != null && otherLevel.hasLeftMargin()) {
					leftMargin = otherLevel.getLeftMargin();
				} else if (otherFirst != null && otherFirst.hasLeftMargin()) {
					leftMargin = otherFirst.getLeftMargin();
				}
			} else if (2 == textType) {
				if (masterLevel != null && masterLevel.hasLeftMargin()) {
					leftMargin = masterLevel.getLeftMargin();
				} else if (centerLevel != null && centerLevel.hasLeftMargin()) {
					leftMargin = centerLevel.getLeftMargin();
				} else if (centerFirst != null && centerFirst.hasLeftMargin()) {
					leftMargin = centerFirst.getLeftMargin();
				}
			}
			if (props.hasIndent()) {
				short indentValue = props.getIndent();
				// Every branch sets margin to leftMargin. Only indent depends on the source found,
				// with 0 when none has one.
				margin = leftMargin;
				indent = indentValue;
			} else if (useMaster) {
				if (6 != textType && textType != 0) {
					if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
						if (4 == textType) {
							if (masterLevel != null && masterLevel.hasIndent()) {
								short indentValue = masterLevel.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else if (otherLevel != null && otherLevel.hasIndent()) {
								short indentValue = otherLevel.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else if (otherFirst != null && otherFirst.hasIndent()) {
								short indentValue = otherFirst.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else {
								margin = leftMargin;
								indent = 0;
							}
						} else if (2 == textType) {
							if (masterLevel != null && masterLevel.hasIndent()) {
								short indentValue = masterLevel.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else if (centerLevel != null && centerLevel.hasIndent()) {
								short indentValue = centerLevel.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else if (centerFirst != null && centerFirst.hasIndent()) {
								short indentValue = centerFirst.getIndent();
								margin = leftMargin;
								indent = indentValue;
							} else {
								margin = leftMargin;
								indent = 0;
							}
						} else if (masterLevel != null && masterLevel.hasIndent()) {
							short indentValue = masterLevel.getIndent();
							margin = leftMargin;
							indent = indentValue;
						} else {
							margin = leftMargin;
							indent = 0;
						}
					} else if (masterLevel != null && masterLevel.hasIndent()) {
						short indentValue = masterLevel.getIndent();
						margin = leftMargin;
						indent = indentValue;
					} else if (bodyLevel != null && bodyLevel.hasIndent()) {
						short indentValue = bodyLevel.getIndent();
						margin = leftMargin;
						indent = indentValue;
					} else if (bodyFirst != null && bodyFirst.hasIndent()) {
						short indentValue = bodyFirst.getIndent();
						margin = leftMargin;
						indent = indentValue;
					} else {
						margin = leftMargin;
						indent = 0;
					}
				} else if (masterLevel != null && masterLevel.hasIndent()) {
					short indentValue = masterLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else if (titleLevel != null && titleLevel.hasIndent()) {
					short indentValue = titleLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else {
					margin = leftMargin;
					indent = 0;
				}
			} else if (4 == textType) {
				if (masterLevel != null && masterLevel.hasIndent()) {
					short indentValue = masterLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else if (otherLevel != null && otherLevel.hasIndent()) {
					short indentValue = otherLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else if (otherFirst != null && otherFirst.hasIndent()) {
					short indentValue = otherFirst.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else {
					margin = leftMargin;
					indent = 0;
				}
			} else if (2 == textType) {
				if (masterLevel != null && masterLevel.hasIndent()) {
					short indentValue = masterLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else if (centerLevel != null && centerLevel.hasIndent()) {
					short indentValue = centerLevel.getIndent();
					margin = leftMargin;
					indent = indentValue;
				} else if (centerFirst != null && centerFirst.hasIndent()) {
					short indentValue = centerFirst.getIndent();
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
		paraProps.setProperty(201, Dimension.create(2, (int) (margin / 576.0F * 914400.0F)));
		// Example: margin 288 gives 288 / 576 * 914400 = 457200. The first-line value is indent
		// minus margin, so indent 0 with margin 288 gives -457200, which is a hanging first line.
		paraProps.setProperty(204, Dimension.create(2, (int) ((indent - margin) / 576.0F * 914400.0F)));
		paraProps.setProperty(203, IntProperty.valueOf(level));
		if (props.hasAlignment()) {
			paraProps.setProperty(205, EnumProperty.of(TextUtil.toParagraphAlignment(props.getAlignment())));
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						if (masterLevel != null && masterLevel.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(masterLevel.getAlignment());
						} else if (otherLevel != null && otherLevel.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(otherLevel.getAlignment());
						} else if (otherFirst != null && otherFirst.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(otherFirst.getAlignment());
						}
						paraProps.setProperty(205, EnumProperty.of(alignment));
					} else if (2 == textType) {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						if (masterLevel != null && masterLevel.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(masterLevel.getAlignment());
						} else if (centerLevel != null && centerLevel.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(centerLevel.getAlignment());
						} else if (centerFirst != null && centerFirst.hasAlignment()) {
							alignment = TextUtil.toParagraphAlignment(centerFirst.getAlignment());
						}
						paraProps.setProperty(205, EnumProperty.of(alignment));
					} else {
						ParagraphAlignment alignment = ParagraphAlignment.Left;
						paraProps.setProperty(205, EnumProperty.of(masterLevel != null && masterLevel.hasAlignment()
								? TextUtil.toParagraphAlignment(masterLevel.getAlignment()) : alignment));
					}
				} else {
					ParagraphAlignment alignment = ParagraphAlignment.Left;
					if (masterLevel != null && masterLevel.hasAlignment()) {
						alignment = TextUtil.toParagraphAlignment(masterLevel.getAlignment());
					} else if (bodyLevel != null && bodyLevel.hasAlignment()) {
						alignment = TextUtil.toParagraphAlignment(bodyLevel.getAlignment());
					} else if (bodyFirst != null && bodyFirst.hasAlignment()) {
						alignment = TextUtil.toParagraphAlignment(bodyFirst.getAlignment());
					}
					paraProps.setProperty(205, EnumProperty.of(alignment));
				}
			} else {
				// The title family (types 0 and 6) defaults to centred, while every other family
				// defaults to left.
				ParagraphAlignment alignment = ParagraphAlignment.Center;
				if (masterLevel != null && masterLevel.hasAlignment()) {
					alignment = TextUtil.toParagraphAlignment(masterLevel.getAlignment());
				} else if (titleLevel != null && titleLevel.hasAlignment()) {
					alignment = TextUtil.toParagraphAlignment(titleLevel.getAlignment());
				}
				paraProps.setProperty(205, EnumProperty.of(alignment));
			}
		}
		short tabSize = 0;
		if (props.hasDefaultTabSize()) {
			tabSize = props.getDefaultTabSize();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasDefaultTabSize()) {
							tabSize = masterLevel.getDefaultTabSize();
						} else if (otherLevel != null && otherLevel.hasDefaultTabSize()) {
							tabSize = otherLevel.getDefaultTabSize();
						} else if (otherFirst != null && otherFirst.hasDefaultTabSize()) {
							tabSize = otherFirst.getDefaultTabSize();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasDefaultTabSize()) {
							tabSize = masterLevel.getDefaultTabSize();
						} else if (centerLevel != null && centerLevel.hasDefaultTabSize()) {
							tabSize = centerLevel.getDefaultTabSize();
						} else if (centerFirst != null && centerFirst.hasDefaultTabSize()) {
							tabSize = centerFirst.getDefaultTabSize();
						}
					} else if (masterLevel != null && masterLevel.hasDefaultTabSize()) {
						tabSize = masterLevel.getDefaultTabSize();
					}
				} else if (masterLevel != null && masterLevel.hasDefaultTabSize()) {
					tabSize = masterLevel.getDefaultTabSize();
				} else if (bodyLevel != null && bodyLevel.hasDefaultTabSize()) {
					tabSize = bodyLevel.getDefaultTabSize();
				} else if (bodyFirst != null && bodyFirst.hasDefaultTabSize()) {
					tabSize = bodyFirst.getDefaultTabSize();
				}
			} else if (masterLevel != null && masterLevel.hasDefaultTabSize()) {
				tabSize = masterLevel.getDefaultTabSize();
			} else if (titleLevel != null && titleLevel.hasDefaultTabSize()) {
				tabSize = titleLevel.getDefaultTabSize();
			}
		}
		paraProps.setProperty(206, Dimension.create(2, tabSize));
		boolean rightToLeft = false;
		if (props.hasTextDirection()) {
			rightToLeft = 1 == props.getTextDirection();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasTextDirection()) {
							rightToLeft = 1 == masterLevel.getTextDirection();
						} else if (otherLevel != null && otherLevel.hasTextDirection()) {
							rightToLeft = 1 == otherLevel.getTextDirection();
						} else if (otherFirst != null && otherFirst.hasTextDirection()) {
							rightToLeft = 1 == otherFirst.getTextDirection();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasTextDirection()) {
							rightToLeft = 1 == masterLevel.getTextDirection();
						} else if (centerLevel != null && centerLevel.hasTextDirection()) {
							rightToLeft = 1 == centerLevel.getTextDirection();
						} else if (centerFirst != null && centerFirst.hasTextDirection()) {
							rightToLeft = 1 == centerFirst.getTextDirection();
						}
					} else if (masterLevel != null && masterLevel.hasTextDirection()) {
						rightToLeft = 1 == masterLevel.getTextDirection();
					}
				} else if (masterLevel != null && masterLevel.hasTextDirection()) {
					rightToLeft = 1 == masterLevel.getTextDirection();
				} else if (bodyLevel != null && bodyLevel.hasTextDirection()) {
					rightToLeft = 1 == bodyLevel.getTextDirection();
				} else if (bodyFirst != null && bodyFirst.hasTextDirection()) {
					rightToLeft = 1 == bodyFirst.getTextDirection();
				}
			} else if (masterLevel != null && masterLevel.hasTextDirection()) {
				rightToLeft = 1 == masterLevel.getTextDirection();
			} else if (titleLevel != null && titleLevel.hasTextDirection()) {
				rightToLeft = 1 == titleLevel.getTextDirection();
			}
		}
		paraProps.setProperty(207, BooleanProperty.of(rightToLeft));
		boolean wordWrap = true;
		if (props.hasWordWrap()) {
			wordWrap = props.isWordWrap();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasWordWrap()) {
							wordWrap = masterLevel.isWordWrap();
						} else if (otherLevel != null && otherLevel.hasWordWrap()) {
							wordWrap = otherLevel.isWordWrap();
						} else if (otherFirst != null && otherFirst.hasWordWrap()) {
							wordWrap = otherFirst.isWordWrap();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasWordWrap()) {
							wordWrap = masterLevel.isWordWrap();
						} else if (centerLevel != null && centerLevel.hasWordWrap()) {
							wordWrap = centerLevel.isWordWrap();
						} else if (centerFirst != null && centerFirst.hasWordWrap()) {
							wordWrap = centerFirst.isWordWrap();
						}
					} else if (masterLevel != null && masterLevel.hasWordWrap()) {
						wordWrap = masterLevel.isWordWrap();
					}
				} else if (masterLevel != null && masterLevel.hasWordWrap()) {
					wordWrap = masterLevel.isWordWrap();
				} else if (bodyLevel != null && bodyLevel.hasWordWrap()) {
					wordWrap = bodyLevel.isWordWrap();
				} else if (bodyFirst != null && bodyFirst.hasWordWrap()) {
					wordWrap = bodyFirst.isWordWrap();
				}
			} else if (masterLevel != null && masterLevel.hasWordWrap()) {
				wordWrap = masterLevel.isWordWrap();
			} else if (titleLevel != null && titleLevel.hasWordWrap()) {
				wordWrap = titleLevel.isWordWrap();
			}
		}
		paraProps.setProperty(208, BooleanProperty.of(wordWrap));
		TextVerticalAlign fontAlign = TextVerticalAlign.Automatic;
		if (props.hasFontAlign()) {
			fontAlign = TextUtil.toFontAlign(props.getFontAlign());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(masterLevel.getFontAlign());
						} else if (otherLevel != null && otherLevel.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(otherLevel.getFontAlign());
						} else if (otherFirst != null && otherFirst.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(otherFirst.getFontAlign());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(masterLevel.getFontAlign());
						} else if (centerLevel != null && centerLevel.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(centerLevel.getFontAlign());
						} else if (centerFirst != null && centerFirst.hasFontAlign()) {
							fontAlign = TextUtil.toFontAlign(centerFirst.getFontAlign());
						}
					} else if (masterLevel != null && masterLevel.hasFontAlign()) {
						fontAlign = TextUtil.toFontAlign(masterLevel.getFontAlign());
					}
				} else if (masterLevel != null && masterLevel.hasFontAlign()) {
					fontAlign = TextUtil.toFontAlign(masterLevel.getFontAlign());
				} else if (bodyLevel != null && bodyLevel.hasFontAlign()) {
					fontAlign = TextUtil.toFontAlign(bodyLevel.getFontAlign());
				} else if (bodyFirst != null && bodyFirst.hasFontAlign()) {
					fontAlign = TextUtil.toFontAlign(bodyFirst.getFontAlign());
				}
			} else if (masterLevel != null && masterLevel.hasFontAlign()) {
				fontAlign = TextUtil.toFontAlign(masterLevel.getFontAlign());
			} else if (titleLevel != null && titleLevel.hasFontAlign()) {
				fontAlign = TextUtil.toFontAlign(titleLevel.getFontAlign());
			}
		}
		paraProps.setProperty(209, EnumProperty.of(fontAlign));
		boolean charWrap = true;
		if (props.hasCharWrap()) {
			charWrap = props.isCharWrap();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasCharWrap()) {
							charWrap = masterLevel.isCharWrap();
						} else if (otherLevel != null && otherLevel.hasCharWrap()) {
							charWrap = otherLevel.isCharWrap();
						} else if (otherFirst != null && otherFirst.hasCharWrap()) {
							charWrap = otherFirst.isCharWrap();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasCharWrap()) {
							charWrap = masterLevel.isCharWrap();
						} else if (centerLevel != null && centerLevel.hasCharWrap()) {
							charWrap = centerLevel.isCharWrap();
						} else if (centerFirst != null && centerFirst.hasCharWrap()) {
							charWrap = centerFirst.isCharWrap();
						}
					} else if (masterLevel != null && masterLevel.hasCharWrap()) {
						charWrap = masterLevel.isCharWrap();
					}
				} else if (masterLevel != null && masterLevel.hasCharWrap()) {
					charWrap = masterLevel.isCharWrap();
				} else if (bodyLevel != null && bodyLevel.hasCharWrap()) {
					charWrap = bodyLevel.isCharWrap();
				} else if (bodyFirst != null && bodyFirst.hasCharWrap()) {
					charWrap = bodyFirst.isCharWrap();
				}
			} else if (masterLevel != null && masterLevel.hasCharWrap()) {
				charWrap = masterLevel.isCharWrap();
			} else if (titleLevel != null && titleLevel.hasCharWrap()) {
				charWrap = titleLevel.isCharWrap();
			}
		}
		paraProps.setProperty(210, BooleanProperty.of(charWrap));
		boolean overflow = false;
		if (props.hasOverflow()) {
			overflow = props.isOverflow();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasOverflow()) {
							overflow = masterLevel.isOverflow();
						} else if (otherLevel != null && otherLevel.hasOverflow()) {
							overflow = otherLevel.isOverflow();
						} else if (otherFirst != null && otherFirst.hasOverflow()) {
							overflow = otherFirst.isOverflow();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasOverflow()) {
							overflow = masterLevel.isOverflow();
						} else if (centerLevel != null && centerLevel.hasOverflow()) {
							overflow = centerLevel.isOverflow();
						} else if (centerFirst != null && centerFirst.hasOverflow()) {
							overflow = centerFirst.isOverflow();
						}
					} else if (masterLevel != null && masterLevel.hasOverflow()) {
						overflow = masterLevel.isOverflow();
					}
				} else if (masterLevel != null && masterLevel.hasOverflow()) {
					overflow = masterLevel.isOverflow();
				} else if (bodyLevel != null && bodyLevel.hasOverflow()) {
					overflow = bodyLevel.isOverflow();
				} else if (bodyFirst != null && bodyFirst.hasOverflow()) {
					overflow = bodyFirst.isOverflow();
				}
			} else if (masterLevel != null && masterLevel.hasOverflow()) {
				overflow = masterLevel.isOverflow();
			} else if (titleLevel != null && titleLevel.hasOverflow()) {
				overflow = titleLevel.isOverflow();
			}
		}
		paraProps.setProperty(211, BooleanProperty.of(overflow));
		short lineSpacing = 0;
		if (props.hasLineSpacing()) {
			lineSpacing = props.getLineSpacing();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasLineSpacing()) {
							lineSpacing = masterLevel.getLineSpacing();
						} else if (otherLevel != null && otherLevel.hasLineSpacing()) {
							lineSpacing = otherLevel.getLineSpacing();
						} else if (otherFirst != null && otherFirst.hasLineSpacing()) {
							lineSpacing = otherFirst.getLineSpacing();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasLineSpacing()) {
							lineSpacing = masterLevel.getLineSpacing();
						} else if (centerLevel != null && centerLevel.hasLineSpacing()) {
							lineSpacing = centerLevel.getLineSpacing();
						} else if (centerFirst != null && centerFirst.hasLineSpacing()) {
							lineSpacing = centerFirst.getLineSpacing();
						}
					} else if (masterLevel != null && masterLevel.hasLineSpacing()) {
						lineSpacing = masterLevel.getLineSpacing();
					}
				} else if (masterLevel != null && masterLevel.hasLineSpacing()) {
					lineSpacing = masterLevel.getLineSpacing();
				} else if (bodyLevel != null && bodyLevel.hasLineSpacing()) {
					lineSpacing = bodyLevel.getLineSpacing();
				} else if (bodyFirst != null && bodyFirst.hasLineSpacing()) {
					lineSpacing = bodyFirst.getLineSpacing();
				}
			} else if (masterLevel != null && masterLevel.hasLineSpacing()) {
				lineSpacing = masterLevel.getLineSpacing();
			} else if (titleLevel != null && titleLevel.hasLineSpacing()) {
				lineSpacing = titleLevel.getLineSpacing();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasLineSpacing()) {
					lineSpacing = otherLevel.getLineSpacing();
				} else if (otherFirst != null && otherFirst.hasLineSpacing()) {
					lineSpacing = otherFirst.getLineSpacing();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasLineSpacing()) {
					lineSpacing = centerLevel.getLineSpacing();
				} else if (centerFirst != null && centerFirst.hasLineSpacing()) {
					lineSpacing = centerFirst.getLineSpacing();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasLineSpacing()) {
			lineSpacing = bodyLevel.getLineSpacing();
		} else if (bodyFirst != null && bodyFirst.hasLineSpacing()) {
			lineSpacing = bodyFirst.getLineSpacing();
		}
		// negative values are absolute master units, positive ones are percentages
		if (lineSpacing < 0) {
			// Integer division runs before the multiply. Example: -96 gives -96 / 8 = -12, then
			// -1200, and the sign flip gives 1200. A positive 100 gives 100000.
			paraProps.setProperty(212, Dimension.create(3, -(lineSpacing / 8 * 100)));
		} else {
			paraProps.setProperty(212, Dimension.create(1, lineSpacing * 1000));
		}
		short spaceBefore = 0;
		if (props.hasSpaceBefore()) {
			spaceBefore = props.getSpaceBefore();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasSpaceBefore()) {
							spaceBefore = masterLevel.getSpaceBefore();
						} else if (otherLevel != null && otherLevel.hasSpaceBefore()) {
							spaceBefore = otherLevel.getSpaceBefore();
						} else if (otherFirst != null && otherFirst.hasSpaceBefore()) {
							spaceBefore = otherFirst.getSpaceBefore();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasSpaceBefore()) {
							spaceBefore = masterLevel.getSpaceBefore();
						} else if (centerLevel != null && centerLevel.hasSpaceBefore()) {
							spaceBefore = centerLevel.getSpaceBefore();
						} else if (centerFirst != null && centerFirst.hasSpaceBefore()) {
							spaceBefore = centerFirst.getSpaceBefore();
						}
					} else if (masterLevel != null && masterLevel.hasSpaceBefore()) {
						spaceBefore = masterLevel.getSpaceBefore();
					}
				} else if (masterLevel != null && masterLevel.hasSpaceBefore()) {
					spaceBefore = masterLevel.getSpaceBefore();
				} else if (bodyLevel != null && bodyLevel.hasSpaceBefore()) {
					spaceBefore = bodyLevel.getSpaceBefore();
				} else if (bodyFirst != null && bodyFirst.hasSpaceBefore()) {
					spaceBefore = bodyFirst.getSpaceBefore();
				}
			} else if (masterLevel != null && masterLevel.hasSpaceBefore()) {
				spaceBefore = masterLevel.getSpaceBefore();
			} else if (titleLevel != null && titleLevel.hasSpaceBefore()) {
				spaceBefore = titleLevel.getSpaceBefore();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasSpaceBefore()) {
					spaceBefore = otherLevel.getSpaceBefore();
				} else if (otherFirst != null && otherFirst.hasSpaceBefore()) {
					spaceBefore = otherFirst.getSpaceBefore();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasSpaceBefore()) {
					spaceBefore = centerLevel.getSpaceBefore();
				} else if (centerFirst != null && centerFirst.hasSpaceBefore()) {
					spaceBefore = centerFirst.getSpaceBefore();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasSpaceBefore()) {
			spaceBefore = bodyLevel.getSpaceBefore();
		} else if (bodyFirst != null && bodyFirst.hasSpaceBefore()) {
			spaceBefore = bodyFirst.getSpaceBefore();
		}
		if (spaceBefore < 0) {
			paraProps.setProperty(213, Dimension.create(3, -(spaceBefore / 8 * 100)));
		} else {
			paraProps.setProperty(213, Dimension.create(1, spaceBefore * 1000));
		}
		short spaceAfter = 0;
		if (props.hasSpaceAfter()) {
			spaceAfter = props.getSpaceAfter();
		} else if (useMaster) {
			if (textType != 0 && 6 != textType) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasSpaceAfter()) {
							spaceAfter = masterLevel.getSpaceAfter();
						} else if (otherLevel != null && otherLevel.hasSpaceAfter()) {
							spaceAfter = otherLevel.getSpaceAfter();
						} else if (otherFirst != null && otherFirst.hasSpaceAfter()) {
							spaceAfter = otherFirst.getSpaceAfter();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasSpaceAfter()) {
							spaceAfter = masterLevel.getSpaceAfter();
						} else if (centerLevel != null && centerLevel.hasSpaceAfter()) {
							spaceAfter = centerLevel.getSpaceAfter();
						} else if (centerFirst != null && centerFirst.hasSpaceAfter()) {
							spaceAfter = centerFirst.getSpaceAfter();
						}
					} else if (masterLevel != null && masterLevel.hasSpaceAfter()) {
						spaceAfter = masterLevel.getSpaceAfter();
					}
				} else if (masterLevel != null && masterLevel.hasSpaceAfter()) {
					spaceAfter = masterLevel.getSpaceAfter();
				} else if (bodyLevel != null && bodyLevel.hasSpaceAfter()) {
					spaceAfter = bodyLevel.getSpaceAfter();
				} else if (bodyFirst != null && bodyFirst.hasSpaceAfter()) {
					spaceAfter = bodyFirst.getSpaceAfter();
				}
			} else if (masterLevel != null && masterLevel.hasSpaceAfter()) {
				spaceAfter = masterLevel.getSpaceAfter();
			} else if (titleLevel != null && titleLevel.hasSpaceAfter()) {
				spaceAfter = titleLevel.getSpaceAfter();
			}
		} else if (7 != textType && 1 != textType) {
			if (4 == textType) {
				if (otherLevel != null && otherLevel.hasSpaceAfter()) {
					spaceAfter = otherLevel.getSpaceAfter();
				} else if (otherFirst != null && otherFirst.hasSpaceAfter()) {
					spaceAfter = otherFirst.getSpaceAfter();
				}
			} else if (2 == textType) {
				if (centerLevel != null && centerLevel.hasSpaceAfter()) {
					spaceAfter = centerLevel.getSpaceAfter();
				} else if (centerFirst != null && centerFirst.hasSpaceAfter()) {
					spaceAfter = centerFirst.getSpaceAfter();
				}
			}
		} else if (bodyLevel != null && bodyLevel.hasSpaceAfter()) {
			spaceAfter = bodyLevel.getSpaceAfter();
		} else if (bodyFirst != null && bodyFirst.hasSpaceAfter()) {
			spaceAfter = bodyFirst.getSpaceAfter();
		}
		if (spaceAfter < 0) {
			paraProps.setProperty(214, Dimension.create(3, -(spaceAfter / 8 * 100)));
		} else {
			paraProps.setProperty(214, Dimension.create(1, spaceAfter * 1000));
		}
		ModelColor bulletColor = ModelColor.fromTheme(ThemeColorSlot.TextColor);
		short bulletSize = 100;
		Character bulletChar = null;
		BulletKind bulletKind = BulletKind.NoneBullet;
		TypeIndexMatcher numberedBullet;
		CharMatcher charBullet;
		short bulletFont;
		// Bullets are resolved only when the run's own flags turn them on. Numbered bullets need a
		// character style whose bullet-table entry has type 1. Everything else looks for a bullet
		// character through the usual chain.
		if (props.hasBulletFlags() && props.isBulletOn()) {
			ShapeOptions bulletOptions;
			CharacterProperties charProps;
			if (characterStyle != null) {
				charProps = characterStyle.getProperties();
				if (useMaster) {
					if (charProps != null) {
						short styleIndex = charProps.getBulletStyleIndex();
						if (bulletTable != null) {
							bulletOptions = bulletTable.getEntries()[styleIndex].getOptions();
						} else {
							bulletOptions = null;
						}
					} else {
						bulletOptions = null;
					}
				} else if (charProps != null && charProps.hasBulletStyleIndex()) {
					short styleIndex = charProps.getBulletStyleIndex();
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
			if (characterStyle != null && hasNumberedBullets() && bulletOptions != null
					&& bulletOptions.hasBulletType() && 1 == bulletOptions.getBulletType()) {
				if (charProps != null && bulletTable != null && bulletOptions != null && bulletOptions.hasBulletType()) {
					boolean numbered = 1 == bulletOptions.getBulletType();
					// Numbered bullets default to ArabicPeriod starting at 1 when the entry has no
					// numbering record.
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
						bulletKind = BulletKind.AutoNumberBullet;
						numberedBullet = TypeIndexMatcher.create(numbering, startAt);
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
				if (props.hasBulletChar()) {
					bulletChar = (char) props.getBulletChar();
				} else if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasBulletChar()) {
							bulletChar = (char) masterLevel.getBulletChar();
						} else if (otherLevel != null && otherLevel.hasBulletChar()) {
							bulletChar = (char) otherLevel.getBulletChar();
						} else if (otherFirst != null && otherFirst.hasBulletChar()) {
							bulletChar = (char) otherFirst.getBulletChar();
						} else {
							bulletChar = null;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasBulletChar()) {
							bulletChar = (char) masterLevel.getBulletChar();
						} else if (centerLevel != null && centerLevel.hasBulletChar()) {
							bulletChar = (char) centerLevel.getBulletChar();
						} else if (centerFirst != null && centerFirst.hasBulletChar()) {
							bulletChar = (char) centerFirst.getBulletChar();
						} else {
							bulletChar = null;
						}
					} else if (masterLevel != null && masterLevel.hasBulletChar()) {
						bulletChar = (char) masterLevel.getBulletChar();
					} else {
						bulletChar = null;
					}
				} else if (masterLevel != null && masterLevel.hasBulletChar()) {
					bulletChar = (char) masterLevel.getBulletChar();
				} else if (bodyLevel != null && bodyLevel.hasBulletChar()) {
					bulletChar = (char) bodyLevel.getBulletChar();
				} else if (bodyFirst != null && bodyFirst.hasBulletChar()) {
					bulletChar = (char) bodyFirst.getBulletChar();
				} else {
					bulletChar = null;
				}
				if (bulletChar != null) {
					bulletKind = BulletKind.CharBullet;
					charBullet = CharMatcher.create(bulletChar.charValue());
					numberedBullet = null;
				} else {
					numberedBullet = null;
					charBullet = null;
				}
			}
			if (props.hasBulletColor()) {
				if (props.isBulletColorSet()) {
					bulletColor = ModelColor.fromArgb(toOpaqueColor(props.getBulletColor().getValue()).getArgb());
				}
			} else if (useMaster) {
				// Unlike the other lookups, type 1 falls into this branch for colour, size and
				// font. The type-1 inherited value therefore comes only from the first two sources
				// here.
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(masterLevel.getBulletColor().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(otherLevel.getBulletColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(otherFirst.getBulletColor().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(masterLevel.getBulletColor().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(centerLevel.getBulletColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(centerFirst.getBulletColor().getValue()).getArgb());
						}
					}
				} else if (masterLevel != null && masterLevel.hasBulletColor()) {
					bulletColor = ModelColor.fromArgb(toOpaqueColor(masterLevel.getBulletColor().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.hasBulletColor()) {
					bulletColor = ModelColor.fromArgb(toOpaqueColor(bodyLevel.getBulletColor().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.hasBulletColor()) {
					bulletColor = ModelColor.fromArgb(toOpaqueColor(bodyFirst.getBulletColor().getValue()).getArgb());
				}
			}
			if (props.hasBulletSize()) {
				if (props.isBulletSizeSet()) {
					bulletSize = props.getBulletSize();
				} else {
					bulletSize = 100;
				}
			} else if (useMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasBulletSize()) {
							bulletSize = masterLevel.getBulletSize();
						} else if (otherLevel != null && otherLevel.hasBulletSize()) {
							bulletSize = otherLevel.getBulletSize();
						} else if (otherFirst != null && otherFirst.hasBulletSize()) {
							bulletSize = otherFirst.getBulletSize();
						} else {
							bulletSize = 100;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasBulletSize()) {
							bulletSize = masterLevel.getBulletSize();
						} else if (centerLevel != null && centerLevel.hasBulletSize()) {
							bulletSize = centerLevel.getBulletSize();
						} else if (centerFirst != null && centerFirst.hasBulletSize()) {
							bulletSize = centerFirst.getBulletSize();
						} else {
							bulletSize = 100;
						}
					} else {
						bulletSize = 100;
					}
				} else if (masterLevel != null && masterLevel.hasBulletSize()) {
					bulletSize = masterLevel.getBulletSize();
				} else if (bodyLevel != null && bodyLevel.hasBulletSize()) {
					bulletSize = bodyLevel.getBulletSize();
				} else if (bodyFirst != null && bodyFirst.hasBulletSize()) {
					bulletSize = bodyFirst.getBulletSize();
				} else {
					bulletSize = 100;
				}
			} else {
				bulletSize = 100;
			}
			if (props.hasBulletFont()) {
				if (props.isBulletFontSet()) {
					bulletFont = props.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else if (useMaster) {
				if (5 != textType && 7 != textType && 8 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasBulletFont()) {
							bulletFont = masterLevel.getBulletFont();
						} else if (otherLevel != null && otherLevel.hasBulletFont()) {
							bulletFont = otherLevel.getBulletFont();
						} else if (otherFirst != null && otherFirst.hasBulletFont()) {
							bulletFont = otherFirst.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasBulletFont()) {
							bulletFont = masterLevel.getBulletFont();
						} else if (centerLevel != null && centerLevel.hasBulletFont()) {
							bulletFont = centerLevel.getBulletFont();
						} else if (centerFirst != null && centerFirst.hasBulletFont()) {
							bulletFont = centerFirst.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else {
						bulletFont = 0;
					}
				} else if (masterLevel != null && masterLevel.hasBulletFont()) {
					bulletFont = masterLevel.getBulletFont();
				} else if (bodyLevel != null && bodyLevel.hasBulletFont()) {
					bulletFont = bodyLevel.getBulletFont();
				} else if (bodyFirst != null && bodyFirst.hasBulletFont()) {
					bulletFont = bodyFirst.getBulletFont();
				} else {
					bulletFont = 0;
				}
			} else {
				bulletFont = 0;
			}
		} else {
			if (useMaster) {
				// Under useMaster, a run with bullet flags but bullets turned off gets no bullet,
				// and so does any title-family run.
				if (props.hasBulletFlags() || textType == 0 || 6 == textType) {
					bulletChar = null;
					bulletFont = 0;
					bulletSize = 100;
				} else if (7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (otherLevel != null && otherLevel.hasBulletChar()) {
							bulletChar = (char) otherLevel.getBulletChar();
						} else if (otherFirst != null && otherFirst.hasBulletChar()) {
							bulletChar = (char) otherFirst.getBulletChar();
						}
						if (otherLevel != null && otherLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(otherLevel.getBulletColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(otherFirst.getBulletColor().getValue()).getArgb());
						}
						if (otherLevel != null && otherLevel.hasBulletSize()) {
							bulletSize = otherLevel.getBulletSize();
						} else if (otherFirst != null && otherFirst.hasBulletSize()) {
							bulletSize = otherFirst.getBulletSize();
						}
						if (otherLevel != null && otherLevel.hasBulletFont()) {
							bulletFont = otherLevel.getBulletFont();
						} else if (otherFirst != null && otherFirst.hasBulletFont()) {
							bulletFont = otherFirst.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (2 == textType) {
						if (centerLevel != null && centerLevel.hasBulletChar()) {
							bulletChar = (char) centerLevel.getBulletChar();
						} else if (centerFirst != null && centerFirst.hasBulletChar()) {
							bulletChar = (char) centerFirst.getBulletChar();
						}
						if (centerLevel != null && centerLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(centerLevel.getBulletColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(centerFirst.getBulletColor().getValue()).getArgb());
						}
						if (centerLevel != null && centerLevel.hasBulletSize()) {
							bulletSize = centerLevel.getBulletSize();
						} else if (centerFirst != null && centerFirst.hasBulletSize()) {
							bulletSize = centerFirst.getBulletSize();
						}
						if (centerLevel != null && centerLevel.hasBulletFont()) {
							bulletFont = centerLevel.getBulletFont();
						} else if (centerFirst != null && centerFirst.hasBulletFont()) {
							bulletFont = centerFirst.getBulletFont();
						} else {
							bulletFont = 0;
						}
					} else if (masterLevel == null || !masterLevel.hasBulletFlags()) {
						bulletChar = null;
						bulletFont = 0;
						bulletSize = 100;
					} else {
						if (masterLevel.hasBulletChar()) {
							bulletChar = (char) masterLevel.getBulletChar();
						}
						if (masterLevel.hasBulletColor()) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(masterLevel.getBulletColor().getValue()).getArgb());
						}
						if (masterLevel.hasBulletSize()) {
							bulletSize = masterLevel.getBulletSize();
						}
						if (masterLevel.hasBulletFont()) {
							bulletFont = masterLevel.getBulletFont();
						} else {
							bulletFont = 0;
						}
					}
				} else {
					if (bodyLevel != null && bodyLevel.hasBulletChar()) {
						bulletChar = (char) bodyLevel.getBulletChar();
					} else if (bodyFirst != null && bodyFirst.hasBulletChar()) {
						bulletChar = (char) bodyFirst.getBulletChar();
					}
					if (bodyLevel != null && bodyLevel.hasBulletColor()) {
						// A stored body bullet colour of 0 is ignored, and the theme text colour
						// stays.
						if (bodyLevel.getBulletColor().getValue() != 0) {
							bulletColor = ModelColor.fromArgb(toOpaqueColor(bodyLevel.getBulletColor().getValue()).getArgb());
						}
					} else if (bodyFirst != null && bodyFirst.hasBulletColor() && bodyFirst.getBulletColor().getValue() != 0) {
						bulletColor = ModelColor.fromArgb(toOpaqueColor(bodyFirst.getBulletColor().getValue()).getArgb());
					}
					if (bodyLevel != null && bodyLevel.hasBulletSize()) {
						bulletSize = bodyLevel.getBulletSize();
					} else if (bodyFirst != null && bodyFirst.hasBulletSize()) {
						bulletSize = bodyFirst.getBulletSize();
					}
					if (bodyLevel != null && bodyLevel.hasBulletFont()) {
						bulletFont = bodyLevel.getBulletFont();
					} else if (bodyFirst != null && bodyFirst.hasBulletFont()) {
						bulletFont = bodyFirst.getBulletFont();
					} else {
						bulletFont = 0;
					}
				}
			} else if (1 != textType || props.getIndentLevel() != 0 || masterLevel == null
					|| !masterLevel.hasBulletFlags()) {
				bulletChar = null;
				bulletFont = 0;
				bulletSize = 100;
			} else {
				if (masterLevel.hasBulletChar()) {
					bulletChar = (char) masterLevel.getBulletChar();
				}
				if (masterLevel.hasBulletColor()) {
					bulletColor = ModelColor.fromArgb(toOpaqueColor(masterLevel.getBulletColor().getValue()).getArgb());
				}
				if (masterLevel.hasBulletSize()) {
					bulletSize = masterLevel.getBulletSize();
				}
				if (masterLevel.hasBulletFont()) {
					bulletFont = masterLevel.getBulletFont();
				} else {
					bulletFont = 0;
				}
			}
			if (bulletChar != null) {
				bulletKind = BulletKind.CharBullet;
				charBullet = CharMatcher.create(bulletChar.charValue());
				numberedBullet = null;
			} else {
				charBullet = null;
				numberedBullet = null;
			}
		}
		if (bulletKind != BulletKind.NoneBullet) {
			if (BulletKind.CharBullet == bulletKind && charBullet != null && bulletChar != null) {
				paraProps.setProperty(218, charBullet);
			} else if (BulletKind.AutoNumberBullet == bulletKind && numberedBullet != null) {
				paraProps.setProperty(218, numberedBullet);
			}
			paraProps.setProperty(215, bulletColor);
			// A stored bullet size of 0 is treated as 100. The value is scaled by 1000, so 100 is
			// written as 100000.
			paraProps.setProperty(216, Dimension.create(1, (bulletSize == 0 ? (short) 100 : bulletSize) * 1000));
			// The bullet font index is looked up in colorMap, and a missing index gives a
			// FontProperty of null.
			paraProps.setProperty(217, new FontProperty((FontInfo) colorMap.get(Integer.valueOf(bulletFont))));
		} else {
			// Paragraphs without a bullet get IdentityMatcher explicitly rather than leaving
			// property 218 unset.
			paraProps.setProperty(218, IdentityMatcher.create());
		}
		ListWrapper tabs = new ListWrapper(new ArrayList<>());
		if (props.hasTabStops()) {
			if (props.getTabStops() != null) {
				tabs = toTabList(props);
			}
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasTabStops()) {
							tabs = toTabList(masterLevel);
						} else if (otherLevel != null && otherLevel.hasTabStops()) {
							tabs = toTabList(otherLevel);
						} else if (otherFirst != null && otherFirst.hasTabStops()) {
							tabs = toTabList(otherFirst);
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasTabStops()) {
							tabs = toTabList(masterLevel);
						} else if (centerLevel != null && centerLevel.hasTabStops()) {
							tabs = toTabList(centerLevel);
						} else if (centerFirst != null && centerFirst.hasTabStops()) {
							tabs = toTabList(centerFirst);
						}
					} else if (masterLevel != null && masterLevel.hasTabStops()) {
						tabs = toTabList(masterLevel);
					}
				} else if (masterLevel != null && masterLevel.hasTabStops()) {
					tabs = toTabList(masterLevel);
				} else if (bodyLevel != null && bodyLevel.hasTabStops()) {
					tabs = toTabList(bodyLevel);
				} else if (bodyFirst != null && bodyFirst.hasTabStops()) {
					tabs = toTabList(bodyFirst);
				}
			} else if (masterLevel != null && masterLevel.hasTabStops()) {
				tabs = toTabList(masterLevel);
			} else if (titleLevel != null && titleLevel.hasTabStops()) {
				tabs = toTabList(titleLevel);
			}
		}
		paraProps.setProperty(219, tabs);
		paraPropsSink.add(paraProps, start + length - 1);
		return paraProps;
	}

	/**
	 * Converts the stored tab stops into a list. It reads getCount() entries, so the count must
	 * not be larger than the stop array.
	 */
	private ListWrapper toTabList(ShapePropertySet source) {
		List<TabStop> stops = new ArrayList<>();
		short count = source.getTabStops().getCount();
		TabStopRecord[] stopRecords = source.getTabStops().getStops();
		for (int i = 0; i != count; i++) {
			short position = stopRecords[i].getPosition();
			Alignment alignment = TextUtil.toTabAlignment(stopRecords[i].getAlignment());
			stops.add(new TabStop(position, alignment));
		}
		return new ListWrapper(stops);
	}

	private StyleTable styleTable;
	private HeadersFooters textInfo;
	private int styleIndex;
	private TextBuffer textWriter;

	/**
	 * Resolves every character property for one range and adds it to the character sink, ending at
	 * start + length - 1. The lookup order is the same as in buildParagraphProps: the run first,
	 * then under useMaster the master level, then the family level, then the family's first level.
	 */
	public TextProperties buildCharProps(boolean useMaster, int level,
			int textType, PlaceholderAtom masterStyle, int start,
			int length, RecordPair characterStyle) {
		CharacterProperties masterLevel;
		findMaster: {
			if (masterStyle != null) {
				IndexedEntry[] levels = masterStyle.getLevels();
				for (int i = 0; i != masterStyle.getLevelCount(); i++) {
					if (level == i) {
						masterLevel = levels[i].getCharacterProperties();
						break findMaster;
					}
				}
			}
			masterLevel = null;
		}
		CharacterProperties titleLevel;
		findTitle: {
			if ((6 == textType || textType == 0) && titleStyle != null) {
				IndexedEntry[] levels = titleStyle.getLevels();
				for (int i = 0; i != titleStyle.getLevelCount(); i++) {
					if (level == i) {
						titleLevel = levels[i].getCharacterProperties();
						break findTitle;
					}
				}
			}
			titleLevel = null;
		}
		CharacterProperties bodyFirst = null;
		CharacterProperties bodyLevel;
		if ((5 == textType || 7 == textType || 8 == textType || 1 == textType) && bodyStyle != null) {
			IndexedEntry[] levels = bodyStyle.getLevels();
			int i = 0;
			while (true) {
				if (i == bodyStyle.getLevelCount()) {
					bodyLevel = null;
					break;
				}
				if (i == 0) {
					bodyFirst = levels[i].getCharacterProperties();
				}
				if (level == i) {
					bodyLevel = levels[i].getCharacterProperties();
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
			IndexedEntry[] levels = otherStyle.getLevels();
			int i = 0;
			while (true) {
				if (i == otherStyle.getLevelCount()) {
					otherLevel = null;
					break;
				}
				if (i == 0) {
					otherFirst = levels[i].getCharacterProperties();
				}
				if (level == i) {
					otherLevel = levels[i].getCharacterProperties();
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
			IndexedEntry[] levels = centerStyle.getLevels();
			for (int i = 0; i != centerStyle.getLevelCount(); i++) {
				if (i == 0) {
					centerFirst = levels[i].getCharacterProperties();
				}
				if (level == i) {
					centerLevel = levels[i].getCharacterProperties();
					break;
				}
			}
		}
		// characterStyle and its properties are read without null checks, so callers must pass a
		// style that has properties.
		CharacterProperties props = characterStyle.getProperties();
		TextProperties charProps = new TextProperties();
		boolean bold = false;
		if (props.hasBold()) {
			bold = props.isBold();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasBold()) {
							bold = masterLevel.isBold();
						} else if (otherLevel != null && otherLevel.hasBold()) {
							bold = otherLevel.isBold();
						} else if (otherFirst != null && otherFirst.hasBold()) {
							bold = otherFirst.isBold();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasBold()) {
							bold = masterLevel.isBold();
						} else if (centerLevel != null && centerLevel.hasBold()) {
							bold = centerLevel.isBold();
						} else if (centerFirst != null && centerFirst.hasBold()) {
							bold = centerFirst.isBold();
						}
					} else if (masterLevel != null && masterLevel.hasBold()) {
						bold = masterLevel.isBold();
					}
				} else if (masterLevel != null && masterLevel.hasBold()) {
					bold = masterLevel.isBold();
				} else if (bodyLevel != null && bodyLevel.hasBold()) {
					bold = bodyLevel.isBold();
				} else if (bodyFirst != null && bodyFirst.hasBold()) {
					bold = bodyFirst.isBold();
				}
			} else if (masterLevel != null && masterLevel.hasBold()) {
				bold = masterLevel.isBold();
			} else if (titleLevel != null && titleLevel.hasBold()) {
				bold = titleLevel.isBold();
			}
		}
		charProps.setProperty(101, BooleanProperty.of(bold));
		short fontSize = 18;
		if (props.hasFontSize()) {
			fontSize = props.getFontSize();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasFontSize()) {
							fontSize = masterLevel.getFontSize();
						} else if (otherLevel != null && otherLevel.hasFontSize()) {
							fontSize = otherLevel.getFontSize();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasFontSize()) {
							fontSize = masterLevel.getFontSize();
						} else if (centerLevel != null && centerLevel.hasFontSize()) {
							fontSize = centerLevel.getFontSize();
						}
					} else if (masterLevel != null && masterLevel.hasFontSize()) {
						fontSize = masterLevel.getFontSize();
					}
				} else if (masterLevel != null && masterLevel.hasFontSize()) {
					fontSize = masterLevel.getFontSize();
				} else if (bodyLevel != null && bodyLevel.hasFontSize()) {
					fontSize = bodyLevel.getFontSize();
				}
			} else if (masterLevel != null && masterLevel.hasFontSize()) {
				fontSize = masterLevel.getFontSize();
			} else if (titleLevel != null && titleLevel.hasFontSize()) {
				fontSize = titleLevel.getFontSize();
			}
		} else if (1 == textType && !props.hasFontSize()) {
			if (masterLevel != null && masterLevel.hasFontSize()) {
				fontSize = masterLevel.getFontSize();
			} else if (bodyLevel != null && bodyLevel.hasFontSize()) {
				fontSize = bodyLevel.getFontSize();
			} else if (bodyFirst != null && bodyFirst.hasFontSize()) {
				fontSize = bodyFirst.getFontSize();
			}
		}
		// A size of 0 is treated as 18. The value is scaled by 100, so 24 is written as 2400.
		charProps.setProperty(104, Dimension.create(3, (fontSize == 0 ? (short) 18 : fontSize) * 100));
		boolean italic = false;
		if (props.hasItalic()) {
			italic = props.isItalic();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasItalic()) {
							italic = masterLevel.isItalic();
						} else if (otherLevel != null && otherLevel.hasItalic()) {
							italic = otherLevel.isItalic();
						} else if (otherFirst != null && otherFirst.hasItalic()) {
							italic = otherFirst.isItalic();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasItalic()) {
							italic = masterLevel.isItalic();
						} else if (centerLevel != null && centerLevel.hasItalic()) {
							italic = centerLevel.isItalic();
						} else if (centerFirst != null && centerFirst.hasItalic()) {
							italic = centerFirst.isItalic();
						}
					} else if (masterLevel != null && masterLevel.hasItalic()) {
						italic = masterLevel.isItalic();
					}
				} else if (masterLevel != null && masterLevel.hasItalic()) {
					italic = masterLevel.isItalic();
				} else if (bodyLevel != null && bodyLevel.hasItalic()) {
					italic = bodyLevel.isItalic();
				} else if (bodyFirst != null && bodyFirst.hasItalic()) {
					italic = bodyFirst.isItalic();
				}
			} else if (masterLevel != null && masterLevel.hasItalic()) {
				italic = masterLevel.isItalic();
			} else if (titleLevel != null && titleLevel.hasItalic()) {
				italic = titleLevel.isItalic();
			}
		}
		charProps.setProperty(105, BooleanProperty.of(italic));
		boolean shadow = false;
		if (props.hasShadow()) {
			shadow = props.isShadow();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasShadow()) {
							shadow = masterLevel.isShadow();
						} else if (otherLevel != null && otherLevel.hasShadow()) {
							shadow = otherLevel.isShadow();
						} else if (otherFirst != null && otherFirst.hasShadow()) {
							shadow = otherFirst.isShadow();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasShadow()) {
							shadow = masterLevel.isShadow();
						} else if (centerLevel != null && centerLevel.hasShadow()) {
							shadow = centerLevel.isShadow();
						} else if (centerFirst != null && centerFirst.hasShadow()) {
							shadow = centerFirst.isShadow();
						}
					} else if (masterLevel != null && masterLevel.hasShadow()) {
						shadow = masterLevel.isShadow();
					}
				} else if (masterLevel != null && masterLevel.hasShadow()) {
					shadow = masterLevel.isShadow();
				} else if (bodyLevel != null && bodyLevel.hasShadow()) {
					shadow = bodyLevel.isShadow();
				} else if (bodyFirst != null && bodyFirst.hasShadow()) {
					shadow = bodyFirst.isShadow();
				}
			} else if (masterLevel != null && masterLevel.hasShadow()) {
				shadow = masterLevel.isShadow();
			} else if (titleLevel != null && titleLevel.hasShadow()) {
				shadow = titleLevel.isShadow();
			}
		}
		charProps.setProperty(106, BooleanProperty.of(shadow));
		ModelColor color = ModelColor.DEFAULT;
		if (props.hasColor()) {
			color = ModelColor.fromArgb(toColor(props.getColor().getValue()).getArgb());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(otherLevel.getColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasColor()) {
							color = ModelColor.fromArgb(toColor(otherFirst.getColor().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(centerLevel.getColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasColor()) {
							color = ModelColor.fromArgb(toColor(centerFirst.getColor().getValue()).getArgb());
						}
					} else if (masterLevel != null && masterLevel.hasColor()) {
						color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
					}
				} else if (masterLevel != null && masterLevel.hasColor()) {
					color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.hasColor()) {
					color = ModelColor.fromArgb(toColor(bodyLevel.getColor().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.hasColor()) {
					color = ModelColor.fromArgb(toColor(bodyFirst.getColor().getValue()).getArgb());
				}
			} else if (masterLevel != null && masterLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
			} else if (titleLevel != null && titleLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(titleLevel.getColor().getValue()).getArgb());
			}
		} else if (7 == textType) {
			if (bodyLevel != null && bodyLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(bodyLevel.getColor().getValue()).getArgb());
			} else if (bodyFirst != null && bodyFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(bodyFirst.getColor().getValue()).getArgb());
			}
		} else if (4 == textType) {
			if (otherLevel != null && otherLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(otherLevel.getColor().getValue()).getArgb());
			} else if (otherFirst != null && otherFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(otherFirst.getColor().getValue()).getArgb());
			}
		} else if (2 == textType) {
			if (centerLevel != null && centerLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(centerLevel.getColor().getValue()).getArgb());
			} else if (centerFirst != null && centerFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(centerFirst.getColor().getValue()).getArgb());
			}
		} else if (masterLevel != null && masterLevel.hasColor()) {
			color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
		}
		charProps.setProperty(107, new TextureStyle(color));
		boolean underline = false;
		if (props.hasUnderline()) {
			underline = props.isUnderline();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasUnderline()) {
							underline = masterLevel.isUnderline();
						} else if (otherLevel != null && otherLevel.hasUnderline()) {
							underline = otherLevel.isUnderline();
						} else if (otherFirst != null && otherFirst.hasUnderline()) {
							underline = otherFirst.isUnderline();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasUnderline()) {
							underline = masterLevel.isUnderline();
						} else if (centerLevel != null && centerLevel.hasUnderline()) {
							underline = centerLevel.isUnderline();
						} else if (centerFirst != null && centerFirst.hasUnderline()) {
							underline = centerFirst.isUnderline();
						}
					} else if (masterLevel != null && masterLevel.hasUnderline()) {
						underline = masterLevel.isUnderline();
					}
				} else if (masterLevel != null && masterLevel.hasUnderline()) {
					underline = masterLevel.isUnderline();
				} else if (bodyLevel != null && bodyLevel.hasUnderline()) {
					underline = bodyLevel.isUnderline();
				} else if (bodyFirst != null && bodyFirst.hasUnderline()) {
					underline = bodyFirst.isUnderline();
				}
			} else if (masterLevel != null && masterLevel.hasUnderline()) {
				underline = masterLevel.isUnderline();
			} else if (titleLevel != null && titleLevel.hasUnderline()) {
				underline = titleLevel.isUnderline();
			}
		}
		charProps.setProperty(110, EnumProperty.of(underline ? UnderlineType.SINGLE : UnderlineType.NONE));
		// The colour is resolved a second time for property 112, starting again from the same
		// sources. The only difference is that the final master-level fallback is left out.
		if (props.hasColor()) {
			color = ModelColor.fromArgb(toColor(props.getColor().getValue()).getArgb());
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (otherLevel != null && otherLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(otherLevel.getColor().getValue()).getArgb());
						} else if (otherFirst != null && otherFirst.hasColor()) {
							color = ModelColor.fromArgb(toColor(otherFirst.getColor().getValue()).getArgb());
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
						} else if (centerLevel != null && centerLevel.hasColor()) {
							color = ModelColor.fromArgb(toColor(centerLevel.getColor().getValue()).getArgb());
						} else if (centerFirst != null && centerFirst.hasColor()) {
							color = ModelColor.fromArgb(toColor(centerFirst.getColor().getValue()).getArgb());
						}
					} else if (masterLevel != null && masterLevel.hasColor()) {
						color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
					}
				} else if (masterLevel != null && masterLevel.hasColor()) {
					color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
				} else if (bodyLevel != null && bodyLevel.hasColor()) {
					color = ModelColor.fromArgb(toColor(bodyLevel.getColor().getValue()).getArgb());
				} else if (bodyFirst != null && bodyFirst.hasColor()) {
					color = ModelColor.fromArgb(toColor(bodyFirst.getColor().getValue()).getArgb());
				}
			} else if (masterLevel != null && masterLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(masterLevel.getColor().getValue()).getArgb());
			} else if (titleLevel != null && titleLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(titleLevel.getColor().getValue()).getArgb());
			}
		} else if (7 == textType) {
			if (bodyLevel != null && bodyLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(bodyLevel.getColor().getValue()).getArgb());
			} else if (bodyFirst != null && bodyFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(bodyFirst.getColor().getValue()).getArgb());
			}
		} else if (4 == textType) {
			if (otherLevel != null && otherLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(otherLevel.getColor().getValue()).getArgb());
			} else if (otherFirst != null && otherFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(otherFirst.getColor().getValue()).getArgb());
			}
		} else if (2 == textType) {
			if (centerLevel != null && centerLevel.hasColor()) {
				color = ModelColor.fromArgb(toColor(centerLevel.getColor().getValue()).getArgb());
			} else if (centerFirst != null && centerFirst.hasColor()) {
				color = ModelColor.fromArgb(toColor(centerFirst.getColor().getValue()).getArgb());
			}
		}
		charProps.setProperty(112, new TextureStyle(color));
		charProps.setProperty(113, EnumProperty.of(StrikeType.None));
		short position = 0;
		if (props.hasPosition()) {
			position = props.getPosition();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasPosition()) {
							position = masterLevel.getPosition();
						} else if (otherLevel != null && otherLevel.hasPosition()) {
							position = otherLevel.getPosition();
						} else if (otherFirst != null && otherFirst.hasPosition()) {
							position = otherFirst.getPosition();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasPosition()) {
							position = masterLevel.getPosition();
						} else if (centerLevel != null && centerLevel.hasPosition()) {
							position = centerLevel.getPosition();
						} else if (centerFirst != null && centerFirst.hasPosition()) {
							position = centerFirst.getPosition();
						}
					} else if (masterLevel != null && masterLevel.hasPosition()) {
						position = masterLevel.getPosition();
					}
				} else if (masterLevel != null && masterLevel.hasPosition()) {
					position = masterLevel.getPosition();
				} else if (bodyLevel != null && bodyLevel.hasPosition()) {
					position = bodyLevel.getPosition();
				} else if (bodyFirst != null && bodyFirst.hasPosition()) {
					position = bodyFirst.getPosition();
				}
			} else if (masterLevel != null && masterLevel.hasPosition()) {
				position = masterLevel.getPosition();
			} else if (titleLevel != null && titleLevel.hasPosition()) {
				position = titleLevel.getPosition();
			}
		}
		// The position value is scaled by 1000, so 30 is written as 30000.
		charProps.setProperty(119, Dimension.create(1, position * 1000));
		short font = 0;
		if (props.hasFont()) {
			font = props.getFont();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasFont()) {
							font = masterLevel.getFont();
						} else if (otherLevel != null && otherLevel.hasFont()) {
							font = otherLevel.getFont();
						} else if (otherFirst != null && otherFirst.hasFont()) {
							font = otherFirst.getFont();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasFont()) {
							font = masterLevel.getFont();
						} else if (centerLevel != null && centerLevel.hasFont()) {
							font = centerLevel.getFont();
						} else if (centerFirst != null && centerFirst.hasFont()) {
							font = centerFirst.getFont();
						}
					} else if (masterLevel != null && masterLevel.hasFont()) {
						font = masterLevel.getFont();
					}
				} else if (masterLevel != null && masterLevel.hasFont()) {
					font = masterLevel.getFont();
				} else if (bodyLevel != null && bodyLevel.hasFont()) {
					font = bodyLevel.getFont();
				} else if (bodyFirst != null && bodyFirst.hasFont()) {
					font = bodyFirst.getFont();
				}
			} else if (masterLevel != null && masterLevel.hasFont()) {
				font = masterLevel.getFont();
			} else if (titleLevel != null && titleLevel.hasFont()) {
				font = titleLevel.getFont();
			}
		}
		charProps.setProperty(126, new FontProperty((FontInfo) colorMap.get(Integer.valueOf(font))));
		short asianFont = 0;
		if (props.hasAsianFont()) {
			asianFont = props.getAsianFont();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasAsianFont()) {
							asianFont = masterLevel.getAsianFont();
						} else if (otherLevel != null && otherLevel.hasAsianFont()) {
							asianFont = otherLevel.getAsianFont();
						} else if (otherFirst != null && otherFirst.hasAsianFont()) {
							asianFont = otherFirst.getAsianFont();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasAsianFont()) {
							asianFont = masterLevel.getAsianFont();
						} else if (centerLevel != null && centerLevel.hasAsianFont()) {
							asianFont = centerLevel.getAsianFont();
						} else if (centerFirst != null && centerFirst.hasAsianFont()) {
							asianFont = centerFirst.getAsianFont();
						}
					} else if (masterLevel != null && masterLevel.hasAsianFont()) {
						asianFont = masterLevel.getAsianFont();
					}
				} else if (masterLevel != null && masterLevel.hasAsianFont()) {
					asianFont = masterLevel.getAsianFont();
				} else if (bodyLevel != null && bodyLevel.hasAsianFont()) {
					asianFont = bodyLevel.getAsianFont();
				} else if (bodyFirst != null && bodyFirst.hasAsianFont()) {
					asianFont = bodyFirst.getAsianFont();
				}
			} else if (masterLevel != null && masterLevel.hasAsianFont()) {
				asianFont = masterLevel.getAsianFont();
			} else if (titleLevel != null && titleLevel.hasAsianFont()) {
				asianFont = titleLevel.getAsianFont();
			}
		}
		charProps.setProperty(127, new FontProperty((FontInfo) colorMap.get(Integer.valueOf(asianFont))));
		short ansiFont = 0;
		if (props.hasAnsiFont()) {
			ansiFont = props.getAnsiFont();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasAnsiFont()) {
							ansiFont = masterLevel.getAnsiFont();
						} else if (otherLevel != null && otherLevel.hasAnsiFont()) {
							ansiFont = otherLevel.getAnsiFont();
						} else if (otherFirst != null && otherFirst.hasAnsiFont()) {
							ansiFont = otherFirst.getAnsiFont();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasAnsiFont()) {
							ansiFont = masterLevel.getAnsiFont();
						} else if (centerLevel != null && centerLevel.hasAnsiFont()) {
							ansiFont = centerLevel.getAnsiFont();
						} else if (centerFirst != null && centerFirst.hasAnsiFont()) {
							ansiFont = centerFirst.getAnsiFont();
						}
					} else if (masterLevel != null && masterLevel.hasAnsiFont()) {
						ansiFont = masterLevel.getAnsiFont();
					}
				} else if (masterLevel != null && masterLevel.hasAnsiFont()) {
					ansiFont = masterLevel.getAnsiFont();
				} else if (bodyLevel != null && bodyLevel.hasAnsiFont()) {
					ansiFont = bodyLevel.getAnsiFont();
				} else if (bodyFirst != null && bodyFirst.hasAnsiFont()) {
					ansiFont = bodyFirst.getAnsiFont();
				}
			} else if (masterLevel != null && masterLevel.hasAnsiFont()) {
				ansiFont = masterLevel.getAnsiFont();
			} else if (titleLevel != null && titleLevel.hasAnsiFont()) {
				ansiFont = titleLevel.getAnsiFont();
			}
		}
		charProps.setProperty(128, new FontProperty((FontInfo) colorMap.get(Integer.valueOf(ansiFont))));
		short symbolFont = 0;
		if (props.hasSymbolFont()) {
			symbolFont = props.getSymbolFont();
		} else if (useMaster) {
			if (6 != textType && textType != 0) {
				if (5 != textType && 7 != textType && 8 != textType && 1 != textType) {
					if (4 == textType) {
						if (masterLevel != null && masterLevel.hasSymbolFont()) {
							symbolFont = masterLevel.getSymbolFont();
						} else if (otherLevel != null && otherLevel.hasSymbolFont()) {
							symbolFont = otherLevel.getSymbolFont();
						} else if (otherFirst != null && otherFirst.hasSymbolFont()) {
							symbolFont = otherFirst.getSymbolFont();
						}
					} else if (2 == textType) {
						if (masterLevel != null && masterLevel.hasSymbolFont()) {
							symbolFont = masterLevel.getSymbolFont();
						} else if (centerLevel != null && centerLevel.hasSymbolFont()) {
							symbolFont = centerLevel.getSymbolFont();
						} else if (centerFirst != null && centerFirst.hasSymbolFont()) {
							symbolFont = centerFirst.getSymbolFont();
						}
					} else if (masterLevel != null && masterLevel.hasSymbolFont()) {
						symbolFont = masterLevel.getSymbolFont();
					}
				} else if (masterLevel != null && masterLevel.hasSymbolFont()) {
					symbolFont = masterLevel.getSymbolFont();
				} else if (bodyLevel != null && bodyLevel.hasSymbolFont()) {
					symbolFont = bodyLevel.getSymbolFont();
				} else if (bodyFirst != null && bodyFirst.hasSymbolFont()) {
					symbolFont = bodyFirst.getSymbolFont();
				}
			} else if (masterLevel != null && masterLevel.hasSymbolFont()) {
				symbolFont = masterLevel.getSymbolFont();
			} else if (titleLevel != null && titleLevel.hasSymbolFont()) {
				symbolFont = titleLevel.getSymbolFont();
			}
		}
		charProps.setProperty(129, new FontProperty((FontInfo) colorMap.get(Integer.valueOf(symbolFont))));
		// Two more font properties are always written as empty.
		charProps.setProperty(130, new FontProperty(null));
		charProps.setProperty(131, new FontProperty(null));
		charPropsSink.add(charProps, start + length - 1);
		return charProps;
	}

	/**
	 * -1 means no colour and returns null. A value whose low 24 bits are zero and whose high byte
	 * is 1 to 7 selects a scheme colour through themeColors, so 0x03000000 uses scheme entry 3.
	 * Zero is excluded here and read as a plain colour value. The result is always made fully
	 * opaque with alpha 255.
	 */
	private Color2 toOpaqueColor(int colorIndex) {
		Color2 color;
		if(colorIndex==-1){
			color=null;
		}else{
			// values 0x01000000..0x07000000 refer to scheme colors
			if((colorIndex!=0) && (colorIndex % (1<<24) == 0)
					&& (colorIndex >> 24 >= 0) && (colorIndex >> 24 <= 7)){
				colorIndex=themeColors.getColor(colorIndex >> 24);
			}
			Color2 tmpCol=new Color2(colorIndex,true);
			color=new Color2(tmpCol.getRed(),tmpCol.getGreen(),tmpCol.getBlue(),255);
		}
		return color;
	}

	/**
	 * Same as toOpaqueColor, except that 0 also counts as a scheme reference and uses scheme entry
	 * 0.
	 */
	private Color2 toColor(int colorIndex) {
		Color2 color;
		if(colorIndex==-1){
			color=null;
		}else{
			if((colorIndex % (1<<24) == 0)
					&& (colorIndex >> 24 >= 0) && (colorIndex >> 24 <= 7)){
				colorIndex=themeColors.getColor(colorIndex >> 24);
			}
			Color2 tmpCol=new Color2(colorIndex,true);
			color=new Color2(tmpCol.getRed(),tmpCol.getGreen(),tmpCol.getBlue(),255);
		}
		return color;
	}

	public TextBuffer getTextWriter() {
		return textWriter;
	}

	public void setTextWriter(TextBuffer textWriter) {
		this.textWriter = textWriter;
	}

	public PropertyRuns getCharPropsSink() {
		return charPropsSink;
	}

	public PropertyRuns getParaPropsSink() {
		return paraPropsSink;
	}

	public StyleTable getStyleTable() {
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

	public HeadersFooters getTextInfo() {
		return textInfo;
	}

	public ColorStopList getBulletTable() {
		return bulletTable;
	}

	public PlaceholderAtom getCenterStyle() {
		return centerStyle;
	}

	/**
	 * Appends text to the text buffer, writing each paragraph separator as one space (char 32). A
	 * trailing separator still produces its space, which is kept through the suffix trick on
	 * split.
	 */
	public void writeText(String shape_text) {
		if (shape_text.contains(TextUtil.PARAGRAPH_SEPARATOR)) {
			if (shape_text.endsWith(TextUtil.PARAGRAPH_SEPARATOR)) {
				String[] paras = (shape_text + "ppt")
						.split(TextUtil.PARAGRAPH_SEPARATOR);
				int paraCount = paras.length;
				for (int i = 0; i != paraCount - 1; ++i) {
					if (paras[i].length() > 0) {
						textWriter.append(paras[i]);
					}
					// Written for every part, including the last real part, because the text ended
					// with a separator.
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
