/*
 * Builds the spreadsheet fixtures that the Excel tests open. xlsWorkbook creates a two-sheet
 * workbook through POI, and bytes serialises it. encrypt rewrites a serialised file into a
 * password-protected .xls, and write saves any byte array to disk. The xlsx methods assemble the
 * matching .xlsx as a zip of hand-written XML parts. An optional map replaces or adds parts by
 * name, so a test can vary one part at a time.
 */
package com.lanrobex.sdk.view.excel;

import org.apache.poi.hssf.record.crypto.Biff8DecryptingStream;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.IOUtils;
import org.apache.poi.util.LittleEndian;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Workbooks for the tests: the same two sheets as .xls (written by POI) and as .xlsx (XML parts). */
public final class ExcelFixtures {
    /**
     * These are the namespace URIs for the SpreadsheetML main schema, for the r: relationship
     * attributes and for relationship parts. Each part built below declares one or more of them.
     */
    private static final String MAIN = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    private static final String REL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    private static final String PKG_REL = "http://schemas.openxmlformats.org/package/2006/relationships";

    /** Sheet "Data": Name | 1234.5 (#,##0.00) | 2024-01-15 (yyyy-mm-dd) | =B1*2; row 1 frozen. Sheet "Second". */
    public static HSSFWorkbook xlsWorkbook() {
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet("Data");
        HSSFCellStyle money = wb.createCellStyle();
        money.setDataFormat(wb.createDataFormat().getFormat("#,##0.00"));
        HSSFCellStyle date = wb.createCellStyle();
        date.setDataFormat(wb.createDataFormat().getFormat("yyyy-mm-dd"));
        HSSFRow row = sheet.createRow(0);
        row.createCell(0).setCellValue("Name");
        HSSFCell b1 = row.createCell(1);
        b1.setCellValue(1234.5);
        b1.setCellStyle(money);
        // clear() zeroes every field, including the time of day, so C1 holds midnight of that day
        // and its serial number has no fraction.
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(2024, Calendar.JANUARY, 15);
        HSSFCell c1 = row.createCell(2);
        c1.setCellValue(day);
        c1.setCellStyle(date);
        HSSFCell d1 = row.createCell(3);
        // D1 reuses the money style, so its doubled value is formatted like B1.
        d1.setCellFormula("B1*2");
        d1.setCellStyle(money);
        // Evaluating stores the formula's cached result, 1234.5 * 2 = 2469, in the file. Readers
        // that do not evaluate formulas still see that value.
        HSSFFormulaEvaluator.evaluateAllFormulaCells(wb);
        // This freezes zero columns and one row, so row 1 stays in place, as the pane in the .xlsx
        // sheet1 part does.
        sheet.createFreezePane(0, 1);
        wb.createSheet("Second").createRow(0).createCell(0).setCellValue("second sheet");
        return wb;
    }

    /**
     * Writes the bytes to dir/name, replacing any existing file, and returns that file.
     */
    public static File write(File dir, String name, byte[] data) throws Exception {
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    public static byte[] bytes(HSSFWorkbook wb) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        wb.write(out);
        return out.toByteArray();
    }

    /**
     * The .xls with its Workbook stream RC4-encrypted under the password (POI 3.9 reads such files but
     * cannot write them): a FILEPASS record after the first BOF, then every record's data encrypted.
     * RC4 is its own inverse, so POI's decrypting stream does the encrypting.
     */
    public static byte[] encrypt(byte[] xls, String password) throws Exception {
        // Only the Workbook stream is taken from the container, and the encrypted file is rebuilt
        // around that stream alone.
        byte[] stream = IOUtils.toByteArray(new POIFSFileSystem(new ByteArrayInputStream(xls))
                .createDocumentInputStream("Workbook"));
        // The fixed document id and verifier bytes make the output identical on every run.
        byte[] docId = new byte[16];
        byte[] verifier = new byte[32];
        for (int i = 0; i < 16; i++) {
            docId[i] = (byte) (i * 7 + 1);
            verifier[i] = (byte) (i * 13 + 5);
        }
        // The second half of the verifier is the MD5 digest of its first 16 bytes.
        System.arraycopy(MessageDigest.getInstance("MD5").digest(java.util.Arrays.copyOf(verifier, 16)), 0, verifier, 16, 16);
        Biff8EncryptionKey key = Biff8EncryptionKey.create(password, docId);
        // Both halves then pass through the RC4 stream from position 0, which encrypts them. The
        // bytes are read from a copy and written back over the original array.
        new Biff8DecryptingStream(new ByteArrayInputStream(verifier.clone()), 0, key).readFully(verifier);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first record is the BOF. Its 4-byte header carries a length word at offset 2, so
        // bofLength covers header plus data, for example 4 + 16 = 20. It is copied unencrypted.
        int bofLength = 4 + LittleEndian.getUShort(stream, 2);
        out.write(stream, 0, bofLength);
        // The inserted record holds its type and a 54-byte length, then three 16-bit values of 1.
        // The 16-byte document id follows at offset 10 and the 32-byte encrypted verifier at
        // offset 26, filling 4 + 54 = 58 bytes.
        byte[] filePass = new byte[4 + 54];
        LittleEndian.putUShort(filePass, 0, 0x2F);
        LittleEndian.putUShort(filePass, 2, 54);
        LittleEndian.putUShort(filePass, 4, 1);
        LittleEndian.putUShort(filePass, 6, 1);
        LittleEndian.putUShort(filePass, 8, 1);
        System.arraycopy(docId, 0, filePass, 10, 16);
        System.arraycopy(verifier, 0, filePass, 26, 32);
        out.write(filePass);
        ByteArrayInputStream rest = new ByteArrayInputStream(stream, bofLength, stream.length - bofLength);
        // The keystream depends on stream position. So the cipher starts at the offset that each
        // later record will have in the output, after the BOF and the 58 inserted bytes.
        Biff8DecryptingStream records = new Biff8DecryptingStream(rest, bofLength + filePass.length, key);
        byte[] header = new byte[4];
        // Each pass copies one record. The type and size come back through the cipher stream and
        // are written out as a plain header, while readFully passes the data through RC4. The loop
        // stops when fewer than the 4 bytes of a record header remain.
        while (rest.available() >= 4) {
            LittleEndian.putUShort(header, 0, records.readRecordSID());
            int size = records.readDataSize();
            LittleEndian.putUShort(header, 2, size);
            byte[] data = new byte[size];
            records.readFully(data);
            out.write(header);
            out.write(data);
        }
        // A fresh container holding just the encrypted Workbook stream becomes the returned file.
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(out.toByteArray()), "Workbook");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        fs.writeFilesystem(file);
        return file.toByteArray();
    }

    /**
     * The same workbook as .xlsx, plus: a rich shared string in A2 styled bold red on yellow, TRUE in
     * B2, column A 20 characters wide, and a comment on C2.
     */
    public static byte[] xlsx() throws Exception {
        return xlsx(new LinkedHashMap<String, Object>());
    }

    /** The workbook above with parts added or replaced: each name maps to its XML text or its bytes. */
    public static byte[] xlsx(Map<String, Object> changed) throws Exception {
        // A LinkedHashMap keeps the parts in insertion order, which becomes the order of the zip
        // entries.
        Map<String, Object> parts = new LinkedHashMap<String, Object>();
        part(parts, "_rels/.rels", "<Relationships xmlns=\"" + PKG_REL + "\">"
                + rel("rId1", "officeDocument", "xl/workbook.xml") + "</Relationships>");
        part(parts, "xl/workbook.xml", "<workbook xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\"><sheets>"
                + "<sheet name=\"Data\" sheetId=\"1\" r:id=\"rId1\"/><sheet name=\"Second\" sheetId=\"2\" r:id=\"rId2\"/>"
                + "</sheets></workbook>");
        part(parts, "xl/_rels/workbook.xml.rels", "<Relationships xmlns=\"" + PKG_REL + "\">"
                + rel("rId1", "worksheet", "worksheets/sheet1.xml") + rel("rId2", "worksheet", "/xl/worksheets/sheet2.xml")
                + rel("rId3", "styles", "styles.xml") + rel("rId4", "sharedStrings", "sharedStrings.xml")
                + "</Relationships>");
        part(parts, "xl/sharedStrings.xml", "<sst xmlns=\"" + MAIN + "\"><si><t>Name</t></si>"
                + "<si><r><t xml:space=\"preserve\">rich </t></r><r><rPr><b/></rPr><t>text</t></r></si>"
                + "<si><t>second sheet</t></si></sst>");
        // cellXfs is indexed by a cell's s attribute. Entry 0 is the default, and 1 uses built-in
        // number format 4 (#,##0.00, as in the .xls). Entry 2 uses the custom date format 164, and
        // 3 uses font 1 (bold red) on fill 2 (solid yellow).
        part(parts, "xl/styles.xml", "<styleSheet xmlns=\"" + MAIN + "\">"
                + "<numFmts count=\"1\"><numFmt numFmtId=\"164\" formatCode=\"yyyy-mm-dd\"/></numFmts>"
                + "<fonts><font><sz val=\"11\"/><name val=\"Calibri\"/></font>"
                + "<font><b/><sz val=\"11\"/><color rgb=\"FFFF0000\"/><name val=\"Calibri\"/></font></fonts>"
                + "<fills><fill><patternFill patternType=\"none\"/></fill><fill><patternFill patternType=\"gray125\"/></fill>"
                + "<fill><patternFill patternType=\"solid\"><fgColor rgb=\"FFFFFF00\"/></patternFill></fill></fills>"
                + "<borders><border><left/><right/><top/><bottom/></border></borders>"
                + "<cellStyleXfs><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\"/></cellStyleXfs>"
                + "<cellXfs><xf numFmtId=\"0\" fontId=\"0\" fillId=\"0\" borderId=\"0\" xfId=\"0\"/>"
                + "<xf numFmtId=\"4\" xfId=\"0\"/><xf numFmtId=\"164\" xfId=\"0\"/>"
                + "<xf fontId=\"1\" fillId=\"2\" xfId=\"0\"/></cellXfs></styleSheet>");
        // The cells mirror the .xls. A1 is shared string 0, C1 is 45306 (the date serial of
        // 2024-01-15), and D1 keeps its formula with the cached value 2469. A2 points to shared
        // string 1, the two-run rich string, with style 3. B2's boolean 1 is TRUE.
        part(parts, "xl/worksheets/sheet1.xml", "<worksheet xmlns=\"" + MAIN + "\" xmlns:r=\"" + REL + "\">"
                + "<sheetViews><sheetView workbookViewId=\"0\"><pane ySplit=\"1\" topLeftCell=\"A2\" state=\"frozen\"/>"
                + "</sheetView></sheetViews><cols><col min=\"1\" max=\"1\" width=\"20\" customWidth=\"1\"/></cols><sheetData>"
                + "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" s=\"1\"><v>1234.5</v></c>"
                + "<c r=\"C1\" s=\"2\"><v>45306</v></c><c r=\"D1\" s=\"1\"><f>B1*2</f><v>2469</v></c></row>"
                + "<row r=\"2\"><c r=\"A2\" s=\"3\" t=\"s\"><v>1</v></c><c r=\"B2\" t=\"b\"><v>1</v></c></row>"
                + "</sheetData></worksheet>");
        // The comments part is reached through sheet 1's own relationships, and its target climbs
        // from worksheets up to xl.
        part(parts, "xl/worksheets/_rels/sheet1.xml.rels", "<Relationships xmlns=\"" + PKG_REL + "\">"
                + rel("rId1", "comments", "../comments1.xml") + "</Relationships>");
        part(parts, "xl/comments1.xml", "<comments xmlns=\"" + MAIN + "\"><authors><author>me</author></authors>"
                + "<commentList><comment ref=\"C2\" authorId=\"0\"><text><r><t>note</t></r></text></comment>"
                + "</commentList></comments>");
        part(parts, "xl/worksheets/sheet2.xml", "<worksheet xmlns=\"" + MAIN + "\"><sheetData>"
                + "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>2</v></c></row></sheetData></worksheet>");
        // Entries in changed replace the default parts of the same name, or are appended after
        // them.
        parts.putAll(changed);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            zip.putNextEntry(new ZipEntry(part.getKey()));
            // byte[] values are written untouched. Anything else is turned into a string, prefixed
            // with an XML declaration and encoded as UTF-8.
            zip.write(part.getValue() instanceof byte[] ? (byte[]) part.getValue()
                    : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + part.getValue()).getBytes("UTF-8"));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * The relationship type URI is the relationships namespace followed by the short type name.
     */
    private static String rel(String id, String type, String target) {
        return "<Relationship Id=\"" + id + "\" Type=\"" + REL + "/" + type + "\" Target=\"" + target + "\"/>";
    }

    private static void part(Map<String, Object> parts, String name, String xml) {
        parts.put(name, xml);
    }
}
