/*
 * Draws each line of a paragraph box onto an Android Canvas along with its list marker, run
 * backgrounds, tab fills and underlines. draw walks the box's lines top to bottom, and
 * drawRunDecorations handles each one. It finds an aligned start x, draws the marker, then walks
 * the line in spans split at style-run ends and tab positions, collecting underline color stops
 * that flushUnderline later strokes in the chosen line style. paragraphState and cursor are shared
 * mutable state that many helpers reload at text positions, so the order of calls decides which
 * properties are active. The shared Paint carries stroke width and path effect, and helpers that
 * change these restore the previous value.
 */
package com.lanrobex.office.powerpoint.view.text;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.office.powerpoint.drawing.TextUtils;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.property2.TabMetrics;
import com.lanrobex.office.powerpoint.property2.SpanProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.IntRect;
import com.lanrobex.office.powerpoint.view.table.ListItemInfo;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.table.TextRun;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextRenderer;

/**
 * Draws the text segments of a sheet together with their run backgrounds,
 * list markers, tab fills and underlines.
 */
public class TextDecorationRenderer
{

	protected static final int BLACK = 0xff000000;

	/**
	 * Only its width is read, as the full line width that alignment and the right indent are
	 * measured against.
	 */
	protected IntRect layout;
	/**
	 * Supplies the text measurer and converts between indent index units and pixel widths.
	 */
	protected FontProvider context;
	protected TextParagraphBox sheet;
	/**
	 * Resolves style values from the span and paragraph properties into colors and fonts.
	 */
	protected ColorResolver textProvider;
	/**
	 * Text and style records indexed by absolute character position; every load and text call
	 * reads from it.
	 */
	protected RecordCursor textRuns;
	/**
	 * Span-level properties, reloaded at each position where a new style run begins.
	 */
	private SpanProperties cursor;
	/**
	 * Paragraph-level properties (indents, alignment, tabs), reloaded by applyRunProperties and
	 * left at the last position loaded.
	 */
	private ParagraphProperties paragraphState;

	private static final int BUFFER_SIZE = 256;

	/**
	 * Scratch buffer that holds underline color stops for one line.
	 */
	private int[] intBuffer = new int[BUFFER_SIZE];

	/**
	 * Returns the shared buffer when it is large enough; otherwise returns a new array that is not
	 * stored, so lines longer than 256 characters allocate on every call.
	 */
	private final int[] ensureIntBuffer(int length) {
		return (length>intBuffer.length)?new int[length]:intBuffer;
	}
	
	private float[] floatBuffer = new float[BUFFER_SIZE];

	/**
	 * Same rule as ensureIntBuffer, applied to the x offsets of the underline stops.
	 */
	private final float[] ensureFloatBuffer(int length) {
		return (length>floatBuffer.length)?new float[length]:floatBuffer;
	}
	
	private TextRenderer textRenderer;

	private Paint paint;

	/**
	 * Drawn in place of a left tab character.
	 */
	protected static final String SPACE = " ";

	/**
	 * Sentinel returned by cursor.getStartIndent meaning the run has no background fill.
	 */
	protected static final int NO_COLOR = -1;

	/**
	 * Dash patterns are in units of stroke width; drawDashedLine multiplies each entry by the
	 * width and rounds up, so DASH_PATTERN at width 2 becomes 8 on and 6 off.
	 */
	private static final float[] DOTTED_PATTERN = new float[] { 1, 1
	};

	private static final float[] DASH_PATTERN = new float[] { 4, 3
	};

	private static final float[] DASH_DOT_PATTERN = new float[] { 4, 3, 1, 3
	};

	private static final float[] DASH_DOT_DOT_PATTERN = new float[] { 4, 3, 1, 3, 1, 3
	};

	private static final float[] LONG_DASH_PATTERN = new float[] { 8, 3
	};

	public TextDecorationRenderer(IntRect layout2, FontProvider context2, TextParagraphBox sheet2, RecordCursor textRuns2, ColorResolver scheme2,
			StyleCascade cascade)
	{
		this.context = context2;
		this.layout = layout2;
		this.sheet = sheet2;
		this.textProvider = scheme2;
		this.textRuns = textRuns2;
		// Both property objects share the one cascade; canvas stays unset until draw supplies it.
		this.textRenderer = new TextRenderer(context2.getTextMeasurer());
		this.paint = new Paint();
		this.underlineState = new TabLayout();
		this.paragraphState = new ParagraphProperties(cascade);
		this.cursor = new SpanProperties(cascade);
	}

	public void release()
	{
		// Clears the context, runs and sheet references; the paint, buffers and renderer are kept.
		this.context = null;
		this.textRuns = null;
		this.sheet = null;
	}

	public void draw(int x, int y, int baseCursor, Canvas canvas2)
	{
		// Helpers draw through the canvas field, so it must be set before any line is processed.
		this.canvas = canvas2;
		this.textRenderer.setCanvas(canvas2);
		TextParagraphBox.FlowIterator cursor = sheet.iteratorAtLength(0);
		// Running height of the lines already drawn, so each line starts below the previous one;
		// line heights 20 and 18 put lines at y, y+20 and y+38.
		int and = 0;
		while (cursor.hasNext())
		{
			final TextRun run = (TextRun) cursor.nextItem();
			// startLength gives the line's offset within the box, and adding baseCursor turns it
			// into an absolute position in textRuns.
			drawRunDecorations(run, x, y + and, cursor.startLength() + baseCursor);
			and += run.getHeight();
		}
	}

	protected Canvas canvas;

	/**
	 * Compute and plot the full decoration associated with the given text
	 * segment.
	 * 
	 * @param segment
	 *            Information on the text segment decorations.
	 * @param xOffset
	 *            Horizontal position of the segment.
	 * @param yOffset
	 *            Vertical position of the segment.
	 * @param baseCursor
	 *            The cursor of the associated text run for the given text
	 *            segment.
	 */
	private void drawRunDecorations(TextRun segment, int xOffset, int yOffset, int baseCursor)
	{
		// Clears tab stops and justification left over from the previous line.
		underlineState.reset();
		applyRunProperties(baseCursor);
		final TabMetrics tm = new TabMetrics(paragraphState);
		// Reads isKerning as the right-to-left flag; this flag decides which way the pen and the
		// marker move.
		final boolean rtl = paragraphState.isKerning();
		// layoutAlignedStart fills in the list marker width here and already adds it to the
		// returned start.
		SpacingInfo filler = new SpacingInfo(this);
		float startOffset = layoutAlignedStart(segment, baseCursor,  underlineState, filler, tm);
		float theOffset = xOffset + startOffset;

		// The end excludes trailing spaces, so they are neither drawn nor underlined.
		final int segmentEnd = baseCursor + segment.getLengthWithoutSpaces();
		// The text start lies past the marker, so in right-to-left mode the marker is drawn
		// filler.width to the right of it, and otherwise to the left.
		if (rtl)
		{
			drawHyperlink(theOffset + filler.width, yOffset, segment, baseCursor);
		}
		else
		{
			drawHyperlink(theOffset - filler.width, yOffset, segment, baseCursor);
		}
		// Gathers the tab positions within the drawn range so the loop can stop at each one.
		underlineState.collectStops(baseCursor, segmentEnd - baseCursor, textRuns);
		UnderlineType currentUnderline = UnderlineType.NONE;
		// At most one stop is added per loop pass and each pass consumes at least one character,
		// so the character count bounds the buffer size.
		int[] currentUnderlineStops = ensureIntBuffer(segmentEnd - baseCursor);
		float[] currentUnderlineOffsets = ensureFloatBuffer(segmentEnd - baseCursor);
		int currentUnderlineStopCount = 0;
		int remainingLength = 0;
		cursor.load(textRuns, paragraphState, baseCursor);
		BooleanHolder r2l = new BooleanHolder();
		// When true, the cursor must be reloaded at spanCursor because the previous style run is
		// used up. It stays false after a span is cut short at a tab, because the same run
		// continues past the tab.
		boolean doRenderList = true;
		int nextStop = underlineState.nextPosition();
		int spanCursor = baseCursor;
		// Underline accumulators: tw counts the characters under the open underline, thicknessSum
		// is their weighted thickness, and maxUnderlineOffset is the lowest y offset seen so far.
		int tw = 0;
		float thicknessSum = 0;
		int maxUnderlineOffset = 0;
		while (spanCursor < segmentEnd)
		{
			if (doRenderList)
			{
				cursor.load(textRuns, paragraphState, spanCursor);
				// Characters left in the loaded style run from spanCursor; a last index of 14 at
				// cursor 10 gives 5.
				remainingLength = (cursor.getLastIndex() - spanCursor) + 1;
			}
			int spanLength;
			boolean spanRenderDirection; // True if going right.
			float decoAdvance;
			if (nextStop == spanCursor)
			{
				// A tab takes exactly one character. Its width comes from drawTabSegment, which
				// may also set the direction to leftward.
				decoAdvance = drawTabSegment(underlineState.next(), segment, baseCursor, theOffset, yOffset, spanCursor, r2l, startOffset);
				spanRenderDirection = r2l.value;
				nextStop = underlineState.nextPosition();
				spanLength = 1;
			}
			else
			{
				spanRenderDirection = true;
				// Clips the style run to the end of the line.
				if ((spanCursor + remainingLength) > segmentEnd)
					spanLength = segmentEnd - spanCursor;
				else
					spanLength = remainingLength;

				// A tab inside the span cuts the span at the tab. With spanCursor 10,
				// remainingLength 8 and a tab at 13, the span is 3 characters, the tab takes 1,
				// and the last 4 characters continue with the cursor still loaded.
				if (nextStop < (spanCursor + spanLength) && nextStop > spanCursor)
				{
					spanLength = nextStop - spanCursor;
					doRenderList = false;
				}
				decoAdvance = drawTextSpan(segment, baseCursor, theOffset, yOffset, spanCursor, spanLength);
			}

			// Underline kind and colors are read after drawing, from the cursor as loaded for this
			// span.
			UnderlineType run = cursor.getUnderlineType2();
			int underlineColor = cursor.resolveColor(textProvider);
			int textColor = cursor.resolveFontSize(textProvider);
			// Strokes the open underline up to the current pen, which is the start of this span,
			// when the kind changes or resolveColor returns a positive value. The stroke width is
			// the character-weighted average thickness.
			if (currentUnderline != UnderlineType.NONE && (currentUnderline != run || underlineColor > 0))
			{
				final float thickness = thicknessSum / tw;
				flushUnderline(theOffset, currentUnderline, yOffset + maxUnderlineOffset, thickness, currentUnderlineStops, currentUnderlineOffsets,
						currentUnderlineStopCount);
				currentUnderline = UnderlineType.NONE;
			}
			// A new kind, or a reopening after a flush, starts with empty stops and accumulators.
			if (currentUnderline != run)
			{
				currentUnderline = run;
				currentUnderlineStopCount = 0;
				tw = 0;
				thicknessSum = 0;
				maxUnderlineOffset = 0;
			}
			if (currentUnderline != UnderlineType.NONE)
			{
				// Thickness and depth both come from the descent. With descent 8 and baseline
				// offset 30, yOff is 34 and each character adds 2 to thicknessSum.
				float thickness = context.getTextMeasurer().getDescent();
				int yOff = (int) (segment.getBaselineOffset() + thickness / 2f);
				if (maxUnderlineOffset < yOff)
					maxUnderlineOffset = yOff;
				thicknessSum += thickness / 4f * spanLength;
				tw += spanLength;
				
				// A stop is recorded only when the color differs from the last one, so adjacent
				// spans of the same color share one stroke that starts at the current pen.
				if (currentUnderlineStopCount == 0 || currentUnderlineStops[currentUnderlineStopCount - 1] != textColor) {
					currentUnderlineStops[currentUnderlineStopCount] = textColor;
					currentUnderlineOffsets[currentUnderlineStopCount] = theOffset;
					currentUnderlineStopCount++;
				}
			}
			// The pen moves left only after a right tab in right-to-left mode.
			if (spanRenderDirection)
				theOffset += decoAdvance;
			else
				theOffset -= decoAdvance;
			spanCursor += spanLength;
			remainingLength -= spanLength;
			if (remainingLength <= 0)
				doRenderList = true;
		}
		// Strokes any underline still open at the end of the line, up to the final pen position.
		if (currentUnderline != UnderlineType.NONE)
		{
			flushUnderline(theOffset, currentUnderline, yOffset + maxUnderlineOffset, thicknessSum / tw, currentUnderlineStops, currentUnderlineOffsets,
						currentUnderlineStopCount);
		}
	}
	
	/**
	 * Returns the line's start x relative to the layout's left edge. It converts the indents (plus
	 * the first indent and marker width on a paragraph's first line) to pixels, then adds
	 * alignment slack. Center with left indent 20, layout width 300, right indent 10 and line
	 * width 200: rightBoundary is 270, slack is 70, offset is 35, and the start is 20 + 35 = 55.
	 */
	private float layoutAlignedStart(TextRun segment, int baseCursor, TabLayout currentTabState, SpacingInfo filler, TabMetrics tm)
	{
		float layoutOffset;
		float postMargin; // Space left after subtracting layout offset, text info, and post-margin.

		final boolean rtl = paragraphState.isKerning();
		final ParagraphAlignment style = paragraphState.getTextAlign();
		
		applyRunProperties(baseCursor);
		// Indents are in index units and are converted to pixels by getWidthAtIndex.
		int tx = paragraphState.getLeftIndent();
		// The first indent and the list marker apply only to the line where the paragraph starts.
		if (paragraphState.isStartIndex(baseCursor))
		{
			tx += paragraphState.getFirstIndent();
			ListItemInfo h = segment.getListItemInfo();
			if (h != null)
			{
				filler.width = TextUtils.getHyperlinkWidth(h, context, paragraphState);
			}
		}
		
		float offset = context.getWidthAtIndex(tx);
		// Width left after both indents; right-to-left lines use it as their starting position.
		float rightBoundary = layout.getWidth() - offset - context.getWidthAtIndex(paragraphState.getRightIndent());
		if (rtl)
		{
			// Right-to-left text starts from the right boundary.
			layoutOffset = rightBoundary;
		}
		else
		{
			layoutOffset = offset;
		}

		// offset now holds the alignment shift, which stays 0 for alignments not handled in the
		// switch.
		offset = 0.0f;
		switch (style)
		{
		case Center:
			postMargin = rightBoundary - segment.getWidth() - filler.width;
			offset = postMargin / 2;
			break;
		case Right:
			offset = rightBoundary - segment.getWidth() - filler.width;
			break;
		// Justified lines get no shift; their slack goes to the tab layout to spread across the
		// line.
		case Justified:
		case JustifiedLow:
			currentTabState.setJustify(true);
			currentTabState.setAvailableWidth(rightBoundary - segment.getWidth() - filler.width);
			break;
		}
		if (filler != null)
		{
			filler.width = filler.width;
		}
		// Moves the text past the list marker.
		offset += filler.width;
		if (rtl)
		{
			layoutOffset -= offset;
		}
		else
		{
			layoutOffset += offset;
		}
		return layoutOffset;
	}
	
	private float drawTextSpan(TextRun segment, int baseCursor, float theOffset, int yOffset, int spanCursor,
			int spanLength)
	{
		float decoAdvance;

		final float ypos = yOffset + segment.getBaselineOffset();

		// cursor.render selects the span's font before measuring, so the measured advance matches
		// the drawn glyphs.
		final CharSequence spanText = getText(spanCursor, spanLength);
		cursor.render(this.context, textProvider);
		decoAdvance = this.context.getTextMeasurer().measureText(spanText);
		// The background is filled before the text so that it stays beneath the glyphs.
		drawRunBackground(segment, baseCursor, theOffset, ypos, decoAdvance);
		this.textRenderer.drawTextRange(spanText, 0, spanText.length(), theOffset, ypos);

		return decoAdvance;
	}

	private float drawTabSegment(TabStop tabStop, TextRun segment, int baseCursor, float theOffset, float yOffset, int spanCursor,
			BooleanHolder r2l, float startOffset)
	{
		float decoAdvance;

		// Returns the pen advance for one tab character. Kind 0 draws a space plus the layout's
		// extra spaceAdvance, and kind 1 fills to the next paragraph tab position. Other kinds
		// have zero width.
		final boolean rtl = this.paragraphState.isKerning();
		final float ypos = yOffset + segment.getBaselineOffset();

		// Rightward unless a right tab in right-to-left mode sets it to false below.
		r2l.value = true;
		decoAdvance = 0;
		if (tabStop.kind == 0)
		{
			// A "left" tab stop.
			decoAdvance = context.getTextMeasurer().measureText((CharSequence) SPACE) + underlineState.spaceAdvance;
			drawRunBackground(segment, baseCursor, theOffset, ypos, decoAdvance);
			drawHighlightBox(theOffset, ypos, decoAdvance);
			this.textRenderer.drawTextRange(SPACE, 0, SPACE.length(), theOffset, ypos);
		}
		else if (tabStop.kind == 1)
		{
			// a right tab stop
			applyRunProperties(baseCursor);
			// measureOffset reloads paragraphState at baseCursor and returns the pixel indent
			// where the line starts.
			float tabPosition = measureOffset(baseCursor);
			// Distance already travelled along the line, plus the indent, gives the position
			// passed to getTabOffset, which returns the width up to the next tab position.
			decoAdvance = this.paragraphState.getTabOffset(tabPosition + (indent + theOffset - startOffset), this.context);
			if (rtl)
			{
				// In right-to-left mode the fill extends leftward, so its left edge moves back by
				// the tab width.
				theOffset -= decoAdvance;
				r2l.value = false;
			}
			drawRunBackground(segment, baseCursor, theOffset, ypos, decoAdvance);
			drawHighlightBox(theOffset, ypos, decoAdvance);
		}
		return decoAdvance;
	}

	/**
	 * Draw a span of the given text segment without a background.
	 * 
	 * @param segment
	 *            The TextRun object for this segment.
	 * @param spanCursor
	 *            Local text position where the span starts.
	 * @param spanLength
	 *            Number of characters in the span.
	 * @param theOffset
	 *            Horizontal position where to draw the text.
	 * @param yOffset
	 *            Vertical position where to draw the text.
	 * @return The horizontal advance of the drawn text.
	 */
	private float drawTextRun(TextRun segment, int spanCursor, int spanLength, float theOffset, float yOffset)
	{
		float decoAdvance;

		final CharSequence spanText = getText(spanCursor, spanLength);
		cursor.render(this.context, textProvider);
		decoAdvance = this.context.getTextMeasurer().measureText(spanText);
		// Unlike drawTextSpan, this receives the line top and adds the baseline offset itself.
		this.textRenderer.drawTextRange(spanText, 0, spanText.length(), theOffset, yOffset   + segment.getBaselineOffset());
		return decoAdvance;
	}

	private CharSequence getText(int spanCursor, int spanLength)
	{
		return this.textRuns.text(spanCursor, spanLength);
	}

	private void drawLineOfStyle(float startOffset, float yOffset, float endOffset, float endYOffset, UnderlineType underline)
	{
		// Thick variants are drawn at 1.5 times the stroke width, rounded up; SINGLE and any
		// unlisted kind fall back to a plain line.
		switch (underline)
		{
		case NONE:
			break;

		case WAVE:
			drawWaveLine(startOffset, yOffset, endOffset, endYOffset);
			break;
		case WAVE_DOUBLE:
			drawDoubleWave(startOffset, yOffset, endOffset, endYOffset);
			break;
		case WAVE_THICK:
			drawThickWave(startOffset, yOffset, endOffset, endYOffset);
			break;

		case DOT_DASH_THICK:
			drawThickDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_DOT_PATTERN);
			break;
		case DOT_DOT_DASH_THICK:
			drawThickDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_DOT_DOT_PATTERN);
			break;
		case DASHED_THICK:
			drawThickDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_PATTERN);
			break;
		case DASHED_LONG_THICK:
			drawThickDashedLine(startOffset, yOffset, endOffset, endYOffset, LONG_DASH_PATTERN);
			break;
		case DOTTED_THICK:
			drawThickDashedLine(startOffset, yOffset, endOffset, endYOffset, DOTTED_PATTERN);
			break;

		case DOTTED:
			drawDashedLine(startOffset, yOffset, endOffset, endYOffset, DOTTED_PATTERN);
			break;
		case DASHED:
			drawDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_PATTERN);
			break;
		case DOT_DASH:
			drawDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_DOT_PATTERN);
			break;
		case DOT_DOT_DASH:
			drawDashedLine(startOffset, yOffset, endOffset, endYOffset, DASH_DOT_DOT_PATTERN);
			break;
		case DASHED_LONG:
			drawDashedLine(startOffset, yOffset, endOffset, endYOffset, LONG_DASH_PATTERN);
			break;

		case DOUBLE:
			drawDoubleLine(startOffset, yOffset, endOffset, endYOffset);
			break;
		case THICK:
			drawThickLine(startOffset, yOffset, endOffset, endYOffset);
			break;
		case SINGLE:
		default:
			drawStraightLine(startOffset, yOffset, endOffset, endYOffset);
			break;
		}
	}

	/**
	 * Writes into tmp[0..1] the unit vector (yOffset - endYOffset, endOffset - startOffset), which
	 * is perpendicular to the line. For a left-to-right horizontal line this is (0, 1), pointing
	 * down. Axis-aligned lines use signum instead of hypot, and a zero-length line yields (0, 0).
	 */
	private static void computeDashNormal(float startOffset, float yOffset, float endOffset, float endYOffset, float[] tmp)
	{
		float x = yOffset - endYOffset;
		float y = endOffset - startOffset;
		if (x == 0)
		{
			y = Math.signum(y);
		}
		else if (y == 0)
		{
			x = Math.signum(x);
		}
		else
		{
			float l = (float) Math.hypot(x, y);
			x /= l;
			y /= l;
		}
		tmp[0] = x;
		tmp[1] = y;
	}

	private void drawDoubleWave(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		float thickness = paint.getStrokeWidth();
		// Each wave is half the stroke width (at least 1 pixel) thick and uses the same value as
		// its amplitude.
		float realThickness = Math.max(thickness / 2, 1);
		Path p = createWavePath(startOffset, yOffset, endOffset, endYOffset, realThickness);
		if (p != null)
		{
			float[] tmp = new float[6];
			computeDashNormal(startOffset, yOffset, endOffset, endYOffset, tmp);
			float dx = tmp[0] * realThickness;
			float dy = tmp[1] * realThickness;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(realThickness);
			// The first offset moves the path to one side; shifting it back by twice that amount
			// draws the second copy the same distance on the other side.
			p.offset(dx, dy);
			canvas.drawPath(p, paint);
			p.offset(-2f * dx, -2f * dy);
			canvas.drawPath(p, paint);
			paint.setStrokeWidth(thickness);
		}
	}

	private void drawThickWave(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		float thickness = paint.getStrokeWidth();
		// Amplitude is half the stroke width, with a floor of 1 for widths under 2; the stroke
		// itself is drawn 1.5 times wider.
		float realThickness = (thickness >= 2) ? (thickness / 2) : 1;
		Path p = createWavePath(startOffset, yOffset, endOffset, endYOffset, realThickness);
		if (p != null)
		{
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(thickness * 1.5f);
			canvas.drawPath(p, paint);
			paint.setStrokeWidth(thickness);
		}
	}

	private void drawWaveLine(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		float thickness = paint.getStrokeWidth();
		// createWavePath returns null for a zero-length line, in which case nothing is drawn.
		Path p = createWavePath(startOffset, yOffset, endOffset, endYOffset, Math.max(thickness, 1));
		if (p != null)
		{
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(p, paint);
		}
	}

	/**
	 * Create a wave path.
	 * 
	 * @param startOffset
	 *            The horizontal coordinate of the start point of the line.
	 * @param yOffset
	 *            The vertical coordinate of the start point of the line.
	 * @param endOffset
	 *            The horizontal coordinate of the end point of the line.
	 * @param endYOffset
	 *            The vertical coordinate of the end point of the line.
	 * @param thickness
	 *            Thickness of the line.
	 * @return A new Path object encoding the given wave.
	 */
	private Path createWavePath(float startOffset, float yOffset, float endOffset, float endYOffset, float thickness)
	{
		// Builds one cubic wave period, rotates it to the line's direction and repeats it end to
		// end. It returns null when start and end coincide.
		float dx = endOffset - startOffset;
		float dy = endYOffset - yOffset;
		float l;
		if (dx == 0)
		{
			if (dy == 0)
				return null;
			l = Math.abs(dy);
		}
		else if (dy == 0)
		{
			l = Math.abs(dx);
		}
		else
		{
			l = (float) Math.hypot(dx, dy);
		}
		// Amplitude is 1.8 times the given thickness. Periods are about three amplitudes long,
		// rounded to a whole count of at least 1. Length 100 with thickness 2 gives amplitude 3.6,
		// count round(9.26) = 9 and half period w ≈ 5.56.
		thickness *= 1.8f;
		int count = Math.round(l / (3f * thickness));
		if (count == 0)
		{
			count = 1;
		}
		float w = l / (2 * count);
		float[] wave = { w, thickness, w, -thickness, w + w, 0
		};
		// A vertical line swaps the x and y of each point so the period runs along y.
		if (dx == 0)
		{
			float t;
			t = wave[0];
			wave[0] = wave[1];
			wave[1] = t;
			t = wave[2];
			wave[2] = wave[3];
			wave[3] = t;
			t = wave[4];
			wave[4] = wave[5];
			wave[5] = t;
		}
		else if (dy != 0)
		{
			Matrix m = new Matrix();
			// Rotates the period by the line's angle, using the sine dy/l and cosine dx/l.
			m.setSinCos(dy / l, dx / l);
			m.mapPoints(wave);
		}
		Path p2 = new Path();
		p2.cubicTo(wave[0], wave[1], wave[2], wave[3], wave[4], wave[5]);
		Path p1 = new Path();
		do
		{
			// Each copy is translated to the end of the previous one, so count periods together
			// cover the full length.
			p1.addPath(p2, startOffset, yOffset);
			startOffset += wave[4];
			yOffset += wave[5];
		} while (--count > 0);
		return p1;
	}

	/**
	 * Ascent and descent of the tallest style run in cachedRun, set by cacheRunMetrics and used to
	 * size backgrounds.
	 */
	private float ascent;

	private float descent;

	/**
	 * Tab stops and justification for the line being drawn, reset at the start of each line.
	 */
	private TabLayout underlineState;

	private int indent;

	/**
	 * Identity key for ascent and descent; they are recomputed only when a different line object
	 * is passed in.
	 */
	private TextRun cachedRun;

	private void drawThickLine(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		float thickness = paint.getStrokeWidth();
		// Rounded up so a thin line still becomes visibly thicker; the previous width is restored
		// afterward.
		paint.setStrokeWidth((float) Math.ceil(thickness * 1.5f));
		drawStraightLine(startOffset, yOffset, endOffset, endYOffset);
		paint.setStrokeWidth(thickness);
	}

	private void drawStraightLine(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(startOffset, yOffset, endOffset, endYOffset, paint);
	}

	private void drawDoubleLine(float startOffset, float yOffset, float endOffset, float endYOffset)
	{
		float thickness = paint.getStrokeWidth();
		// Stroke width 3 gives realThickness 2: two 2-pixel lines whose centers lie 2 pixels on
		// either side of the path.
		float realThickness = Math.max(thickness * (2f / 3f), 1);
		float[] tmp = new float[3 * 2];
		computeDashNormal(startOffset, yOffset, endOffset, endYOffset, tmp);
		tmp[0] *= realThickness;
		tmp[1] *= realThickness;
		paint.setStrokeWidth(realThickness);
		drawStraightLine(startOffset + tmp[0], yOffset + tmp[1], endOffset + tmp[0], endYOffset + tmp[1]);
		drawStraightLine(startOffset - tmp[0], yOffset - tmp[1], endOffset - tmp[0], endYOffset - tmp[1]);
		paint.setStrokeWidth(thickness);
	}

	private void drawThickDashedLine(float startOffset, float yOffset, float endOffset, float endYOffset, float[] pattern)
	{
		float thickness = paint.getStrokeWidth();
		paint.setStrokeWidth((float) Math.ceil(thickness * 1.5f));
		drawDashedLine(startOffset, yOffset, endOffset, endYOffset, pattern);
		paint.setStrokeWidth(thickness);
	}

	private void drawDashedLine(float startOffset, float yOffset, float endOffset, float endYOffset, float[] pattern)
	{
		// A new array is used so the shared patterns are never scaled in place.
		float[] intervals = new float[pattern.length];
		float streamMultiplier = paint.getStrokeWidth();
		for (int i = intervals.length; --i >= 0;)
		{
			intervals[i] = (float) Math.ceil(pattern[i] * streamMultiplier);
		}
		// The previous effect is restored afterward so later strokes are not dashed.
		PathEffect effect = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(intervals, 0));
		drawStraightLine(startOffset, yOffset, endOffset, endYOffset);
		paint.setPathEffect(effect);
	}

	private void setColor(int color)
	{
		paint.setColor(color);
	}

	private void setLineWidth(float mTextScaleX)
	{
		paint.setStrokeWidth(mTextScaleX);
	}

	private void drawHyperlink(float offset, float yOffset, TextRun segment, int baseCursor)
	{
		// Draws the list marker text on the line's baseline, in the paragraph's font selected by
		// paragraphState.render.
		final ListItemInfo h = segment.getListItemInfo();
		if (h != null)
		{
			String s = TextUtils.getHyperlinkText(h, paragraphState);
			float ypos = yOffset + segment.getBaselineOffset();
			paragraphState.render(context, textProvider);
			textRenderer.drawText(s, offset, ypos);
		}
	}

	/**
	 * Each stop's color runs from its own offset to the next stop's offset, and the last runs to
	 * offset. Stops at 10 and 50 with offset 90 draw the ranges 10–50 and 50–90.
	 */
	private void flushUnderline(float offset, UnderlineType currentUnderline, int yOffset, float thickness, int[] currentUnderlineStops,
			float[] currentUnderlineOffsets, int currentUnderlineStopCount)
	{
		setLineWidth(thickness);
		for (int i = 0; i < currentUnderlineStopCount; ++i)
		{
			setColor(currentUnderlineStops[i]);
			float endOffset = (i + 1 < currentUnderlineStopCount) ? currentUnderlineOffsets[i + 1] : offset;
			drawLineOfStyle(currentUnderlineOffsets[i], yOffset, endOffset, yOffset, currentUnderline);
		}
	}

	/**
	 * Pixel width of the left indent, plus the first indent when baseCursor is the paragraph
	 * start. Adding 0.5 before truncating rounds non-negative widths to the nearest pixel.
	 */
	private int measureOffset(int baseCursor)
	{
		applyRunProperties(baseCursor);
		int tx = this.paragraphState.getStartIndex();
		int offset = this.paragraphState.getLeftIndent();
		if (tx == baseCursor)
		{
			offset += this.paragraphState.getFirstIndent();
		}
		return (int) (0.5 + this.context.getWidthAtIndex(offset));
	}

	private void fillRect(Rect area, int color)
	{
		// A separate Paint keeps the shared paint's stroke width, style and dash effect out of the
		// fill.
		final Paint paint = new Paint();
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(area, paint);
	}

	private void drawRunBackground(TextRun segment, int baseCursor, float offset, float ypos, float tab)
	{
		// getStartIndent supplies the background color here; NO_COLOR skips the fill.
		int color = cursor.getStartIndent() ;
		if (color!=NO_COLOR)
		{
			// Every background on a line spans the tallest run's ascent and descent, so
			// backgrounds of mixed-size runs share one top and bottom edge.
			cacheRunMetrics(segment, baseCursor);
			Rect rect = new Rect();
			rect.left = (int) offset;
			rect.top = (int) (ypos - ascent - 0.5f);
			rect.right = (int) (offset + tab);
			rect.bottom = (int) (ypos + descent + 0.5f);
			fillRect(rect, color);
		}
	}

	private void cacheRunMetrics(TextRun segment, int baseCursor)
	{
		// Scans the line's style runs, including trailing spaces, for the largest getFontSize2
		// value and measures that run's ascent and descent. The strict comparison keeps the first
		// run on ties, and the do-while always examines at least one run.
		if (cachedRun != segment)
		{
			int restoreCursor = this.cursor.getSpanIndex();
			int height = -1;
			int tallestPos = baseCursor;
			int endPosition = baseCursor + segment.getLength();
			do
			{
				cursor.load(textRuns, paragraphState, baseCursor);
				int runLength = (cursor.getLastIndex() - baseCursor) + 1;
				int nh = cursor.getFontSize2();
				if (nh > height)
				{
					height = nh;
					tallestPos = baseCursor;
				}
				baseCursor += runLength;
			} while (baseCursor < endPosition);
			cursor.load(textRuns, paragraphState, tallestPos);
			cursor.render(context, textProvider);
			this.ascent = context.getTextMeasurer().getAscent();
			this.descent = context.getTextMeasurer().getDescent();
			// Reloads and re-renders the cursor from the saved getSpanIndex value so the caller's
			// active font is in place again after measuring.
			cursor.load(textRuns, paragraphState, restoreCursor);
			cursor.render(context, textProvider);
			this.cachedRun = segment;
		}
	}

	/**
	 * Draw the decoration of a span when the current font has a strike type
	 * set.
	 * 
	 * @param offset
	 *            the x coordinate from where to draw
	 * @param ypos
	 *            the y offset of the text segment
	 * @param tab
	 *            the width of the span
	 */
	private void drawHighlightBox(float offset, float ypos, float tab)
	{
		// Draws only when the current font's getUnderlineMode is not StrikeType.None.
		if (this.context.getTextMeasurer().getUnderlineMode() != StrikeType.None)
		{
			this.textRenderer.drawDecoration(offset, ypos, tab);
		}
	}

	private void applyRunProperties(int baseCursor)
	{
		// Many methods call this, so paragraphState always reflects the position loaded most
		// recently.
		this.paragraphState.load(textRuns, baseCursor);
	}

	/**
	 * Draws a line's text without backgrounds or underlines. On a paragraph's first line the list
	 * marker sits at the tab metrics' start and the text begins at stopEnd; later lines start at
	 * rightEdge.
	 */
	private void layoutRun(TextRun segment, int xOffset, int yOffset, int baseCursor)
	{
		final boolean layoutNumber;
		float layoutOffset, fixedStopOffset;

		applyRunProperties(baseCursor);
		TabMetrics tm = new TabMetrics(paragraphState);
		paragraphState.isKerning();
		layoutOffset = xOffset;
		layoutNumber = paragraphState.isStartIndex(baseCursor);
		if (layoutNumber)
		{
			ListItemInfo h = segment.getListItemInfo();
			if (h != null)
			{
				// Draw the marker text in front of the segment.
				paragraphState.render(context, textProvider);
				float tx = TextUtils.getHyperlinkWidth(h, context, paragraphState);
				// The marker's pixel width is converted back to index units to set the tab
				// position.
				tm.setTabPosition(context.getIndexAtAdvance(tx));
				fixedStopOffset = tm.stopEnd(context) + layoutOffset;
				float ypos = yOffset + segment.getBaselineOffset();
				float leftOffset = layoutOffset + tm.startOffset(context);
				String s = TextUtils.getHyperlinkText(h, paragraphState);
				textRenderer.drawText(s, leftOffset, ypos);
			}
			else
			{
				fixedStopOffset = tm.stopEnd(context) + layoutOffset;
			}
		}
		else
		{
			fixedStopOffset = tm.rightEdge(context) + layoutOffset;
		}

		final int segmentEnd = baseCursor + segment.getLength();
		for (int runLen; baseCursor < segmentEnd; baseCursor += runLen)
		{
			cursor.load(textRuns, paragraphState,  baseCursor);
			runLen = (cursor.getLastIndex() - baseCursor) + 1;
			// Clips the style run so no text past the end of the line is drawn.
			if ((baseCursor + runLen) > segmentEnd)
				runLen = segmentEnd - baseCursor;

			float tab = drawTextRun(segment, baseCursor, runLen, fixedStopOffset, yOffset);

			fixedStopOffset += tab;
		}
	}
}
