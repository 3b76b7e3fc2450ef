/*
 * Parses a slide whose single paragraph holds only an OMML equation inside mc:AlternateContent,
 * then converts the equation with ShapeConverter.convertElements and checks the resulting
 * ShapeItem list. Parsing is checked first: the paragraph's plain contents stay empty, and the
 * math sits in formulaContent as a MathParagraph carrying its m:jc value. Conversion maps the four
 * constructs, in document order, to a GroupCharItem, a PhantomItem, a RadicalItem and a LimitItem.
 * Each argument or cell wraps a content list whose first item the text helper reads as an
 * OperatorItem.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.math.MathParagraph;
import com.lanrobex.office.powerpoint.math.OMath;
import com.lanrobex.office.powerpoint.math.ShapeItem;
import com.lanrobex.office.powerpoint.math.items.GroupCharItem;
import com.lanrobex.office.powerpoint.math.items.LimitItem;
import com.lanrobex.office.powerpoint.math.items.MatrixRowItem;
import com.lanrobex.office.powerpoint.math.items.OperatorItem;
import com.lanrobex.office.powerpoint.math.items.PhantomItem;
import com.lanrobex.office.powerpoint.math.items.RadicalItem;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.Paragraph;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;

import java.io.ByteArrayInputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A slide paragraph's OMML (mc:AlternateContent > a14:m > m:oMathPara) is read and converted to
 * math items: a fraction keeps numerator and denominator apart, a matrix its rows and cells, an
 * n-ary operator its three arguments, a lower limit its base and limit.
 */
@RunWith(RobolectricTestRunner.class)
public class MathConvertTest {

	@Test
	public void slideMathBecomesMathItems() throws Exception {
		// The equation holds four constructs. It opens with the fraction 1 over 2 and a two-column
		// matrix with rows [a, b] and [empty, d]. Next is an n-ary with sub i, sup n and body x,
		// then a lower limit with base lim and limit 0. The Fallback holds a plain run.
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\""
				+ " xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\""
				+ " xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\""
				+ " xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/><p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Body\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
				+ "<p:spPr/><p:txBody><a:bodyPr/><a:p><mc:AlternateContent><mc:Choice Requires=\"a14\"><a14:m>"
				+ "<m:oMathPara><m:oMathParaPr><m:jc m:val=\"centerGroup\"/></m:oMathParaPr><m:oMath>"
				+ "<m:f><m:num><m:r><m:t>1</m:t></m:r></m:num><m:den><m:r><m:t>2</m:t></m:r></m:den></m:f>"
				+ "<m:m><m:mPr><m:mcs><m:mc><m:mcPr><m:count m:val=\"2\"/><m:mcJc m:val=\"center\"/></m:mcPr></m:mc></m:mcs></m:mPr>"
				+ "<m:mr><m:e><m:r><m:t>a</m:t></m:r></m:e><m:e><m:r><m:t>b</m:t></m:r></m:e></m:mr>"
				+ "<m:mr><m:e/><m:e><m:r><m:t>d</m:t></m:r></m:e></m:mr></m:m>"
				+ "<m:nary><m:naryPr><m:chr m:val=\"&#8721;\"/><m:limLoc m:val=\"undOvr\"/></m:naryPr>"
				+ "<m:sub><m:r><m:t>i</m:t></m:r></m:sub><m:sup><m:r><m:t>n</m:t></m:r></m:sup><m:e><m:r><m:t>x</m:t></m:r></m:e></m:nary>"
				+ "<m:limLow><m:e><m:r><m:t>lim</m:t></m:r></m:e><m:lim><m:r><m:t>0</m:t></m:r></m:lim></m:limLow>"
				+ "</m:oMath></m:oMathPara></a14:m></mc:Choice><mc:Fallback><a:r><a:t>picture</a:t></a:r></mc:Fallback>"
				+ "</mc:AlternateContent></a:p></p:txBody></p:sp></p:spTree></p:cSld></p:sld>";
		SaxElementHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);

		ShapeElement body = (ShapeElement) ((SlideElement) handler.getRoot()).commonSlideData.shapes.get(0);
		Paragraph paragraph = body.textBody.paragraphs.get(0);
		// Zero plain contents: the Fallback's run is not added to the paragraph alongside the
		// Choice's math.
		assertEquals(0, paragraph.contents.size());
		MathParagraph mathParagraph = (MathParagraph) paragraph.formulaContent.formulas.get(0);
		assertEquals("centerGroup", mathParagraph.properties.justification.value);
		// The single m:oMath inside the m:oMathPara; its elements list is what gets converted.
		OMath math = (OMath) mathParagraph.maths.get(0);

		// The converter is built with a null argument; convertElements is expected to run without
		// it.
		ShapeConverter converter = new ShapeConverter(null) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};
		// Each child of m:oMath becomes one item, so the four constructs give four items in the
		// same order.
		List<ShapeItem> items = converter.convertElements(math.elements).getItems();
		assertEquals(4, items.size());

		// Argument 0 holds the numerator's content and argument 1 the denominator's, each a single
		// run: 1 and 2.
		GroupCharItem fraction = (GroupCharItem) items.get(0);
		assertEquals("1", text(fraction.getArg(0).getContent().getItems().get(0)));
		assertEquals("2", text(fraction.getArg(1).getContent().getItems().get(0)));

		// The matrix becomes a PhantomItem whose rows follow the m:mr order.
		List<MatrixRowItem> rows = ((PhantomItem) items.get(1)).getRows();
		assertEquals(2, rows.size());
		assertEquals(2, rows.get(1).getCells().size());
		// An empty m:e still yields a cell with an empty item list, so the second row keeps two
		// cells and d stays in the second column.
		assertTrue(rows.get(1).getCells().get(0).getContent().getItems().isEmpty());
		assertEquals("d", text(rows.get(1).getCells().get(1).getContent().getItems().get(0)));

		// Arguments are ordered body, sub, sup (x at 0, i at 1, n at 2), while the XML order is
		// sub, sup, e.
		RadicalItem nary = (RadicalItem) items.get(2);
		assertEquals("x", text(nary.getArg(0).getContent().getItems().get(0)));
		assertEquals("i", text(nary.getArg(1).getContent().getItems().get(0)));
		assertEquals("n", text(nary.getArg(2).getContent().getItems().get(0)));

		// Argument 0 is the base, lim, and argument 1 the limit, 0.
		LimitItem limit = (LimitItem) items.get(3);
		assertEquals("lim", text(limit.getArg(0).getContent().getItems().get(0)));
		assertEquals("0", text(limit.getArg(1).getContent().getItems().get(0)));
	}

	/**
	 * Casts the item to OperatorItem; any other item type throws ClassCastException and fails the
	 * test.
	 */
	private static String text(ShapeItem item) {
		return ((OperatorItem) item).getTextRun().getText();
	}
}
