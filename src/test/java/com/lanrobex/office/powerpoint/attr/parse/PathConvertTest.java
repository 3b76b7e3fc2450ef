package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.shape.formula.GuideShape;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom geometry's arcTo, quadBezTo and cubicBezTo become an arc, a quadratic and a cubic path
 * command, each with its own values; a guide named in a point is evaluated.
 */
@RunWith(RobolectricTestRunner.class)
public class PathConvertTest {

	@Test
	public void customGeometrySegmentsBecomeTheirCommands() throws Exception {
		// The path's own w and h are 100 by 100, but the shape is sized 200 by 100 below, and the
		// guide resolves against the 200 width.
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Path\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr><a:custGeom><a:avLst/><a:gdLst><a:gd name=\"half\" fmla=\"*/ w 1 2\"/></a:gdLst><a:pathLst>"
				+ "<a:path w=\"100\" h=\"100\"><a:moveTo><a:pt x=\"0\" y=\"0\"/></a:moveTo>"
				+ "<a:arcTo wR=\"50\" hR=\"40\" stAng=\"0\" swAng=\"5400000\"/>"
				+ "<a:quadBezTo><a:pt x=\"half\" y=\"100\"/><a:pt x=\"0\" y=\"50\"/></a:quadBezTo>"
				+ "<a:cubicBezTo><a:pt x=\"1\" y=\"2\"/><a:pt x=\"3\" y=\"4\"/><a:pt x=\"5\" y=\"6\"/></a:cubicBezTo><a:close/>"
				+ "</a:path></a:pathLst></a:custGeom></p:spPr></p:sp></p:spTree></p:cSld></p:sld>";
		SaxElementHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		ShapeElement shape = (ShapeElement) ((SlideElement) handler.getRoot()).commonSlideData.shapes.get(0);

		ShapeConverter converter = new ShapeConverter(null) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};
		GuideShape geometry = converter.buildPath(shape.shapeProperties.customGeometry);
		geometry.setSize(200, 100);
		// The first entry of getCommands() is the single a:path. Its list holds moveTo, arc,
		// quadratic, cubic and close: five commands.
		List commands = ((GeometryPath) geometry.getCommands().get(0)).getCommands();
		assertEquals(5, commands.size());

		// Radii 50 and 40 and the sweep 5400000 come straight from wR, hR and swAng, with the
		// angle left in the file's units.
		ArcToCommand arc = (ArcToCommand) commands.get(1);
		assertEquals(50, arc.getRadiusX(), 0);
		assertEquals(40, arc.getRadiusY(), 0);
		assertEquals(5400000, arc.getSweepAngle(), 0);
		// quadBezTo becomes an ArcSegment. Its control x resolves the guide name half to 100, and
		// its end y is the second point's 50.
		ArcSegment quad = (ArcSegment) commands.get(2);
		assertEquals(100, quad.getControlX(), 0);
		assertEquals(50, quad.getEndY(), 0);
		// The cubic's points are (1,2), (3,4) and (5,6); the second control point's x is 3.
		assertTrue(commands.get(3) instanceof CubicBezierTo);
		assertEquals(3, ((CubicBezierTo) commands.get(3)).getControl2X(), 0);
	}
}
