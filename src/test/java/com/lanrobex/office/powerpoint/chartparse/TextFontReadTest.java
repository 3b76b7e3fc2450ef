package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.attr.parse.AttrValueParser;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A slide paragraph's bullet font and numbering and a run's fonts are read typed, as the text
 * converter writes them (217, 218, 126 to 129).
 */
@RunWith(RobolectricTestRunner.class)
public class TextFontReadTest {

	@Test
	public void bulletFontNumberingAndRunFontsAreRead() throws Exception {
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Body\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr/><p:txBody><a:bodyPr/><a:p><a:pPr lvl=\"1\"><a:buFont typeface=\"Wingdings\" charset=\"2\"/>"
				+ "<a:buAutoNum type=\"romanUcPeriod\" startAt=\"3\"/></a:pPr>"
				+ "<a:r><a:rPr sz=\"2400\" b=\"1\"><a:latin typeface=\"Arial\"/><a:ea typeface=\"MS Gothic\"/></a:rPr>"
				+ "<a:t>x</a:t></a:r></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:sld>";
		SaxElementHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);

		ShapeElement body = (ShapeElement) ((SlideElement) handler.getRoot()).d.c.get(0);
		Paragraph paragraph = body.textBody.paragraphs.get(0);
		assertEquals(1, paragraph.properties.c);
		assertEquals("Wingdings", paragraph.properties.u.bulletFont);
		assertEquals(2, paragraph.properties.u.bulletChar);
		assertEquals(BulletNumbering.RomanUpperCasePeriod, AttrValueParser.parseAutoNumberScheme(paragraph.properties.w.a));
		assertEquals(3, paragraph.properties.w.b);
		RegularRun run = (RegularRun) paragraph.contents.get(0);
		assertEquals("Arial", run.properties.H.bulletFont);
		assertEquals("MS Gothic", run.properties.I.bulletFont);
		assertEquals(2400, run.properties.size);
	}
}
