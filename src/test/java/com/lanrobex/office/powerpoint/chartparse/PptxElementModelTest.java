package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * The .pptx parts read through the SAX handlers into the element model.
 */
public class PptxElementModelTest {

	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	private static ElementNode parse(SaxElementHandler handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		return handler.getRoot();
	}

	@Test
	public void slideKeepsItsFlagsNameAndShapesInOrder() throws Exception {
		String xml = "<p:sld xmlns:a=\"" + A + "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " showMasterSp=\"0\"><p:cSld name=\"Intro\"><p:spTree><p:nvGrpSpPr/><p:grpSpPr/>"
				+ "<p:sp><p:txBody><a:bodyPr/><a:p><a:r><a:t>Title</a:t></a:r></a:p></p:txBody></p:sp>"
				+ "<p:pic/></p:spTree></p:cSld><p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>";

		SlideElement slide = (SlideElement) parse(new SlideHandler(), xml);

		assertFalse(slide.a);
		assertTrue(slide.c);
		assertEquals("Intro", slide.d.a);
		assertEquals(4, slide.d.c.size());
		assertTrue(slide.e != null);
	}
}
