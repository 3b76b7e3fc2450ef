/*
 * Holds one chart series as DataPoint objects addressed by the offset of an x coordinate from
 * lowerBound, with optional category labels and per-point format indices over the same offsets.
 * Each lookup first checks x against the bounds, then truncates x - lowerBound to a list index;
 * getCategory rounds instead. setPoint stores a value and widens minValue and maxValue. A new
 * series holds five points valued 1.0 to 5.0 until allocatePoints replaces them.
 */
package com.lanrobex.sdk.view.excel.chart;

import java.util.ArrayList;

/**
 * A chart data series: point values, category labels and per-point indices
 * over the range between a lower and an upper bound.
 */
public class DataSeries
{
	protected SeriesRenderer axis;
	protected ArrayList categories = null;
	/**
	 * Fallback for getFormatIndexAt, and the color handed to the renderer in setAxis; starts as
	 * NONE.
	 */
	protected int defaultIndex = NONE;
	protected int[] formatIndices = null;
	protected double upperBound = 0;
	protected double maxValue = 0;

	protected double lowerBound = 0;
	protected double minValue = 0;

	/** marks that no index is set */
	public static final int NONE = -1;
	String label = null;
	/**
	 * False until the first setPoint, which then seeds minValue and maxValue from that value
	 * instead of comparing it with the initial zeros.
	 */
	protected boolean hasValues = false;
	protected ArrayList points = new ArrayList();

	public DataSeries()
	{
		points.add(new DataPoint(1.0));
		points.add(new DataPoint(2.0));
		points.add(new DataPoint(3.0));
		points.add(new DataPoint(4.0));
		points.add(new DataPoint(5.0));
	}

	/**
	 * Same lookup as getFormatIndexAt, but every fallback, and a stored index of 0, gives the
	 * chart's paletteColor for the truncated offset; with a null chart the result is 0.
	 */
	public int formatIndexAt(double x, ChartBase chart)
	{
		int result = 0;
		
		if(chart != null)
		{
			double index = x - lowerBound;
	
			if(formatIndices != null)
			{
				if(hasValueAt(x))
				{
					// Here the array is indexed by the offset from lowerBound, as in
					// getFormatIndexAt.
					int ix = (int)(x-lowerBound);
					if(ix >= 0)
					{
						if(ix < formatIndices.length)
						{
							result = formatIndices[ix];
							if(result == 0)
								result = chart.paletteColor((int)index);
						}
						else
							result = chart.paletteColor((int)index);	
					}
					else
						result = chart.paletteColor((int)index);	
				}
				else
					result = chart.paletteColor((int)index);
			}
			else
				result = chart.paletteColor((int)index);
		}
			 
		return result;
	}

	public SeriesRenderer getAxis()
	{
		return axis;
	}

	public String getCategory(double x)
	{
		String result = null;
		
		if(x >= lowerBound && x <= upperBound)
		{
			if(categories !=null)
			{
				// Adds 0.5 before truncating, so x rounds to the nearest label: with lowerBound 1
				// and x 3.7, ix is (int)3.2 = 3, where getValueAt would use index 2.
				int ix = (int)(0.5+(x-lowerBound)); 
				if(ix < categories.size())
					result = (String) categories.get(ix);				
			}
		}

		return result;
	}

	public void setBounds(double min, double max)
	{
		lowerBound = min;
		upperBound = max;
	}

	protected void allocateCategories(int size)
	{
		// Filled with nulls because setCategory only replaces entries below size().
		categories = new ArrayList();
	
		for(int i = 0; i < size; i++)
		{
			categories.add(null);
		}
	}

	protected void setPoint(int index, double value)
	{
		if(index >= 0 && points != null && index < points.size())
		{
			DataPoint dp = (DataPoint)points.get(index);
			dp.setValue(value);

			// The range only widens: overwriting a point with a smaller value keeps the earlier,
			// larger maxValue.
			if(hasValues)
			{
				if(value < minValue)
					minValue = value;
	
				if(value > maxValue)
					maxValue = value;
			}
			else
			{
				hasValues = true;
				maxValue = value;
				minValue = value;
			}
		}
	}

	protected void setCategory(int index, String value)
	{
		if(index >= 0 && categories != null && index < categories.size())
		{
			String tmp = null;
			
			if(value != null)
				tmp = new String(value);

			categories.set(index,  tmp);
		}
	}
	
	public void setAxis(SeriesRenderer renderer)
	{
		if(renderer == null)
		{
			throw new AssertionError();
		}

		// The renderer gets this series and the current default index; a later setDefaultIndex
		// does not call setColor again.
		axis = renderer;
		axis.setSeries(this);
		axis.setColor(defaultIndex);
	}

	public void setLabel(String value)
	{
		if(value != null)
			label = value;
	}
	
	public int getDefaultIndex()
	{
		return defaultIndex;
	}

	public int getFormatIndexAt(double x)
	{
		int result = defaultIndex;
		
		if(formatIndices != null)
		{
			if(hasValueAt(x))
			{
				int ix = (int)(x-lowerBound);
				if(ix >= 0)
				{
					if(ix < formatIndices.length)
					{
						result = formatIndices[ix];
						if(result == 0)
							result = defaultIndex;
					}
					else
						result = defaultIndex;	
				}
				else
					result = defaultIndex;	
			}
			else
				result = defaultIndex;
		}
		else
			result = defaultIndex;
		
		return result;
	}

	protected void allocatePoints(int count)
	{
		// Replaces the whole list, including the constructor's five points; minValue, maxValue and
		// hasValues keep their values.
		points = new ArrayList();

		for(int i = 0; i < count; i++)
		{
			DataPoint p = new DataPoint();

			points.add(p);
		}
	}

	public String getLabel()
	{
		return label;
	}

	public double getValueAt(double x)
	{
		if(x >= lowerBound && x <= upperBound)
		{
			if(points != null)
			{
				int index = (int)(x-lowerBound);
				if(index < points.size())
				{
					DataPoint dp = (DataPoint)points.get(index);
					if(dp != null)
						return dp.value;
				}
			}
		}

		// 0 is also returned outside the bounds or past the last point, so hasValueAt is needed to
		// tell a missing point from a real zero.
		return 0;
	}
	
	public void setDefaultIndex(int value)
	{
		defaultIndex = value;
	}

	public void clear()
	{
	}

	public boolean hasValueAt(double x)
	{
		if(x >= lowerBound && x <= upperBound)
		{
			if(points != null)
			{
				int index = (int)(x-lowerBound);
				if(index < points.size())
				{
					DataPoint dp = (DataPoint)points.get(index);
					if(dp != null && dp.hasValue)
					{
						return true;
					}
				}		
			}
		}

		return false;
	}

	public double getUpperBound()
	{
		return upperBound;
	}

	public double getMaxValue()
	{
		return maxValue;
	}

	public double getLowerBound()
	{
		return lowerBound;
	}

	public double getMinValue()
	{
		return minValue;
	}

}
