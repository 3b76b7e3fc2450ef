package com.lanrobex.sdk.word.demo.office.word.fonts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.layout.Builder;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.properties.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentModelTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StateJournal newDocument() throws Exception {
        StateJournal doc = new StateJournal(new FileStore(folder.newFolder()), false);
        assertEquals(0, doc.getStatus());
        return doc;
    }

    /** Text, runs and paragraph properties given to the builder are read back from the model. */
    @Test
    public void builderTextRunsAndParagraphsReadBack() throws Exception {
        StateJournal doc = newDocument();
        Builder builder = doc.getAdapter().getLogReader();

        BorderProperties bold = new BorderProperties();
        bold.setProperty(105, BooleanValue.TRUE);
        DefaultProperty indented = new DefaultProperty();
        indented.setProperty(208, IntProperty.valueOf(720));

        // The new document starts with its own empty paragraph at 0.
        builder.appendText("Hello ");
        builder.setPendingCell(bold);
        builder.endSection();
        builder.appendText("world\n");
        builder.endSection();
        builder.setPendingProperty(indented);
        builder.endParagraph();
        builder.appendText("Next\n");
        builder.endSection();
        builder.endParagraph();

        LayoutModel model = doc.getStateView();
        assertEquals("\nHello world\nNext\n", model.textBetween(0, model.size()).toString());

        // runs: "Hello " bold, then "world\n" plain
        StyleProperties first = model.getRangeAt(1, PropertyKind.spanProperties);
        assertTrue(first.getBoolean(105, false));
        assertEquals(6, model.countAt(1, PropertyKind.spanProperties));
        assertFalse(model.getRangeAt(7, PropertyKind.spanProperties).getBoolean(105, false));
        assertEquals(6, model.countAt(7, PropertyKind.spanProperties));

        // paragraphs: "Hello world\n" indented, "Next\n" without properties of its own
        assertEquals(720, model.getRangeAt(3, PropertyKind.paragraphProperties).getInt(208, 0));
        assertEquals(12, model.countAt(1, PropertyKind.paragraphProperties));
        assertEquals(13, model.offsetOf(15, PropertyKind.paragraphProperties));
        assertEquals(-1, model.getRangeAt(15, PropertyKind.paragraphProperties).getInt(208, -1));
    }

    /** The model is empty of bookmarks until one starts (addTableProperty starts a bookmark). */
    @Test
    public void isEmptyUntilABookmarkStarts() throws Exception {
        StateJournal doc = newDocument();
        LayoutModel model = doc.getStateView();
        assertTrue(model.isEmpty());
        doc.getAdapter().getLogReader().addTableProperty(new BorderProperties());
        assertFalse(model.isEmpty());
    }

    /** A new document holds the built-in fonts and styles, found by name. */
    @Test
    public void newDocumentHasDefaultFontsAndStyles() throws Exception {
        StateJournal doc = newDocument();
        int calibri = doc.getFontIndex("Calibri");
        assertTrue(calibri >= 0);
        assertEquals("Calibri", doc.getNameAt(calibri));
        assertEquals(-1, doc.getFontIndex("No Such Font"));
        assertTrue(doc.getStyleSheet().findStyleIndex("Hyperlink") >= 0);
        assertEquals(22, doc.getStyleSheet().getRunDefaults().getInt(107, 0));
    }

    /** Text appended after an edit at the end of the text follows the edit. */
    @Test
    public void textAppendedAfterAnEditFollowsIt() throws Exception {
        TextTree text = new TextTree(new FileStore(folder.newFolder()), "t", true);
        text.append("Hello");
        // typed text goes to the edited store and is inserted at the end
        text.buffer.getEdited().append("abc");
        Vector typed = new Vector();
        typed.add(new TextPiece(text.buffer.getEdited(), 0, 3));
        text.replaceRange(5, 0, 3, typed);
        text.append("XY");
        assertEquals("HelloabcXY", text.subSequence(0, text.length()).toString());
    }
}
