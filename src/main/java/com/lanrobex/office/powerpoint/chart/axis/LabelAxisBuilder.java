/*
 * Builder that creates a LabelAxis through createAxis and stores each given property object on it
 * by reference; each setter returns the builder for chaining.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart2.Side;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;

public class LabelAxisBuilder extends AxisBuilder {

	public LabelAxisBuilder(int id, int crossAxisId, Side crossingAt) {
		super(id, crossAxisId, crossingAt);
	}

	@Override
	protected DefaultAxis createAxis(int id, int crossAxisId, Side crossingAt) {
		// Setters cast the inherited axis to LabelAxis, so it must hold what this method returned;
		// createLabelAxis may be overridden, since it returns a LabelAxis.
		return createLabelAxis(id, crossAxisId, crossingAt);
	}

	/**
	 * Fills the automatic field that isAutomatic reads; passing null brings back its default of
	 * true.
	 */
	public LabelAxisBuilder setLabelPosition(BooleanValue labelPosition) {
		((LabelAxis) axis).automatic = labelPosition;
		return this;
	}

	public LabelAxisBuilder setAlignment(EnumProperty alignment) {
		((LabelAxis) axis).alignment = alignment;
		return this;
	}

	public LabelAxisBuilder setMaxLength(IntProperty maxLength) {
		((LabelAxis) axis).maxLength = maxLength;
		return this;
	}

	public LabelAxisBuilder setVisible(BooleanValue visible) {
		((LabelAxis) axis).visible = visible;
		return this;
	}

	public LabelAxisBuilder setTickSkip(IntProperty tickSkip) {
		((LabelAxis) axis).tickSkip = tickSkip;
		return this;
	}

	public LabelAxisBuilder setLabelSkip(IntProperty labelSkip) {
		((LabelAxis) axis).labelSkip = labelSkip;
		return this;
	}

	protected LabelAxis createLabelAxis(int id, int crossAxisId,
			Side crossingAt) {
		return new LabelAxis(id, crossAxisId, crossingAt);
	}
}
