package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.LineBreak;
import com.lanrobex.office.powerpoint.ooxml.model.shape.PictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * The .pptx parts read through the SAX handlers into the element model.
 */
public class PptxElementModelTest {

	/**
	 * Namespace bound to the a: prefix in the slide XML.
	 */
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	private static ElementNode parse(SaxElementHandler handler, String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness, SAX gives the handlers no namespace URI or local name, only
		// the prefixed name.
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		// The handler keeps the tree it built, so each parse gets a fresh handler.
		return handler.getRoot();
	}

	@Test
	public void slideKeepsItsShapesWithPlaceholdersAndText() throws Exception {
		String xml = "<p:sld xmlns:a=\"" + A + "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " showMasterSp=\"0\"><p:cSld name=\"Intro\"><p:spTree><p:nvGrpSpPr/><p:grpSpPr/>"
				+ "<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Title 1\"/><p:cNvSpPr><a:spLocks noGrp=\"1\"/></p:cNvSpPr>"
				+ "<p:nvPr><p:ph type=\"title\" idx=\"3\"/></p:nvPr></p:nvSpPr>"
				+ "<p:spPr><a:prstGeom prst=\"roundRect\"><a:avLst><a:gd name=\"adj\" fmla=\"val 8000\"/></a:avLst></a:prstGeom>"
				+ "<a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill></p:spPr>"
				+ "<p:txBody><a:bodyPr/><a:lstStyle/><a:p><a:r><a:rPr lang=\"en-US\"/><a:t>Hello</a:t></a:r><a:br/>"
				+ "<a:r><a:t>world</a:t></a:r></a:p></p:txBody></p:sp>"
				+ "<p:pic><p:nvPicPr><p:cNvPr id=\"3\" name=\"Picture\"/><p:cNvPicPr/><p:nvPr/></p:nvPicPr>"
				+ "<p:blipFill><a:blip xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" r:embed=\"rId2\"/>"
				+ "<a:stretch><a:fillRect/></a:stretch></p:blipFill><p:spPr/></p:pic></p:spTree></p:cSld>"
				+ "<p:clrMapOvr><a:masterClrMapping/></p:clrMapOvr></p:sld>";

		SlideElement slide = (SlideElement) parse(new SlideHandler(), xml);

		assertFalse(slide.a);
		assertEquals("Intro", slide.d.a);
		assertEquals(2, slide.d.c.size());
		ShapeElement title = (ShapeElement) slide.d.c.get(0);
		assertEquals("Title 1", title.nonVisualProps.drawingProps.name);
		assertTrue(title.nonVisualProps.shapeDrawingProps.locks.noGroup);
		assertEquals("title", title.nonVisualProps.appProps.placeholder.type);
		// The idx attribute comes back as an int.
		assertEquals(3, title.nonVisualProps.appProps.placeholder.index);
		assertEquals("roundRect", title.shapeProperties.presetGeometry.preset);
		// Guide formulas are kept as written, not evaluated.
		assertEquals("val 8000", title.shapeProperties.presetGeometry.adjustValues.items.get(0).formula);
		assertEquals("FF0000", new String(title.shapeProperties.solidFill.srgb.hex));
		// Runs and line breaks share one list in document order, so the a:br sits at index 1
		// between the two runs. The rPr adds no entry.
		List<Element> runs = title.textBody.paragraphs.get(0).contents;
		assertEquals("Hello", ((RegularRun) runs.get(0)).text.value);
		assertTrue(runs.get(1) instanceof LineBreak);
		assertEquals("world", ((RegularRun) runs.get(2)).text.value);
		// The embed id stays unresolved. The r namespace is declared on the blip itself.
		assertEquals("rId2", ((PictureElement) slide.d.c.get(1)).blipFill.blip.embed);
	}
}
