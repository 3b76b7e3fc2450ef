/*
 * Computes axis scales for a chart: the two bounds, the major and minor tick positions and, for
 * logarithmic scales, the base, all returned as a ScaleResult. Each of the four rangeFor methods
 * first takes the data extremes through maxValue and minValue. It then reads the logarithmic base,
 * minimum and maximum entries from the shared GeometryProperties. A base selects power-based
 * ticks; otherwise user bounds that are present are kept and missing ones are padded from the
 * data, with a step from niceStep or from the caller. computeIndexScale ignores data values and
 * spaces ticks by label index.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.AxisScale;
import com.lanrobex.office.powerpoint.chart2.DataPoint;
import com.lanrobex.office.powerpoint.chart2.Orientation;
import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.property.DoubleProperty;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.GeometryProperties;

import java.util.ArrayList;
import java.util.List;

public class AxisScaler implements AxisScale {

	/**
	 * Shared source of the axis settings; every range method and getOrientation look entries up by
	 * numeric key and treat a null entry as unset.
	 */
	private GeometryProperties properties;

	public AxisScaler(GeometryProperties properties) {
		this.properties = properties;
	}

	/**
	 * Math.pow with exponent 0 returns 1.0 for every base, so this supplies the bound 1 used when
	 * a log scale has no user maximum.
	 */
	private double powerOfZero(double base) {
		return Math.pow(base, 0);
	}

	/**
	 * Picks a round step size for the interval between the two values.
	 * 
	 * @return a nice step value, never 0
	 */
	private double niceStep(double maxValue, double minValue) {
		// The difference may be negative, because callers pass the arguments in either order; only
		// its magnitude is used.
		double interval = Math.abs(maxValue - minValue);

		double n;

		n = 1;
		// Shrink n by tenths until the interval is at least n; a zero interval drives n down until
		// it underflows to 0, where 0/0 is NaN and ends this loop and skips the next.
		while (interval / n < 1) {
			n *= 0.1;
		}
		// Grow n tenfold until the interval spans at most ten of it; after both loops interval / n
		// lies roughly between 1 and 10.
		while (interval / n > 10) {
			n *= 10;
		}

		// Few steps: use a fifth of the power of ten, e.g. interval 25 leaves n at 10 with ratio
		// 2.5, so n becomes 2.
		if (interval / n <= 3) {
			n /= 5;
		}

		// Still too many steps: double n, so interval 25 ends with n 4 (6.25 steps), while
		// interval 47 skips both adjustments and keeps 10.
		if (interval / n > 10) {
			n *= 2;
		}
		// A zero interval arrives here with n underflowed to 0; returning 1 keeps the step
		// non-zero for the tick loops.
		if (n == 0) {
			n = 1;
		}
		return n;
	}

	/**
	 * Returns maxValue raised by 5% of the range and moved to the step multiple above it, e.g.
	 * (57, 10, 10) gives 59.35, then 60; when no sign case matches the result is 0.
	 */
	private double paddedMin(double maxValue, double minValue, double step) {
		double min = 0;

		if (maxValue >= 0 && minValue >= 0) {
			// Pad by 5% of the range, then align to the step.
			min = maxValue + (maxValue - minValue) * 0.05;
			min = floorToMultiple(min, step);
		} else if (maxValue <= 0 && minValue <= 0) {
			// The threshold is 0, so the padded value is used only when maxValue is not above
			// minValue; any positive range leaves the result at 0.
			if (!(maxValue - minValue > Math.abs(minValue) * 0.0)) {
				min = maxValue - (minValue - maxValue) * 0.05;

				min = floorToMultiple(min, step);
			}
		} else if (maxValue > 0 && minValue < 0) {
			// Range crossing zero pads like the non-negative case, e.g. (20, -30, 10) gives 22.5,
			// then 30.
			min = maxValue + (maxValue - minValue) * 0.05;
			min = floorToMultiple(min, step);
		}
		return min;
	}

	/**
	 * For v >= 0 returns the smallest multiple of step strictly above v (50 with step 10 gives
	 * 60); for negative v, the smallest multiple at or above it (-52.5 gives -50). step must be
	 * positive or a loop never ends, and the loops take about |v| / step iterations.
	 */
	private double floorToMultiple(double v, double step) {
		int i = 0;
		if (v >= 0) {
			while (i * step <= v) {
				i++;
			}
		} else {
			while ((i - 1) * step >= v) {
				i--;
			}
		}

		return i * step;
	}

	/**
	 * Returns minValue lowered by 5% of the range and moved to a step multiple at or below it
	 * through ceilToMultiple, or 0 when no sign case matches.
	 */
	private double paddedMax(double maxValue, double minValue, double step) {
		double max = 0;

		if (maxValue >= 0 && minValue >= 0) {
			// Only padded when the range is small compared to maxValue.
			if (!(maxValue - minValue > (1.0 / 6) * maxValue)) {
				// E.g. (100, 90, 10): range 10 is within 100 / 6, so 89.5 rounds to 80; with (57,
				// 10, 10) the range 47 exceeds 9.5 and the result stays 0.
				max = minValue - (maxValue - minValue) * 0.05;

				max = ceilToMultiple(max, step);
			}
		} else if (maxValue <= 0 && minValue <= 0) {
			// E.g. (-10, -50, 10): -50 - 2 = -52, which goes to -60.
			max = minValue + (minValue - maxValue) * 0.05;

			max = ceilToMultiple(max, step);
		} else if (maxValue > 0 && minValue < 0) {
			max = minValue + (minValue - maxValue) * 0.05;

			max = ceilToMultiple(max, step);
		}

		return max;
	}

	/**
	 * For value >= 0 returns the largest multiple at or below value (89.5 gives 80, 90 gives 90);
	 * for negative value, the largest multiple strictly below it (-50 gives -60). multiple must be
	 * positive for the loops to end.
	 */
	private double ceilToMultiple(double value, double multiple) {
		int i = 0;
		if (value >= 0) {
			while ((i + 1) * multiple <= value) {
				i++;
			}
		} else {
			while (i * multiple >= value) {
				i--;
			}
		}

		return i * multiple;
	}

	/**
	 * Largest getMaxValue over all series; an empty list yields -Double.MAX_VALUE.
	 */
	private double maxValue(SeriesList list) {
		List<DataPoint> s = list.getSeries();
		double maxValue = -Double.MAX_VALUE;

		for (int i = 0; i < s.size(); i++) {
			DataPoint seriesData = s.get(i);
			if (maxValue < seriesData.getMaxValue()) {
				maxValue = seriesData.getMaxValue();
			}
		}
		return maxValue;
	}

	// Ticks run upwards from the second argument, one per step.
	private List majorTickRange(double max, double min, double step) {
		List list = new ArrayList();

		// The cast truncates: max 60, min 0, step 10 gives 7 ticks, 0 to 60; a quotient that
		// rounding leaves just under a whole number drops the top tick, and max below min gives an
		// empty list. step must be non-zero.
		int n = (int) ((max - min) / step + 1);
		for (int i = 0; i < n; i++) {
			double value = i * step + min;
			list.add(value);
		}

		return list;
	}

	/**
	 * Smallest power^i with i >= 1 that reaches value: 350 in base 10 gives 1000, and any value up
	 * to power gives power itself. power must exceed 1 when value does, or the loop never ends.
	 */
	private double powerAtLeast(double value, double power) {
		int i = 1;
		while (Math.pow(power, i) < value) {
			i += 1;
		}
		return Math.pow(power, i);
	}

	/**
	 * Smallest getMinValue over all series; an empty list yields Double.MAX_VALUE.
	 */
	private double minValue(SeriesList list) {
		List<DataPoint> s = list.getSeries();
		double minValue = Double.MAX_VALUE;
		for (int i = 0; i < s.size(); i++) {
			DataPoint seriesData = s.get(i);
			if (minValue > seriesData.getMinValue()) {
				minValue = seriesData.getMinValue();
			}
		}
		return minValue;
	}

	private List minorTickRange(double max, double min, double step) {
		// Same counting as majorTickRange; with step 2 over 0 to 60 this gives 31 entries.
		List list = new ArrayList();

		// A step of 0 yields no entries.
		int n = step == 0 ? 0 : (int) ((max - min) / step + 1);
		for (int i = 0; i < n; i++) {
			double value = i * step + min;
			list.add(value);
		}

		return list;
	}

	/**
	 * Powers logBase^0, ^1, ... up to and including maximum: (1000, 10) gives 1, 10, 100, 1000. A
	 * maximum below 1 gives an empty list, and logBase must exceed 1 for the loop to end.
	 */
	private List logTicks(double maximum, double logBase) {
		List l = new ArrayList();
		int i = 0;
		while (Math.pow(logBase, i) <= maximum) {
			l.add(Math.pow(logBase, i));
			i++;
		}
		return l;
	}

	/**
	 * For each power below maximum, adds its multiples 1 to logBase - 1, so (1000, 10) gives 1..9,
	 * 10..90 and 100..900, 27 values including each major position; a base of 2.5 adds only the
	 * power itself.
	 */
	private List logMinorTicks(double maximum, double logBase) {
		List l = new ArrayList();
		double x = logBase - 1;
		int i = 0;
		while (Math.pow(logBase, i) < maximum) {
			for (int j = 1; j <= x; j++) {
				double value = Math.pow(logBase, i) * j;
				l.add(value);
			}
			i++;
		}
		return l;
	}

	/**
	 * Example without properties, data 10 to 57: the step is 10, paddedMin gives 60 and paddedMax
	 * 0, majorTickRange(60, 0, 10) yields 0 to 60, and the minor list runs 0 to 60 by 2.
	 * ScaleResult takes the upper bound first, so getMax is 60 and getMin 0.
	 */
	@Override
	public ScaleRange rangeFor(SeriesList list) {
		double maxValue = maxValue(list);
		double minValue = minValue(list);

		double min;
		double max;
		ScaleResult finalList;
		List majorTicks;
		List minorTicks;

		DoubleProperty logarithmicBase = (DoubleProperty) properties.getValue(3301);
		DoubleProperty minimum = (DoubleProperty) properties.getValue(3303);
		DoubleProperty maximum = (DoubleProperty) properties.getValue(3304);

		// Log scale: min holds the upper end, by default the power of logBase at or above the data
		// maximum, and max the lower end, by default 1; ticks start at logBase^0. Data max 350 in
		// base 10 gives 1000 and 1, major ticks 1, 10, 100, 1000 and 27 minor values.
		if (logarithmicBase != null) {
			double logBase = logarithmicBase.getValue();
			if (minimum != null) {
				min = minimum.getValue();
			} else {
				min = powerAtLeast(maxValue, logBase);
			}
			if (maximum != null) {
				max = maximum.getValue();
			} else {
				max = powerOfZero(logBase);
			}

			majorTicks = logTicks(min, logBase);
			minorTicks = logMinorTicks(min, logBase);
			finalList = new ScaleResult(min, max, majorTicks, minorTicks,
					logBase);
		} else {
			if (minimum == null && maximum == null) {
				double value = niceStep(maxValue, minValue);

				min = paddedMin(maxValue, minValue, value);
				max = paddedMax(maxValue, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else if (maximum != null && minimum != null) {
				max = maximum.getValue();
				min = minimum.getValue();

				// niceStep uses only the magnitude of the difference, so the bounds may be passed
				// in either order.
				double value = niceStep(min, max);

				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);

			} else if (maximum == null && minimum != null) {
				min = minimum.getValue();
				double value = niceStep(min, minValue);

				max = paddedMax(min, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else if (maximum != null && minimum == null) {
				max = maximum.getValue();
				double value = niceStep(maxValue, max);

				min = paddedMin(maxValue, max, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else {
				// The four conditions cover every null/non-null pair of minimum and maximum, so
				// this throw is never reached.
				throw new RuntimeException("Unreachable state");
			}

			finalList = new ScaleResult(min, max, majorTicks, minorTicks, null);
		}
		return finalList;
	}

	/**
	 * Same flow as rangeFor with the caller's step: on a log scale the step replaces the stored
	 * base, whose presence alone chose that branch; on a linear scale it is the major step, and a
	 * fifth of it the minor step.
	 */
	@Override
	public ScaleRange rangeForStep(SeriesList list, double step) {
		double maxValue = maxValue(list);
		double minValue = minValue(list);

		double min;
		double max;
		ScaleResult finalList;
		List majorTicks;
		List minorTicks;

		DoubleProperty logarithmicBase = (DoubleProperty) properties.getValue(3301);
		DoubleProperty minimum = (DoubleProperty) properties.getValue(3303);
		DoubleProperty maximum = (DoubleProperty) properties.getValue(3304);

		if (logarithmicBase != null) {
			double logBase = step;
			if (minimum != null) {
				min = minimum.getValue();
			} else {
				min = powerAtLeast(maxValue, logBase);
			}
			if (maximum != null) {
				max = maximum.getValue();
			} else {
				max = powerOfZero(logBase);
			}

			majorTicks = logTicks(min, logBase);
			minorTicks = logMinorTicks(min, logBase);
			finalList = new ScaleResult(min, max, majorTicks, minorTicks,
					logBase);
		} else {
			if (minimum == null && maximum == null) {
				double value = step;

				min = paddedMin(maxValue, minValue, value);
				max = paddedMax(maxValue, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else if (maximum != null && minimum != null) {
				max = maximum.getValue();
				min = minimum.getValue();

				double value = step;

				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);

			} else if (maximum == null && minimum != null) {
				min = minimum.getValue();
				double value = step;

				max = paddedMax(min, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else if (maximum != null && minimum == null) {
				max = maximum.getValue();
				double value = step;

				min = paddedMin(maxValue, max, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, value / 5);
			} else {
				throw new RuntimeException("Unreachable state");
			}

			finalList = new ScaleResult(min, max, majorTicks, minorTicks, null);
		}
		return finalList;
	}

	/**
	 * Like rangeForStep, but the minor step is given explicitly instead of step / 5; step again
	 * serves as the log base when a base property is present.
	 */
	@Override
	public ScaleRange rangeForBounds(SeriesList list, double step,
			double minorStep) {
		double maxValue = maxValue(list);
		double minValue = minValue(list);

		double min;
		double max;
		ScaleResult finalList;
		List majorTicks;
		List minorTicks;

		DoubleProperty logarithmicBase = (DoubleProperty) properties.getValue(3301);
		DoubleProperty minimum = (DoubleProperty) properties.getValue(3303);
		DoubleProperty maximum = (DoubleProperty) properties.getValue(3304);

		if (logarithmicBase != null) {
			double logBase = step;
			if (minimum != null) {
				min = minimum.getValue();
			} else {
				min = powerAtLeast(maxValue, logBase);
			}

			if (maximum != null) {
				max = maximum.getValue();
			} else {
				max = powerOfZero(logBase);
			}

			majorTicks = logTicks(min, logBase);
			minorTicks = logMinorTicks(min, logBase);
			finalList = new ScaleResult(min, max, majorTicks, minorTicks,
					logBase);
		} else {
			if (minimum == null && maximum == null) {
				min = paddedMin(maxValue, minValue, step);
				max = paddedMax(maxValue, minValue, step);
				majorTicks = majorTickRange(min, max, step);
				minorTicks = minorTickRange(min, max, minorStep);
			} else if (maximum != null && minimum != null) {
				max = maximum.getValue();
				min = minimum.getValue();

				majorTicks = majorTickRange(min, max, step);
				minorTicks = minorTickRange(min, max, minorStep);

			} else if (maximum == null && minimum != null) {
				min = minimum.getValue();

				max = paddedMax(min, minValue, step);
				majorTicks = majorTickRange(min, max, step);
				minorTicks = minorTickRange(min, max, minorStep);
			} else if (maximum != null && minimum == null) {
				max = maximum.getValue();

				min = paddedMin(maxValue, max, step);
				majorTicks = majorTickRange(min, max, step);
				minorTicks = minorTickRange(min, max, minorStep);
			} else {
				throw new RuntimeException("Unreachable state");
			}

			finalList = new ScaleResult(min, max, majorTicks, minorTicks, null);
		}
		return finalList;
	}

	/**
	 * Falls back to Orientation.MinMax when no orientation entry is stored.
	 */
	@Override
	public Orientation getOrientation() {
		EnumProperty orientation = (EnumProperty) properties.getValue(3302);
		return orientation != null ? (Orientation) orientation.getValue()
				: Orientation.MinMax;
	}

	/**
	 * Builds an index scale with a major tick for every label position and a
	 * minor tick halfway between neighbouring ones.
	 * 
	 * @param seriesList
	 *            the series of points
	 * @return the scale over the label indices
	 */
	public ScaleRange computeIndexScale(SeriesList seriesList) {
		List labels = new ArrayList();
		List unpadded = new ArrayList();
		// One position per entry of getLongestLabels; x is a double, so the ticks are stored as
		// Double values.
		double x = seriesList.getLongestLabels().length;
		double i;
		// Three labels give major ticks 0, 1, 2, 3 and minor ticks 0.5, 1.5, 2.5; no labels give
		// the single major tick 0 and no minor ticks.
		for (i = 0; i <= x; i++) {
			labels.add(i);
			if (i != x) {
				unpadded.add(0.5 + i);
			}
		}
		// ScaleResult takes the upper bound first, so getMax returns the label count and getMin 0.
		double min = x;
		double max = 0;

		return new ScaleResult(min, max, labels, unpadded, null);
	}

	/**
	 * Same flow as rangeFor with the caller's major step, but a minor step of 0 makes
	 * minorTickRange return an empty list, so linear scales here have no minor ticks; the log
	 * branch uses the stored base.
	 */
	@Override
	public ScaleRange rangeForValue(SeriesList series, double majorStep) {
		double maxValue = maxValue(series);
		double minValue = minValue(series);

		double min;
		double max;
		ScaleResult finalList;
		List majorTicks;
		List minorTicks;

		DoubleProperty logarithmicBase = (DoubleProperty) properties.getValue(3301);
		DoubleProperty minimum = (DoubleProperty) properties.getValue(3303);
		DoubleProperty maximum = (DoubleProperty) properties.getValue(3304);

		if (logarithmicBase != null) {
			double logBase = logarithmicBase.getValue();
			if (minimum != null) {
				min = minimum.getValue();
			} else {
				min = powerAtLeast(maxValue, logBase);
			}

			if (maximum != null) {
				max = maximum.getValue();
			} else {
				max = powerOfZero(logBase);
			}

			majorTicks = logTicks(min, logBase);
			minorTicks = logMinorTicks(min, logBase);
			finalList = new ScaleResult(min, max, majorTicks, minorTicks,
					logBase);
		} else {
			if (minimum == null && maximum == null) {
				double value = majorStep;

				min = paddedMin(maxValue, minValue, value);
				max = paddedMax(maxValue, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, 0);

			} else if (maximum != null && minimum != null) {
				max = maximum.getValue();
				min = minimum.getValue();

				double value = majorStep;

				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, 0);

			} else if (maximum == null && minimum != null) {
				min = minimum.getValue();
				double value = majorStep;

				max = paddedMax(min, minValue, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, 0);

			} else if (maximum != null && minimum == null) {
				max = maximum.getValue();
				double value = majorStep;

				min = paddedMin(maxValue, max, value);
				majorTicks = majorTickRange(min, max, value);
				minorTicks = minorTickRange(min, max, 0);

			} else {
				throw new RuntimeException("Unreachable state");
			}

			finalList = new ScaleResult(min, max, majorTicks, minorTicks, null);
		}
		return finalList;
	}

}
