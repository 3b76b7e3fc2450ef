/*
 * Parses a complete theme part with a namespace-aware SAX parser and stores the parsed handler in
 * an EntityStore under the theme's path. ThemeConverter then builds a FontScheme from that stored
 * part, and the test checks the colours it resolves. Order matters: the part must be filled with
 * setSlide and added to the store before buildTheme, which looks the part up by the id passed to
 * it. Scheme colours are checked exactly. Background fills, which go through luminance and tint
 * transforms, are checked within one step per channel.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.chartparse.ThemeParser;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;

import java.io.ByteArrayInputStream;
import java.io.File;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A theme part read and converted into the font scheme of the model: its colours and fills.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeColorTest {

	/**
	 * A theme with a full colour scheme, a font scheme and a format scheme. Its background fill
	 * list holds three solid fills built on accent1 and accent2 with lumMod, lumOff and tint
	 * transforms, and the test reads those fills back.
	 */
	private static final String THEME = "<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"Office\">"
			+ "<a:themeElements><a:clrScheme name=\"Office\">"
			+ "<a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1><a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1>"
			+ "<a:dk2><a:srgbClr val=\"1F497D\"/></a:dk2><a:lt2><a:srgbClr val=\"EEECE1\"/></a:lt2>"
			+ "<a:accent1><a:srgbClr val=\"4F81BD\"/></a:accent1><a:accent2><a:srgbClr val=\"C0504D\"/></a:accent2>"
			+ "<a:accent3><a:srgbClr val=\"9BBB59\"/></a:accent3><a:accent4><a:srgbClr val=\"8064A2\"/></a:accent4>"
			+ "<a:accent5><a:srgbClr val=\"4BACC6\"/></a:accent5><a:accent6><a:srgbClr val=\"F79646\"/></a:accent6>"
			+ "<a:hlink><a:srgbClr val=\"0000FF\"/></a:hlink><a:folHlink><a:srgbClr val=\"800080\"/></a:folHlink></a:clrScheme>"
			+ "<a:fontScheme name=\"Office\"><a:majorFont><a:latin typeface=\"Calibri\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/>"
			+ "<a:font script=\"Jpan\" typeface=\"MS Gothic\"/></a:majorFont>"
			+ "<a:minorFont><a:latin typeface=\"Cambria\"/><a:ea typeface=\"\"/><a:cs typeface=\"\"/></a:minorFont></a:fontScheme>"
			+ "<a:fmtScheme name=\"Office\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>"
			+ "<a:gradFill rotWithShape=\"1\"><a:gsLst><a:gs pos=\"0\"><a:schemeClr val=\"phClr\"><a:tint val=\"50000\"/></a:schemeClr></a:gs><a:gs pos=\"100000\"><a:schemeClr val=\"phClr\"/></a:gs></a:gsLst>"
			+ "<a:lin ang=\"16200000\" scaled=\"1\"/></a:gradFill></a:fillStyleLst>"
			+ "<a:lnStyleLst><a:ln w=\"9525\"><a:solidFill><a:schemeClr val=\"phClr\"><a:shade val=\"95000\"/></a:schemeClr></a:solidFill></a:ln></a:lnStyleLst>"
			+ "<a:effectStyleLst><a:effectStyle><a:effectLst/></a:effectStyle></a:effectStyleLst><a:bgFillStyleLst>"
			+ "<a:solidFill><a:schemeClr val=\"accent1\"><a:lumMod val=\"60000\"/><a:lumOff val=\"40000\"/></a:schemeClr></a:solidFill>"
			+ "<a:solidFill><a:schemeClr val=\"accent1\"><a:lumMod val=\"75000\"/></a:schemeClr></a:solidFill>"
			+ "<a:solidFill><a:schemeClr val=\"accent2\"><a:tint val=\"50000\"/></a:schemeClr></a:solidFill>"
			+ "</a:bgFillStyleLst></a:fmtScheme></a:themeElements><a:objectDefaults/><a:extraClrSchemeLst/></a:theme>";

	/**
	 * Compares the blue, green and red bytes (shifts 0, 8 and 16) and fails only when one channel
	 * differs by more than 1. For example, 0x95B3D7 against 0x95B3D6 passes, but against 0x95B3D4
	 * it fails. Bits above 24 are not compared. On failure, assertEquals on the hex strings puts
	 * both colours in the message.
	 */
	private static void assertClose(int expected, int actual) {
		for (int shift = 0; shift <= 16; shift += 8) {
			int difference = ((expected >> shift) & 0xFF) - ((actual >> shift) & 0xFF);
			if (Math.abs(difference) > 1) {
				assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
			}
		}
	}

	@Test
	public void themeColoursAndFillsResolveWithTheirTransforms() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Without namespace awareness the handler would get no namespace URIs for the a: prefixed
		// elements.
		factory.setNamespaceAware(true);
		ThemeParser parser = new ThemeParser();
		factory.newSAXParser().parse(new ByteArrayInputStream(THEME.getBytes("UTF-8")), parser);
		PPTContext context = new PPTContext(new File("sample.pptx"), RuntimeEnvironment.getApplication());
		EntityStore store = new EntityStore(context);
		PresentationEntity part = new PresentationEntity(new EntityId("/ppt/theme/theme1.xml"));
		// The part holds the SAX handler itself, not a root element taken from it.
		part.setSlide(parser);
		store.add(part);

		// Uses the same id the part was stored under, so the converter finds the parsed theme in
		// the store.
		FontScheme theme = new ThemeConverter(context).buildTheme(store, part.getId());

		ColorResolver colors = theme.getColorResolver();
		// accent1 comes straight from its srgbClr, and dark 1 from the lastClr of its sysClr. The
		// followed-hyperlink slot maps to folHlink.
		assertEquals(0x4F81BD, colors.resolve(ThemeColorSlot.Accent1).toRgb(colors));
		assertEquals(0x000000, colors.resolve(ThemeColorSlot.Dark1).toRgb(colors));
		assertEquals(0x800080, colors.resolve(ThemeColorSlot.HyperlinkFollowed).toRgb(colors));
		// Background fills count from 1001: Office's "lighter 40%" and "darker 25%" of accent 1,
		// then a 50% tint of accent 2; HSL rounding may leave a channel one off.
		assertClose(0x95B3D7, ((TextureStyle) theme.getTextStyle(1001)).getValue().toRgb(colors));
		// Expected for lumMod 75% alone: accent 1 luminance of about 0.53 becomes 0.53 × 0.75 ≈
		// 0.39, which matches the 0.39 luminance of 0x376092. For fill 1001, 0.53 × 0.6 + 0.4 ≈
		// 0.72, close to 0.71 for 0x95B3D7.
		assertClose(0x376092, ((TextureStyle) theme.getTextStyle(1002)).getValue().toRgb(colors));
		// The expected value moves each channel of 0xC0504D halfway to 255. Red 192 becomes 192 +
		// 63/2 ≈ 224 (0xE0), green 80 becomes about 168 (0xA8), and blue 77 becomes 166 (0xA6).
		assertClose(0xE0A8A6, ((TextureStyle) theme.getTextStyle(1003)).getValue().toRgb(colors));
	}
}
