/*
 * Breaks paragraph text into lines, one TextRun per line, and adds them to a TextParagraphBox.
 * layout loads the paragraph's properties and calls layoutParagraph, which handles the first
 * line's bullet and list-level indents and calls fillLine per line. fillLine walks the paragraph's
 * spans, fits each through fitText against the width left, and sets the run's length, width,
 * height and baseline. previousRun carries list-level indents across layout calls; the other
 * fields are reset each call.
 */
package com.lanrobex.office.powerpoint.layout;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.office.powerpoint.drawing.CharUtil;
import com.lanrobex.office.powerpoint.drawing.FloatHolder;
import com.lanrobex.office.powerpoint.drawing.IntHolder;
import com.lanrobex.office.powerpoint.drawing.TextUtils;
import com.lanrobex.office.powerpoint.property.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.AbstractMatcher;
import com.lanrobex.office.powerpoint.property.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.property2.SpanProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.property2.TabMetrics;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.view.table.ListItemInfo;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.table.TextRun;
import com.lanrobex.office.powerpoint.view.text2.FitResult;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

class TextLayouter {

	// 上一行的 run 状态（各层级的 bullet 缩进）
	private ListItemInfo previousRun;
	private FontProvider textMeasurer;
	public boolean needsRelayout;
	private ParagraphProperties styleContext;
	private SpanProperties bulletInfo;
	private ColorResolver textBody;
	private RecordCursor paragraphContext;
	/**
	 * Limit from layout, handed to the tab metrics for each line's left indent.
	 */
	private int charLimit;

	public TextLayouter(FontProvider measurer) {
		previousRun = null;
		textMeasurer = measurer;
	}

	/**
	 * 分析文本（text）中有多少字符适合放在宽度为 width 的范围内
	 */
	private final int fitText(CharSequence text, float width, float offset,
			TextMeasurer measurer, FloatHolder widthOut,
			IntHolder spaceCountOut, FloatHolder endTrailerWidthOut,
			FloatHolder trailerWidthOut, BooleanHolder needRelayout) {
		// Returns how many leading chars fit and puts their width in widthOut. Each step takes a
		// tab or a run up to CharUtil.nextBreak, then any spaces and newlines; those trailing
		// chars count into spaceCountOut and endTrailerWidthOut, which reset whenever a tab or
		// word is placed, so they hold only the final trailer.
		float cellWidth = 0.0f;

		int indexOfFirstSpace = 0;
		int indexOfLastSpace = text.length();

		// An overflowing token may be forced onto the line only while this is true; it turns false
		// after any token not ending the text, so only the first step, starting at 0, can force a
		// split.
		boolean enableBreak = needRelayout.value;

		while (indexOfFirstSpace < indexOfLastSpace) {
			int indexOfSecondSpace;
			/* 制表符 */
			if (text.charAt(indexOfFirstSpace) == 9) {
				// The tab's advance depends on the current position offset + cellWidth.
				float tabOffset = styleContext.getTabOffset(offset + cellWidth, textMeasurer);
				indexOfSecondSpace = indexOfFirstSpace + 1;
				if (cellWidth + tabOffset <= width) {
					cellWidth += tabOffset;
					endTrailerWidthOut.value = 0.0F;
					spaceCountOut.value = 0;
				} else if (enableBreak) {
					endTrailerWidthOut.value = 0.0F;
					spaceCountOut.value = 0;
					cellWidth += tabOffset;
					for (indexOfFirstSpace = indexOfSecondSpace; indexOfFirstSpace < indexOfLastSpace; indexOfFirstSpace++) {
						char t = text.charAt(indexOfFirstSpace);
						if (t != 32 && t != 10) {
							break;
						}
					}

					if (indexOfFirstSpace > indexOfSecondSpace) {
						float extraTailWidth = measurer.measureTextRange(text,
								indexOfSecondSpace, indexOfFirstSpace);
						endTrailerWidthOut.value += extraTailWidth;
						spaceCountOut.value = spaceCountOut.value
								+ (indexOfFirstSpace - indexOfSecondSpace);
						cellWidth += extraTailWidth;
					} else {
						indexOfFirstSpace = indexOfSecondSpace;
					}
					break;
				} else {
					break;
				}
			} else {
				indexOfSecondSpace = CharUtil.nextBreak(text, indexOfFirstSpace);
				if (indexOfSecondSpace == -1) {
					indexOfSecondSpace = indexOfLastSpace;
				}
	
				if (indexOfSecondSpace > indexOfFirstSpace) {
					float wordWidth = 0.0F;
					if (cellWidth <= width) {
						wordWidth = measurer.measureTextRange(text, indexOfFirstSpace, indexOfSecondSpace);
					}
					if (cellWidth + wordWidth <= width) {
						cellWidth += wordWidth;
						endTrailerWidthOut.value = 0.0F;
						spaceCountOut.value = 0;
					} else {
						if (!enableBreak) {
							break;
						}
	
						// Splits the word char by char; measuring from 0 matches it because only
						// the first step reaches here.
						FitResult result = measureFittingChars(measurer, text, indexOfSecondSpace, width);
						widthOut.value = result.width;
						return result.length;
					}
				} else {
					indexOfSecondSpace = indexOfFirstSpace;
				}
			}

			if (indexOfSecondSpace < indexOfLastSpace) {
				enableBreak = false;
			}

			for (indexOfFirstSpace = indexOfSecondSpace; indexOfFirstSpace < indexOfLastSpace; ++indexOfFirstSpace) {
				char t1 = text.charAt(indexOfFirstSpace);
				if (t1 != 32 && t1 != 10) {
					break;
				}
			}

			if (indexOfFirstSpace > indexOfSecondSpace) {
				float spaceWidth = measurer.measureTextRange(text,
						indexOfSecondSpace, indexOfFirstSpace);
				endTrailerWidthOut.value += spaceWidth;
				spaceCountOut.value = spaceCountOut.value
						+ indexOfFirstSpace - indexOfSecondSpace;
				cellWidth += spaceWidth;
			} else {
				indexOfFirstSpace = indexOfSecondSpace;
			}
		}

		widthOut.value = cellWidth;
		// Handed back so the line's next span continues with the same break permission.
		needRelayout.value = enableBreak;
		return indexOfFirstSpace;
	}

	/**
	 * Takes chars from 0 up to limit while they fit; the first is taken even if too wide alone, so
	 * a nonempty range never yields 0. E.g. width 10 and char widths 4, 4, 4 give length 2, width
	 * 8.
	 */
	private final FitResult measureFittingChars(TextMeasurer measurer,
			CharSequence text, int limit, float width) {
		int i = 0;
		float len = 0;
		while (i < limit) {
			float charWidth = measurer.measureTextRange(text, i, i + 1);

			if (len + charWidth <= width) {
				len += charWidth;
				++i;
			} else {
				if (i == 0) {
					len += charWidth;
					++i;
				}
				break;
			}
		}
		FitResult result = new FitResult();
		result.length = i;
		result.width = len;
		return result;
	}

	/* 该 function 获取 bullet 的缩进信息 */
	private ListItemInfo createLevelIndents() {
		// Returns null for an IdentityMatcher tab stop; otherwise a ListItemInfo whose
		// levelIndents is filled only for a TypeIndexMatcher.
		Class<IdentityMatcher> identity = IdentityMatcher.class;

		// 对齐信息，tabstops
		AbstractMatcher tabStop = styleContext.getTabStops();

		ListItemInfo state = null;

		if (!identity.isInstance(tabStop)) {
			state = new ListItemInfo();
			// styleContext.getLineSpacing() 的值会随着 par 的层级变化而变化
			int level = styleContext.getLineSpacing();
			if (tabStop instanceof TypeIndexMatcher) {
				int indetValue = ((TypeIndexMatcher) tabStop).getIndex();

				// One slot per level up to the current one. Going deeper than previousRun copies
				// all its levels and leaves skipped slots 0: [4] at level 2 with index 7 gives [4,
				// 0, 7]. Otherwise the level's slot rises by at least 1: [2, 5] at level 1 with
				// index 3 gives [2, 6].
				int[] indent = new int[level + 1];

				if (previousRun != null) {
					if (previousRun.levelIndents != null) {
						if (level > previousRun.levelIndents.length - 1) {
							System.arraycopy(previousRun.levelIndents, 0,
									indent, 0,
									previousRun.levelIndents.length);
							indent[level] = indetValue;
						} else {
							System.arraycopy(previousRun.levelIndents, 0,
									indent, 0, level);
							indent[level] = Math.max(indetValue,
									previousRun.levelIndents[level] + 1);
						}
					} else {
						indent[level] = indetValue;
					}
				} else {
					indent[level] = indetValue;
				}

				state.levelIndents = indent;
			}
		}

		return state;
	}

	/**
	 * 布局一段文字
	 */
	private void layoutParagraph(TextParagraphBox cellList, int rowIndex, int paraOffset, int paraLength)
	{
		// Each pass makes one line starting at paraIndex; the iterator starts at the paragraph's
		// offset from rowIndex.
		TextParagraphBox.FlowIterator cellIterator = cellList.iteratorAtLength(paraOffset - rowIndex);
		boolean firstRowPara = true;
	
		// 段间距的处理
		LineSpacing lineSpacing = new LineSpacing(styleContext);
		TabMetrics tabMetrics = new TabMetrics(styleContext);
	
		int processedLen = 0;
		int paraIndex = paraOffset;
		while (processedLen < paraLength)
		{
			int spanLength = 0;
			TextRun cell = new TextRun();
			bulletInfo.load(paragraphContext, styleContext, paraIndex);
	
			boolean hasBullet = false;
	
			if (firstRowPara)
			{
				if (paraLength > 1)
				{
					hasBullet = true;
				}
				// 单字符的段落只在其 run 不是空文本时处理
				else if (bulletInfo.getUnderlineStyle() != ColorMode.EmptyText)
				{
					hasBullet = true;
				}
			}
	
			if (hasBullet)
			{
				styleContext.render(textMeasurer, textBody);
				// 获取列表项级别信息，以及对齐信息
				previousRun = createLevelIndents();
	
				if (previousRun != null)
				{
					cell.setListItemInfo(previousRun);
					float bulletWidth = TextUtils.getHyperlinkWidth(previousRun, textMeasurer, styleContext);
					// The bullet width becomes the tab position; lines without a bullet clear it
					// below.
					int indexOfBullet = textMeasurer.getIndexAtAdvance(bulletWidth);
					tabMetrics.setTabPosition(indexOfBullet);
				}
			}
			else
			{
				tabMetrics.setTabPosition(null);
			}
			// 填充单元格（排版），计算文本应有的大小，宽高等
			fillLine(cell, firstRowPara, paraOffset + paraLength, paraIndex, lineSpacing, tabMetrics);
			spanLength = cell.getLength();
			cellIterator.add(cell);
			cellIterator.previous();
			cellIterator.next();
			// The box's length grows by the line's chars; width growth is 0.
			cellIterator.growLengthAndWidth(cell.getLength(), 0);
			processedLen += spanLength;
			paraIndex += spanLength;
			firstRowPara = false;
		}
	}

	/* 该 function 负责对文本进行排版（布局） */
	private final void fillLine(TextRun cell, boolean hasBullet, int paraEnd, int offset, LineSpacing lineSpacing,
			TabMetrics tabMetrics) {
		// Fills one line from offset until paraEnd, a soft break, or a span that does not fit
		// fully. The first line takes indents from offsetFromStop and stopEnd, later lines from
		// offsetFromRight and rightEdge.
		float leftIndent = 0.0F;
		float rightIndent = 0.0F;
	
		if (hasBullet) {
			leftIndent = tabMetrics.offsetFromStop(charLimit, textMeasurer);
			rightIndent = tabMetrics.stopEnd(textMeasurer);
		} else {
			leftIndent = tabMetrics.offsetFromRight(charLimit, textMeasurer);
			rightIndent = tabMetrics.rightEdge(textMeasurer);
		}
	
		IntHolder endSpaceCount = new IntHolder();
		FloatHolder endTrailerWidth = new FloatHolder();
		FloatHolder trailerWidth = new FloatHolder();
		BooleanHolder temp = new BooleanHolder();
		temp.value = true;
		float totalWidth = 0.0F;
		float maxTextHeight = 0.0F;
		float maxDecHeight = 0.0F;
	
		int totalCount = 0;
		int index = offset;
	
		while (index < paraEnd) {
			bulletInfo.load(paragraphContext, styleContext, index);
			// Clips the span to the paragraph: a span ending at 29 read at 20 with paraEnd 25
			// gives 5, not 10.
			int bulletSpanLength = bulletInfo.getLastIndex() - index + 1;
			if (bulletSpanLength > paraEnd - index) {
				bulletSpanLength = paraEnd - index;
			}
	
			bulletInfo.render(textMeasurer, textBody);
	
			TextMeasurer measurer = textMeasurer.getTextMeasurer();
	
			// 处理“软回车”
			if (bulletInfo.getUnderlineStyle() == ColorMode.Br) {
				++totalCount;
	
				if (maxTextHeight == 0.0f && maxDecHeight == 0.0f) {
					maxTextHeight = measurer.getNormalAscent();
					maxDecHeight = measurer.getNormalDescent();
				}
	
				break;
			}
	
			CharSequence text = paragraphContext.text(index, bulletSpanLength);
	
			FloatHolder width = new FloatHolder();
	
			// Each span gets the width left, leftIndent - totalWidth; the shared holders keep
			// trailer totals and break permission running across spans.
			int charCount = fitText(text, leftIndent - totalWidth, rightIndent
					+ totalWidth, measurer, width, endSpaceCount,
					endTrailerWidth, trailerWidth, temp);
	
			totalCount += charCount;
			totalWidth += width.value;
	
			if (charCount > 0) {
				maxTextHeight = Math.max(measurer.getNormalAscent(),
						maxTextHeight);
				maxDecHeight = Math.max(measurer.getNormalDescent(),
						maxDecHeight);
			}
	
			if (charCount < bulletSpanLength) {
				break;
			}
	
			index += bulletSpanLength;
		}
	
		float defaultLineHeight = (maxDecHeight + maxTextHeight);
	
		float lineHeight = lineSpacing.getLineSpacing(defaultLineHeight,
				textMeasurer);
	
		// Scales the descent by the spacing ratio: ascent 8, descent 2, lineHeight 12 give 12 -
		// 1.2 * 2 = 9.6, stored as 9.
		float baseLine = lineHeight - (lineHeight / defaultLineHeight)
				* (defaultLineHeight - maxTextHeight);
	
		float totalSpanHeight;
	
		if (hasBullet) {
			float spaceBefore = lineSpacing.getSpaceBefore(lineHeight,
					textMeasurer);
			totalSpanHeight = spaceBefore + lineHeight;
			baseLine += spaceBefore;
		} else {
			totalSpanHeight = lineHeight;
		}
		if (index == paraEnd) {
			float spaceAfter = lineSpacing.getSpaceAfter(lineHeight,
					textMeasurer);
	
			totalSpanHeight += spaceAfter;
		}
	
		cell.setLength(totalCount);
		cell.setLengthWithoutSpaces(totalCount - endSpaceCount.value);
		cell.setHeight((int) totalSpanHeight);
		// Rounds the total up, drops the trailer and adds 1: total 50.3 with trailer 4 gives 51 -
		// 4 + 1 = 48 and widthLastSpaces 3.
		cell.setWidth((int) ((int) (totalWidth + 1.0) - endTrailerWidth.value + 1.0));
		cell.setWidthLastSpaces((int) (totalWidth + 1.0) - cell.getWidth());
		cell.setBaselineOffset((int) baseLine);
	}

	/**
	 * start places the paragraph, off is its first char and len its span. Style objects are
	 * rebuilt each call, and paragraphContext is set only while the call runs.
	 */
	public void layout(TextParagraphBox cellList, ColorResolver text,
			StyleCascade style, RecordCursor context, int start, int off,
			int len, int limit) {
		styleContext = new ParagraphProperties(style);
		bulletInfo = new SpanProperties(style);
		this.textBody = text;
		this.charLimit = limit;
		paragraphContext = context;
		this.needsRelayout = false;
		styleContext.load(context, off);
		layoutParagraph(cellList, start, off, len);
		paragraphContext = null;
	}
}
