/*
 * Parses a slide with one text shape and writes its a:bodyPr, its first paragraph's a:pPr and that
 * paragraph's first run's a:rPr into fresh LineProperties, LineValues and TextProperties. Three
 * ShapeConverter methods do the writing, and each container is checked on its own by numeric id.
 * The checks cover both written values and ids that stay null because the XML has nothing for
 * them. The converter gets a null argument and an empty applyProperties, so only these property
 * writers run.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;
import com.lanrobex.office.powerpoint.ooxml.model.text.TextBody;
import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListValue;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.property.TypeIndexMatcher;
import com.lanrobex.office.powerpoint.style.model.AutoFitType;
import com.lanrobex.office.powerpoint.style.model.BulletNumbering;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A slide text body's a:bodyPr, a paragraph's a:pPr and a run's a:rPr are written into the
 * model's body (1901-1921), paragraph (201-219) and run (104-126) properties with the ids the
 * binary converter and the views use.
 */
@RunWith(RobolectricTestRunner.class)
public class TextPropertiesConvertTest {

	/**
	 * bodyPr sets wrap none and normAutofit with fontScale 62500 and lnSpcReduction 20000. pPr
	 * sets marL 457200, lvl 1, a bullet font, romanUcPeriod numbering from 3, and two tabs in XML
	 * order: 914400 ctr, then 100 with no algn. rPr sets sz 2400, b 1, a solid FF0000 fill and a
	 * latin typeface.
	 */
	private static final String XML = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
			+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
			+ "<p:nvGrpSpPr/><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Body\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
			+ "<p:spPr/><p:txBody><a:bodyPr wrap=\"none\"><a:normAutofit fontScale=\"62500\" lnSpcReduction=\"20000\"/></a:bodyPr><a:p><a:pPr marL=\"457200\" lvl=\"1\"><a:buFont typeface=\"Wingdings\"/>"
			+ "<a:buAutoNum type=\"romanUcPeriod\" startAt=\"3\"/><a:tabLst><a:tab pos=\"914400\" algn=\"ctr\"/><a:tab pos=\"100\"/></a:tabLst></a:pPr>"
			+ "<a:r><a:rPr sz=\"2400\" b=\"1\"><a:solidFill><a:srgbClr val=\"FF0000\"/></a:solidFill><a:latin typeface=\"Arial\"/></a:rPr>"
			+ "<a:t>x</a:t></a:r></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:sld>";

	@Test
	public void paragraphAndRunPropertiesAreWritten() throws Exception {
		SaxElementHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(XML.getBytes("UTF-8")), handler);
		TextBody body = ((ShapeElement) ((SlideElement) handler.getRoot()).commonSlideData.shapes.get(0)).textBody;
		Paragraph paragraph = body.paragraphs.get(0);
		ShapeConverter converter = new ShapeConverter(null) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};

		LineProperties bodyProps = new LineProperties();
		// wrap="none" is stored as false under 1906, and normAutofit as NormalScaleFix under 1919.
		converter.applyLineProperties(body.bodyProperties, bodyProps);
		assertEquals(false, ((BooleanValue) bodyProps.lookup(1906)).getValue());
		assertEquals(AutoFitType.NormalScaleFix, ((EnumProperty) bodyProps.lookup(1919)).getValue());
		// the font scale and the line spacing reduction each keep their own id
		assertEquals(62500, ((FixedValue) bodyProps.lookup(1920)).getValue());
		assertEquals(20000, ((FixedValue) bodyProps.lookup(1921)).getValue());

		LineValues para = new LineValues();
		converter.writeParagraphProperties(paragraph.properties, para);
		// marL keeps the file's units, 457200, under 201; lvl 1 lands under 203.
		assertEquals(457200, ((Dimension) para.lookup(201)).getValue());
		assertEquals(1, ((IntProperty) para.lookup(203)).getValue());
		// buAutoNum becomes one TypeIndexMatcher holding both the numbering type and startAt 3.
		TypeIndexMatcher bullet = (TypeIndexMatcher) para.lookup(218);
		assertEquals(BulletNumbering.RomanUpperCasePeriod, bullet.getType());
		assertEquals(3, bullet.getIndex());
		// The bullet font is nested: 217 holds a ComplexProperty whose container keeps the
		// typeface under 1701, the same inner id the run's latin font uses under 126.
		assertEquals("Wingdings", ((StringValue) ((ComplexProperty) para.lookup(217)).getValue().lookup(1701)).getValue());
		// The tabs come out sorted by position: 100 is first although it is second in the XML, and
		// having no algn it reads as Left, while 914400 with ctr follows as Center.
		ListValue tabs = (ListValue) para.lookup(219);
		assertEquals(100, ((TabStop) tabs.getItem(0)).getPosition());
		assertEquals(Alignment.Left, ((TabStop) tabs.getItem(0)).getAlignment());
		assertEquals(Alignment.Center, ((TabStop) tabs.getItem(1)).getAlignment());
		// an attribute the paragraph doesn't carry stays unset, for inheritance
		assertNull(para.lookup(205));

		TextProperties run = new TextProperties();
		// The run's properties come from the paragraph's first content, a RegularRun.
		converter.writeTextRunProperties(((RegularRun) paragraph.contents.get(0)).properties, run);
		assertEquals(2400, ((Dimension) run.lookup(104)).getValue());
		// b="1" gives true under 105. 106 has no attribute behind it in this rPr and stays null.
		assertEquals(true, ((BooleanValue) run.lookup(105)).getValue());
		assertNull(run.lookup(106));
		// The six-digit FF0000 gains a full alpha byte, giving ARGB 0xFFFF0000.
		assertEquals(0xFFFF0000, ((RgbColor) ((TextureStyle) run.lookup(107)).getValue()).getArgb());
		assertEquals("Arial", ((StringValue) ((ComplexProperty) run.lookup(126)).getValue().lookup(1701)).getValue());
	}
}
