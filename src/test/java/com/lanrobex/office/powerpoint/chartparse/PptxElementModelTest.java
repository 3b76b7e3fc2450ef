package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.model.attribute.AngleUnit;
import com.lanrobex.office.powerpoint.theme.ColorScheme;
import com.lanrobex.office.powerpoint.theme.SolidFill;
import com.lanrobex.office.powerpoint.theme.Theme;
import com.lanrobex.office.powerpoint.xml.parse.theme.PercentageElement;
import com.lanrobex.office.powerpoint.xml.parse.theme.PositiveFixedPercentage;

import java.io.ByteArrayInputStream;
import java.util.List;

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
	public void themeColoursKeepTheirTransformsInOrder() throws Exception {
		String xml = "<a:theme xmlns:a=\"" + A + "\" name=\"Office\"><a:themeElements>"
				+ "<a:clrScheme name=\"Office\">"
				+ "<a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1>"
				+ "<a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1>"
				+ "<a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2><a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2>"
				+ "<a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1><a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2>"
				+ "<a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3><a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
				+ "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5><a:accent6><a:srgbClr val=\"F79646\"/></a:accent6>"
				+ "<a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink><a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink>"
				+ "</a:clrScheme>"
				+ "<a:fontScheme name=\"Office\"><a:majorFont><a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/>"
				+ "<a:font script=\"Jpan\" typeface=\"MS Gothic\"/></a:majorFont>"
				+ "<a:minorFont><a:latin typeface=\"Cambria\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
				+ "<a:fmtScheme name=\"Office\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>"
				+ "<a:gradFill rotWithShape=\"1\"><a:gsLst><a:gs pos=\"0\"><a:schemeClr val=\"phClr\"><a:tint val=\"50000\"/></a:schemeClr></a:gs></a:gsLst><a:lin ang=\"16200000\" scaled=\"1\"/></a:gradFill>"
				+ "</a:fillStyleLst><a:lnStyleLst><a:ln w=\"9525\"><a:solidFill><a:schemeClr val=\"phClr\"><a:shade val=\"95000\"/></a:schemeClr></a:solidFill></a:ln></a:lnStyleLst>"
				+ "<a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst>"
				+ "<a:bgFillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"><a:tint val=\"40000\"/><a:satMod val=\"350000\"/></a:schemeClr></a:solidFill>"
				+ "<a:solidFill><a:schemeClr val=\"accent1\"><a:lumMod val=\"75000\"/><a:lumOff val=\"25000\"/><a:hueOff val=\"-600000\"/></a:schemeClr></a:solidFill>"
				+ "</a:bgFillStyleLst></a:fmtScheme></a:themeElements><a:objectDefaults/><a:extraClrSchemeLst/></a:theme>";

		Theme theme = (Theme) parse(new ThemeParser(), xml);

		ColorScheme colors = theme.baseStyles.colorScheme;
		assertEquals("4F81BD", new String(colors.accent1.srgb.hex));
		assertEquals("windowText", colors.dark1.system.name);
		assertEquals("000000", new String(colors.dark1.system.value));
		assertEquals("800080", new String(colors.followedHyperlink.srgb.hex));
		assertEquals("Calibri", theme.baseStyles.fontScheme.majorFont.latin.typeface);
		assertEquals("Jpan", theme.baseStyles.fontScheme.majorFont.supplementalFonts.get(0).script);

		List fills = theme.baseStyles.formatScheme.backgroundFillStyles.fillStyles;
		SolidFill tinted = (SolidFill) fills.get(0);
		assertEquals("phClr", tinted.scheme.name);
		PositiveFixedPercentage tint = (PositiveFixedPercentage) tinted.scheme.transforms.get(0);
		assertEquals(AngleUnit.Tint, tint.type);
		assertEquals(40000, tint.value);
		assertEquals(AngleUnit.SaturationModulation, ((PercentageElement) tinted.scheme.transforms.get(1)).type);

		List<ElementNode> transforms = ((SolidFill) fills.get(1)).scheme.transforms;
		assertEquals(3, transforms.size());
		PercentageElement lumMod = (PercentageElement) transforms.get(0);
		PercentageElement lumOff = (PercentageElement) transforms.get(1);
		assertEquals(AngleUnit.LuminanceModulation, lumMod.type);
		assertEquals(75000, lumMod.value);
		assertEquals(AngleUnit.LuminanceOffset, lumOff.type);
		assertEquals(25000, lumOff.value);
		com.lanrobex.office.powerpoint.theme.Angle hueOff = (com.lanrobex.office.powerpoint.theme.Angle) transforms.get(2);
		assertEquals(AngleUnit.HueOffset, hueOff.unit);
		assertEquals(-600000, hueOff.value);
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
