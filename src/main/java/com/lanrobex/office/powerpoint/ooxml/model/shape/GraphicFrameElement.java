/*
 * Reads a graphic frame through three levels: the frame takes nvGraphicFramePr, xfrm and graphic;
 * Graphic takes graphicData; and GraphicData collects tables and chart references. Each level asks
 * createChild for a node for each child tag and stores the typed ones. Unknown tags get
 * GenericElements that are not stored, so a frame holding any other kind of object leaves children
 * empty.
 */
package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.chart.ChartReference;
import com.lanrobex.office.powerpoint.theme.Transform2D;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * A graphic frame ("graphicFrame", holding a table, chart or other object): its non-visual
 * properties, transform and graphic as read.
 */
public class GraphicFrameElement extends Element {
	private static final long serialVersionUID = 1L;

	public NonVisualShapeProps nonVisualProps;
	public Transform2D transform;
	public Graphic graphic;

	/** The graphic ("graphic") of the frame: its data. */
	public static class Graphic extends ElementNode {
		private static final long serialVersionUID = 1L;

		public GraphicData data;

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("graphicData".equals(tagName)) {
				data = new GraphicData();
				return data;
			}
			return new GenericElement();
		}
	}

	/** The data of a graphic ("graphicData"): its tables and the charts it refers to, in document order. */
	public static class GraphicData extends ElementNode {
		private static final long serialVersionUID = 1L;

		/**
		 * Holds only ChartReference and Table entries, in the order their tags appear; a frame
		 * with neither leaves the list empty but non-null.
		 */
		public List<Element> children = new ArrayList<Element>();

		@Override
		public void readAttributes(Attributes attributes) {
		}

		@Override
		public ElementNode createChild(String tagName) {
			// A chart is kept only as a ChartReference holding a relationship id, not as the
			// chart's data.
			if ("chart".equals(tagName)) {
				ChartReference chart = new ChartReference();
				children.add(chart);
				return chart;
			} else if ("tbl".equals(tagName)) {
				Table table = new Table();
				children.add(table);
				return table;
			}
			// Any other tag inside graphicData is parsed into a GenericElement that is not stored.
			return new GenericElement();
		}
	}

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
			graphic = new Graphic();
			return graphic;
		}
		// Unknown frame children are parsed but not stored.
		return new GenericElement();
	}
}
