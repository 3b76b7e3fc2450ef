/*
 * Holds a chart's frame: its bounds, colours, title and axis titles, plus the ChartBase that draws
 * the plot. setRect and setBounds divide the bounds into a top strip for the title, room for the
 * legend and room for the axis titles. The legend takes a bottom strip, or the right third when
 * the chart is wider than tall. Both methods then lay out and rescale the chart area. draw paints
 * the background, border, title, chart area, axis titles and legend in that order on one
 * ChartCanvas, whose shared paints carry font and colour settings from step to step.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

public class ChartObject {
	protected int fillColor, textColor;
	protected Rect bounds;
	protected ChartBase chartArea;
	protected String title, xAxisTitle, yAxisTitle;
	protected int titleTextColor, titleColor;

	public int getChartAreaBottom() {
		return chartArea != null ? chartArea.getOffset() : 0;
	}

	public int getChartAreaTop() {
		return chartArea != null ? chartArea.lastPixel() : 0;
	}

	/**
	 * Integer height / 6 plus 2; a chart 300 pixels high gets 52.
	 */
	protected float getTopPadding() {
		return (bounds.height() / 6 + 2);
	}

	/**
	 * Height / 6 when the chart is no wider than tall, which leaves room for the legend below it,
	 * and 1 otherwise, when the legend sits at the right.
	 */
	protected float getBottomPadding() {
		return (bounds.width() <= bounds.height()) ? (bounds.height() / 6) : 1;
	}

	/**
	 * Example: bounds (0, 0, 600, 300) with both axis titles give top padding 52, bottom padding
	 * 1, a right third of 200 for the legend and 12-pixel title strips, so the chart area is laid
	 * out at (12, 52, 400, 287). chartArea must not be null here.
	 */
	public void setBounds(int x, int y, int w, int h) {
		bounds.left = x;
		bounds.top = y;
		bounds.right = x + w;
		bounds.bottom = y + h;
		Rect rect = new Rect(bounds);
		rect.top += getTopPadding();
		rect.bottom -= getBottomPadding();
		if (bounds.width() <= bounds.height())
			chartArea.compact = false;
		else {
			rect.right -= bounds.width() / 3;
			chartArea.compact = true;
		}
		float bottom = getXAxisTitleHeight();
		rect.left += getYAxisTitleWidth();
		rect.bottom -= bottom;
		chartArea.layout(rect);
		chartArea.computeRange();
	}

	/**
	 * Starts with empty bounds and a plain ChartBase; a loader replaces chartArea, and setRect or
	 * setBounds gives it a real size.
	 */
	public ChartObject() {
		this.fillColor = Color.WHITE;
		this.textColor = Color.BLACK;
		this.titleTextColor = Color.BLACK;
		this.titleColor = Color.WHITE;
		this.bounds = new Rect(0, 0, 0, 0);
		this.chartArea = new ChartBase();
		this.title = null;
		chartArea.layout(bounds);
		this.xAxisTitle = null;
		this.yAxisTitle = null;
	}

	public void draw(Canvas canvas) {
		ChartCanvas c = new ChartCanvas(canvas);
		drawBackground(c);
		c.drawBorder(bounds, Color.BLACK);
		drawTitle(c);
		chartArea.draw(canvas);
		drawXAxisTitle(c);
		drawYAxisTitle(c);
		drawLegend(c);
	}

	public void drawBackground(ChartCanvas canvas) {
		canvas.fillRect(bounds, fillColor);
	}

	/**
	 * Copies the text; null clears the title, which takes effect at the next draw.
	 */
	public void setTitle(String text) {
		title = null;
		if (text != null)
			title = new String(text);
	}

	public void setTitleColor(int color) {
		if (chartArea != null) {
			chartArea.onScrollChanged(color);
		}
	}

	/**
	 * Null or empty clears the title; because a non-null axis title reserves layout space, the
	 * change only affects layout after the next setRect or setBounds.
	 */
	public void setXAxisTitle(String text) {
		xAxisTitle = null;
		if (text != null && text.length() > 0)
			xAxisTitle = new String(text);
	}

	public void setYAxisTitle(String text) {
		yAxisTitle = null;
		if (text != null && text.length() > 0)
			yAxisTitle = new String(text);
	}

	/**
	 * Returns the shorter side / 25 (integer division) when a y-axis title is set, else 0; the
	 * same value serves as the strip width and as the title's font size.
	 */
	protected float getYAxisTitleWidth() {
		float w = 0.0f;
		if (yAxisTitle != null) {
			w = bounds.height() / 25;
			if (bounds.width() < bounds.height())
				w = bounds.width() / 25;
		}
		return w;
	}

	protected float getXAxisTitleHeight() {
		float h = 0.0f;
		if (xAxisTitle != null) {
			h = bounds.height() / 25;
			if (bounds.width() < bounds.height())
				h = bounds.width() / 25;
		}
		return h;
	}

	public void drawTitle(ChartCanvas canvas) {
		if (title != null) {
			Rect rcText = new Rect();
			rcText.left = bounds.left + 2;
			rcText.right = bounds.right - 4;
			rcText.top = bounds.top + 2;
			// The box runs from bounds.top + 2 down to bounds.top + top padding, giving a height
			// of bounds height / 6. For a chart 300 high the box is 50 pixels, so the text is 12
			// in portrait and 18 in landscape, and the box top then moves down by 7.
			rcText.bottom = rcText.top - 2;
			rcText.bottom += getTopPadding();
			canvas.setVerdanaBoldFont();
			if (bounds.width() <= bounds.height())
				canvas.setTextSize((float) (rcText.height() / 4));
			else
				canvas.setTextSize((float) (rcText.height() * 3 / 8));
			rcText.top += rcText.height() / 7;
			// titleColor fills the boxes drawn behind each title line, and titleTextColor colours
			// the text.
			canvas.setColor(titleColor);
			canvas.setTextColor(titleTextColor);
			canvas.drawWrappedTextWithBoxes(title, rcText, ChartCanvas.ALIGN_CENTER);
		}
	}

	public void drawXAxisTitle(ChartCanvas canvas) {
		if (xAxisTitle != null && chartArea != null) {
			float h = getXAxisTitleHeight();
			canvas.setVerdanaBoldFont();
			canvas.setTextSize(h);
			canvas.setTextColor(textColor);
			float d = canvas.getDescent();
			float x = chartArea.getBounds().left + (chartArea.getBounds().width() - canvas.measureTextWidth(xAxisTitle)) / 2.0f;
			// The baseline sits h minus the descent below the chart area, so descenders stay
			// inside the strip that setRect reserved.
			canvas.drawText(xAxisTitle, x, (chartArea.getBounds().bottom + h - d));
		}
	}

	public void drawYAxisTitle(ChartCanvas canvas) {
		if (yAxisTitle != null && chartArea != null) {
			float h = getYAxisTitleWidth();
			canvas.setVerdanaBoldFont();
			canvas.setTextSize(h);
			canvas.setTextColor(textColor);
			float d = canvas.getDescent();
			float y = chartArea.getBounds().bottom - (chartArea.getBounds().height() - canvas.measureTextWidth(yAxisTitle)) / 2.0f;
			// The upward-reading text is centred along the chart area's height; moving x left by
			// the descent ends the descenders one pixel inside the chart area's left edge.
			canvas.drawVerticalText(yAxisTitle, chartArea.getBounds().left - d + 1, y);
		}
	}

	public void setRect(Rect rect) {
		bounds.set(rect);
		Rect rcChart = new Rect(bounds);
		rcChart.top += getTopPadding();
		rcChart.bottom -= getBottomPadding();
		if (bounds.width() <= bounds.height())
			chartArea.compact = false;
		else {
			rcChart.right -= bounds.width() / 3;
			chartArea.compact = true;
		}
		rcChart.left += getYAxisTitleWidth();
		rcChart.bottom -= getXAxisTitleHeight();
		chartArea.layout(rcChart);
		chartArea.computeRange();
	}

	public void drawLegend(ChartCanvas canvas) {
		if (chartArea != null) {
			Rect rc = new Rect();
			// When the chart is no wider than tall, the legend fills the bottom padding strip;
			// otherwise it takes the right column beside the chart area, below the title strip.
			if (bounds.width() <= bounds.height()) {
				rc.left = bounds.left + 2;
				rc.right = bounds.right - 4;
				rc.top = (int) (bounds.bottom - getBottomPadding());
				rc.bottom = bounds.bottom - 2;
			} else {
				rc.left = chartArea.getBounds().right + 2 + (int)getYAxisTitleWidth();
				rc.right = bounds.right - 2;
				rc.top = (int) (bounds.top + getTopPadding());
				rc.bottom = bounds.bottom - 2;
			}
			chartArea.drawLegend(canvas.canvas, rc, 1);
		}
	}

	public void setAreaColor(int color) {
		if (chartArea != null) {
			chartArea.setScrollOffset(color);
		}
	}

	/**
	 * Only assigns the area; it keeps its own layout until setRect or setBounds runs.
	 */
	public void setChartArea(ChartBase chartBase) {
		this.chartArea = chartBase;
	}
}
