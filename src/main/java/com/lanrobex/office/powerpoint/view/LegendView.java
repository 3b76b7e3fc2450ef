/*
 * Lays out and paints a chart in the view's scaled coordinates. Each bounds method computes one
 * rectangle. initShapeBounds and initPlotBesideLegend fill shapeBounds (the plot) and
 * outlineBounds, computeLegendBounds and computeMatrix fill labelBounds (the legend), and
 * computeTextBounds fills textBounds (the title). Layout-driven rectangles read offsets and
 * extents from a property set as fractions of the scaled width and height, and the others use
 * fixed percentages. The context's text measurer is shared state: applyTextProperties reconfigures
 * it, and each later measurement or drawText uses whatever it last set. computeLegendBounds must
 * run before initPlotBesideLegend, and shapeBounds must be set before fills are sized from it.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.chart2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.axis.ChartSeries;
import com.lanrobex.office.powerpoint.chart.axis.ChartTitle;
import com.lanrobex.office.powerpoint.chart.axis.ColorVariant;
import com.lanrobex.office.powerpoint.chart.axis.LabelConfig;
import com.lanrobex.office.powerpoint.chart.axis.SeriesList;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PathSegments;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.property2.SpanPropertiesGetterBase;
import com.lanrobex.office.powerpoint.property2.StyleWithFallback;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.ShadowParameter;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.fill.StrokePaintApplier;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.util.List;

/**
 * <p>
 * View of a chart shape: draws its outline, plot area, title and legend.
 * </p>
 */
public class LegendView extends BaseShapeView {

	/**
	 * Plot rectangle; its width and height also size every fill applied by applyLineStyle and the
	 * draw methods, and drawOutline and drawShapeBounds draw nothing while it is null.
	 */
	protected RectF shapeBounds;

	/**
	 * Grey, anti-aliased stroke paint prepared by initShapeBounds.
	 */
	protected Paint outlinePaint;

	/**
	 * Whole scaled area from (0, 0) to the scaled width and height, set only by initShapeBounds.
	 */
	protected RectF outlineBounds;

	/**
	 * Title rectangle from computeTextBounds; drawText does nothing while it is null.
	 */
	protected RectF textBounds;

	/**
	 * Legend rectangle from computeLegendBounds or computeMatrix; initPlotBesideLegend places the
	 * plot against its edges, and drawLegend draws nothing while it is null.
	 */
	protected RectF labelBounds;

	public LegendView(FontProvider fontProvider, ShapeBase shape, ChartShape chartShape, ShapeRenderer shapeRenderer) {
		super(fontProvider, shape, chartShape, shapeRenderer);
	}

	/**
	 * Builds a one-segment open path from (x1, y1) to (x2, y2), narrowing the double coordinates
	 * to float.
	 */
	public Path createLinePath(double x1, double y1, double x2, double y2) {
		Path path = new Path();
		path.moveTo((float) x1, (float) y1);
		path.lineTo((float) x2, (float) y2);
		return path;
	}

	/**
	 * Square with its top-left corner at (x1, y1), growing right and down by side; the legend uses
	 * it for colour swatches.
	 */
	public RectF createSquareRect(float x1, float y1, float side) {
		return new RectF(x1, y1, (x1 + side), y1 + side);
	}

	/**
	 * Sets outlineBounds to the whole scaled area and prepares the outline paint. Only when the
	 * chart shape supplies a layout property set does it also derive shapeBounds from that set;
	 * otherwise shapeBounds keeps its previous value.
	 */
	public void initShapeBounds() {
		float minX = 0.0F;
		float minY = 0.0F;
		float maxX = this.getScaledWidth();
		float maxY = this.getScaledHeight();

		this.outlineBounds = new RectF(minX, minY, maxX, maxY);

		this.outlinePaint = new Paint();
		this.outlinePaint.setAntiAlias(true);
		this.outlinePaint.setStyle(Paint.Style.STROKE);
		this.outlinePaint.setColor(Color.rgb(134, 134, 134));

		// Each enum lookup below falls back to ShadowProperties.OUTER when the key is missing, so
		// the switches get a mode whenever OUTER holds one.
		ShadowProperties format = ((ChartShape) getShape()).getTextBody();

		if (null != format) {
			EnumProperty bottomFormat = (EnumProperty) format.getValue(3001);
			if (bottomFormat == null) {
				bottomFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3001);
			}
			EnumProperty topFormat = (EnumProperty) format.getValue(3002);
			if (topFormat == null) {
				topFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3002);
			}
			EnumProperty unusedFormat = (EnumProperty) format.getValue(3003);
			if (unusedFormat == null) {
				unusedFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3003);
			}
			EnumProperty leftFormat = (EnumProperty) format.getValue(3004);
			if (leftFormat == null) {
				leftFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3004);
			}
			EnumProperty rightFormat = (EnumProperty) format.getValue(3005);
			if (rightFormat == null) {
				rightFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3005);
			}

			// offsets and extents are fractions of the scaled size
			DoubleProperty xO = (DoubleProperty) format.getValue(3006);
			DoubleProperty yO = (DoubleProperty) format.getValue(3007);
			DoubleProperty xE = (DoubleProperty) format.getValue(3008);
			DoubleProperty yE = (DoubleProperty) format.getValue(3009);

			// Missing offsets fall back to the top-left corner and missing extents to 0, as in
			// computeTextBounds.
			float x = null != xO ? (float) (xO.getValue() * maxX) : minX;
			float y = null != yO ? (float) (yO.getValue() * maxY) : minY;

			// The mode read into leftFormat decides what the x extent means: Edge makes it an
			// absolute right edge, and Factor makes it a width added to x. With width 400, xO 0.1
			// and xE 0.5, x is 40; Edge gives a right edge of 200 and Factor gives 240. Any other
			// mode, or a missing extent, gives 0.
			switch ((ShadowParameter) leftFormat.getValue()) {
			case Edge:
				maxX = null != xE ? (float) (xE.getValue() * maxX) : 0;
				break;
			case Factor:
				maxX = null != xE ? (float) (x + xE.getValue() * maxX) : 0;
				break;
			default:
				maxX = 0;
				break;
			}
			// The same rule sets the bottom edge, driven by rightFormat and the y extent.
			switch ((ShadowParameter) rightFormat.getValue()) {
			case Edge:
				maxY = null != yE ? (float) (yE.getValue() * maxY) : 0;
				break;
			case Factor:
				maxY = null != yE ? (float) (y + yE.getValue() * maxY) : 0;
				break;
			default:
				maxY = 0;
				break;
			}

			this.shapeBounds = new RectF(x, y, maxX, maxY);
		}

	}

	/**
	 * With no manual plot layout: the plot a square beside the legend (labelBounds from
	 * computeLegendBounds), or centred when there is no plot area.
	 */
	protected void initPlotBesideLegend() {
		float left = 0.0F;
		float top = 0.0F;
		float right = 0.0F;
		float bottom = 0.0F;
		// Despite the names these hold the scaled width and height; each margin below is a
		// fraction of them (5.4% at top and bottom, 8% beside a side legend).
		float offsetX = getScaledWidth();
		float offsetY = getScaledHeight();
		if (((ChartShape) this.getShape()).getPlotArea() != null) {
			// The plot is a square whose side equals its height. For Bottom, with height 500,
			// width 800 and a legend top of 450: bottom is 423, top 27 and the side 396, so left
			// is 202 and right 598.
			switch (((ChartShape) this.getShape()).getPlotArea().getPosition()) {
				case Bottom:
					bottom = this.labelBounds.top - offsetY * 0.054F;
					top = offsetY * 0.054F;
					left = (offsetX - (bottom - top)) / 2.0F;
					right = left + (bottom - top);
					break;
				// For a top legend the square starts 5.4% of the height below the legend, ends at
				// 94.6% of the height and is centred horizontally.
				case Top:
					top = this.labelBounds.bottom + offsetY * 0.054F;
					bottom = offsetY * 0.946F;
					left = (offsetX - (bottom - top)) / 2.0F;
					right = left + (bottom - top);
					break;
				// Right and TopRight share one rule: the square ends 8% of the width left of the
				// legend and spans 5.4% to 94.6% of the height.
				case Right:
				case TopRight:
					top = offsetY * 0.054F;
					bottom = offsetY * 0.946F;
					right = this.labelBounds.left - offsetX * 0.08F;
					left = right - (bottom - top);
					break;
				// For a left legend the square starts 8% of the width right of the legend.
				case Left:
					top = offsetY * 0.054F;
					bottom = offsetY * 0.946F;
					left = this.labelBounds.right + offsetX * 0.08F;
					right = left + (bottom - top);
			}
		} else {
			// Without a plot area the square spans 5.4% to 94.6% of the height and is centred
			// horizontally.
			top = offsetY * 0.054F;
			bottom = offsetY * 0.946F;
			left = (offsetX - (bottom - top)) / 2.0F;
			right = left + (bottom - top);
		}

		// A position with no case above leaves every edge at 0, giving an empty rectangle at the
		// origin.
		this.shapeBounds = new RectF(left, top, right, bottom);
	}

	/**
	 * With no manual legend layout: labelBounds measured from the legend entries.
	 */
	protected void computeLegendBounds() {
		// Requires the chart shape to have both a layout and a plot area, since both are
		// dereferenced without checks.
		String[] entries = ((ChartShape) this.getShape()).getLayout().getLongestLabels();
		float totalWidth = 0.0F;
		float maxWidth = 0.0F;
		float maxTextHeight = 0.0F;

		// Each entry is measured with its own format applied. The loop sums the widths for a row
		// legend, keeps the widest entry for a column legend and keeps the tallest line spacing.
		for (int i = 0; i < entries.length; ++i) {
			this.applyTextProperties(((ChartShape) this.getShape()).getPlotArea().getEntryFormat(i));
			totalWidth += this.getContext().getTextMeasurer().measureText(entries[i]);
			if (maxTextHeight < this.getContext().getTextMeasurer().getLineSpacing()) {
				maxTextHeight = this.getContext().getTextMeasurer().getLineSpacing();
			}

			if (maxWidth < this.getContext().getTextMeasurer().measureText(entries[i])) {
				maxWidth = this.getContext().getTextMeasurer().measureText(entries[i]);
			}
		}

		// A position outside these five cases leaves labelBounds unchanged.
		switch (((ChartShape) this.getShape()).getPlotArea().getPosition()) {
			case Bottom: {
				// Half the tallest line spacing becomes the swatch side and the height of one
				// legend row.
				maxTextHeight *= 0.5F;
				float bottom = this.getScaledHeight() - this.getScaledHeight() * 0.035F;
				float top = bottom - maxTextHeight - this.getScaledHeight() * 0.03F * 2.0F;
				// The row width is the text widths, plus 3.8% of the width before each swatch and
				// after the last, plus 2% between each swatch and its text, plus one swatch per
				// entry. With width 800, height 500, two entries, total text 100 and spacing 20:
				// swatch 10, bottom 482.5, top 442.5, width 243.2 and left 278.4.
				float textWidth = totalWidth + (this.getScaledWidth() * 0.038F * (float) (entries.length + 1) + this.getScaledWidth() * 0.02F * (float) entries.length);
				float legendWidth = maxTextHeight * (float) entries.length + textWidth;
				float left = (this.getScaledWidth() - legendWidth) / 2.0F;
				this.labelBounds = new RectF(left, top, legendWidth + left, bottom);
				break;
			}
			case Top: {
				maxTextHeight *= 0.5F;
				// Mirrors Bottom, with the legend 3.5% of the height below the top edge.
				float top = this.getScaledHeight() * 0.035F;
				float bottom = top + maxTextHeight + this.getScaledHeight() * 0.03F * 2.0F;
				float textWidth = totalWidth + (this.getScaledWidth() * 0.038F * (float) (entries.length + 1) + this.getScaledWidth() * 0.02F * (float) entries.length);
				float legendWidth = maxTextHeight * (float) entries.length + textWidth;
				float left = (this.getScaledWidth() - legendWidth) / 2.0F;
				this.labelBounds = new RectF(left, top, legendWidth + left, bottom);
				break;
			}
			case TopRight: {
				maxTextHeight *= 0.5F;
				// A column legend sits 2% of the width from the right edge. It is as wide as 2%
				// padding, the swatch, another 2% and the widest entry.
				float right = this.getScaledWidth() - this.getScaledWidth() * 0.02F;
				float left = right - this.getScaledWidth() * 0.02F - maxTextHeight - this.getScaledWidth() * 0.02F - maxWidth;
				float top = this.getScaledHeight() * 0.035F;
				// Each entry adds 8% of the height plus one swatch side; TopRight starts 3.5% of
				// the height from the top.
				float spacing = this.getScaledHeight() * 0.08F * (float) entries.length;
				float bottom = maxTextHeight * (float) entries.length + spacing + top;
				this.labelBounds = new RectF(left, top, right, bottom);
				break;
			}
			case Right: {
				maxTextHeight *= 0.5F;
				float right = this.getScaledWidth() - this.getScaledWidth() * 0.02F;
				float left = right - this.getScaledWidth() * 0.02F - maxTextHeight - this.getScaledWidth() * 0.02F - maxWidth;
				// Right uses the same height rule as TopRight but centres the column vertically.
				float spacing = this.getScaledHeight() * 0.08F * (float) entries.length;
				float legendHeight = maxTextHeight * (float) entries.length + spacing;
				float top = (this.getScaledHeight() - legendHeight) / 2.0F;
				this.labelBounds = new RectF(left, top, right, legendHeight + top);
				break;
			}
			case Left: {
				maxTextHeight *= 0.5F;
				// Mirrors Right, anchored 2% of the width from the left edge.
				float left = this.getScaledWidth() * 0.02F;
				float right = left + this.getScaledWidth() * 0.02F + maxTextHeight + this.getScaledWidth() * 0.02F + maxWidth;
				float spacing = this.getScaledHeight() * 0.08F * (float) entries.length;
				float legendHeight = maxTextHeight * (float) entries.length + spacing;
				float top = (this.getScaledHeight() - legendHeight) / 2.0F;
				this.labelBounds = new RectF(left, top, right, legendHeight + top);
				break;
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);
	}

	/**
	 * Applies the line properties to the given paint.
	 */
	public void applyLineStyle(Paint paint, ShapeProperties props) {
		// Makes a stroke-only paint. Cap and join change only when the properties give them, so
		// otherwise the paint keeps its earlier settings.
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		{
			final LineCap lineCap = props.getGlow();
			if (lineCap != null)
				paint.setStrokeCap(StrokePaintApplier.toPaintCap(lineCap));
		}

		{
			final LineJoin lineJoin = props.getEffect();
			if (lineJoin != null)
				paint.setStrokeJoin(StrokePaintApplier.toPaintJoin(lineJoin));
		}

		// The miter limit is stored in thousandths, so 8000 becomes 8.
		paint.setStrokeMiter(((props.getSortOrder()) / 1000f));
		// The context maps the alignment value to the stroke width, and the dash lengths below
		// reuse that width.
		paint.setStrokeWidth(getContext().getWidthAtIndex((props.getAlignment())));

		if (props.getTextFlow() == null || PathSegments.SEGMENTS_1.getClass().isInstance(props.getTextFlow()) || PathSegments.NULL_PATH.getClass().isInstance(props.getTextFlow())) {
			// no dash path effect for a missing pattern or these two pattern kinds
		} else {
			// Dash segments are multiples of the line width: {4, 3} at width 2 becomes {8, 6},
			// with a phase of 2. DashPathEffect requires an even count of at least two intervals.
			final int[] segments = props.getTextFlow().getSegments();

			final float lineSize = getContext().getWidthAtIndex((props.getAlignment()));
			final float[] actualSegments = new float[segments.length];
			for (int i = 0; i != segments.length; i++)
				actualSegments[i] = segments[i] * lineSize;

			final DashPathEffect dashPathEffect = new DashPathEffect(actualSegments, 2.0f);

			paint.setPathEffect(dashPathEffect);
		}

		FillPainter fillPainter = new FillPainter();

		// With no outline fill the colour comes from the chart-type colour variant; if there is no
		// chart type either, the paint keeps only its stroke settings. Both branches read
		// shapeBounds, which must already be set.
		if (props.getOutline() == null) {
			final ChartShape chartShape = (ChartShape) super.getShape();

			IntProperty idx = chartShape.getChartType();
			if (idx != null) {
				ColorVariant col = new ColorVariant(idx.getValue());
				fillPainter.applyFill(paint, col.getQuaternaryFormat(), getSlide().getShape(), getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
			}
		} else {
			fillPainter.applyFillStyle(paint, props.getOutline(), getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
		}

	}

	/**
	 * First resets every measurer attribute to DEFAULT_LOOKUP, so nothing carries over from the
	 * entry measured before. Then, when props is given, it overwrites each attribute from props
	 * through StyleWithFallback. With null props the measurer ends in the default state.
	 */
	public void applyTextProperties(TextProperties props) {
		TextMeasurer tm = getContext().getTextMeasurer();
		// The baseline is divided by 1000 and then by 100, so 30000 becomes 0.3.
		tm.setEscapement((double) (TextProperties.DEFAULT_LOOKUP.getBaseline2() / 1000f / 100.0f));
		tm.setBold(TextProperties.DEFAULT_LOOKUP.isBold2());
		tm.setCapsMode(TextProperties.DEFAULT_LOOKUP.getCapsType2());
		tm.setItalic(TextProperties.DEFAULT_LOOKUP.isItalic2());
		tm.setEffect(TextProperties.DEFAULT_LOOKUP.getStrikeThroughType2());
		tm.setFontSize(getContext().getSegmentAdvance(TextProperties.DEFAULT_LOOKUP.getFontSize2()));
		tm.setColor(TextProperties.DEFAULT_LOOKUP.resolveFontSize(getTextStyle()));
		tm.setUnderlineMode(TextProperties.DEFAULT_LOOKUP.getUnderlineType2());
		tm.setHighlightColor(TextProperties.DEFAULT_LOOKUP.resolveColor(getTextStyle()));
		if (props != null) {
			final SpanPropertiesGetterBase spanStyle = new StyleWithFallback(props);
			tm.setEscapement((double) (spanStyle.getBaseline2() / 1000f / 100.0f));
			tm.setBold(spanStyle.isBold2());
			tm.setCapsMode(spanStyle.getCapsType2());
			tm.setItalic(spanStyle.isItalic2());
			tm.setEffect(spanStyle.getStrikeThroughType2());
			tm.setFontSize(getContext().getSegmentAdvance(spanStyle.getFontSize2()));
			tm.setColor(spanStyle.resolveFontSize(getTextStyle()));
			tm.setUnderlineMode(spanStyle.getUnderlineType2());
			tm.setHighlightColor(spanStyle.resolveColor(getTextStyle()));
		}
	}

	/**
	 * Reads the plot area's layout properties into labelBounds, using the same Edge and Factor
	 * rules as initShapeBounds. Without a plot area, or without a format on it, labelBounds is
	 * left untouched.
	 */
	public void computeMatrix() {
		float maxX = this.getScaledWidth();
		float maxY = this.getScaledHeight();

		final LabelConfig pa = ((ChartShape) super.getShape()).getPlotArea();
		if (pa != null) {

			pa.getPosition();
			ShadowProperties format = pa.getTextFormat();
			pa.isVisible();

			if (null != format) {
				EnumProperty bottomFormat = (EnumProperty) format.getValue(3001);
				if (bottomFormat == null) {
					bottomFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3001);
				}
				EnumProperty topFormat = (EnumProperty) format.getValue(3002);
				if (topFormat == null) {
					topFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3002);
				}
				EnumProperty unusedFormat = (EnumProperty) format.getValue(3003);
				if (unusedFormat == null) {
					unusedFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3003);
				}
				EnumProperty leftFormat = (EnumProperty) format.getValue(3004);
				if (leftFormat == null) {
					leftFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3004);
				}
				EnumProperty rightFormat = (EnumProperty) format.getValue(3005);
				if (rightFormat == null) {
					rightFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3005);
				}

				DoubleProperty xO = (DoubleProperty) format.getValue(3006);
				DoubleProperty yO = (DoubleProperty) format.getValue(3007);
				DoubleProperty xE = (DoubleProperty) format.getValue(3008);
				DoubleProperty yE = (DoubleProperty) format.getValue(3009);

				float x = null != xO ? (float) (xO.getValue() * maxX) : 0;
				float y = null != yO ? (float) (yO.getValue() * maxY) : 0;

				switch ((ShadowParameter) leftFormat.getValue()) {
				case Edge:
					maxX = null != xE ? (float) (xE.getValue() * maxX) : 0;
					break;
				case Factor:
					maxX = null != xE ? (float) (x + xE.getValue() * maxX) : 0;
					break;
				default:
					maxX = 0;
					break;
				}
				switch ((ShadowParameter) rightFormat.getValue()) {
				case Edge:
					maxY = null != yE ? (float) (yE.getValue() * maxY) : 0;
					break;
				case Factor:
					maxY = null != yE ? (float) (y + yE.getValue() * maxY) : 0;
					break;
				default:
					maxY = 0;
					break;
				}

				// With width 800, xO 0.7 and a Factor xE of 0.25, the legend spans x 560 to 760.
				this.labelBounds = new RectF(x, y, maxX, maxY);
			}
		}

	}

	@Override
	public void updateMatrix() {
		super.updateMatrix();
	}

	/**
	 * Paints outlineBounds, the whole scaled area, with the chart's outline fill or else its
	 * chart-type colour. It requires shapeBounds too, because the fill is sized from it.
	 */
	public void drawOutline(Canvas canvas) {
		if (null != outlineBounds && shapeBounds != null) {
			Paint paint = new Paint();
			final ChartShape chartShape = (ChartShape) super.getShape();
			FillStyle fillStyle = chartShape.getOutline();
			FillPainter fillPainter = new FillPainter();
			if (fillStyle == null) {
				// colour according to chartType
				IntProperty idx = chartShape.getChartType();
				if (idx != null) {
					ColorVariant col = new ColorVariant(idx.getValue());
					fillPainter.applyFill(paint, col.getQuaternaryFormat(), getSlide().getShape(), getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
				}
			} else {
				fillPainter.applyFillStyle(paint, fillStyle, getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
			}
			// With neither a fill nor a chart type, the rectangle is drawn with a default Paint,
			// which is opaque black.
			canvas.drawRect(outlineBounds, paint);
		}
	}

	/**
	 * Does nothing unless the chart has a title object (returned by getSeries). The title
	 * rectangle comes from the title's layout properties when they exist, and otherwise from its
	 * measured text.
	 */
	protected void computeTextBounds() {
		if (getShape() != null && ((ChartShape) super.getShape()).getSeries() != null) {
			float minX = 0.0f;
			float minY = 0.0f;
			float maxX = this.getScaledWidth();
			float maxY = this.getScaledHeight();

			ChartTitle title = ((ChartShape) super.getShape()).getSeries();

			ShadowProperties format = title.getLayout();
			if (format != null) {
				EnumProperty bottomFormat = (EnumProperty) format.getValue(3001);
				if (bottomFormat == null) {
					bottomFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3001);
				}
				EnumProperty topFormat = (EnumProperty) format.getValue(3002);
				if (topFormat == null) {
					topFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3002);
				}
				EnumProperty unusedFormat = (EnumProperty) format.getValue(3003);
				if (unusedFormat == null) {
					unusedFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3003);
				}
				EnumProperty leftFormat = (EnumProperty) format.getValue(3004);
				if (leftFormat == null) {
					leftFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3004);
				}
				EnumProperty rightFormat = (EnumProperty) format.getValue(3005);
				if (rightFormat == null) {
					rightFormat = (EnumProperty) ShadowProperties.OUTER.getValue(3005);
				}

				DoubleProperty xO = (DoubleProperty) format.getValue(3006);
				DoubleProperty yO = (DoubleProperty) format.getValue(3007);
				DoubleProperty xE = (DoubleProperty) format.getValue(3008);
				DoubleProperty yE = (DoubleProperty) format.getValue(3009);

				// As in the other layout readers, missing offsets fall back to the top-left
				// corner.
				float x = minX;
				if (null != xO) {
					x = (float) (xO.getValue() * maxX);
				}
				float y = minY;
				if (null != yO) {
					y = (float) (yO.getValue() * maxY);
				}

				// The measured branch runs only when neither the format nor OUTER supplies a mode.
				// It sets the right edge to x plus the title width plus 0.6% of the width on each
				// side.
				if (!(leftFormat == null)) {
					switch ((ShadowParameter) leftFormat.getValue()) {
					case Edge:
						float xe = 0;
						if (null != xE) {
							xe = (float) (xE.getValue() * maxX);
						}
						maxX = xe;
						break;
					case Factor:
						float newX = 0;
						if (null != xE) {
							newX = (float) (x + xE.getValue() * maxX);
						}
						maxX = newX;
						break;
					default:
						maxX = 0;
						break;
					}
				} else {
					applyTextProperties(title.getTextProperties());

					TextMeasurer tm = getContext().getTextMeasurer();
					float width = tm.measureString(title.getText());
					float w = getScaledWidth();
					float w01 = w * 0.006f;
					maxX = width + (w01 * 2.0f + x);

				}
				// Likewise, the measured height adds 2% of the height above and below the line
				// spacing.
				if (!(rightFormat == null)) {
					switch ((ShadowParameter) rightFormat.getValue()) {
					case Edge:
						float ye = 0;
						if (null != yE) {
							ye = (float) (yE.getValue() * maxY);
						}
						maxY = ye;
						break;
					case Factor:
						float newY = 0;
						if (null != yE) {
							newY = (float) (y + yE.getValue() * maxY);
						}
						maxY = newY;
						break;
					default:
						maxY = 0;
						break;
					}
				} else {
					applyTextProperties(title.getTextProperties());

					TextMeasurer tm = getContext().getTextMeasurer();
					float height = tm.getLineSpacing();
					float h = getScaledHeight();
					float h01 = h * 0.02f;
					maxY = height + y + h01 * 2.0f;
				}

				this.textBounds = new RectF(x, y, maxX, maxY);
			} else {
				applyTextProperties(title.getTextProperties());

				TextMeasurer tm = getContext().getTextMeasurer();
				float width = tm.measureString(title.getText());
				float height = tm.getLineSpacing();
				float w = getScaledWidth();
				float h = getScaledHeight();
				float h01 = h * 0.02f;

				// centred horizontally near the top
				minX = (w - width) / 2f;
				maxX = width + (w * 0.006f * 2.0f + minX);

				// With width 800, height 500, a title 200 wide and line spacing 24, the box runs
				// from x 300 to 509.6 and from y 15 to 59.
				minY = h * 0.03f;
				maxY = height + minY + h01 * 2.0f;

				this.textBounds = new RectF(minX, minY, maxX, maxY);
			}

		}
	}

	/**
	 * The offsets match the padding computeTextBounds adds (0.6% of the width, 2% of the height).
	 * The y passed to Canvas.drawText is the baseline, so the title's baseline sits 2% of the
	 * height below textBounds.top.
	 */
	public void drawText(Canvas canvas) {
		if (textBounds != null) {
			ChartTitle title = ((ChartShape) super.getShape()).getSeries();
			final TextProperties textProperties = title.getTextProperties();

			// This must come before drawing, because the measurer's paint carries the title's
			// font, size and colour.
			applyTextProperties(textProperties);

			float w = getScaledWidth();
			float h = getScaledHeight();
			float w01 = w * 0.006f;
			float h02 = h * 0.02f;
			canvas.drawText(title.getText(),
					textBounds.left + w01,
					textBounds.top + h02,
					getContext().getTextMeasurer().getPaint());
		}
	}

	/**
	 * Paints the plot rectangle with the chart's shape fill, or with the chart-type colour when
	 * there is none; with neither, it uses a default black Paint.
	 */
	public void drawShapeBounds(Canvas canvas) {
		if (shapeBounds != null) {
			Paint paint = new Paint();
			FillPainter fillPainter = new FillPainter();

			final ChartShape chartShape = (ChartShape) super.getShape();
			FillStyle fillStyle = chartShape.getShapeFill();

			if (fillStyle == null) {
				// colour according to chartType
				IntProperty idx = chartShape.getChartType();
				if (idx != null) {
					ColorVariant col = new ColorVariant(idx.getValue());
					fillPainter.applyFill(paint, col.getQuaternaryFormat(), getSlide().getShape(), getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
				}
			} else {
				fillPainter.applyFillStyle(paint, fillStyle, getTextStyle(), shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
			}
			canvas.drawRect(shapeBounds, paint);
		}
	}

	/**
	 * Colour resolver used for all fills and text: the chart shape's own resolver, or the slide's
	 * when the shape has none.
	 */
	public ColorResolver getTextStyle() {
		ChartShape diagram = (ChartShape) getShape();
		ColorResolver textStyle = diagram.getExtension();
		if (textStyle == null) {
			textStyle = getSlide().getColorResolver();
		}
		return textStyle;
	}

	public void drawLegend(Canvas canvas) {
		// Draws nothing unless labelBounds, the chart's layout and its first categories all exist,
		// and it skips everything when the series list is null or empty. shapeBounds must be
		// non-null once any series gets a paint.
		if (null != labelBounds && getShape() != null && ((ChartShape) getShape()).getLayout() != null && ((ChartShape) getShape()).getLayout().getFirstCategories() != null) {
			final String[] label = ((ChartShape) getShape()).getLayout().getFirstCategories();
			// One entry and paint slot per series (its name), filled by series position; a slot
			// left null draws with a default black paint.
			Paint[] paints = new Paint[label.length];

			// The chart-type colour variant supplies series colours when a series has no fill of
			// its own.
			IntProperty idx = ((ChartShape) super.getShape()).getChartType();
			ColorScheme colorScheme = null;
			if (idx != null) {
				ColorVariant col = new ColorVariant(idx.getValue());
				colorScheme = col;
			}

			SeriesList series = ((ChartShape) super.getShape()).getLayout();
			int maxSeries = series.getMaxSeriesIndex();

			List<ChartSeries> s = series.getSeries();
			if (s != null && !s.isEmpty()) {
				for (int i = 0; i < s.size(); i++) {
					ChartSeries cs = s.get(i);
					int seriesIndex = cs.getSeriesIndex();
					// A series' own fill takes priority. Otherwise the colour scheme picks a
					// colour from the series index out of maxSeries, and with neither the slot
					// stays null.
					FillStyle fs = cs.getFormat();
					if (fs != null) {
						paints[i] = new Paint();
						FillPainter fillPainter = new FillPainter();
						ColorResolver textStyle = getTextStyle();
						fillPainter.applyFillStyle(paints[i], fs, textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
					} else if (colorScheme != null) {
						paints[i] = new Paint();
						FillPainter fillPainter = new FillPainter();
						ColorResolver textStyle = getTextStyle();
						fillPainter.applyFill(paints[i], colorScheme.getFormatAt(seriesIndex, maxSeries), getSlide().getShape(), textStyle, shapeBounds.width(), shapeBounds.height(), getSlide().getContext(), getContext());
					}
				}

				// Measured again per entry so the swatch matches computeLegendBounds: its side is
				// half the tallest line spacing.
				float maxLineSpacing = 0;
				float maxLabelWidth = 0;
				for (int i = 0; i < label.length; i++) {

					applyTextProperties(((ChartShape) super.getShape()).getPlotArea().getEntryFormat(i));
					if (maxLineSpacing < getContext().getTextMeasurer().getLineSpacing()) {
						maxLineSpacing = getContext().getTextMeasurer().getLineSpacing();
					}

					if (maxLabelWidth < getContext().getTextMeasurer()
							.measureString(label[i])) {
						maxLabelWidth = getContext().getTextMeasurer().measureString(label[i]);
					}

				}

				switch (((ChartShape) super.getShape()).getPlotArea().getPosition()) {
				case TopRight:
				case Left:
				case Right:
					// entries stacked vertically
					for (int i = 0; i < label.length; i++) {
						// Column layout: row i starts 4% of the height plus 12% per row below the
						// legend top, so at height 500 row 2 is 140 below it. Text starts after
						// the swatch, with 2% of the width of padding on each side.
						RectF square = createSquareRect(labelBounds.left + getScaledWidth() * 0.02f, labelBounds.top
								+ getScaledHeight() * 0.04f + getScaledHeight() * 0.12f * i, maxLineSpacing * 0.5f);

						Paint paint = paints[i];
						if (paint == null) {
							paint = new Paint();
						}
						canvas.drawRect(square, paint);

						// Re-applied right before drawing, because the measurer's paint carries
						// this entry's font and colour.
						applyTextProperties(((ChartShape) super.getShape()).getPlotArea().getEntryFormat(i));

						// The text y is the row top, plus a quarter of the tallest line spacing
						// (half the swatch), plus 5/3 of the descent.
						canvas.drawText(label[i], labelBounds.left + maxLineSpacing * 0.5f + getScaledWidth() * 0.02f
								* 2f, labelBounds.top + getScaledHeight() * 0.04f + getScaledHeight() * 0.12f * i
								+ maxLineSpacing * 0.5f * 0.5f + getContext().getTextMeasurer().getNormalDescent() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());
					}
					break;
				case Top:
				case Bottom:
					// entries laid out in a row
					float accumulateMaxWidth = 0.0f;
					// Row layout matching computeLegendBounds. Swatch i comes after 3.8% of the
					// width per swatch up to it, 2% per earlier text gap, the earlier label widths
					// and the earlier swatches. With width 800, swatch 10 and a first label 60
					// wide, swatch 1 starts at left + 146.8 and its text at left + 172.8.
					for (int i = 0; i < label.length; i++) {

						applyTextProperties(((ChartShape) super.getShape()).getPlotArea().getEntryFormat(i));

						Paint paint = paints[i];
						if (paint == null) {
							paint = new Paint();
						}
						RectF square = createSquareRect(labelBounds.left + getScaledWidth() * 0.038f * (i + 1)
								+ getScaledWidth() * 0.02f * i + accumulateMaxWidth + i * (maxLineSpacing * 0.5f), labelBounds.top + getScaledHeight() * 0.03f, maxLineSpacing * 0.5f);

						canvas.drawRect(square, paint);

						canvas.drawText(label[i], labelBounds.left + getScaledWidth() * 0.038f * (i + 1)
								+ getScaledWidth() * 0.02f * i + accumulateMaxWidth + (i + 1)
								* (maxLineSpacing * 0.5f) + getScaledWidth() * 0.02f, labelBounds.top
								+ getScaledHeight() * 0.03f + maxLineSpacing * 0.5f * 0.5f + getContext().getTextMeasurer().getNormalDescent() * 5.0f / 3.0f, getContext().getTextMeasurer().getPaint());

						// Label widths accumulate after drawing, so each entry is shifted only by
						// the labels before it.
						accumulateMaxWidth += getContext().getTextMeasurer().measureString(label[i]);
					}
					break;
				// Other positions draw no entries.
				default:
					break;
				}
			}
		}
	}

}
