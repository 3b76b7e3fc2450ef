/*
 * Collects the label position, entries, text format and visibility; build copies these references
 * into a new LabelConfig.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.ShadowProperties;

import java.util.List;

public class LabelConfigBuilder {

	private EnumProperty position;

	private List entries;

	private ShadowProperties textFormat;

	private BooleanValue visible;

	public LabelConfigBuilder setTextFormat(ShadowProperties textFormat) {
		this.textFormat = textFormat;
		return this;
	}

	public LabelConfigBuilder setVisible(BooleanValue visible) {
		this.visible = visible;
		return this;
	}

	public LabelConfigBuilder setPosition(EnumProperty position) {
		this.position = position;
		return this;
	}

	/**
	 * The list is kept by reference; LabelConfig.getEntryFormat casts each element to LabelEntry,
	 * so only LabelEntry objects belong in it.
	 */
	public LabelConfigBuilder setEntries(List entries) {
		this.entries = entries;
		return this;
	}

	/**
	 * Unset fields stay null, so the LabelConfig getters fall back to Right and visible; repeated
	 * builds share one list.
	 */
	public LabelConfig build() {
		LabelConfig labelConfig = new LabelConfig();
		labelConfig.position = position;
		labelConfig.entries = entries;
		labelConfig.textFormat = textFormat;
		labelConfig.visible = visible;
		return labelConfig;
	}
}
