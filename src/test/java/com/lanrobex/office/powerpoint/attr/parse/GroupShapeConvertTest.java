/*
 * Parses a small slide XML into a SlideHandler with a namespace-aware SAX parser, stores the
 * parsed slide as a PresentationEntity in an EntityStore, and builds its shape tree with
 * ShapeConverter.buildLockedShape. The slide holds a locked group (id 50) containing a box and a
 * connector. After the group comes an AlternateContent whose Choice and Fallback each hold one
 * shape. The assertions expect two top-level children, with the Choice's shape as the second.
 * Because applyProperties is overridden with an empty body, only the tree building and the shape
 * values are checked.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.geometry.TextValueShapeProvider;
import com.lanrobex.office.powerpoint.property.Dimension;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.HashMap;
import java.util.ListIterator;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A slide's shape tree through buildLockedShape: a group keeps its placement and child coordinate
 * space and its children (a connector with its own transform, geometry and line), and the shapes of
 * an AlternateContent choice join the tree.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupShapeConvertTest {

	/**
	 * The root spTree's own nvGrpSpPr and empty grpSpPr come first, then the group, then the
	 * AlternateContent. The group's xfrm gives off (100,200), ext (3000,4000), chOff (10,20) and
	 * chExt (300,400). The connector sits at off (110,70) with ext 200 by 0, a straightConnector1
	 * preset and a line of width 12700.
	 */
	private static final String SLIDE = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
			+ " xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\"><p:cSld><p:spTree>"
			+ "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
			+ "<p:grpSp><p:nvGrpSpPr><p:cNvPr id=\"50\" name=\"Group\"/><p:cNvGrpSpPr><a:grpSpLocks noChangeAspect=\"1\"/>"
			+ "</p:cNvGrpSpPr><p:nvPr/></p:nvGrpSpPr><p:grpSpPr><a:xfrm><a:off x=\"100\" y=\"200\"/><a:ext cx=\"3000\" cy=\"4000\"/>"
			+ "<a:chOff x=\"10\" y=\"20\"/><a:chExt cx=\"300\" cy=\"400\"/></a:xfrm></p:grpSpPr>"
			+ "<p:sp><p:nvSpPr><p:cNvPr id=\"51\" name=\"Box\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr/></p:sp>"
			+ "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id=\"52\" name=\"Line\"/><p:cNvCxnSpPr/><p:nvPr/></p:nvCxnSpPr><p:spPr><a:xfrm>"
			+ "<a:off x=\"110\" y=\"70\"/><a:ext cx=\"200\" cy=\"0\"/></a:xfrm><a:prstGeom prst=\"straightConnector1\"><a:avLst/>"
			+ "</a:prstGeom><a:ln w=\"12700\"/></p:spPr></p:cxnSp></p:grpSp>"
			+ "<mc:AlternateContent><mc:Choice Requires=\"p14\"><p:sp><p:nvSpPr><p:cNvPr id=\"60\" name=\"New\"/><p:cNvSpPr/>"
			+ "<p:nvPr/></p:nvSpPr><p:spPr/></p:sp></mc:Choice><mc:Fallback><p:sp><p:nvSpPr><p:cNvPr id=\"61\" name=\"Old\"/>"
			+ "<p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr/></p:sp></mc:Fallback></mc:AlternateContent>"
			+ "</p:spTree></p:cSld></p:sld>";

	@Test
	public void groupKeepsChildSpaceAndChoiceShapesJoinTheTree() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser report each element's namespace URI and local name
		// rather than only the prefixed p:, a: or mc: name.
		factory.setNamespaceAware(true);
		SlideHandler slideHandler = new SlideHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(SLIDE.getBytes("UTF-8")), slideHandler);
		// The context takes a file and the application from RuntimeEnvironment, which is available
		// only because the class runs under RobolectricTestRunner.
		PPTContext context = new PPTContext(new File("sample.pptx"), RuntimeEnvironment.getApplication());
		EntityStore store = new EntityStore(context);
		// The slide part is added to the store under its part path. The same slideId, slidePart
		// and store are then handed to the converter.
		EntityId slideId = new EntityId("/ppt/slides/slide1.xml");
		PresentationEntity slidePart = new PresentationEntity(slideId);
		slidePart.setSlide(slideHandler);
		store.add(slidePart);
		// The string "1" and a raw empty HashMap are passed as they stand. The anonymous subclass
		// empties applyProperties, so whatever it does otherwise is skipped in this test.
		ShapeConverter converter = new ShapeConverter(context, SlideElement.class, "1", slideId, slidePart,
				new HashMap(), store) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};

		// The input is the parsed spTree reached through commonSlideData.tree; the returned
		// container's children are what the rest of the test inspects.
		LockedGroupShape tree = converter.buildLockedShape(((SlideElement) slideHandler.getRoot()).commonSlideData.tree);

		// Two children means the group plus exactly one AlternateContent shape; adding both the
		// Choice and the Fallback shape would give three.
		assertEquals(2, tree.childCount());
		ListIterator it = tree.childIterator();
		GroupShape group = (GroupShape) it.next();
		// The second child is New (id 60, inside mc:Choice), not Old (id 61, inside mc:Fallback).
		assertEquals("New", ((Shape) it.next()).getName());
		// Worked values from the group's xfrm: 2004 holds off x 100, 2008 holds chOff x 10, and
		// 2011 holds chExt cy 400. All three are read from the group's line properties container.
		assertEquals(100, ((Dimension) group.getLineProps().lookup(2004)).getValue());
		assertEquals(10, ((Dimension) group.getLineProps().lookup(2008)).getValue());
		assertEquals(400, ((Dimension) group.getLineProps().lookup(2011)).getValue());
		// The group's a:grpSpLocks noChangeAspect="1" is expected to make isNotLocked return
		// false.
		assertFalse(group.isNotLocked());
		// childrenFrom(1) starts at the group's second child, skipping Box (id 51), so next()
		// yields the connector.
		ConnectorShape line = (ConnectorShape) group.childrenFrom(1).next();
		// 2006 holds 200, the connector's own a:ext cx, unchanged by the group's scaling from 300
		// child units to 3000.
		assertEquals(200, ((Dimension) line.getLineProps().lookup(2006)).getValue());
		// The straightConnector1 preset geometry is expected to give the connector a
		// TextValueShapeProvider as its style.
		assertTrue(line.getStyle() instanceof TextValueShapeProvider);
		// The line width 12700 from a:ln w is found in the connector's bounds container under
		// 1801, not in its line properties.
		assertEquals(12700, ((Dimension) line.getBounds().lookup(1801)).getValue());
	}
}
