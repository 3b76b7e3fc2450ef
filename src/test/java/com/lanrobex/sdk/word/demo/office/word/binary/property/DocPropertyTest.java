/*
 * Tests the .doc reading rules against a sample file and against hand-built byte streams. The out
 * buffer collects little-endian bytes through b, s and i. table() then wraps those bytes as a
 * 1Table stream in a new compound file, so a test writes its bytes first and only then asks for
 * the stream. Proxies stand in for Document and DocumentContext, record what is passed to them and
 * return pool indexes. This lets the style sheet and font table load without a full document.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.lanrobex.sdk.word.demo.office.word.PropertyBase;
import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.ByteArrayDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.picture.EmbeddedImage;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.CharacterStyle;
import com.lanrobex.sdk.word.demo.office.word.style.ParagraphStyle;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The .doc property rules: file information block, piece table, character and paragraph modifiers,
 * style sheet, pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class DocPropertyTest {
    /**
     * JUnit runs each test on a new instance, so out starts empty. Tests that build two streams
     * call reset between them.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private void b(byte[] values) {
        out.write(values, 0, values.length);
    }

    /**
     * The low 8 bits of each value are written as one byte.
     */
    private void b(int... values) {
        for (int v : values)
            out.write(v);
    }

    /**
     * Values are written as 16-bit little-endian, so 0xBBAA is written as AA then BB.
     */
    private void s(int... values) {
        for (int v : values)
            b(v & 0xFF, (v >> 8) & 0xFF);
    }

    /**
     * Values are written as 32-bit little-endian in two 16-bit halves, low half first. The >>>
     * shift keeps the high half non-negative.
     */
    private void i(int... values) {
        for (int v : values)
            s(v & 0xFFFF, v >>> 16);
    }

    /**
     * Takes a snapshot of out at call time, so bytes written afterwards are not seen.
     */
    private BlockCachedDataStream table() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(out.toByteArray()), "1Table");
        return new BlockCachedDataStream(new DocumentInputStream((DocumentEntry) fs.getRoot().getEntry("1Table")));
    }

    @Test
    public void fibOfAWordFileLeadsToItsTextStylesAndFonts() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem(getClass().getResourceAsStream("/word/plain.doc"));
        BlockCachedDataStream main = new BlockCachedDataStream(fs.createDocumentInputStream("WordDocument"));
        final DocFib fib = new DocFib(main);
        fib.readFrom(main);
        // The FIB flag chooses which table stream holds the piece table, the style sheet and the
        // font table.
        BlockCachedDataStream table = new BlockCachedDataStream(fs.createDocumentInputStream(fib.isTable1() ? "1Table" : "0Table"));
        table.seek(SeekOrigin.begin, fib.getPieceTableOffset());
        // The text is read as UTF-16 from the first piece's file offset. Its 2 * length - 2 bytes
        // come to one character fewer than the main text length.
        BorderCode piece = new PieceTable(table).getPieces().entries[0];
        main.seek(SeekOrigin.begin, piece.getValue());
        String text = main.readStringEncoded(2 * fib.getMainTextLength() - 2, "UTF-16LE");
        assertEquals(true, text.startsWith("First paragraph of the test document.\rSecond paragraph"));

        final List<String> styles = new ArrayList<>();
        final List<String> fonts = new ArrayList<>();
        // Every call on this proxy is taken as adding a style. The style's name is recorded, and
        // the returned pool index is the count so far, starting at 1.
        final Document document = (Document) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { Document.class }, (proxy, method, args) -> {
                    styles.add(((StyleBase) args[0]).getName());
                    return styles.size();
                });
        // mapCharStyle records each character style's property 1700 as text. getDefaultStyles
        // returns the document proxy, and any other call returns -1.
        DocumentContext context = (DocumentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DocumentContext.class }, (proxy, method, args) -> {
                    if (method.getName().equals("mapCharStyle")) {
                        fonts.add(((StyleProperties) args[0]).getProperty(1700).toString());
                        return null;
                    }
                    return method.getName().equals("getDefaultStyles") ? document : Integer.valueOf(-1);
                });
        table.seek(SeekOrigin.begin, fib.getStyleOffset());
        new StyleTable().load(table, null, context);
        table.seek(SeekOrigin.begin, fib.getDocPropertyOffset());
        FontTableReader.readFontTable(table, context);
        assertEquals("Normal", styles.get(0));
        assertEquals(true, fonts.toString().contains("Liberation Serif"));
    }

    /** The information block's size counts each block read after its head, so it ends where the reads end. */
    @Test
    public void fibSizeEndsWhereItsLastBlockEnds() throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem(getClass().getResourceAsStream("/word/plain.doc"));
        BlockCachedDataStream main = new BlockCachedDataStream(fs.createDocumentInputStream("WordDocument"));
        DocFib fib = new DocFib(main);
        fib.readFrom(main);
        // After readFrom the stream sits just past the last block read, so its position must equal
        // the reported size.
        assertEquals(main.position(), fib.getSize());
    }

    /** A new Word 2002 information block has the two-value header block of its 2000 and 2003 neighbours. */
    @Test
    public void newWord2002FibHasItsHeaderBlock() {
        assertEquals(1248, new DocFib(PropertyBase.WordVersion.word2002).getSize());
    }

    @Test
    public void pieceTableFindsThePieceOfAPositionAndItsFileOffset() throws Exception {
        b(1); s(2, 0xBBAA);                    // a property block before the pieces is skipped
        // This is the piece block: type 2 and a 32-bit size, then the positions and the 8-byte
        // descriptors.
        b(2); i(4 + 3 * 4 + 2 * 8);
        i(0, 5, 9);                            // pieces cover characters 0-4 and 5-8
        s(0); i(0x400); s(0);                  // two bytes a character from offset 0x400
        s(0); i(0x40000000 | 0x1000); s(0);    // one byte a character from offset 0x800
        PieceDescriptorTable pieces = new PieceTable(table()).getPieces();

        // Boundaries 0, 5 and 9 put characters 0 to 4 in piece 0 and 5 to 8 in piece 1. Both ends
        // of each range are checked.
        assertEquals(0, pieces.findIndex(0));
        assertEquals(0, pieces.findIndex(4));
        assertEquals(1, pieces.findIndex(5));
        assertEquals(1, pieces.findIndex(8));
        // The first descriptor keeps its offset 0x400. The second has bit 30 set, so its offset
        // 0x1000 comes back halved as 0x800, with the opposite isCompressed result.
        assertEquals(0x400, pieces.entries[0].getValue());
        assertEquals(true, pieces.entries[0].isCompressed());
        assertEquals(0x800, pieces.entries[1].getValue());
        assertEquals(false, pieces.entries[1].isCompressed());

        // A stream holding only a block of type 3 must make the constructor throw
        // BadPieceException.
        out.reset();
        b(3);
        try {
            new PieceTable(table());
            fail();
        } catch (BadPieceException expected) {
        }
    }

    /** A property table with no entries writes just its one closing position, and reads back empty. */
    @Test
    public void emptyPlcTableWritesItsClosingPosition() throws Exception {
        // An empty table is a single 4-byte position. Read back with 6-byte entries, those 4 bytes
        // hold 0 entries.
        b(new PlcTable(6).toBytes());
        assertEquals(4, out.size());
        assertEquals(0, new PlcTable(table(), 4, 6).getCount());
    }

    @Test
    public void modifiersSetRunAndParagraphProperties() {
        // The paragraph style turns property 104 on, so the 0x81 toggle below turns it off.
        ParagraphStyle italicStyle = new ParagraphStyle();
        BorderProperties styleRun = new BorderProperties();
        styleRun.setProperty(104, BooleanValue.TRUE);
        italicStyle.setParagraphProps(styleRun);
        s(0x0835); b(1);                       // bold on
        s(0x4A43, 24);                         // 12 points
        s(0x0836); b(0x81);                    // italic: the opposite of the style's
        s(0x2403); b(1);                       // a paragraph modifier is skipped
        TextProperties run = new CharacterReader(null).readProperties(new ByteArrayDataStream(out.toByteArray()), italicStyle);

        // The size operand 24 is 12 points counted in half-points. The skipped paragraph modifier
        // leaves no trace in the run.
        assertSame(BooleanValue.TRUE, run.borders.getProperty(105));
        assertEquals(24, ((IntProperty) run.borders.getProperty(107)).getValue());
        assertSame(BooleanValue.FALSE, run.borders.getProperty(104));

        out.reset();
        s(0);                                  // style index
        s(0xA413, 240);                        // space before
        s(0x0835); b(1);                       // a character modifier is skipped
        // Paragraph modifiers start after the 2-byte style index. The character modifier is
        // skipped, so property 105 stays unset.
        CharProperties paragraph = new SprmProcessor(null).readParagraphSprms(new ByteArrayDataStream(out.toByteArray()), null);

        assertEquals(240, ((IntProperty) paragraph.properties.getProperty(203)).getValue());
        assertEquals(null, paragraph.properties.getProperty(105));
    }

    /** The style-index modifier of a paragraph has a two-byte operand; the modifiers after it still apply. */
    @Test
    public void styleIndexModifierSetsTheParagraphStyle() {
        // Every call returns its first argument plus 10, so style 1 maps to 11.
        DocumentContext context = (DocumentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DocumentContext.class }, (proxy, method, args) -> (Integer) args[0] + 10);
        s(0);                                  // style index
        s(0x4600, 1);                          // style-index modifier: style 1
        s(0xA413, 240);                        // space before
        CharProperties paragraph = new SprmProcessor(context).readParagraphSprms(new ByteArrayDataStream(out.toByteArray()), null);

        // The space-before modifier is read correctly only if the style-index operand took exactly
        // two bytes.
        assertEquals(11, ((IntProperty) paragraph.properties.getProperty(0)).getValue());
        assertEquals(240, ((IntProperty) paragraph.properties.getProperty(203)).getValue());
    }

    /**
     * Writes one style entry, then patches its leading length word, which counts every byte after
     * itself. For Normal the total is 36: 10 header bytes, 2 for the name length, 12 for the six
     * characters, 2 for the terminator, 4 for the paragraph group and 6 for the character group.
     * Heading, with its 7-letter name, comes to 38.
     */
    private void style(int sti, int kind, int base, String name, int size, boolean bold) {
        ByteArrayOutputStream whole = out;
        int start = whole.size();
        s(0);                                  // length, set below
        // This word packs the kind into its low 4 bits and the base index above them. Kind 1 with
        // base 0 gives 0x0001, and with base 0xFFF it gives 0xFFF1.
        s(sti, kind | (base << 4), 2, 0, 0);
        s(name.length());
        for (char c : name.toCharArray())
            s(c);
        s(0);
        s(2, 0);                               // paragraph group: style index only
        if (bold) {
            s(3, 0x0835); b(1, 0);             // character group, padded to even
        } else {
            s(4, 0x4A43, size);
        }
        // The buffer is copied and the prefix before the entry is rewritten. The real length and
        // the entry body then follow, and the two placeholder bytes are dropped.
        byte[] bytes = whole.toByteArray();
        int length = bytes.length - start - 2;
        out.reset();
        out.write(bytes, 0, start);
        s(length);
        out.write(bytes, start + 2, length);
    }

    @Test
    public void styleSheetChainsEachStyleToItsBase() throws Exception {
        final List<StyleBase> pool = new ArrayList<>();
        // Pool indexes start at 10, so the first style added gets 10 and the second gets 11.
        final Document document = (Document) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { Document.class }, (proxy, method, args) -> {
                    pool.add((StyleBase) args[0]);
                    return pool.size() + 9;
                });
        // Every call on this context returns the document proxy.
        DocumentContext context = (DocumentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { DocumentContext.class }, (proxy, method, args) -> document);
        // This is the style-sheet header: a length word of 18, followed by the 18 bytes it counts.
        s(18, 2, 10, 0, 0, 0, 0, 0, 0, 0);
        style(0, 1, 0xFFF, "Normal", 24, false);
        style(1, 1, 0, "Heading", 0, true);
        StyleTable sheet = new StyleTable();
        sheet.load(table(), null, context);

        CharacterStyle normal = (CharacterStyle) sheet.getStyle(10);
        CharacterStyle heading = (CharacterStyle) sheet.getStyle(11);
        assertEquals("Normal", normal.getName());
        assertEquals("Heading", heading.getName());
        // Normal's base field 0xFFF leaves it with style index -1. Heading's base 0 resolves to
        // Normal's pool index, 10.
        assertEquals(-1, normal.getStyleIndex());
        assertEquals(10, heading.getStyleIndex());
        assertEquals(11, sheet.getPoolIndex(1));
        assertSame(normal, sheet.getDefaultCharStyle());
        // Each style's modifiers land in its paragraph properties: Normal's size operand 24 as
        // property 107, and Heading's bold as property 105.
        assertEquals(24, normal.getParagraphProps().getInt(107, 0));
        assertEquals(true, heading.getParagraphProps().getBoolean(105, false));
    }

    /**
     * Writes an 8-byte drawing record header: a flags word, a type word and a 32-bit size.
     */
    private void record(int flags, int type, int size) {
        s(flags, type);
        i(size);
    }

    @Test
    public void pictureHeaderGivesSizeTypeAndTheImageBytes() throws Exception {
        byte[] png = { (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3 };
        // blip is the 17 header bytes plus the 11 image bytes, 28 in all. bse adds the 36-byte
        // store-entry body and the 8-byte picture record header to blip, giving 72.
        int blip = 17 + png.length;
        int bse = 36 + 8 + blip;
        // The total 68 + 8 + 8 + 72 = 156 covers the whole buffer. That is the 68-byte header
        // including this word, the skipped container's 8-byte header, and the store entry's 8-byte
        // header with its 72 bytes.
        i(68 + 8 + 8 + bse);                   // picture header, then its drawing records
        s(68, 100, 0, 0, 0);
        for (int n = 0; n < 7; n++)
            s(0);
        s(1200, 600, 1000, 1000, 0, 0, 0, 0);  // 60 x 30 points, not scaled or cropped
        for (int n = 0; n < 12; n++)
            s(0);
        record(0xF, 0xF004, 0);                // shape container, skipped
        record(0x2, 0xF007, bse);              // the picture's store entry
        // The store-entry body is two type bytes, 16 id bytes and a 2-byte word. Three 32-bit
        // values follow, the first being the picture record's size, and then 4 more bytes, 36 in
        // all.
        b(6, 6);
        for (int n = 0; n < 16; n++)
            b(0);
        s(0); i(blip, 1, 0); b(0, 0, 0, 0);
        record(0x6E00, 0xF01E, blip);          // PNG with one id and a tag byte
        for (int n = 0; n < 17; n++)
            b(0);
        b(png);

        EmbeddedImage image = new EmbeddedImage(new ByteArrayDataStream(out.toByteArray()), 0);
        assertEquals("image/png", image.getMimeType());
        // 1200 / 20 = 60 and 600 / 20 = 30 give the point sizes asserted.
        assertEquals(60, image.getWidthPoints());
        assertEquals(30, image.getHeightPoints());
        byte[] read = new byte[32];
        // read returns exactly the 11 PNG bytes that follow the picture record's 17 header bytes.
        // Comparing as ISO-8859-1 strings maps each byte to one character.
        assertEquals(png.length, image.openStream().read(read));
        assertEquals(new String(png, "ISO-8859-1"), new String(read, 0, png.length, "ISO-8859-1"));
    }
}
