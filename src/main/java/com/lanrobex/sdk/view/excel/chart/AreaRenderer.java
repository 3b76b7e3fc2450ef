/*
 * Fills the area under a data series on a chart canvas, in plain, stacked and percent-stacked
 * forms. Each drawing method walks the axis's visible range in fixed steps and remembers the pixel
 * position of the previous point that had a value. It then fills one four-sided path for each pair
 * of adjacent valued points, so a missing value breaks the chain and no fill spans a gap. The
 * stacked forms take their top and bottom edges from the summing helpers in SeriesRenderer, and
 * nothing is drawn until both a series and an axis are set.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Path;

import java.util.ArrayList;

public class AreaRenderer extends SeriesRenderer {
	/**
	 * Scales the marker to one twentieth of the axis area's width, so a 400-pixel-wide area gives
	 * 20; without an axis it falls back to 2.
	 */
	@Override
	public float getMarkerSize() {
		if (axis != null) {
			return axis.getBounds().width() / 20;
		} else {
			return 2;
		}
	}

	/**
	 * Each filled piece runs from the previous point to the current one, down to one pixel above
	 * the axis origin line, and back to the previous point.
	 */
	@Override
	public void draw(ChartCanvas canvas) {
		if (series != null && axis != null) {
			double min = axis.visibleStart();
			double max = axis.visibleEnd();
			double step = axis.step;
			boolean lastPoint = false;
			float lastX = 0;
			float lastY = 0;
			float x;
			float y;
			
			canvas.setColor(color);
			canvas.paint.setStrokeWidth(2);
            Path path = new Path();
            // The fill for a step has to be made before the last-point values below are
            // overwritten, because it needs both the previous and the current position.
            for (double offset = min; offset <= max; offset += step) {
	            if (lastPoint && series.hasValueAt(offset)) {
		            double value = series.getValueAt(offset);
					x = axis.toPixelX(offset) + 0.0F;
					y = axis.toPixelY(value);
	            	
		            path.reset();
		            path.moveTo(lastX, lastY);
		            path.lineTo(x, y);
		            path.lineTo(x, axis.originY()-1);
					path.lineTo(lastX, axis.originY()-1);
					path.lineTo(lastX, lastY);
		            canvas.fillPath(path, color);
	            }
	            if (series.hasValueAt(offset)) {
	                double value = series.getValueAt(offset);
	
					lastX = axis.toPixelX(offset) + 0.0F;
					lastY = axis.toPixelY(value);
	            	lastPoint = true;
	            } else {
	            	lastPoint = false;
	            }
			}
		}
	}

	/**
	 * Fills the band between this series' cumulative top and the sum of the series listed before
	 * it; with A = 3 and B = 5 at one offset, B's band runs from 3 up to 8.
	 */
	@Override
	public void drawStacked(ChartCanvas canvas, ArrayList<DataSeries> chartSeries) {
		if (series != null && axis != null) {
			double min = axis.visibleStart();
			double max = axis.visibleEnd();
			double step = axis.step;
			boolean lastPoint = false;
			float lastX = 0;
			float lastY = 0;
			float lastZ = 0;
			float x = 0;
			float y = 0;
			float z = 0;
			
			canvas.setColor(color);
			canvas.paint.setStrokeWidth(2);
            Path path = new Path();
            for (double offset = min; offset <= max; offset += step) {
	            if (lastPoint && series.hasValueAt(offset)) {
	            	double topValue = stackedSumThrough(offset, chartSeries, series);
	            	double bottomValue = stackedSumBelow(offset, chartSeries, series);
					x = axis.toPixelX(offset) + 0.0F;
					y = axis.toPixelY(topValue);
					z = axis.toPixelY(bottomValue);
	
			        path.reset();
			        path.moveTo(lastX, lastZ);
			        path.lineTo(lastX, lastY);
			        path.lineTo(x, y);
			        path.lineTo(x, z);
					path.lineTo(lastX, lastZ);
		            canvas.fillPath(path, color);
	            }
	            if (series.hasValueAt(offset)) {
	            	double topValue = stackedSumThrough(offset, chartSeries, series);
					double bottomValue = stackedSumBelow(offset, chartSeries, series);

					lastX = axis.toPixelX(offset) + 0.0F;
					lastY = axis.toPixelY(topValue);
					lastZ = axis.toPixelY(bottomValue);
	            	lastPoint = true;
	            } else {
	            	lastPoint = false;
	            }
			}
		}
	}

	/**
	 * Edges here are percentages of the total absolute value at each offset; with values 2, 6 and
	 * 2, the middle series fills from 20 to 80.
	 */
	@Override
	public void drawPercentStacked(ChartCanvas canvas, ArrayList<DataSeries> chartSeries) {
		if (series != null && axis != null) {
			double min = axis.visibleStart();
			double max = axis.visibleEnd();
			double step = axis.step;
			boolean lastPoint = false;
			float lastX = 0;
			float lastY = 0;
			float lastZ = 0;
			float x = 0;
			float y = 0;
			float z = 0;
			
			canvas.setColor(color);
			canvas.paint.setStrokeWidth(2);
            Path path = new Path();
            for (double offset = min; offset <= max; offset += step) {
	            if (lastPoint && series.hasValueAt(offset)) {
	        		// percentBelow counts this series and percentStackedBelow leaves it out, which
	        		// makes them the top and bottom edges.
	        		double topValue = percentBelow(offset, chartSeries, series);
	        		double bottomValue = percentStackedBelow(offset, chartSeries, series);
					x = axis.toPixelX(offset) + 0.0F;
					y = axis.toPixelY(topValue);
					z = axis.toPixelY(bottomValue);
	
			        path.reset();
			        path.moveTo(lastX, lastZ);
			        path.lineTo(lastX, lastY);
			        path.lineTo(x, y);
			        path.lineTo(x, z);
					path.lineTo(lastX, lastZ);
		            canvas.fillPath(path, color);
	            }
	            if (series.hasValueAt(offset)) {
	        		double topValue = percentBelow(offset, chartSeries, series);
	        		double bottomValue = percentStackedBelow(offset, chartSeries, series);

					lastX = axis.toPixelX(offset) + 0.0F;
					lastY = axis.toPixelY(topValue);
					lastZ = axis.toPixelY(bottomValue);
	            	lastPoint = true;
	            } else {
	            	lastPoint = false;
	            }
			}
		}
	}

}
