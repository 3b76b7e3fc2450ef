/*
 * Draws a 3D bar chart inside a caption view. It first lays out the legend rectangle (labelBounds)
 * and the plot rectangle (shapeBounds). It then renders the chart off-screen through PixelCapture
 * and a Chart3DRenderer, and paints the captured pixels onto the canvas, followed by the legend
 * and text. The constructor and updateMatrix both run computeTextBounds, computeMatrix and
 * initShapeBounds in that order, because several plot layouts read the labelBounds that
 * computeMatrix sets. Pixels are cached and rendered again only when the truncated bounds size
 * changes or no pixels exist. When off-screen rendering is unsupported or fails, draw paints only
 * the superclass output.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.lanrobex.office.powerpoint.chart.axis.ScaleResult;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.style.model.ShadowParameter;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.opengl.EglException;
import com.lanrobex.office.powerpoint.view.opengl.PixelCapture;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class CaptionView extends CaptionViewBase
{

	/**
	 * Null when PixelCapture is unsupported or its setup threw, and every use checks for that.
	 */
	private PixelCapture blurer;

	/**
	 * Field initializers run after the superclass constructor returns, so getShape() is already
	 * set here; the chart is handed to the off-screen renderer.
	 */
	private Bar3DChart textContext = (Bar3DChart)getShape();

	/**
	 * Size of the cached bitmap in whole pixels, truncated from shapeBounds.
	 */
	private int width;

	private int height;

	/**
	 * Captured pixels with a row stride of width; null before the first render or after a failed
	 * or skipped one.
	 */
	private int[] pixels;

	/**
	 * Used only for the bitmap draw, so the color filter does not affect legend or text painting.
	 */
	private Paint paint2 = new Paint();

	public CaptionView(FontProvider fontProvider, ShapeBase shape, ChartShape chartShape, ShapeRenderer renderer)
	{
		super(fontProvider, shape, chartShape, renderer);

		CaptionLayout layout = createLayout();
		
		// Bounds must exist before the size is read and the capture surface is created with it.
		computeTextBounds();
		computeMatrix();
		initShapeBounds();

		// Recording the initial size here means the first refreshBitmap renders only because
		// pixels is still null.
		width = getBoundsWidth();
		height = getBoundsHeight();
		if (PixelCapture.isSupported())
		{
			try
			{
				blurer = new PixelCapture(width, height);
				Chart3DRenderer chartRenderer = new Chart3DRenderer(textContext, layout);
				blurer.setRenderer(chartRenderer);
			}
			catch (EglException e)
			{
				Log.w("Lanrobex", e);
			}
		}
		applyColorFilter();
	}

	private void applyColorFilter()
	{
		// Reset clears any earlier paint state before the filter is set.
		paint2.reset();
		// swaps the red and blue channels
		ColorMatrix matrix = new ColorMatrix(new float[] {
				0, 0, 1, 0, 0,
						0, 1, 0, 0, 0,
						1, 0, 0, 0, 0,
						0, 0, 0, 1, 0 });

		paint2.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/**
	 * Compares the current truncated bounds with the cached size; for example, bounds of 300.7 by
	 * 200.2 become 300 by 200, and if those match and pixels exist, nothing is redrawn.
	 */
	private void refreshBitmap()
	{
		int newWidth = getBoundsWidth();
		int newHeight = getBoundsHeight();
		if ((width != newWidth) || (height != newHeight))
		{
			width = newWidth;
			height = newHeight;
			renderBitmap();
		}
		else
		{
			if (pixels == null)
			{
				renderBitmap();
			}
		}
	}

	private void renderBitmap()
	{
		// Dropping the old array first means a failed or skipped render leaves pixels null, so
		// draw skips the bitmap; the gc call asks for the old array to be collected before a new
		// one is read.
		pixels = null;
		System.gc();
		// A zero or negative size skips rendering; refreshBitmap then retries on every draw
		// because pixels stays null.
		if ((width > 0) && (height > 0) && (blurer != null))
		{
			try
			{
				blurer.setSize(width, height);
				pixels = blurer.readPixels();
			}
			catch (EglException e)
			{

				Log.w("Lanrobex", e);
			}
		}
	}

	/**
	 * Frees the off-screen rendering context; the next render sets it up again.
	 */
	@Override
	public void release()
	{
		if (blurer != null)
		{
			blurer.release();
		}
	}

	private int getBoundsWidth()
	{
		// The int cast truncates toward zero.
		return (int) shapeBounds.width();
	}

	private int getBoundsHeight()
	{
		return (int) shapeBounds.height();
	}

	public float computeInset(Bar3DChart textContext)
	{
		// The inset is 6% of the scaled height; for example, a height of 500 gives 30.
		return getScaledHeight() * 0.06f;
	}

	@Override
	public void initShapeBounds()
	{
		if (((ChartShape)getShape()).getTextBody() != null)
		{
			// A text body takes the superclass layout; otherwise the plot rectangle is computed
			// from the chart properties.
			super.initShapeBounds();
		}
		else
		{
			// right edge, starting at the full view width
			float w = getScaledWidth();

			float viewHeight = getScaledHeight();

			float h = 0;
			// The depth parameter and depth factor decide the right edge below, and the contour
			// parameter and contour factor decide the bottom edge; the factors scale the view
			// width and height.
			EnumProperty threeDFormat = (EnumProperty) ShadowProperties.INNER.lookup(3001);
			EnumProperty bevelT = (EnumProperty) ShadowProperties.INNER.lookup(3002);
			EnumProperty bevelB = (EnumProperty) ShadowProperties.INNER.lookup(3003);
			EnumProperty depthParameter = (EnumProperty) ShadowProperties.INNER.lookup(3004);
			EnumProperty contourParameter = (EnumProperty) ShadowProperties.INNER.lookup(3005);
			DoubleProperty depthFactor = (DoubleProperty) ShadowProperties.INNER.lookup(3008);
			DoubleProperty contourFactor = (DoubleProperty) ShadowProperties.INNER.lookup(3009);
			Bar3DChart textContext = (Bar3DChart) getShape();

			if (((ChartShape)getShape()).getPlotArea() == null)
			{
				// With no plot area, the left edge is the widest axis label and the top edge is
				// the inset. For example, with width 1000, factor 0.8 and label width 40, Edge
				// gives a right edge of 800 and Factor gives 840.
				float x = measureMaxLabelWidth(textContext);
				float y = computeInset(textContext);
				float right;
				switch ((ShadowParameter) depthParameter.getValue())
				{
					case Edge:
					{
						right = (float) (depthFactor.getValue() * w);
					}
						break;
					case Factor:
					{
						right = (float) (x + depthFactor.getValue() * w);
					}
						break;
					default:
						right = 0;
						break;
				}
				switch ((ShadowParameter) contourParameter.getValue())
				{
					case Edge:
					{
						h = (float) (contourFactor.getValue() * viewHeight);
					}
						break;
					case Factor:
					{
						h = (float) (y + contourFactor.getValue() * viewHeight);
					}
						break;
					default:
						break;
				}
				// RectF takes absolute left, top, right and bottom, so right and h are edges, not
				// sizes; an unmatched contour parameter leaves the bottom at 0.
				shapeBounds = new RectF(x, y, right, h);
			}
			else
			{
				float x;
				float y;

				switch (((ChartShape)getShape()).getPlotArea().getPosition())
				{
					// Bottom keeps the full scaled width as the right edge; for example, a height
					// of 600 gives a top of 30 and a bottom of 450.
					case Bottom:
						x = measureMaxLabelWidth(textContext);
						y = viewHeight * 0.05f;
						h = y + viewHeight * 0.7f;
						break;
					case TopRight:
						x = measureMaxLabelWidth(textContext);
						// Reads labelBounds from computeMatrix: the plot stops 2.3% of the width
						// short of the legend's left edge and starts below its bottom.
						w = labelBounds.left - w * 0.023f;
						y = labelBounds.bottom + viewHeight * 0.05f;
						h = y + 0.522f * viewHeight;
						break;
					case Left:
						// The plot starts past the legend's right edge plus a 1.5% gap plus the
						// widest axis label.
						x = labelBounds.right + getScaledWidth() * 0.015f + measureMaxLabelWidth(textContext);
						switch ((ShadowParameter) depthParameter.getValue())
						{
							case Edge:
							{
								w = (float) (depthFactor.getValue() * w);
							}
								break;
							case Factor:
							{
								w = (float) (x + depthFactor.getValue() * w);
							}
								break;
							default:
								w = 0;
								break;
						}
						y = computeInset(textContext);
						switch ((ShadowParameter) contourParameter.getValue())
						{
							case Edge:
							{
								h = (float) (contourFactor.getValue() * viewHeight);
							}
								break;
							case Factor:
							{
								h = (float) (y + contourFactor.getValue() * viewHeight);
							}
								break;
							default:
								break;
						}
						break;
					case Right:
						x = measureMaxLabelWidth(textContext);
						w = labelBounds.left - getScaledWidth() * 0.023f;
						y = computeInset(textContext);
						switch ((ShadowParameter) contourParameter.getValue())
						{
							case Edge:
							{
								h = (float) (contourFactor.getValue() * viewHeight);
							}
								break;
							case Factor:
							{
								h = (float) (y + contourFactor.getValue() * viewHeight);
							}
								break;
							default:
								break;
						}
						break;
					// Starts 5% of the height below the legend, with a bottom 70% of the height
					// lower.
					case Top:
						x = measureMaxLabelWidth(textContext);
						y = labelBounds.bottom + viewHeight * 0.05f;
						h = y + viewHeight * 0.7f;
						break;
					default:
						// Any other position yields an empty rectangle at the origin.
						y = 0;
						w = 0;
						x = 0;
						break;
				}
				shapeBounds = new RectF(x, y, w, h);
			}
		}
	}

	@Override
	public void draw(Canvas canvas)
	{

		super.draw(canvas);
		// Runs after the superclass drawing, so the chart bitmap is painted over it.
		refreshBitmap();
		if (pixels != null)
		{
			canvas.save();
			try
			{
				// Moves the origin to the plot's top-left so the bitmap is drawn at (0, 0).
				canvas.translate(shapeBounds.left, shapeBounds.top);
				// flip vertically around the bitmap's middle
				canvas.scale(1.0f, -1.0f, 0, height / 2.0f);
				// Reads the int array with row stride width and alpha enabled, through the paint
				// carrying the channel-swap filter.
				canvas.drawBitmap(pixels, 0, width, 0, 0, width, height, true, paint2);
			}
			finally
			{
				canvas.restore();
			}
			// Legend and text are painted after the bitmap, so they sit on top of it, and only
			// when a bitmap exists.
			drawLegend(canvas);
			drawText(canvas);
		}
	}

	public float measureMaxLabelWidth(Bar3DChart elem)
	{
		// Text properties of the primary series are applied before measuring, so the widths use
		// that series' font.
		ScaleResult scale = (ScaleResult) elem.findPrimarySeries().getRange(elem.getLayout());
		applyTextProperties(elem.findPrimarySeries().getLayout());
		List<Double> x = scale.getMajorTicks2();
		// Starts at the smallest positive float, so an empty tick list still returns about 15.
		float width = Float.MIN_VALUE;
		for (int i = 0; i < x.size(); i++)
		{
			double iPos = x.get(i);
			int iInt = (int) iPos;
			String text;
			// Whole values print without decimals; others are truncated to three places, so 2.0
			// becomes "2" and 0.1 becomes "0.100".
			if (iPos == iInt)
			{
				text = String.valueOf(iInt);
			}
			else
			{
				text = new BigDecimal(iPos).setScale(3, RoundingMode.DOWN).toString();

			}

			float itemWidth = getContext().getTextMeasurer().measureString(text);
			if (width < itemWidth)
			{
				width = itemWidth;
			}
		}
		// Adds a fixed 15 units of padding after the widest label.
		width += 15f;
		return width;
	}

	@Override
	public void computeMatrix()
	{
		// Each early return leaves labelBounds as it was.
		if (getShape() == null || ((ChartShape)getShape()).getPlotArea() == null)
			return;
		if (((ChartShape)getShape()).getPlotArea().getTextFormat() != null)
		{
			super.computeMatrix();
		}

		else
		{
			if (((ChartShape)getShape()).getLayout() == null)
				return;
			if (((ChartShape)getShape()).getLayout().getFirstCategories() == null)
				return;

			String master[] = ((ChartShape)getShape()).getLayout().getFirstCategories();
			float accuWidth = 0, accuHeight = 0, maxWidth = 0;
			// For each category name, applies its entry format if one exists, then adds its width
			// to the total and keeps the tallest line spacing and the widest name. A name without
			// a format is measured with the last format applied.
			for (int i = 0; i < master.length; i++)
			{
				if (((ChartShape)getShape()).getPlotArea() != null && ((ChartShape)getShape()).getPlotArea().getEntryFormat(i) != null)
				{
					applyTextProperties(((ChartShape)getShape()).getPlotArea().getEntryFormat(i));
				}

				accuWidth += getContext().getTextMeasurer().measureString(master[i]);
				if (accuHeight < getContext().getTextMeasurer().getLineSpacing())
				{
					accuHeight = getContext().getTextMeasurer().getLineSpacing();
				}

				if (maxWidth < getContext().getTextMeasurer().measureString(master[i]))
				{
					maxWidth = getContext().getTextMeasurer().measureString(master[i]);
				}
			}

			float viewWidth = getScaledWidth();
			float x;
			float y;
			RectF bounds;
			// 图例的高度(线)
			float h = accuHeight * 0.5f;
			switch (((ChartShape)getShape()).getPlotArea().getPosition())
			{
				case TopRight:
				{

					float x0 = getScaledWidth() - getScaledWidth() * 0.02f;
					// 图例的左边界
					x = x0 - getScaledWidth() * 0.02f - h - getScaledWidth() * 0.02f - maxWidth;
					y = getScaledHeight() * 0.035f;
					// Height grows by 8% of the view height plus half a line per entry.
					float y0 = getScaledHeight() * 0.08f * master.length;

					// 图例底边界
					float y1 = y0 + accuHeight * 0.5f * master.length + y;

					bounds = new RectF(x, y, x0, y1);
				}
					break;
				case Bottom:
				{

					float h0 = getScaledHeight() - getScaledHeight() * 0.035f;

					// 图例的上边界
					float h1 = h0 - h - getScaledHeight() * 0.03f * 2;

					// 图例的宽度
					float v = getScaledWidth() * 0.038f * (master.length + 1);

					// 每一个图例项分隔
					float v1 = getScaledWidth() * 0.02f * master.length;

					float v2 = h * master.length;

					// The width is the total name width plus h per entry, 3.8% of the width per
					// entry plus one, and 2% per entry. For 3 entries, names 200 wide, h 10 and
					// width 1000, that is 30+200+152+60 = 442, so the left edge is 279.
					v = v2 + (accuWidth + (v + v1));
					// 图例的左边界x
					x = (viewWidth - v) / 2;
					// 图例的右边界
					float x0 = x + v;
					float y0 = h1;

					bounds = new RectF(x, y0, x0, h0);
				}

					break;
				case Left:
				{
					// 图例的左边界
					x = getScaledWidth() * 0.02f;
					float x0 = x + getScaledWidth() * 0.02f + h + getScaledWidth() * 0.02f + maxWidth;
					// 图例的高度
					float h0 = getScaledHeight() * 0.08f * master.length;
					h0 = h0 + accuHeight * 0.5f * master.length;
					// The legend is centred vertically, with the same per-entry height as the
					// right-side legend.
					y = (getScaledHeight() - h0) / 2;

					bounds = new RectF(x, y, x0, y + h0);
				}
					break;
				case Right:
				{
					// 图例的右边界
					float x0 = getScaledWidth() - getScaledWidth() * 0.02f;
					// 图例的左边界
					x = x0 - getScaledWidth() * 0.02f - h - getScaledWidth() * 0.02f - maxWidth;
					// 图例的高度
					float h0 = getScaledHeight() * 0.08f * master.length;
					h0 = h0 + accuHeight * 0.5f * master.length;
					float y0 = (getScaledHeight() - h0) / 2;

					bounds = new RectF(x, y0, x0, y0 + h0);
				}
					break;
				case Top:
				{
					y = getScaledHeight() * 0.035f;
					float h0 = y + h + getScaledHeight() * 0.03f * 2;
					// 图例的宽度
					float v0 = getScaledWidth() * 0.038f * (master.length + 1);
					// Uses the same width formula as the bottom legend, centred horizontally and
					// placed 3.5% of the height from the top.
					v0 = accuWidth + (v0 + getScaledWidth() * 0.02f * master.length);
					v0 = accuHeight * 0.5f * master.length + v0;
					x = (viewWidth - v0) / 2;
					bounds = new RectF(x, y, x + v0, h0);
				}
					break;
				default:
					// An unlisted position leaves labelBounds unchanged.
					return;
			}
			labelBounds = bounds;
		}

	}

	@Override
	public void updateMatrix()
	{
		// Recomputes in the constructor's order after the superclass update; the next draw
		// re-renders the bitmap if the truncated size changed.
		super.updateMatrix();
		computeTextBounds();
		computeMatrix();
		initShapeBounds();
	}

}
