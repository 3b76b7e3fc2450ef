/*
 * Parses a slide holding a graphicFrame with a two-row a:tbl and writes it into a TableElement
 * through ShapeConverter.writeTextBody. It then checks the table's text, its cell properties and
 * its row heights, all looked up by character position in the written text ABcd. Next it registers
 * a style carrying the table's style GUID in the context through SynchronizedContext.
 * writePictureProperties must then turn tblPr's firstRow flag and style id into table properties,
 * with the id resolving to that same style object.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.Table;
import com.lanrobex.office.powerpoint.ooxml.model.shape.GraphicFrameElement;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.GuidProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.ValueSourceWrapper;
import com.lanrobex.office.powerpoint.property.types.MergeState;
import com.lanrobex.office.powerpoint.property2.TableRow;
import com.lanrobex.office.powerpoint.style.model.ElementType;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A slide's a:tbl is read and written into a table shape: one text character run per cell, a
 * spanning cell carries the summed grid width and its span, a merged-away cell adds nothing, row
 * heights and cell margins land on the model's row and cell properties; tblPr's flags and its
 * table style id (resolved against the context's table styles) land on the table properties.
 */
@RunWith(RobolectricTestRunner.class)
public class TableConvertTest {

	@Test
	public void tableCellsRowsAndGridAreWritten() throws Exception {
		// The grid columns are 1000 and 2000 wide. Row one (h 500) holds a cell spanning both
		// columns with text AB and marL 7, then an hMerge cell with an empty paragraph. Row two (h
		// 700) holds a rowSpan 2 cell c and a plain cell d.
		String xml = "<p:sld xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
				+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\"><p:cSld><p:spTree>"
				+ "<p:nvGrpSpPr/><p:grpSpPr/><p:graphicFrame><p:nvGraphicFramePr><p:cNvPr id=\"4\" name=\"Table\"/>"
				+ "<p:cNvGraphicFramePr/><p:nvPr/></p:nvGraphicFramePr><p:xfrm/><a:graphic>"
				+ "<a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/table\"><a:tbl>"
				+ "<a:tblPr firstRow=\"1\"><a:tableStyleId>{5C22544A-7EE6-4342-B048-85BDC9FD1C3A}</a:tableStyleId></a:tblPr><a:tblGrid><a:gridCol w=\"1000\"/><a:gridCol w=\"2000\"/></a:tblGrid>"
				+ "<a:tr h=\"500\"><a:tc gridSpan=\"2\"><a:txBody><a:bodyPr/><a:p><a:r><a:t>AB</a:t></a:r></a:p></a:txBody>"
				+ "<a:tcPr marL=\"7\"/></a:tc><a:tc hMerge=\"1\"><a:txBody><a:bodyPr/><a:p/></a:txBody><a:tcPr/></a:tc></a:tr>"
				+ "<a:tr h=\"700\"><a:tc rowSpan=\"2\"><a:txBody><a:bodyPr/><a:p><a:r><a:t>c</a:t></a:r></a:p></a:txBody><a:tcPr/></a:tc>"
				+ "<a:tc><a:txBody><a:bodyPr/><a:p><a:r><a:t>d</a:t></a:r></a:p></a:txBody><a:tcPr/></a:tc></a:tr>"
				+ "</a:tbl></a:graphicData></a:graphic></p:graphicFrame></p:spTree></p:cSld></p:sld>";
		SaxElementHandler handler = new SlideHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
		GraphicFrameElement frame = (GraphicFrameElement) ((SlideElement) handler.getRoot()).commonSlideData.shapes.get(0);
		// The a:tbl is the first child of graphicData. Its grid and the table itself are passed
		// separately to writeTextBody.
		Table tbl = (Table) frame.graphic.data.children.get(0);

		ShapeConverter converter = new ShapeConverter(null) {
			@Override
			public void applyProperties(EntityStore store, EntityId values) {
			}
		};
		PPTContext context = new PPTContext(null, null);
		// A fresh table element named Table, with the first id from IdGenerator(0L), built against
		// a context that has no file and no application.
		TableElement table = new TableElement.Builder(new IdGenerator(0L).next(), "Table").build3(context);
		converter.writeTextBody(table, tbl.grid, tbl, new FillConverter());

		// The hMerge cell adds no characters, so the text is AB from row one followed by c and d
		// from row two.
		assertEquals("ABcd", table.text(0, table.length()).toString());
		// Position 1 lies in AB, the spanning cell. 501 holds the summed width 1000 + 2000 = 3000,
		// 504 holds gridSpan 2, and 509 holds marL 7.
		PropertyContainer spanning = table.propertiesOf(1, ElementType.TableCellProperties);
		assertEquals(3000, ((Dimension) spanning.getValue(501)).getValue());
		assertEquals(2, ((IntProperty) spanning.getValue(504)).getValue());
		assertEquals(7, ((Dimension) spanning.getValue(509)).getValue());
		// Position 2 is c, the rowSpan cell. Its width is only the first column's 1000, and 503
		// marks it FIRSTMERGED.
		PropertyContainer rowSpanning = table.propertiesOf(2, ElementType.TableCellProperties);
		assertEquals(1000, ((Dimension) rowSpanning.getValue(501)).getValue());
		assertEquals(MergeState.FIRSTMERGED, ((EnumProperty) rowSpanning.getValue(503)).getValue());
		// Position 3 is d in the second column, so its width is that column's 2000.
		assertEquals(2000, ((Dimension) table.propertiesOf(3, ElementType.TableCellProperties).getValue(501)).getValue());

		// A style whose 2401 holds the same GUID as a:tableStyleId is added to the context, so the
		// id read from tblPr has something to resolve to.
		ConnectorProperties style = new ConnectorProperties();
		style.setProperty(2401, new GuidProperty(UUID.fromString("5C22544A-7EE6-4342-B048-85BDC9FD1C3A")));
		SynchronizedContext.create(context).addTextBody(style);
		PictureProperties tableProperties = new PictureProperties();
		// firstRow="1" is expected as true under 1002. 1010 holds a wrapped value that resolves
		// through the context, and assertSame checks it yields the very style registered above.
		converter.writePictureProperties(tableProperties, tbl.properties, new FillConverter());
		assertTrue(((BooleanValue) tableProperties.getValue(1002)).getValue());
		assertSame(style, ((ComplexProperty) ((ValueSourceWrapper) tableProperties.getValue(1010)).resolve(context)).getValue());

		// load reads the row containing the given position: position 1 in row one gives h 500, and
		// position 3 in row two gives 700.
		TableRow row = new TableRow();
		row.load(table, 1);
		assertEquals(500, row.getRowHeight());
		row.load(table, 3);
		assertEquals(700, row.getRowHeight());
	}
}
