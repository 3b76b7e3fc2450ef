/*
 * Computes value and offset ranges from a list of DataSeries, fits a plot rectangle inside the
 * chart bounds and draws background, axes, grids, series and labels onto an Android Canvas through
 * a ChartCanvas wrapper. Series are added with addSeries, then layout stores the bounds and calls
 * computeRange, which merges every series' extents and runs computeTickInterval, layoutPlot,
 * adjustMinimum, computeBarSizes and layoutBars in that order. draw then renders from the shared
 * state these steps leave behind: minX, maxX, minY, maxY, tickInterval, plotArea, stepPixels and
 * scrollOffset. drawYGrid, drawYLabels and measureLabels each recompute the tick-aligned rangeMin
 * and rangeMax that toPixelY and originY read.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

public class ChartBase
{

	public static final int TICKS_INSIDE = 0;
	public static final int TICKS_OUTSIDE = 1;
	protected static final int TICKS_NONE = 2;
	protected static final int MARGIN_LEFT = 0;
	protected static final int MARGIN_RIGHT = 1;
	protected static final int MAX_LABEL_LENGTH = 20;

	/**
	 * Holds the negated scroll value from setScrollOffset and is added to plotArea.left, so
	 * scrolling by 30 shifts every x position 30 pixels left.
	 */
	protected double scrollOffset = 0;
	protected double baseOffset = 0;
	/**
	 * Offset units between adjacent x positions; the grid and label methods do nothing when it is
	 * 0, and toPixelX and visibleStart divide by it.
	 */
	protected double step = 1;
	/**
	 * Value units between horizontal grid lines; recomputed by computeTickInterval unless
	 * setTickInterval has set tickFixed.
	 */
	protected double tickInterval = 10;
	protected boolean tickFixed = false;
	/**
	 * Six base colors read by paletteColor; setPalette with any style other than 1 reloads these
	 * same values.
	 */
	protected int[] palette =
	{ -12555876,
			-6405826,
			-8414648,
			-9875067,
			-12808797,
			-3376328,
	};
	/**
	 * Selects plotArea height / 15 instead of / 20 for label text size.
	 */
	public boolean compact = false;

	/**
	 * Adds one extra tick above maxY when maxY is positive.
	 */
	protected boolean padTop = true;
	protected boolean reversed = false;
	protected boolean legendEnabled = false;

	/**
	 * bounds is the outer rectangle given to layout; plotArea is bounds shrunk by label margins in
	 * layoutPlot.
	 */
	protected Rect bounds = new Rect(0, 0, 0, 0);
	protected Rect plotArea = new Rect(0, 0, 0, 0);

	protected int axisColor = 0xff000000;
	protected int gridColor = 0xff000000;
	protected int backgroundColor = 0xffe7e7e7;

	/**
	 * Data extents merged by computeRange; all stay 0 when there is no non-null series, and
	 * adjustMinimum may later lower minY.
	 */
	protected double maxY = 0;
	protected double minY = 0;
	protected double maxX = 0;
	protected double minX = 0;

	protected ArrayList series;

	/**
	 * Number of steps that fit across the plot, set by computeBarSizes and read by visibleEnd and
	 * lastPixel.
	 */
	protected double visibleSteps;

	/**
	 * Pixel width of one step; stays 0 until computeBarSizes finds a nonzero marker size and a
	 * nonzero bar count.
	 */
	protected float stepPixels;

	/**
	 * Tick-aligned value range written by drawYGrid, drawYLabels and measureLabels; toPixelY and
	 * originY require them to differ.
	 */
	protected double rangeMin;
	protected double rangeMax;

	/**
	 * Routes drawing through drawCategoryGrid and drawXLabels and makes computeBarSizes count one
	 * extra bar.
	 */
	protected boolean categoryAxis;
	/**
	 * When true drawYLabels right-aligns value labels against plotArea.left; measureLabels clears
	 * it when labels would be wider than a quarter of bounds.
	 */
	protected boolean labelsRotated;

	public ChartBase()
	{
		step = 1;
		tickInterval = 10;
		series = null;
		visibleSteps = 0;
		stepPixels = 0;
		rangeMin = 0;
		rangeMax = 0;
		categoryAxis = false;
		labelsRotated = true;
	}

	/**
	 * Scales by 10^places, rounds to a long and scales back, e.g. roundTo(1.23456, 2) gives
	 * 123.456, then 123, then 1.23.
	 */
	public double roundTo(final double value, final int places)
	{
		final double factor = Math.pow(10, places);
		return (Math.round(value * factor)) / factor;
	}

	/**
	 * Adds shift to each channel and keeps the low eight bits, so channels wrap rather than clamp:
	 * red 250 plus 10 becomes 4. Alpha is always forced to 0xff.
	 */
	protected int shiftColor(int color, final int shift)
	{
		final int alpha = 0xff;
		int r = (color & 0x00ff0000) >> 16;
		int g = (color & 0x0000ff00) >> 8;
		int b = color & 0x000000ff;

		r += shift;
		g += shift;
		b += shift;
		r &= 0xff;
		g &= 0xff;
		b &= 0xff;

		color = (alpha << 8) | (0x000000ff & r);
		color <<= 8;
		color |= (0x000000ff & g);
		color <<= 8;
		color |= (0x000000ff & b);
		return color;
	}

	/**
	 * Below a tick interval of 1 values print with up to six decimals; otherwise the int cast
	 * truncates toward zero, so 12.9 prints "12" and -2.5 prints "-2".
	 */
	public String formatValue(final double y)
	{
		String label = "";

		if (tickInterval < 1)
		{
			label = Double.toString(roundTo(y, 6));
		}
		else
		{
			label = Integer.toString((int) y);
		}
		return label;
	}

	/**
	 * The first non-null series sets all four extents and later ones only widen them, so an empty
	 * or all-null list leaves them at 0.
	 */
	public void computeRange()
	{
		boolean offsetInited = false;

		maxY = 0;
		minY = 0;
		maxX = 0;
		minX = 0;

		if (series != null)
		{
			final int n = series.size();
			for (int s = 0; s < n; s++)
			{
				final DataSeries t = (DataSeries) series.get(s);
				if (t != null)
				{
					if (offsetInited)
					{
						if (minX > t.getLowerBound())
						{
							minX = t.getLowerBound();
						}
						if (maxX < t.getUpperBound())
						{
							maxX = t.getUpperBound();
						}
						if (minY > t.getMinValue())
						{
							minY = t.getMinValue();
						}
						if (maxY < t.getMaxValue())
						{
							maxY = t.getMaxValue();
						}
					}
					else
					{
						offsetInited = true;
						minX = t.getLowerBound();
						maxX = t.getUpperBound();
						minY = t.getMinValue();
						maxY = t.getMaxValue();
					}
				}
			}
			// Order matters: the tick interval needs the final extents, layoutPlot measures labels
			// with that interval, adjustMinimum runs after the label width is fixed,
			// computeBarSizes needs the final plot width and layoutBars needs its stepPixels.
			computeTickInterval();
			layoutPlot();
			adjustMinimum();
			computeBarSizes();
			layoutBars();
		}
	}

	/**
	 * drawYGrid runs before drawSeries because it sets rangeMin and rangeMax, which toPixelY and
	 * originY use when the series are drawn.
	 */
	public void draw(final Canvas gc)
	{
		// Background first so everything else paints over it; value labels come after the series
		// so they are not covered.
		ChartCanvas canvas = new ChartCanvas(gc);
		drawBackground(canvas);
		drawAxes(canvas);
		drawYGrid(canvas);
		drawGrid(canvas);
		drawSeries(canvas);
		drawYLabels(canvas);
		drawXLabelsCentered(canvas);
	}

	/**
	 * Places one colored box plus label per non-null series in a grid of columns inside the given
	 * bounds, which shadows the field, then outlines the grid if it fits.
	 */
	public void drawLegend(final Canvas gc, final Rect bounds, final int position)
	{
		ChartCanvas canvas = null;
		Rect marker = null;
		// With no series, canvas and marker stay null and the loop never runs; the border is still
		// computed but fillRect ignores a null canvas.
		final int n = null == series ? 0 : series.size();

		float boxSize = 0.0f;
		float noteWidth = 0.0f;
		float lineHeight = 0.0f;
		float offsetX = 0;
		int maxNotes = 0;
		int numCols = 0;
		int row = 0;

		if (n > 0)
		{
			canvas = new ChartCanvas(gc);

			final float fontSize = labelSize();
			canvas.setVerdanaFont();
			canvas.setTextSize(fontSize);
			canvas.setTextColor(gridColor);

			boxSize = -canvas.getAscent();
			// Each entry is as wide as the widest label plus three marker widths, covering the box
			// and the gaps around it.
			noteWidth = measureLegend(canvas, bounds) + 3 * boxSize;

			// Zero when one entry is wider than the bounds; that case falls back to a single
			// left-aligned column.
			maxNotes = (int) (bounds.width() / noteWidth);
			lineHeight = canvas.getLineSpacing();

			if (maxNotes != 0)
			{
				numCols = 1;
				final int lines = (int) (bounds.height() / lineHeight) - 1;

				for (int l = lines; numCols < maxNotes && l < n; l += lines)
				{
					numCols++;
				}
				// Position 0 aligns left, 2 centers and any other value aligns right; the next
				// check keeps the start at least half a box inside the left edge.
				switch (position)
				{
				case 0:
					offsetX = bounds.left + boxSize / 2;
					break;
				case 2:
					offsetX = bounds.left + (bounds.width() - numCols * noteWidth) / 2;
					break;
				default:
					offsetX = bounds.left + (bounds.width() - numCols * noteWidth);
				}
				if (offsetX < bounds.left + boxSize / 2)
				{
					offsetX = bounds.left + boxSize / 2;
				}
			}
			else
			{
				offsetX = bounds.left + boxSize / 2;
				numCols = 1;
			}
			row = 1;
			marker = new Rect();
		}
		float nextRow = 0.0f;
		int column = 0;

		for (int s = 0; s < n; s++)
		{
			final DataSeries t = (DataSeries) series.get(s);
			if (t != null)
			{
				String label = t.getLabel();
				if (null == label)
				{
					label = "Series " + Integer.toString(s + 1);
				}
				// Entries fill left to right, then wrap to the next row after numCols entries.
				marker.left = (int) (column * noteWidth + offsetX);
				marker.top = (int) (bounds.top + lineHeight / 2 + ((row - 1) * lineHeight));
				marker.bottom = (int) (marker.top + boxSize);
				marker.right = (int) (marker.left + boxSize);

				canvas.fillRect(marker, t.getDefaultIndex());

				nextRow = marker.right + boxSize / 2;

				// Text starts half a box right of the marker and is limited to the space left
				// before bounds.right.
				canvas.drawTruncatedText(label, nextRow, marker.bottom,
						bounds.right - nextRow);

				column++;

				if (column >= numCols)
				{
					column = 0;
					row++;
				}
			}
		}
		// A partly filled last row still counts toward the border height.
		if ((column < numCols) && (column > 0))
		{
			row++;
		}
		// The border wraps all columns and rows one pixel outside and is drawn only if it ends
		// strictly inside bounds on the bottom and right.
		final Rect border = new Rect();
		border.left = (int) (offsetX - boxSize / 2) - 1;
		border.top = bounds.top - 1;
		border.right = (int) (border.left + numCols * noteWidth) + 1;
		border.bottom = (int) (row * lineHeight + bounds.top) + 1;

		if ((border.bottom < bounds.bottom) && (border.right < bounds.right))
		{
			fillRect(canvas, border);
		}
	}

	/**
	 * The margins set here remain only when there are no series, because computeRange otherwise
	 * calls layoutPlot, which resets plotArea from bounds.
	 */
	public void layout(final Rect rect)
	{
		bounds.set(rect);
		plotArea.set(rect);

		// A Canvas with no bitmap is used only to get text metrics.
		final ChartCanvas canvas = new ChartCanvas(new Canvas());

		final float fontSize = (bounds.height() / 20);

		canvas.setVerdanaFont();
		canvas.setTextSize(fontSize);

		final float lineHeight = canvas.getLineSpacing();

		float gap = 3 * lineHeight / 2;
		final float labelWidth = canvas.measureTextWidth("00000");

		// Left margin is the width of "00000", bottom margin 1.5 lines and right margin a fifth of
		// the left.
		plotArea.left += labelWidth;
		plotArea.bottom -= gap;
		plotArea.right -= labelWidth / 5;

		computeRange();
	}

	protected void drawItem(final SeriesRenderer item, final ChartCanvas canvas)
	{
		if (item != null)
		{
			item.draw(canvas);
		}
	}

	protected void drawSeries(final ChartCanvas canvas)
	{
		if (canvas == null)
		{
			// Thrown whether or not Java assertions are enabled.
			throw new AssertionError();
		}

		if (series != null)
		{
			final int n = series.size();

			// Reversed order changes which series' renderer paints last and so sits on top.
			if (reversed)
			{
				for (int s = n - 1; s >= 0; s--)
				{
					final DataSeries t = (DataSeries) series.get(s);
					if (t != null)
					{
						drawItem(t.getAxis(), canvas);
					}
				}
			}
			else
			{
				for (int s = 0; s < n; s++)
				{
					final DataSeries t = (DataSeries) series.get(s);
					if (t != null)
					{
						drawItem(t.getAxis(), canvas);
					}
				}
			}
		}
	}

	/**
	 * Outlines rect via drawBorder in gridColor with its alpha ANDed down to at most 0xbb; RGB is
	 * unchanged.
	 */
	protected void fillRect(final ChartCanvas canvas, final Rect rect)
	{
		if (canvas != null)
		{
			final int transparent = 0xbbffffff;
			canvas.drawBorder(rect, transparent & gridColor);
		}
	}

	/**
	 * Nulls are ignored and the list is created on first use; adding the same series twice draws
	 * it twice.
	 */
	public void addSeries(final DataSeries series)
	{
		if (series != null)
		{
			if (this.series == null)
			{
				this.series = new ArrayList();
			}
			this.series.add(series);
		}
	}

	public void setLegendEnabled(final boolean enabled)
	{
		legendEnabled = enabled;
	}

	/**
	 * Returns the widest label, using "Series k" with 1-based k for unlabeled series; stops early
	 * once that width reaches bounds width, returns 1 with no list and 0 for an empty or all-null
	 * list.
	 */
	public float measureLegend(final ChartCanvas canvas, final Rect bounds)
	{
		float labelWidth = 1;

		if (series != null)
		{
			labelWidth = 0;
			final int n = series.size();
			for (int s = 0; s < n; s++)
			{
				final DataSeries t = (DataSeries) series.get(s);
				if (t != null)
				{
					String text = t.getLabel();
					if (null == text)
					{
						text = "Series " + Integer.toString(s + 1);
					}
					final float width = canvas.measureTextWidth(text);
					if (labelWidth < width)
					{
						labelWidth = width;
					}
					if (labelWidth >= bounds.width())
					{
						return labelWidth;
					}
				}
			}
		}
		return labelWidth;
	}

	/**
	 * The first non-null category from series in list order wins; null when none has one.
	 */
	protected String labelAt(final double offset)
	{
		String label = null;

		if (series != null)
		{
			for (int s = 0; s < series.size(); s++)
			{
				final DataSeries t = (DataSeries) series.get(s);
				if (t != null)
				{
					label = t.getCategory(offset);

					if (label != null)
					{
						return label;
					}
				}
			}
		}
		return label;
	}

	public void drawBackground(final ChartCanvas canvas)
	{
		canvas.fillRect(plotArea, backgroundColor);
	}

	public void setCategoryAxis(final boolean category)
	{
		categoryAxis = category;
	}

	/**
	 * e.g. plotArea.left 40, scrollOffset 0, minX 0, step 1, stepPixels 25: offset 3 maps to 40 +
	 * 75 = 115.
	 */
	public float toPixelX(final double offset)
	{
		return (float) (plotArea.left + (float) scrollOffset + (offset - minX)
				/ step * stepPixels);
	}

	/**
	 * Scales each channel to 70% with integer division, so 200 becomes 140; alpha is forced
	 * opaque.
	 */
	public int darken(final int color)
	{
		int alpha = 0xff;
		int r = ((color & 0x00ff0000) >> 16) * 70 / 100;
		int g = ((color & 0x0000ff00) >> 8) * 70 / 100;
		int b = (color & 0x000000ff) * 70 / 100;
		r &= 0xff;
		g &= 0xff;
		b &= 0xff;

		int newColor = alpha;
		newColor <<= 8;
		newColor |= r;
		newColor <<= 8;
		newColor |= g;
		newColor <<= 8;
		newColor |= b;

		return newColor;
	}

	/**
	 * Scales the range by powers of ten until it spans 1 to 10 intervals, then refines: range 47
	 * gives divideBy 10; range 2.5 gives 0.2 after the /5 step, then 12.5 intervals exceed 10 so
	 * it doubles to 0.4.
	 */
	protected void computeTickInterval()
	{
		if (!tickFixed)
		{
			final double yRange = (maxY - minY);

			double interval = yRange;
			double divideBy = 1;

			while (interval < 1)
			{
				divideBy *= 0.1;
				interval = yRange / divideBy;
			}

			while (interval > 10)
			{
				divideBy *= 10;
				interval = yRange / divideBy;
			}

			interval = yRange / divideBy;

			if (interval <= 3)
			{
				divideBy /= 5;
			}
			interval = yRange / divideBy;
			if (interval > 10)
			{
				divideBy *= 2;
			}
			tickInterval = divideBy;

			// A zero range makes the first loop shrink divideBy until it underflows to 0; 0/0 is
			// NaN, which ends every loop and leaves 0, replaced here by 1.
			if (tickInterval == 0)
			{
				tickInterval = 1;
			}
		}
	}

	/**
	 * Draws one short tick under the plot per step from minX through maxX; offsets before
	 * visibleStart are skipped but still advance pos so later ticks stay aligned.
	 */
	public void drawGrid(final ChartCanvas canvas)
	{
		if (step != 0)
		{
			if (!categoryAxis)
			{
				final int transparent = 0xaaffffff;
				canvas.setColor(transparent & axisColor);

				double offset = minX;

				final float fontSize = labelTextSize();
				canvas.setVerdanaFont();
				canvas.setTextSize(fontSize);
				canvas.setTextColor(gridColor);

				final float tickLen = canvas.measureTextWidth("0") / 2;

				float pos = (float) (plotArea.left + scrollOffset);
				final double visMinX = visibleStart();

				while (true)
				{
					if (offset <= maxX)
					{
						if (offset >= visMinX)
						{
							canvas.drawLine(pos, plotArea.bottom, pos, plotArea.bottom + tickLen);
						}
						pos += stepPixels;
					}
					else
					{
						break;
					}
					offset += step;
				}
			}
			else
			{
				drawCategoryGrid(canvas);
			}
		}
	}

	public void setReversed(final boolean barReversed)
	{
		reversed = barReversed;
	}

	/** Pixel row of the value zero, or the plot bottom when the range starts at or above zero. */
	public float originY()
	{
		float y;
		if (rangeMin < 0)
		{
			final double below = -rangeMin;
			// e.g. rangeMin -10, rangeMax 30, plotHeight 200, bottom 300: zero sits 10 * 200 / 40
			// = 50 pixels up, at 250.
			y = (float) (plotArea.bottom - below * plotHeight() / (rangeMax - rangeMin));
		}
		else
		{
			y = plotArea.bottom;
		}
		return y;
	}

	/**
	 * Linear map with rangeMin at plotArea.bottom and rangeMax plotHeight pixels above it.
	 */
	public float toPixelY(final double value)
	{
		final double fromMin = value - rangeMin;
		return (float) (plotArea.bottom - fromMin * plotHeight() / (rangeMax - rangeMin));
	}

	/**
	 * Index mod palette length picks the base color and index / length is the channel shift, so
	 * with six colors index 8 gives palette[2] shifted by 1; negative indexes give palette[0].
	 */
	public int paletteColor(final int index)
	{
		int color = 0;
		if (index >= 0)
		{
			final int n = palette.length;
			final int base = index % n;
			final int shift = index / n;

			color = palette[base];
			if (shift != 0)
			{
				color = shiftColor(color, shift);
			}
		}
		else
		{
			color = palette[0];
		}
		return color;
	}

	/**
	 * Same tick walk as drawGrid, used for category axes.
	 */
	public void drawCategoryGrid(final ChartCanvas canvas)
	{
		if (step != 0)
		{
			final int transparent = 0xaaffffff;
			canvas.setColor(transparent & axisColor);

			double offset = minX;

			final float fontSize = labelTextSize();
			canvas.setVerdanaFont();
			canvas.setTextSize(fontSize);
			canvas.setTextColor(gridColor);

			final double tickLen = canvas.measureTextWidth("0") / 2;

			float pos = (float) (plotArea.left + scrollOffset);
			final double visMinX = visibleStart();

			while (true)
			{
				if (offset <= maxX)
				{
					if (offset >= visMinX)
					{
						canvas.drawLine(pos, plotArea.bottom,
								pos, (float) (plotArea.bottom + tickLen));

					}
					pos += stepPixels;
				}
				else
				{
					break;

				}

				offset += step;
			}
		}
	}

	/**
	 * Scales each channel to 82% with integer division, e.g. 200 becomes 164; alpha forced opaque.
	 */
	public int getSideColor(final int color)
	{
		int alpha = 0xff;
		int r = ((color & 0x00ff0000) >> 16) * 82 / 100;
		int g = ((color & 0x0000ff00) >> 8) * 82 / 100;
		int b = (color & 0x000000ff) * 82 / 100;
		r &= 0xff;
		g &= 0xff;
		b &= 0xff;
		int newColor = alpha;
		newColor <<= 8;
		newColor |= r;
		newColor <<= 8;
		newColor |= g;
		newColor <<= 8;
		newColor |= b;
		return newColor;
	}

	/**
	 * Returns the field itself, so changes by the caller alter the chart's bounds.
	 */
	public Rect getBounds()
	{
		return bounds;
	}

	/**
	 * A step of 0 turns off grid, label and bar-size computation.
	 */
	public void setStep(final double s)
	{
		step = s;
	}

	/**
	 * Draws each category label left-aligned at its step; more than five steps in the x range
	 * switches all labels to 45-degree rotated text.
	 */
	public void drawXLabels(final ChartCanvas canvas)
	{
		if (step != 0)
		{
			final int transparent = 0xaaffffff;
			canvas.setColor(transparent & axisColor);

			double offset = minX;

			final float fontSize = labelTextSize();
			canvas.setVerdanaFont();
			canvas.setTextSize(fontSize);
			canvas.setTextColor(gridColor);

			float pos = (float) (plotArea.left + scrollOffset);
			final float descent = canvas.getLineSpacing() - canvas.getDescent();

			final int n = (int) ((maxX - minX) / step);

			boolean rotated = false;

			if (n > 5)
			{
				rotated = true;
			}
			final double visMinX = visibleStart();

			while (true)
			{
				if (offset <= maxX)
				{
					if (offset >= visMinX)
					{
						final String label = labelAt(offset);
						if (label != null)
						{
							if (rotated)
							{
								canvas.drawRotatedText45(label, pos, plotArea.bottom
										+ descent);
							}
							else
							{
								canvas.drawText(label, pos, plotArea.bottom + descent);
							}
						}
					}
					pos += stepPixels;
				}
				else
				{
					break;
				}
				offset += step;
			}
		}
	}

	/**
	 * First offset on screen minus one step, clamped to minX: scrollOffset -50, stepPixels 25,
	 * step 1, minX 0 gives 0 + 2 - 1 = 1.
	 */
	public double visibleStart()
	{
		final double minOffset = minX - (scrollOffset / stepPixels) * step - step;

		return (minOffset < minX) ? minX : minOffset;
	}

	/**
	 * Scales each channel to 92% with integer division, e.g. 200 becomes 184; alpha forced opaque.
	 */
	public int getFrontColor(final int color)
	{
		int alpha = 0xff;
		int r = ((color & 0x00ff0000) >> 16) * 92 / 100;
		int g = ((color & 0x0000ff00) >> 8) * 92 / 100;
		int b = (color & 0x000000ff) * 92 / 100;
		r &= 0xff;
		g &= 0xff;
		b &= 0xff;

		int newColor = alpha;
		newColor <<= 8;
		newColor |= r;
		newColor <<= 8;
		newColor |= g;
		newColor <<= 8;
		newColor |= b;

		return newColor;
	}

	/**
	 * Non-positive values are ignored; a positive one stops computeTickInterval from overwriting
	 * it.
	 */
	public void setTickInterval(final double interval)
	{
		if (interval > 0)
		{
			tickInterval = interval;
			tickFixed = true;
		}
	}

	/**
	 * On a value axis each label is centered in its step, e.g. stepPixels 40, label width 20, pos
	 * 100 gives x 110; a label wider than the step starts left of pos and is truncated to
	 * stepPixels.
	 */
	public void drawXLabelsCentered(final ChartCanvas gc)
	{
		if (step != 0)
		{
			if (!categoryAxis)
			{
				final int transparent = 0xaaffffff;
				gc.setColor(transparent & axisColor);

				double offset = minX;

				final float fontSize = labelTextSize();
				gc.setVerdanaFont();
				gc.setTextSize(fontSize);
				gc.setTextColor(gridColor);

				float pos = (float) (plotArea.left + scrollOffset);
				final float descent = gc.getLineSpacing() - gc.getDescent();

				final int n = (int) ((maxX - minX) / step);

				boolean rotated = false;
				if (n > 5)
				{
					rotated = true;
				}
				final double visMinX = visibleStart();

				while (true)
				{
					if (offset <= maxX)
					{
						if (offset >= visMinX)
						{
							final String label = labelAt(offset);
							if (label != null)
							{
								if (rotated)
								{
									gc.drawRotatedText45(label, pos, plotArea.bottom
											+ descent);
								}
								else
								{
									float centeredPos = ((stepPixels - gc
											.measureTextWidth(label)) / 2 + pos);

									if (centeredPos < pos)
									{
										gc.drawTruncatedText(label, centeredPos,
												plotArea.bottom + descent, stepPixels);
									}
									else
									{
										gc.drawText(label, centeredPos,
												plotArea.bottom + descent);
									}
								}
							}
						}
						pos += stepPixels;
					}
					else
					{
						break;
					}
					offset += step;
				}

			}
			else
			{
				drawXLabels(gc);
			}

		}
	}

	/**
	 * One less than the height, so rangeMax maps to one pixel below plotArea.top.
	 */
	protected float plotHeight()
	{
		return plotArea.height() - 1;
	}

	/**
	 * Style 1 loads an alternate set of six colors; each call allocates a new array.
	 */
	public void setPalette(final int style)
	{
		switch (style)
		{
		case 1:
			palette = new int[6];
			palette[0] = -11566659;
			palette[1] = -4173747;
			palette[2] = -6571175;
			palette[3] = -9348977;
			palette[4] = -12478289;
			palette[5] = -2390979;
			break;
		default:
			palette = new int[6];
			palette[0] = -12555876;
			palette[1] = -6405826;
			palette[2] = -8414648;
			palette[3] = -9875067;
			palette[4] = -12808797;
			palette[5] = -3376328;
			break;
		}
	}

	/**
	 * Outlines all four sides of plotArea.
	 */
	public void drawAxes(final ChartCanvas canvas)
	{
		canvas.setColor(axisColor);
		canvas.drawLine(plotArea.left, plotArea.top, plotArea.left, plotArea.bottom);
		canvas.drawLine(plotArea.left, plotArea.bottom, plotArea.right, plotArea.bottom);
		canvas.setColor(axisColor);
		canvas.drawLine(plotArea.left, plotArea.top, plotArea.right, plotArea.top);
		canvas.drawLine(plotArea.right, plotArea.top, plotArea.right, plotArea.bottom);
	}

	/**
	 * plotArea.height() is an int, so the division truncates before conversion: height 290 gives
	 * 19 when compact, 14 otherwise.
	 */
	protected float labelTextSize()
	{
		return (compact) ? plotArea.height() / 15 : plotArea.height() / 20;
	}

	public void setBackgroundColor(final int color)
	{
		backgroundColor = color;
	}

	public void drawYGrid(final ChartCanvas canvas)
	{
		if (step != 0)
		{
			final int transparent = 0xaaffffff;
			canvas.setColor(transparent & axisColor);

			// Truncation toward zero: minY -3 with interval 10 gives 0, so the minY < 0 check
			// lowers it to -1; minY -23 gives -2 and the else branch lowers it to -3, covering the
			// data.
			final double minValue = (int) (minY / tickInterval);
			final double maxValue = (int) (maxY / tickInterval);

			double from = maxValue;

			if (padTop && (maxY > 0))
			{
				from++;
			}
			double to = minValue;

			if (to >= 0)
			{
				if ((to == 0) && (minY < 0))
				{
					to--;
				}
			}
			else
			{
				to--;
			}
			final double upper = from * tickInterval;
			final double lower = to * tickInterval;
			rangeMin = lower;
			rangeMax = upper;
			double value = lower;
			value += tickInterval;

			final float labSize = (float) ((upper - lower) / tickInterval);

			// Zero when upper equals lower, e.g. all data zero; nothing is drawn but rangeMin and
			// rangeMax are still set.
			if (labSize == 0)
			{
				return;
			}
			final float itemSize = plotArea.height() / labSize;
			float pos = plotArea.bottom - itemSize;

			final float fontSize = labelTextSize();
			canvas.setVerdanaFont();
			canvas.setTextSize(fontSize);
			canvas.setTextColor(gridColor);

			final float tickLen = canvas.measureTextWidth("0") / 2;

			// Lines go at each tick above lower up to but not including upper; the bottom tick is
			// the axis itself and the top line is drawn after the loop.
			while (true)
			{
				if (value < upper)
				{
					canvas.drawLine(plotArea.left - tickLen, pos, plotArea.right, pos);
					pos -= itemSize;
				}
				else
				{
					break;
				}
				value += tickInterval;
			}
			canvas.drawLine(plotArea.left - tickLen, pos, plotArea.right, pos);
		}
	}

	protected float plotWidth()
	{
		return plotArea.width();
	}

	public void setAxisColor(final int axisColorValue)
	{
		axisColor = axisColorValue;
	}

	/**
	 * Repeats drawYGrid's range computation, then writes the lower label at the bottom, each inner
	 * tick label and the upper label at the last grid line.
	 */
	public void drawYLabels(final ChartCanvas canvas)
	{
		if (step != 0)
		{
			final int transparent = 0xaaffffff;
			canvas.setColor(transparent & axisColor);

			final double minValue = (int) (minY / tickInterval);
			final double maxValue = (int) (maxY / tickInterval);
			double from = maxValue;

			if (padTop && (maxY > 0))
			{
				from++;
			}
			double to = minValue;
			if (to >= 0)
			{
				if ((to == 0) && (minY < 0))
				{
					to--;
				}
			}
			else
			{
				to--;
			}

			final double upper = from * tickInterval;
			final double lower = to * tickInterval;
			rangeMin = lower;
			rangeMax = upper;
			double value = lower;
			value += tickInterval;
			final float labSize = (float) ((upper - lower) / tickInterval);
			if (labSize == 0)
			{
				return;
			}
			final float itemSize = plotArea.height() / labSize;
			float pos = plotArea.bottom - itemSize;

			final float fontSize = labelTextSize();
			final float left = bounds.left + 2;
			canvas.setVerdanaFont();
			canvas.setTextSize(fontSize);
			canvas.setTextColor(gridColor);

			// Half the ascent drops each label so it sits roughly centered on its grid line.
			final float descent = -(canvas.getAscent() / 2);
			final float indent = canvas.measureTextWidth("0") * 3 / 2;

			String label = formatValue(lower);
			if (labelsRotated)
			{
				final float labelLeft = canvas.measureTextWidth(label) + indent;
				canvas.drawText(label, plotArea.left - labelLeft, plotArea.bottom);
			}
			else
			{
				canvas.drawText(label, left, plotArea.bottom);
			}

			while (true)
			{
				if (value < upper)
				{
					label = formatValue(value);
					if (labelsRotated)
					{
						final float labelLeft = canvas.measureTextWidth(label) + indent;
						canvas.drawText(label, plotArea.left - labelLeft, pos + descent);
					}
					else
					{
						canvas.drawText(label, left, pos + descent);
					}
					pos -= itemSize;
				}
				else
				{
					break;
				}
				value += tickInterval;
			}
			label = formatValue(upper);
			if (labelsRotated)
			{
				final float labelLeft = canvas.measureTextWidth(label) + indent;
				canvas.drawText(label, plotArea.left - labelLeft, pos + 2 * descent);
			}
			else
			{
				canvas.drawText(label, left, pos + 2 * descent);
			}
		}
	}

	/**
	 * Adds visibleSteps plus one step to the unclamped start and clamps to maxX; with
	 * visibleStart's example and visibleSteps 10 this gives 13.
	 */
	public double visibleEnd()
	{
		final double maxOffset = minX - scrollOffset / stepPixels * step
				+ (visibleSteps * step) + step;

		return (maxOffset > maxX) ? maxX : maxOffset;
	}

	public int getOffset()
	{
		return 0;
	}

	/**
	 * Negated so a positive scroll moves content left in toPixelX.
	 */
	public void setScrollOffset(final int scrollValue)
	{
		scrollOffset = -scrollValue;
	}

	protected float labelSize()
	{
		return (compact) ? plotArea.height() / 15 : plotArea.height() / 20;
	}

	public void onScrollChanged(final int scrollValue)
	{
	}

	/**
	 * Repeats the tick range computation, also setting rangeMin and rangeMax, and returns the
	 * widest value label plus a 1.5-digit gap, including upper because this loop uses <=.
	 */
	protected float measureLabels()
	{
		labelsRotated = true;

		float lineHeight;
		final int markerMargin = 3;
		float result;
		int minValue;
		int maxValue;
		// These are integer tick counts, as in drawYGrid and drawYLabels.
		minValue = (int) (minY / tickInterval);
		maxValue = (int) (maxY / tickInterval);

		double from = maxValue;
		if (padTop && (maxY > 0))
		{
			from++;
		}
		double to = minValue;
		if (to >= 0)
		{
			{
				if ((to == 0) && (minY < 0))
				{
					to--;
				}
			}
		}
		else
		{
			to--;
		}
		final double upper = from * tickInterval;

		final double lower = to * tickInterval;

		rangeMin = lower;
		rangeMax = upper;
		double value = lower;
		value += tickInterval;

		float labSize = labelTextSize();
		final ChartCanvas canvas = new ChartCanvas(new Canvas());

		canvas.setVerdanaFont();
		canvas.setTextSize(labSize);

		// Same 1.5 digit widths as drawYLabels' indent, so the measured width matches where labels
		// are drawn.
		final float tickLen = markerMargin * canvas.measureTextWidth("0") / 2;

		String label = formatValue(lower);

		labSize = 0;

		if (label != null)
		{
			labSize = canvas.measureTextWidth(label) + tickLen;
		}
		while (true)
		{
			if (value <= upper)
			{
				label = formatValue(value);

				if (label != null)
				{
					final float width = canvas.measureTextWidth(label) + tickLen;
					if (labSize < width)
					{
						labSize = width;
					}
				}
			}
			else
			{
				break;
			}
			value += tickInterval;
		}
		// Holds a quarter of bounds width; wider labels are capped to it and drawYLabels then
		// left-aligns them.
		lineHeight = bounds.width() / 4;
		if (labSize > lineHeight)
		{
			labSize = lineHeight;
			labelsRotated = false;
		}
		result = labSize;
		return result;
	}

	public void setGridColor(final int color)
	{
		gridColor = color;
	}

	/**
	 * For each offset from minX up to but excluding maxX, sums values of series that have one
	 * there and keeps the smallest such row sum; 0 when no row has values.
	 */
	protected double totalSum()
	{
		double maxSum = 0;
		double offset;
		boolean offsetInited;
		double maxOffset;

		if (series != null)
		{
			final int barcount = series.size();

			offset = minX;
			maxOffset = maxX;
			offsetInited = false;

			while (offset < maxOffset)
			{
				double rowSum = 0;
				boolean rowInited = false;

				for (int b = 0; b < barcount; b++)
				{
					final DataSeries t = (DataSeries) series.get(b);
					if ((t != null) && t.hasValueAt(offset))
					{
						rowSum += t.getValueAt(offset);
						rowInited = true;
					}
				}

				if (rowInited && ((maxSum > rowSum) || (!offsetInited)))
				{
					maxSum = rowSum;
					offsetInited = true;
				}
				offset += step;
			}
		}
		return maxSum;
	}

	/**
	 * Per offset, sumPos totals absolute values and sumNeg the negatives, giving the negative
	 * share as a percentage at most 0, e.g. 30 and -10 give -25; the smallest is kept, and a row
	 * whose absolute total is 0 returns the result so far.
	 */
	protected double negativePercent()
	{
		double sumPos = 0, sumNeg = 0, maxPercent = 0;
		double offset;
		double maxOffset;
		boolean offsetInited;

		if (series != null)
		{
			final int barcount = series.size();

			offset = minX;
			maxOffset = maxX;
			offsetInited = false;

			while (offset < maxOffset)
			{
				sumPos = 0;
				sumNeg = 0;

				for (int b = 0; b < barcount; b++)
				{
					final DataSeries t = (DataSeries) series.get(b);
					if ((t != null) && t.hasValueAt(offset))
					{
						final double value = t.getValueAt(offset);
						if (value >= 0)
						{
							sumPos += value;
						}
						else
						{
							sumPos -= value;
							sumNeg += value;
						}
					}
				}
				if (sumPos == 0)
				{
					return maxPercent;
				}
				final double ratio = (sumNeg * 100.0) / sumPos;
				if ((maxPercent > ratio) || (!offsetInited))
				{
					maxPercent = ratio;
					offsetInited = true;
				}
				offset += step;
			}
		}
		return maxPercent;
	}

	public float getDepth()
	{
		return 0;
	}

	public void layoutPlot()
	{
		plotArea.set(bounds);

		final ChartCanvas canvas = new ChartCanvas(new Canvas());
		final float fontSize = (bounds.height() / 20);

		canvas.setVerdanaFont();
		canvas.setTextSize(fontSize);

		final float lineHeight = canvas.getLineSpacing();
		final int markerMargin = 3;

		float gap = markerMargin * lineHeight / 2;
		final float labelWidth = canvas.measureTextWidth("00000");

		// the wider of the measured value labels and the default label width
		float measuredWidth = measureLabels();
		// The negated comparison also picks labelWidth if the measured width is NaN.
		if (!(measuredWidth > labelWidth))
		{
			measuredWidth = labelWidth;
		}
		plotArea.left += measuredWidth;

		plotArea.bottom -= gap;

		plotArea.right -= measuredWidth / 5;
	}

	/**
	 * Uses five sixths of each step, centered, split evenly among enabled renderers with one pixel
	 * between them: stepPixels 60 with two enabled gives 50 usable, start 5, slots 24 wide at
	 * offsets 5 and 30.
	 */
	protected void layoutBars()
	{
		float itemSpan;

		float markerStart;

		float ratio = 0.0f;
		float allotment;

		int n;
		SeriesRenderer item;

		if (series != null)
		{
			int s = 0;

			n = series.size();
			for (int b = 0; b < n; b++)
			{
				DataSeries t;

				t = (DataSeries) series.get(b);
				if (t != null)
				{
					item = t.getAxis();

					if (item != null)
					{
						if (item.isEnabled())
						{
							ratio++;
						}
					}
				}
			}
			itemSpan = stepPixels;

			final float useSpan = itemSpan * 5 / 6;
			float startingOffset = (itemSpan - useSpan) / 2;

			if (ratio > 1)
			{
				ratio = useSpan / ratio;
			}
			else
			{
				ratio = useSpan;
			}
			ratio--;

			allotment = ratio;
			if (allotment < 0)
			{
				allotment = 0;
			}

			markerStart = startingOffset;
			while (s < n)
			{
				DataSeries t;
				t = (DataSeries) series.get(s);
				if (t != null)
				{
					item = t.getAxis();

					if (item != null)
					{
						if (!item.isEnabled())
						{
							item.setLineWidth(allotment);
							item.setOffsetX(startingOffset);
						}
						else
						{
							item.setLineWidth(allotment);
							item.setOffsetX(markerStart);
						}
					}
				}
				s++;
				// Advances for every list index, including null and disabled entries, so positions
				// follow list order; disabled renderers are placed at the span start instead.
				markerStart = allotment + 1 + markerStart;
			}
		}
	}

	/**
	 * Uses the largest marker size as the minimum step width: plotWidth 300 and 10 bars with width
	 * 20 spread to 30 pixels each, all visible; with width 50 steps stay 50 pixels and only 6 fit.
	 */
	protected void computeBarSizes()
	{
		double width = 0;

		visibleSteps = 10;

		if (series != null)
		{
			final int n = series.size();
			for (int i = 0; i < n; i++)
			{
				DataSeries t;

				t = (DataSeries) series.get(i);
				if (t != null)
				{
					final SeriesRenderer item = t.getAxis();
					if (item != null)
					{
						if (width < item.getMarkerSize())
						{
							width = item.getMarkerSize();
						}
					}
				}
			}
			if (step != 0)
			{
				final double maxSteps = (maxX - minX) / step;
				// On a category axis there is one more bar than the offset span in steps.
				final double maxBars = (categoryAxis) ? maxSteps + 1 : maxSteps;

				if ((maxBars != 0) && (width != 0))
				{
					if ((plotWidth() / maxBars) <= width)
					{
						visibleSteps = (plotWidth()) / width;
						stepPixels = (float) width;
					}
					else
					{
						final double useWidth = (plotWidth() / maxBars);
						visibleSteps = maxBars;
						stepPixels = (float) useWidth;
					}
				}
			}
		}
	}

	/**
	 * Lowers minY by one interval up to four times, only while it stays non-negative: minY 25 with
	 * interval 10 ends at 5; negative minY is unchanged.
	 */
	protected void adjustMinimum()
	{
		for (int i = 0; i <= 3; i++)
		{
			if ((minY - tickInterval) >= 0)
			{
				minY -= tickInterval;
			}
		}
	}

	/**
	 * Pixel length of the offsets beyond the visible steps, floored at 0: a span of 19 steps with
	 * 6 visible at 50 pixels gives 650.
	 */
	public int lastPixel()
	{
		int pos = (int) ((maxX - visibleSteps * step - minX) / step * stepPixels);

		if (pos < 0)
		{
			pos = 0;
		}
		return pos;
	}
}
