/*
 * Category axis whose display settings are optional property objects set by LabelAxisBuilder; each
 * getter returns the stored value, or a fixed default when the field is null. Its range comes from
 * AxisScaler.computeIndexScale, one position per label.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.ScaleRange;
import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;

/**
 * Represents the axis of a chart with labels for each data point.
 */
public class LabelAxis extends DefaultAxis {

	/**
	 * Null until the builder sets it; null fields select the getters' defaults: true, Center, 100,
	 * 1, 1, true.
	 */
	BooleanValue automatic;

	EnumProperty alignment;

	IntProperty maxLength;

	IntProperty tickSkip;

	IntProperty labelSkip;

	BooleanValue visible;

	protected LabelAxis(int id, int crossAxisId, Side crossingAt) {
		super(id, crossAxisId, crossingAt);
	}

	@Override
	public ScaleRange getRange(SeriesList series) {
		// The inherited legacy scale must be an AxisScaler, or the cast throws.
		return ((AxisScaler) super.getLegacyScale()).computeIndexScale(series);
	}

	public boolean isAutomatic() {
		return automatic != null ? automatic.getValue() : true;
	}

	public LabelAlignment getAlignment() {
		return alignment != null ? (LabelAlignment) alignment.getValue()
				: LabelAlignment.Center;
	}

	public int getMaxLength() {
		return maxLength != null ? maxLength.getValue() : 100;
	}

	public int getTickSkip() {
		return tickSkip != null ? tickSkip.getValue() : 1;
	}

	public int getLabelSkip() {
		return labelSkip != null ? labelSkip.getValue() : 1;
	}

	public boolean isVisible2() {
		return visible != null ? visible.getValue() : true;
	}
}
