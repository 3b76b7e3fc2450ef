package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.theme.Transform2D;

import org.xml.sax.Attributes;

/**
 * A graphic frame ("graphicFrame", holding a table, chart or other object): its non-visual
 * properties, transform and graphic as read.
 */
public class GraphicFrameElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	public Transform2D transform;
	public GenericElement graphic;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		if ("nvGraphicFramePr".equals(tagName)) {
			nonVisualProps = new NonVisualShapeProps();
			return nonVisualProps;
		} else if ("xfrm".equals(tagName)) {
			transform = new Transform2D();
			return transform;
		} else if ("graphic".equals(tagName)) {
			graphic = new GenericElement();
			return graphic;
		}
		return new GenericElement();
	}
}
