/*
 * Records the relationship id of the chart part that a graphic frame points at; any child gets a
 * GenericElement that this node does not store.
 */
package com.lanrobex.office.powerpoint.ooxml.model.chart;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;

import org.xml.sax.Attributes;

/**
 * A chart in a graphic frame ("c:chart"): the relationship id of the chart part.
 */
public class ChartReference extends Element {
	private static final long serialVersionUID = 1L;

	public String relationshipId;

	@Override
	public void readAttributes(Attributes attributes) {
		// Looked up by the relationships namespace URI and the local name "id", so only an
		// attribute in that namespace matches; when it is absent the field is null.
		relationshipId = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
	}

	@Override
	public ElementNode createChild(String tagName) {
		return new GenericElement();
	}
}
