package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GroupShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.theme.Transform2D;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * A group shape as the group writer reads it: its locks, black-and-white mode, transform with the
 * child coordinate space, and the shapes of an AlternateContent choice.
 */
public class GroupShapeModelTest {

	@Test
	public void groupKeepsChildSpaceLocksAndChoiceShapes() throws Exception {
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr><p:cNvPr id=\"1\" name=\"\"/><p:cNvGrpSpPr/><p:nvPr/></p:nvGrpSpPr><p:grpSpPr/>"
				+ "<p:grpSp><p:nvGrpSpPr><p:cNvPr id=\"4\" name=\"Group 3\"/><p:cNvGrpSpPr><a:grpSpLocks noUngrp=\"1\"/>"
				+ "</p:cNvGrpSpPr><p:nvPr/></p:nvGrpSpPr><p:grpSpPr bwMode=\"gray\"><a:xfrm rot=\"60000\">"
				+ "<a:off x=\"10\" y=\"20\"/><a:ext cx=\"300\" cy=\"400\"/><a:chOff x=\"1\" y=\"2\"/><a:chExt cx=\"30\" cy=\"40\"/>"
				+ "</a:xfrm></p:grpSpPr><mc:AlternateContent><mc:Choice Requires=\"p14\"><p:sp><p:nvSpPr>"
				+ "<p:cNvPr id=\"5\" name=\"Inner\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr/></p:sp></mc:Choice>"
				+ "<mc:Fallback><p:sp><p:nvSpPr><p:cNvPr id=\"6\" name=\"Old\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr><p:spPr/>"
				+ "</p:sp></mc:Fallback></mc:AlternateContent></p:grpSp></p:spTree></p:cSld></p:sld>";
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		SlideHandler handler = new SlideHandler();
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		SlideElement slide = (SlideElement) handler.getRoot();

		GroupShapeElement group = (GroupShapeElement) slide.d.tree.shapes.get(0);
		assertTrue(group.nonVisualProps.groupDrawingProps.locks.noUngroup);
		assertEquals("gray", group.groupShapeProperties.blackWhiteMode);
		Transform2D xfrm = group.groupShapeProperties.transform;
		assertEquals(60000, xfrm.rotation);
		assertEquals(20, xfrm.offset.y);
		assertEquals(400, xfrm.extent.cy);
		assertEquals(1, xfrm.childOffset.x);
		assertEquals(30, xfrm.childExtent.cx);
		assertEquals(0, group.shapes.size());
		assertEquals(1, group.alternateContents.get(0).choices.size());
		ShapeElement inner = (ShapeElement) group.alternateContents.get(0).choices.get(0).shapes.get(0);
		assertEquals("Inner", inner.nonVisualProps.drawingProps.name);
	}
}
