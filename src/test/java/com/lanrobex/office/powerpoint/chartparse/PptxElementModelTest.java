/*
 * Feeds slide XML through SlideHandler with a namespace-aware SAX parser and checks the element
 * model it builds. One test covers shapes, placeholders, geometry, fill, text runs with a line
 * break, and a picture's embed id. The other covers a table inside a graphic frame read from a
 * stream that returns at most 16 bytes per read, so text reaches the handler in several pieces.
 * Both tests get their model from the handler's getRoot after parsing ends.
 */
package com.lanrobex.office.powerpoint.chartparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.ooxml.model.Element;
import com.lanrobex.office.powerpoint.ooxml.model.drawing.LineBreak;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.PictureElement;
import com.lanrobex.office.powerpoint.ooxml.model.shape.ShapeElement;
import com.lanrobex.office.powerpoint.ooxml.model.text.RegularRun;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

/**
 * The .pptx parts read through the SAX handlers into the element model.
 */
public class PptxElementModelTest {

	/**
	 * DrawingML main namespace URI, spliced into each xmlns:a declaration.
	 */
	private static final String A = "http://schemas.openxmlformats.org/drawingml/2006/main";

	/**
	 * Encodes the string as UTF-8 and delegates to the stream overload.
	 */
	private static ElementNode parse(SaxElementHandler handler, String xml) throws Exception {
		return parse(handler, new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/**
	 * Builds a new namespace-aware factory for each call, streams the XML into the handler, and
	 * returns the root the handler built.
	 */
	private static ElementNode parse(SaxElementHandler handler, InputStream xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(xml, handler);
		return handler.getRoot();
	}

	@Test
	public void slideKeepsItsShapesWithPlaceholdersAndText() throws Exception {
		// A slide with showMasterSp off, a titled shape and a picture. The shape has a title
		// placeholder at index 3, a roundRect with one adjust guide, a red fill, and a paragraph
		// of two runs split by a line break. The picture's blip has an embed id.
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

		// showMasterSp="0" reads as false.
		assertFalse(slide.showMasterShapes);
		assertEquals("Intro", slide.commonSlideData.name);
		// The spTree's nvGrpSpPr and grpSpPr are not counted as shapes; only the sp and the pic
		// are.
		assertEquals(2, slide.commonSlideData.shapes.size());
		ShapeElement title = (ShapeElement) slide.commonSlideData.shapes.get(0);
		assertEquals("Title 1", title.nonVisualProps.drawingProps.name);
		assertTrue(title.nonVisualProps.shapeDrawingProps.locks.noGroup);
		assertEquals("title", title.nonVisualProps.appProps.placeholder.type);
		// The placeholder's idx attribute is parsed into the int 3.
		assertEquals(3, title.nonVisualProps.appProps.placeholder.index);
		assertEquals("roundRect", title.shapeProperties.presetGeometry.preset);
		assertEquals("val 8000", title.shapeProperties.presetGeometry.adjustValues.items.get(0).formula);
		assertEquals("FF0000", new String(title.shapeProperties.solidFill.srgb.hex));
		// A paragraph's contents keep runs and breaks in document order, so the break sits between
		// the two runs at index 1.
		List<Element> runs = title.textBody.paragraphs.get(0).contents;
		assertEquals("Hello", ((RegularRun) runs.get(0)).text.value);
		assertTrue(runs.get(1) instanceof LineBreak);
		assertEquals("world", ((RegularRun) runs.get(2)).text.value);
		// The picture keeps the r:embed relationship id as text; nothing is resolved at this
		// level.
		assertEquals("rId2", ((PictureElement) slide.commonSlideData.shapes.get(1)).blipFill.blip.embed);
	}

	/**
	 * A slide read from a stream that hands over 16 bytes a read, as a zip entry's stream may: the
	 * parser delivers each text in pieces, and the table's style id and the cell's text stay whole.
	 */
	@Test
	public void textDeliveredInPiecesStaysWhole() throws Exception {
		// A graphic frame with a one-cell table, with a style id and cell text long enough to span
		// several 16-byte reads.
		String xml = "<p:sld xmlns:a=\"" + A + "\" xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\">"
				+ "<p:cSld><p:spTree><p:nvGrpSpPr/><p:grpSpPr/><p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"4\" name=\"Table\"/>"
				+ "<p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr><p:xfrm/><a:graphic>"
				+ "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\"><a:tbl>"
				+ "<a:tblPr><a:tableStyleId>{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}</a:tableStyleId></a:tblPr>"
				+ "<a:tblGrid><a:gridCol w=\"1000\"/></a:tblGrid><a:tr h=\"500\"><a:tc><a:txBody><a:bodyPr/>"
				+ "<a:p><a:r><a:t>Crates per boat, by port</a:t></a:r></a:p></a:txBody><a:tcPr/></a:tc></a:tr>"
				+ "</a:tbl></a:graphicData></a:graphic></p:graphicFrame></p:spTree></p:cSld></p:sld>";
		// Each bulk read is capped at 16 bytes, so the SAX parser may call characters() several
		// times for one text node. The handler has to join those pieces for the asserted strings
		// to stay whole.
		SlideElement slide = (SlideElement) parse(new SlideHandler(), new FilterInputStream(new ByteArrayInputStream(xml.getBytes("UTF-8"))) {
			@Override
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 16));
			}
		});

		// The first child of the graphic data is the table element.
		Table table = (Table) ((GraphicFrameElement) slide.commonSlideData.shapes.get(0)).graphic.data.children.get(0);
		assertEquals("{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}", table.properties.tableStyleId.text);
		assertEquals("Crates per boat, by port",
				((RegularRun) table.rows.get(0).cells.get(0).textBody.paragraphs.get(0).contents.get(0)).text.value);
	}
}
