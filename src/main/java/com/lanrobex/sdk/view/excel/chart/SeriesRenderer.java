/*
 * Base for per-series chart renderers: it holds one series, its axis, colour, line width and
 * offsets, and gives empty draw methods that subclasses replace. Its helpers scan the chart's
 * series list in order and compare entries by identity with the series being drawn. From this they
 * work out stacked sums, percent-stacked edges, and whether the series is topmost or last. A null
 * list makes the sums and percentages 0 and the last-series check true.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.graphics.Color;

import java.util.ArrayList;

public class SeriesRenderer {
	protected boolean enabled;
	protected int color;
	protected DataSeries series;
	protected float lineWidth; 
	protected ChartBase axis;
	protected float offsetX;
	protected float offsetY;
	protected float offsetZ;
	
	/**
	 * Renderers start disabled, black and one unit wide, with no series or axis, which the area
	 * renderer's draw methods treat as nothing to draw.
	 */
	public SeriesRenderer() {
		enabled = false;
		color = Color.BLACK;
		lineWidth = 1;
		series = null;
		axis = null;
		offsetX = 0;
		offsetY = 0;
		offsetZ = 0;
	}
	
	/**
	 * Adds the values at x of every series before thisSeries, skipping null entries; with values
	 * 3, 5 and 2, the third series gets 8. If thisSeries is not in the list, every entry is
	 * summed.
	 */
	protected double stackedSumBelow(double x, ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		double y = 0;

		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	       	for (int i = 0; i < seriesCount; i += 1) {
		    	DataSeries series = chartSeries.get(i);
		    	if (series == thisSeries) {
		    		break;
		    	} else {
			    	if (series != null) {
				    	y += series.getValueAt(x);
				    }
		    	}
	        }
		}
		
	    return y;
	}
	
	/**
	 * The value of thisSeries is added before the loop stops, so the same example gives 10.
	 */
	protected double stackedSumThrough(double x, ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		double y = 0;

		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	       	for (int i = 0; i < seriesCount; i += 1) {
		    	DataSeries series = chartSeries.get(i);
		    	if (series != null) {
			    	y += series.getValueAt(x);
			    }
		    	if (series == thisSeries) {
		    		break;
		    	}
	        }
		}
		
	    return y;
	}
	
	/**
	 * Takes the signed sum up to and including thisSeries as a percentage of the sum of the
	 * absolute values of all series. With values 2, 6 and 2, the second series gives 100 × 8 / 10
	 * = 80.
	 */
	protected double percentBelow(double x, ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		double turn = 0.0;

		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	       	boolean thisReached = false;
	    	double thisValue = 0.0;
	    	double allAbove = 0.0;
	       	for (int i = 0; i < seriesCount; i += 1) {
		    	DataSeries series = chartSeries.get(i);
		    	if (series != null) {
			    	double testValue = series.getValueAt(x);
			    	if (!thisReached) {
			    		thisValue += testValue;
			    	}
			    	if (testValue < 0.0) {
			    		testValue = - testValue;
			    	}
			    	allAbove += testValue;
			    }
		    	if (series == thisSeries) {
		    		thisReached = true;
		    	}
	        }
	    	
	   		// An empty list or all-zero values give 0.0 / 0.0, which Java evaluates as NaN rather
	   		// than throwing.
	   		turn = 100.0 * thisValue / allAbove;
		}
		
	    return turn;
	}
	
	/**
	 * thisReached is set before the add, so thisSeries is left out; the example above gives 100 ×
	 * 2 / 10 = 20.
	 */
	protected double percentStackedBelow(double x, ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		double turn = 0.0;

		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	    	double thisValue = 0.0;
	    	double allAbove = 0.0;
	    	boolean thisReached = false;
	       	for (int i = 0; i < seriesCount; i += 1) {
		    	DataSeries series = chartSeries.get(i);
		    	if (series == thisSeries) {
		    		thisReached = true;
		    	}
		    	if (series != null) {
			    	double testValue = series.getValueAt(x);
			    	if (!thisReached) {
			    		thisValue += testValue;
			    	}
			    	if (testValue < 0.0) {
			    		testValue = - testValue;
			    	}
			    	allAbove += testValue;
			    }
	        }
	    	
	   		turn = 100.0 * thisValue / allAbove;
		}
		
	    return turn;
	}
	
	/**
	 * Returns true when no later series with a value at x shares this series' sign, with
	 * non-negative and negative values tracked apart. For values 3, -2 and 4, the second and third
	 * series are topmost and the first is not; a series with no value at x gets false.
	 */
	protected boolean isTopmost(double x, ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		boolean turn = false;

		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	       	DataSeries topPositive = null;
	       	DataSeries topNegative = null;
	       	if (thisSeries.hasValueAt(x)) {
		    	double thisValue = thisSeries.getValueAt(x);
	
		       	for (int i = 0; i < seriesCount; i += 1) {
			    	DataSeries series = chartSeries.get(i);
			    	if (series != null && series.hasValueAt(x)) {
				    	double testValue = series.getValueAt(x);
				    	if (thisValue >= 0 && testValue >= 0) {
					    	topPositive = series;
				    	}
				    	if (thisValue < 0 && testValue < 0) {
					    	topNegative = series;
				    	}
				    }
		        }
		    	
		   		turn = (topPositive == thisSeries) || (topNegative == thisSeries);
			}
		}
		
	    return turn;
	}
	
	/**
	 * Checks identity against the final list element.
	 */
	protected boolean isLastSeries(ArrayList<DataSeries> chartSeries, DataSeries thisSeries) {
		if (chartSeries != null) {
	       	int seriesCount = chartSeries.size();
	       	DataSeries lastSeries = chartSeries.get(seriesCount-1);
		    return lastSeries == thisSeries;
		}
		
		return true; 
	}

	public float getMarkerSize() {
		return 5;
	}

	public void setAxis(ChartBase axis) {
		this.axis = axis;
	}
	
	public void draw(ChartCanvas canvas) {
		// override
	}
	
	public void drawStacked(ChartCanvas canvas, ArrayList<DataSeries> series) {
		// override
	}
	
	public void drawPercentStacked(ChartCanvas canvas, ArrayList<DataSeries> series) {
		// override
	}
	
	public void setColor(int color) {
		this.color = color;
	}
	
	public void setLineWidth(float width) {
		this.lineWidth = width;
	}
	
	public void setSeries(DataSeries series) {
		this.series = series;
	}
	
	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}
	
	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}
	
	public void setOffsetZ(float offsetZ) {
		this.offsetZ = offsetZ;
	}

	/**
	 * The base renderer reports itself as not stacked.
	 */
	public boolean isStacked() {
		return false;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
}
