package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanrobex.sdk.view.excel.cell.CellContent;
import com.lanrobex.sdk.view.excel.cell.TextCellContent;
import com.lanrobex.sdk.view.excel.view.SheetModel;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPicture;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * JUnit creates a new test instance per method, so each test gets its own table and event
     * queue.
     */
    private final TableView table = new TableView(RuntimeEnvironment.getApplication(), null);
    /**
     * Listener callbacks can come from the loading thread; the blocking queue hands them to the
     * test thread.
     */
    private final LinkedBlockingQueue<String> events = new LinkedBlockingQueue<String>();

    private String open(File file) throws Exception {
        table.getController().openExcelFile(file, new IProgressListener() {
            public void encrypted() { events.add("encrypted"); }
            public void failed(Throwable th) { events.add("failed " + th); }
            public void loaded() { events.add("loaded"); }
            public void setProgress(int progress) { }
            public void wrongPassword() { events.add("wrongPassword"); }
        });
        // Takes one event per open; a load that gave two would leave one for the next call. After
        // 20 seconds poll returns null, so a load that never reports fails the assertion instead
        // of hanging.
        return events.poll(20, TimeUnit.SECONDS);
    }

    private String text(int row, int col) {
        CellContent cell = table.getSheetModel().getCell(row, col, null, table);
        // A missing cell gives null. A cell with no text gives the string "null", as the blank H1
        // below shows.
        return cell == null ? null : String.valueOf(cell.getText());
    }

    private Bitmap draw() {
        // The table must be measured and laid out before drawing, or its size stays 0. The bitmap
        // is not cleared, so undrawn pixels stay transparent.
        table.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        table.layout(0, 0, 400, 300);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        table.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void assertWorkbookShown() {
        WorkBookViewController controller = table.getController();
        assertEquals(Arrays.asList("Data", "Second"), controller.getSheetsName());
        assertEquals(Arrays.asList("Name", "1,234.50", "2024-01-15", "2,469.00"),
                Arrays.asList(text(0, 0), text(0, 1), text(0, 2), text(0, 3)));
        assertEquals(1, table.getSheetModel().getFrozenRows());
        // Sheet 2 stays selected for the rest of any test that calls this.
        controller.changeSheet(1);
        assertEquals("second sheet", text(0, 0));
    }

    @Test
    public void xlsOpensFormattedAndChangesSheet() throws Exception {
        File file = ExcelFixtures.write(tmp.getRoot(), "book.xls", ExcelFixtures.bytes(ExcelFixtures.xlsWorkbook()));
        assertEquals("loaded", open(file));
        assertWorkbookShown();
    }

    @Test
    public void xlsxOpensWithStylesSharedStringsAndComments() throws Exception {
        File file = ExcelFixtures.write(tmp.getRoot(), "book.XLSX", ExcelFixtures.xlsx());
        assertEquals("loaded", open(file));
        // A2: two runs of one shared string, bold red on yellow; B2 a boolean; a comment on C2.
        assertEquals("rich text", text(1, 0));
        TextCellContent a2 = (TextCellContent) table.getSheetModel().getCell(1, 0, null, table);
        assertTrue(a2.bold);
        assertEquals(Color.RED, a2.textColor);
        assertEquals(Color.YELLOW, a2.fillColor);
        assertEquals("TRUE", text(1, 1));
        HSSFCell c2 = table.getSheetModel().getCellRecord(1, 2);
        assertEquals("note\n", c2.getCellComment().getString().getString());

        // Column A is 20 characters of 7 px; the header is 40 px, row 1 (frozen) 17 px.
        assertEquals(140, table.getColumnsWidth(1));
        // y 45 falls in row 2, which spans 37 to 54 px below the 20 px column header and the 17 px
        // row 1. x 170 is in column A, 40 to 180 px.
        assertEquals(Color.YELLOW, draw().getPixel(170, 45));
        assertWorkbookShown();
    }

    /** The selection box on A1 is a stroke; the text of B1 to D1 is drawn as with no selection. */
    @Test
    public void cellTextIsPlainWithTheSelectionShown() throws Exception {
        File file = ExcelFixtures.write(tmp.getRoot(), "book.xls", ExcelFixtures.bytes(ExcelFixtures.xlsWorkbook()));
        assertEquals("loaded", open(file));
        // Row 1 is 17 px below the 20 px header; B1 starts at 96 px, past the box's 1 px overhang.
        int[] selected = new int[160 * 15];
        // A 160 x 15 block from (98, 21): x 98 is past the box's overhang at 96 and 97, and rows
        // 21 to 35 lie inside row 1.
        draw().getPixels(selected, 0, 160, 98, 21, 160, 15);
        table.setDrawSelection(false);
        int[] plain = new int[160 * 15];
        draw().getPixels(plain, 0, 160, 98, 21, 160, 15);
        // Equal pixels mean the selection box alters none of the text in B1 to D1.
        assertTrue(Arrays.equals(plain, selected));
    }

    @Test
    public void encryptedXlsAsksForThePassword() throws Exception {
        byte[] plain = ExcelFixtures.bytes(ExcelFixtures.xlsWorkbook());
        File file = ExcelFixtures.write(tmp.getRoot(), "secret.xls", ExcelFixtures.encrypt(plain, "s3cret"));
        assertEquals("encrypted", open(file));
        // Each open with a password consumes its own event: a wrong password reports
        // wrongPassword, not encrypted again.
        table.getController().setPassword("wrong");
        assertEquals("wrongPassword", open(file));
        table.getController().setPassword("s3cret");
        assertEquals("loaded", open(file));
        assertEquals("1,234.50", text(0, 1));
    }

    /** The text of each kind of cell: number formats, dates, booleans, errors and cached formula results. */
    @Test
    public void cellTextFollowsTypeAndFormat() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFRow row = wb.createSheet().createRow(0);
        // Of the third value, .75 of a day is 18:00, the time in the expected text.
        double[] values = { 0.256, 1234567, 45306.75, 0.5 };
        String[] formats = { "0.0%", "#,##0", "d/m/yy h:mm", "General" };
        for (int i = 0; i < values.length; i++) {
            HSSFCellStyle style = wb.createCellStyle();
            style.setDataFormat(wb.createDataFormat().getFormat(formats[i]));
            row.createCell(i).setCellValue(values[i]);
            row.getCell(i).setCellStyle(style);
        }
        row.createCell(4).setCellValue(false);
        row.createCell(5).setCellErrorValue((byte) 7);
        row.createCell(6).setCellFormula("\"a\"&\"b\"");
        // The cell shows its cached result "ab", not the formula.
        row.getCell(6).setCellValue("ab");
        // H1 exists but has no value.
        row.createCell(7);
        // Shows sheet 0 of the in-memory workbook without going through file loading.
        table.showSheet(0, wb);
        assertEquals(Arrays.asList("25.6%", "1,234,567", "15/1/24 18:00", "0.5", "FALSE", "#DIV/0!", "ab", "null"),
                Arrays.asList(text(0, 0), text(0, 1), text(0, 2), text(0, 3), text(0, 4), text(0, 5), text(0, 6),
                        text(0, 7)));
    }

    /** Widths count 7 px per character and heights 15 twips per px, at the zoom; hidden ones count 0. */
    @Test
    public void columnWidthsAndRowHeightsFollowZoomAndHiding() throws Exception {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet();
        // 10 * 256 units is 10 characters, 70 px at 7 px each.
        sheet.setColumnWidth(0, 10 * 256);
        sheet.setColumnHidden(1, true);
        // 30 pt is 600 twips, and 600 / 15 gives a 40 px row.
        sheet.createRow(0).setHeightInPoints(30);
        sheet.createRow(1).setZeroHeight(true);
        table.showSheet(0, wb);
        // Column C keeps the default 8 characters: 2048 units.
        assertEquals(70 + 0 + 56, table.getColumnsWidth(3));
        // Rows 1 to 3: 40, 0 for the zero-height row, and the default 17.
        assertEquals(40 + 0 + 17, table.getRowsHeight(3));
        // Two zoom steps take A from 70 to 105 px and row 1 from 40 to 60 px, 1.5 times in all.
        table.zoomIn();
        table.zoomIn();
        assertEquals(105, table.getColumnsWidth(1));
        assertEquals(60, table.getRowsHeight(1));
    }

    /** A comment whose text is a plain t element, with no run around it, keeps its text. */
    @Test
    public void xlsxCommentWithPlainTextShowsIt() throws Exception {
        Map<String, Object> parts = new LinkedHashMap<String, Object>();
        parts.put("xl/comments1.xml", "<comments xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">"
                + "<authors><author>me</author></authors><commentList><comment ref=\"C2\" authorId=\"0\">"
                + "<text><t>note</t></text></comment></commentList></comments>");
        File file = ExcelFixtures.write(tmp.getRoot(), "book.xlsx", ExcelFixtures.xlsx(parts));
        assertEquals("loaded", open(file));
        // Without runs the text keeps no trailing newline, unlike the "note\n" of the run-based
        // fixture comment.
        assertEquals("note", table.getSheetModel().getCellRecord(1, 2).getCellComment().getString().getString());
    }

    /** A shared string with a phonetic reading keeps its own text, and the strings after it keep theirs. */
    @Test
    public void xlsxSharedStringWithAPhoneticReadingShowsItsText() throws Exception {
        Map<String, Object> parts = new LinkedHashMap<String, Object>();
        // The reading "NEEMU" must not join the first string. The later strings must keep their
        // indices: 1 is "rich text" in A2, 2 is "second sheet".
        parts.put("xl/sharedStrings.xml", "<sst xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\">"
                + "<si><t>Name</t><rPh sb=\"0\" eb=\"4\"><t>NEEMU</t></rPh><phoneticPr fontId=\"0\"/></si>"
                + "<si><r><t xml:space=\"preserve\">rich </t></r><r><rPr><b/></rPr><t>text</t></r></si>"
                + "<si><t>second sheet</t></si></sst>");
        File file = ExcelFixtures.write(tmp.getRoot(), "book.xlsx", ExcelFixtures.xlsx(parts));
        assertEquals("loaded", open(file));
        assertEquals("rich text", text(1, 0));
        assertWorkbookShown();
    }

    /**
     * A picture placed inside cells, with offsets in EMUs as Excel writes them, is added with its offsets
     * as fractions of the cell, and the sheet's comment is still applied after it.
     */
    @Test
    public void xlsxPictureWithCellOffsetsIsPlacedAndKeepsTheComment() throws Exception {
        String rels = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
        String pkg = "http://schemas.openxmlformats.org/package/2006/relationships";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2 x 2 PNG made from a bitmap serves as the image part.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Map<String, Object> parts = new LinkedHashMap<String, Object>();
        parts.put("xl/worksheets/sheet1.xml", "<worksheet xmlns=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\""
                + " xmlns:r=\"" + rels + "\"><sheetData><row r=\"2\"><c r=\"A2\" t=\"s\"><v>1</v></c></row></sheetData>"
                + "<drawing r:id=\"rId2\"/></worksheet>");
        // rId1 links the sheet's comments and rId2 its drawing, which the worksheet names.
        parts.put("xl/worksheets/_rels/sheet1.xml.rels", "<Relationships xmlns=\"" + pkg + "\">"
                + "<Relationship Id=\"rId1\" Type=\"" + rels + "/comments\" Target=\"../comments1.xml\"/>"
                + "<Relationship Id=\"rId2\" Type=\"" + rels + "/drawing\" Target=\"../drawings/drawing1.xml\"/>"
                + "</Relationships>");
        // From B2 plus 2 pt across and 3 pt down to D5 plus 4 pt across and 6 pt down.
        parts.put("xl/drawings/drawing1.xml", "<xdr:wsDr xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:r=\"" + rels + "\">"
                + "<xdr:twoCellAnchor><xdr:from><xdr:col>1</xdr:col><xdr:colOff>25400</xdr:colOff><xdr:row>1</xdr:row>"
                + "<xdr:rowOff>38100</xdr:rowOff></xdr:from><xdr:to><xdr:col>3</xdr:col><xdr:colOff>50800</xdr:colOff>"
                + "<xdr:row>4</xdr:row><xdr:rowOff>76200</xdr:rowOff></xdr:to><xdr:pic><xdr:blipFill>"
                + "<a:blip r:embed=\"rId1\"/></xdr:blipFill></xdr:pic><xdr:clientData/></xdr:twoCellAnchor></xdr:wsDr>");
        // The drawing's own rId1 names the image; it is separate from the sheet's rId1 for
        // comments.
        parts.put("xl/drawings/_rels/drawing1.xml.rels", "<Relationships xmlns=\"" + pkg + "\">"
                + "<Relationship Id=\"rId1\" Type=\"" + rels + "/image\" Target=\"../media/image1.png\"/></Relationships>");
        parts.put("xl/media/image1.png", png.toByteArray());
        File file = ExcelFixtures.write(tmp.getRoot(), "book.xlsx", ExcelFixtures.xlsx(parts));
        assertEquals("loaded", open(file));

        HSSFCell c2 = table.getSheetModel().getCellRecord(1, 2);
        assertEquals("note\n", c2.getCellComment().getString().getString());
        HSSFPicture picture = null;
        // Keeps the last picture among the patriarch's shapes; other shapes are skipped.
        for (Object shape : c2.getSheet().getDrawingPatriarch().getChildren()) {
            if (shape instanceof HSSFPicture) {
                picture = (HSSFPicture) shape;
            }
        }
        HSSFClientAnchor anchor = (HSSFClientAnchor) picture.getAnchor();
        // Zero-based: column 1 row 1 is B2, column 3 row 4 is D5.
        assertEquals(Arrays.asList(1, 1, 3, 4), Arrays.asList((int) anchor.getCol1(), anchor.getRow1(),
                (int) anchor.getCol2(), anchor.getRow2()));
        // Only order is checked, not exact values, since the EMU offsets become cell fractions: 4
        // pt past D exceeds 2 pt past B, and 6 pt exceeds 3 pt.
        assertTrue(anchor.getDx1() > 0 && anchor.getDy1() > 0 && anchor.getDx2() > anchor.getDx1()
                && anchor.getDy2() > anchor.getDy1());
    }
}
