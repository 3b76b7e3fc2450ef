/*
 * Reads the non-visual block shared by the shape, picture, connector, group, frame and
 * content-part elements. createChild routes cNvPr to drawingProps and nvPr to appProps. Every
 * other accepted tag goes to a KindProps stored in the field for that tag. KindProps in turn holds
 * the locks and the start and end connections. The readers here treat an attribute as set only
 * when it is "true" in any case, or "1".
 */
package com.lanrobex.office.powerpoint.ooxml.model.shape;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.format.xml.slide.Placeholder;
import com.lanrobex.office.powerpoint.theme.NonVisualDrawingProps;

import org.xml.sax.Attributes;

/**
 * The non-visual properties of a shape, picture, connector, group or graphic frame (nvSpPr,
 * nvPicPr, nvCxnSpPr, nvGrpSpPr, nvGraphicFramePr): id and name, the kind's locks and connections,
 * and the application data with the placeholder.
 */
public class NonVisualShapeProps extends ElementNode {
	private static final long serialVersionUID = 1L;

	public NonVisualDrawingProps drawingProps;
	/**
	 * The six KindProps fields share one type; which one is non-null shows which kind tag was
	 * read, for example shapeDrawingProps for cNvSpPr.
	 */
	public KindProps shapeDrawingProps;
	public KindProps connectorDrawingProps;
	public KindProps frameDrawingProps;
	public KindProps pictureDrawingProps;
	public KindProps groupDrawingProps;
	public KindProps contentPartDrawingProps;
	public AppProps appProps;

	/** The locks of the element ("spLocks", "picLocks", ...); absent flags are false. */
	public static class Locks extends ElementNode {
		private static final long serialVersionUID = 1L;

		public boolean noGroup;
		public boolean noUngroup;
		public boolean noSelect;
		public boolean noRotation;
		public boolean noChangeAspect;
		public boolean noMove;
		public boolean noResize;
		public boolean noEditPoints;
		public boolean noAdjustHandles;
		public boolean noChangeArrowheads;
		public boolean noChangeShapeType;
		public boolean noTextEdit;
		public boolean noCrop;
		public boolean noDrilldown;

		/**
		 * Example: noMove="1" and noMove="TRUE" give true; noMove="0", noMove="yes" or a missing
		 * attribute give false.
		 */
		private static boolean flag(Attributes attributes, String name) {
			String v = attributes.getValue(name);
			return v != null && (Boolean.parseBoolean(v) || "1".equals(v));
		}

		@Override
		public void readAttributes(Attributes attributes) {
			// The attribute names are the schema's short forms, such as noGrp and noRot, while the
			// fields use longer names.
			noGroup = flag(attributes, "noGrp");
			noUngroup = flag(attributes, "noUngrp");
			noSelect = flag(attributes, "noSelect");
			noRotation = flag(attributes, "noRot");
			noChangeAspect = flag(attributes, "noChangeAspect");
			noMove = flag(attributes, "noMove");
			noResize = flag(attributes, "noResize");
			noEditPoints = flag(attributes, "noEditPoints");
			noAdjustHandles = flag(attributes, "noAdjustHandles");
			noChangeArrowheads = flag(attributes, "noChangeArrowheads");
			noChangeShapeType = flag(attributes, "noChangeShapeType");
			noTextEdit = flag(attributes, "noTextEdit");
			noCrop = flag(attributes, "noCrop");
			noDrilldown = flag(attributes, "noDrilldown");
		}

		@Override
		public ElementNode createChild(String tagName) {
			return new GenericElement();
		}
	}

	/** A connection end of a connector ("stCxn", "endCxn"): the shape id and its site index. */
	public static class Connection extends ElementNode {
		private static final long serialVersionUID = 1L;

		public long id;
		public long index;

		@Override
		public void readAttributes(Attributes attributes) {
			// Both attributes are read as required: a missing id or idx passes null to
			// Long.parseLong, which throws NumberFormatException, as a non-numeric value does.
			id = Long.parseLong(attributes.getValue("id"));
			index = Long.parseLong(attributes.getValue("idx"));
		}

		@Override
		public ElementNode createChild(String tagName) {
			// A connection takes no children, so any child tag throws a RuntimeException here
			// instead of being parsed into a GenericElement.
			throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '" + tagName + "'!");
		}
	}

	/** The kind's own non-visual properties ("cNvSpPr", "cNvPicPr", ...). */
	public static class KindProps extends ElementNode {
		private static final long serialVersionUID = 1L;

		public boolean textBox;
		public boolean preferRelativeResize;
		public Locks locks;
		public Connection startConnection;
		public Connection endConnection;

		@Override
		public void readAttributes(Attributes attributes) {
			String v = attributes.getValue("txBox");
			textBox = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
			v = attributes.getValue("preferRelativeResize");
			// Unlike txBox, preferRelativeResize is true when absent and false only for a present
			// value other than "true" or "1", for example "0".
			preferRelativeResize = v == null || Boolean.parseBoolean(v) || "1".equals(v);
		}

		@Override
		public ElementNode createChild(String tagName) {
			// Matches any tag ending in "Locks", such as spLocks or picLocks, so every kind shares
			// one Locks type; a later locks tag replaces the earlier one.
			if (tagName.endsWith("Locks")) {
				locks = new Locks();
				return locks;
			} else if ("stCxn".equals(tagName)) {
				startConnection = new Connection();
				return startConnection;
			} else if ("endCxn".equals(tagName)) {
				endConnection = new Connection();
				return endConnection;
			}
			return new GenericElement();
		}
	}

	/** The application's non-visual data ("nvPr"): the placeholder, if any. */
	public static class AppProps extends ElementNode {
		private static final long serialVersionUID = 1L;

		public boolean photoAlbum;
		public boolean userDrawn;
		public Placeholder placeholder;

		@Override
		public void readAttributes(Attributes attributes) {
			String v = attributes.getValue("isPhoto");
			// isPhoto and userDrawn are false unless present as "true" in any case, or "1".
			photoAlbum = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
			v = attributes.getValue("userDrawn");
			userDrawn = v != null && (Boolean.parseBoolean(v) || "1".equals(v));
		}

		@Override
		public ElementNode createChild(String tagName) {
			if ("ph".equals(tagName)) {
				placeholder = new Placeholder();
				return placeholder;
			}
			return new GenericElement();
		}
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String tagName) {
		// cNvPr and nvPr are handled first because every other tag is taken as a kind tag below.
		if ("cNvPr".equals(tagName)) {
			drawingProps = new NonVisualDrawingProps();
			return drawingProps;
		} else if ("nvPr".equals(tagName)) {
			appProps = new AppProps();
			return appProps;
		}
		// The KindProps is created before the tag is checked and is returned only when the tag
		// names one of the six kinds.
		KindProps props = new KindProps();
		if ("cNvSpPr".equals(tagName)) {
			shapeDrawingProps = props;
		} else if ("cNvCxnSpPr".equals(tagName)) {
			connectorDrawingProps = props;
		} else if ("cNvGraphicFramePr".equals(tagName)) {
			frameDrawingProps = props;
		} else if ("cNvPicPr".equals(tagName)) {
			pictureDrawingProps = props;
		} else if ("cNvGrpSpPr".equals(tagName)) {
			groupDrawingProps = props;
		} else if ("cNvContentPartPr".equals(tagName)) {
			contentPartDrawingProps = props;
		} else {
			// Any tag other than cNvPr, nvPr and the six kind tags throws a RuntimeException
			// naming the tag, rather than being parsed into a GenericElement.
			throw new RuntimeException("Element 'CT_NonVisualProperties' sholdn't have child element '" + tagName + "'!");
		}
		return props;
	}
}
