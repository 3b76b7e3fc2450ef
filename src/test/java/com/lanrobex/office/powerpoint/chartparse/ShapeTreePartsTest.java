package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.ooxml.model.chart.ChartReference;
import com.lanrobex.office.powerpoint.ooxml.model.content.ContentPartElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.PictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * The parts of a shape tree that the shape converter reads: a shape's style references, the
 * chart and table of graphic frames, a content part and a picture's resize preference.
 */
public class ShapeTreePartsTest {

	@Test
	public void shapeTreeKeepsStyleFramesAndContentPart() throws Exception {
		String nv = "<p:cNvPr id=\"%d\" name=\"n\"/>";
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
				+ " xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/>"
				+ "<p:sp><p:nvSpPr>" + String.format(nv, 2) + "<p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr/><p:style>"
				+ "<a:lnRef idx=\"2\"><a:schemeClr val=\"accent1\"><a:shade val=\"50000\"/></a:schemeClr></a:lnRef>"
				+ "<a:fillRef idx=\"1\"><a:schemeClr val=\"accent1\"/></a:fillRef>"
				+ "<a:effectRef idx=\"0\"><a:schemeClr val=\"accent1\"/></a:effectRef>"
				+ "<a:fontRef idx=\"minor\"><a:schemeClr val=\"lt1\"/></a:fontRef></p:style></p:sp>"
				+ "<p:graphicFrame><p:nvGraphicFramePr>" + String.format(nv, 3) + "<p:cNvGraphicFramePr/><p:nvPr/>"
				+ "</p:nvGraphicFramePr><p:xfrm><a:off x=\"1\" y=\"2\"/><a:ext cx=\"3\" cy=\"4\"/></p:xfrm><a:graphic>"
				+ "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/chart\"><c:chart r:id=\"rId3\"/>"
				+ "</a:graphicData></a:graphic></p:graphicFrame>"
				+ "<p:graphicFrame><p:nvGraphicFramePr>" + String.format(nv, 4) + "<p:cNvGraphicFramePr/><p:nvPr/>"
				+ "</p:nvGraphicFramePr><p:xfrm/><a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\">"
				+ "<a:tbl><a:tblPr/><a:tblGrid><a:gridCol w=\"100\"/></a:tblGrid><a:tr h=\"50\"><a:tc><a:txBody><a:bodyPr/>"
				+ "<a:p/></a:txBody><a:tcPr/></a:tc></a:tr></a:tbl></a:graphicData></a:graphic></p:graphicFrame>"
				+ "<p:contentPart r:id=\"rId4\"><p:nvContentPartPr>" + String.format(nv, 5) + "<p:cNvContentPartPr/><p:nvPr/>"
				+ "</p:nvContentPartPr><p:xfrm><a:off x=\"7\" y=\"8\"/><a:ext cx=\"9\" cy=\"10\"/></p:xfrm></p:contentPart>"
				+ "<p:pic><p:nvPicPr>" + String.format(nv, 6) + "<p:cNvPicPr preferRelativeResize=\"0\"/><p:nvPr/></p:nvPicPr>"
				+ "<p:blipFill/><p:spPr/></p:pic></p:spTree></p:cSld></p:sld>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SlideHandler handler = new SlideHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		SlideElement slide = (SlideElement) handler.getRoot();
		assertEquals(5, slide.d.c.size());

		ShapeElement shape = (ShapeElement) slide.d.c.get(0);
		assertEquals(2, shape.style.lineRef.index);
		assertEquals(1, shape.style.fillRef.index);
		assertEquals("minor", shape.style.fontRef.index);
		assertEquals("lt1", shape.style.fontRef.scheme.name);

		GraphicFrameElement chartFrame = (GraphicFrameElement) slide.d.c.get(1);
		assertEquals("rId3", ((ChartReference) chartFrame.graphic.data.children.get(0)).relationshipId);
		GraphicFrameElement tableFrame = (GraphicFrameElement) slide.d.c.get(2);
		Table table = (Table) tableFrame.graphic.data.children.get(0);
		assertEquals(1, table.rows.size());

		ContentPartElement ink = (ContentPartElement) slide.d.c.get(3);
		assertEquals("rId4", ink.relationshipId);
		assertEquals(5, ink.nonVisualProps.drawingProps.id);
		assertEquals(9, ink.transform.extent.cx);

		assertFalse(((PictureElement) slide.d.c.get(4)).nonVisualProps.pictureDrawingProps.preferRelativeResize);
	}
}
