/*
 * Reads sample.ppt through DocumentLoaderTest.load and checks its raw records: the document atom's
 * slide and master lists against the stored containers, each slide drawing's client text boxes,
 * the paragraph and character runs of their style atoms, the master's header and footer
 * placeholders, and the property type table. The @Before step indexes every slide's text box
 * entries by their text, so each test fetches an entry by the exact string it expects.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.drawing.art.records.ContainerRecord;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.format.ppt.loader.DocumentLoaderTest;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PropertyTypes;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList;
import com.lanrobex.office.powerpoint.paragraph.ValueMapper;
import com.lanrobex.office.powerpoint.records2.IndexedBodyEntry;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.records2.RecordPair;
import com.lanrobex.office.powerpoint.records2.TextRecord;
import com.lanrobex.office.powerpoint.records2.TextStyleList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** sample.ppt read through the loader: the document's slide lists, and the drawing of each slide with its text boxes and their style runs. */
@RunWith(RobolectricTestRunner.class)
public class SampleRecordsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Text of every client text box of the slides, with the drawing it was found in. */
    private final Map<String, TextRecord> texts = new HashMap<String, TextRecord>();
    /**
     * Keyed by the same texts as the map above. A text repeated on two slides keeps only the entry
     * and drawing seen last, in both maps.
     */
    private final Map<String, TimingTree> drawings = new HashMap<String, TimingTree>();
    private EntityStore store;

    @Before
    public void load() throws Exception {
        store = DocumentLoaderTest.load(tmp);
        for (Iterator it = store.getIds().iterator(); it.hasNext();) {
            EntityId id = (EntityId) it.next();
            if (id.getUri().contains("SlideContainer")) {
                TimingTree drawing = ((Slide) ((SlideEntity) store.get(id)).getModel()).getDrawing();
                // getDrawing is used without a check here; the loader test asserts that both
                // slides have one.
                TextRecord[] entries = drawing.getEntries();
                for (int i = 0; i < entries.length; i++) {
                    String text = entries[i].getTextChars().getText();
                    texts.put(text, entries[i]);
                    drawings.put(text, drawing);
                }
            }
        }
    }

    /** Every persist id the document's slide and master lists and its document atom name is a container the persist directory led to. */
    @Test
    public void documentListsNameTheStoredContainers() {
        Document document = (Document) ((SlideEntity) store.get(new EntityId("/", "DocumentContainer"))).getModel();
        SlideList.PersistEntry[] slides = document.getSlideList().getPersistEntries();
        assertEquals(2, slides.length);
        for (int i = 0; i < slides.length; i++) {
            // Each persist id named by the slide list must match the id of a stored SlideContainer
            // entity, so the list and the persist directory agree.
            assertTrue(store.contains(new EntityId("/", "SlideContainer", slides[i].getAtom().getPersistId())));
        }
        SlideList.PersistEntry[] masters = document.getMasterList().getPersistEntries();
        assertEquals(1, masters.length);
        assertTrue(store.contains(new EntityId("/", "MainMasterContainer", masters[0].getAtom().getPersistId())));
        // The notes master is found through the id held by the document atom, not through a list.
        assertTrue(store.contains(new EntityId("/", "NotesContainer", document.getDocumentRecord().getNotesMasterId())));
    }

    /** Client text boxes (version 0xF like a container) are found, each leading back to its shape. */
    @Test
    public void clientTextBoxesLeadToTheirShapes() {
        // The three texts are distinct, so no entry was lost to a duplicate key.
        assertEquals(3, texts.size());
        for (Iterator it = texts.keySet().iterator(); it.hasNext();) {
            String text = (String) it.next();
            TextRecord entry = texts.get(text);
            // The entry's id is looked up among the drawing's children to reach the shape that
            // owns the text box.
            ContainerRecord shape = drawings.get(text).findChildByValue(entry.getId());
            assertNotNull(text, shape);
            assertNotNull(text, shape.getClientTextBox());
            assertNotNull(text, entry.getOptions());
        }
        assertNotNull(texts.get("Hello Bold title").getHeaderAtom());
        // Unlike the master checked below, the slide's drawing holds no footer shape.
        assertNull(drawings.get("Hello Bold title").getFooterShape());
    }

    /** The style atom's paragraph runs come first, then the character runs; both cover the text and its end mark. */
    @Test
    public void styleRunsSplitParagraphsAndTheBoldWord() {
        TextStyleList title = texts.get("Hello Bold title").getStyleAtom();
        // parseEntries needs the text length, 16 here; the runs then cover one more for the end
        // mark.
        title.parseEntries("Hello Bold title".length());
        IndexedBodyEntry[] paragraphs = title.getParagraphStyles();
        assertEquals(1, paragraphs.length);
        // 17 is the 16 characters plus the end mark, so a single paragraph run spans the whole
        // title.
        assertEquals(17, paragraphs[0].getId());
        RecordPair[] runs = title.getCharacterStyles();
        assertEquals(3, runs.length);
        // The character runs split the title as "Hello " (6), "Bold" (4) and " title" with the end
        // mark (6+1=7), which again sums to 17.
        assertEquals(6, runs[0].getValue());
        assertEquals(4, runs[1].getValue());
        assertEquals(7, runs[2].getValue());
        assertFalse(runs[0].getRecord().hasOption1());
        assertTrue(runs[1].getRecord().isFlag1());
        // Only the middle run, the one covering "Bold", has option1 set and flag1 true.
        assertTrue(runs[1].getRecord().hasOption1());
        assertFalse(runs[2].getRecord().hasOption1());

        String body = "First point\rSecond point";
        TextStyleList list = texts.get(body).getStyleAtom();
        list.parseEntries(body.length());
        paragraphs = list.getParagraphStyles();
        assertEquals(2, paragraphs.length);
        // The \r ends the first paragraph: "First point\r" is 12 characters, and "Second point" is
        // 12 plus the end mark, 13.
        assertEquals(12, paragraphs[0].getId());
        assertEquals(13, paragraphs[1].getId());
        runs = list.getCharacterStyles();
        int covered = 0;
        for (int i = 0; i < runs.length; i++) {
            covered += runs[i].getValue();
        }
        // 25 is the 24 characters plus the end mark, however the character runs happen to split
        // the body.
        assertEquals(25, covered);
    }

    /** The master's header/footer placeholders are found by the field their text holds, each carrying its own placeholder kind. */
    @Test
    public void masterPlaceholdersAreFoundByTheirFields() {
        TimingTree master = null;
        for (Iterator it = store.getIds().iterator(); it.hasNext();) {
            EntityId id = (EntityId) it.next();
            if (id.getUri().contains("MainMasterContainer")) {
                // The loop keeps the last master container it meets; the list test above shows
                // there is exactly one.
                master = ((ShapeTreeContainer) ((SlideEntity) store.get(id)).getModel()).getAnimation();
            }
        }
        assertEquals(PlaceholderType.DateTime, placeholderOf(master.getDateShape()));
        assertEquals(PlaceholderType.Footer, placeholderOf(master.getFooterShape()));
        assertEquals(PlaceholderType.SlideNumber, placeholderOf(master.getSlideNumberShape()));
    }

    /** Each property type constant looks up the Java type it holds. */
    @Test
    public void propertyTypesGiveTheirJavaTypes() {
        // TYPE_MAP gives each constant's Java type as a plain type name string.
        assertEquals("Integer", PropertyTypes.TYPE_MAP.get(PropertyTypes.SLIDE_ID));
        assertEquals("Short", PropertyTypes.TYPE_MAP.get(PropertyTypes.BLIP_REF));
    }

    private static PlaceholderType placeholderOf(ContainerRecord shape) {
        // The placeholder atom's value, read through getTransition, is turned into a
        // PlaceholderType by ValueMapper.
        return ValueMapper.mapPlaceholderType(shape.getClientData().getPlaceholder().getTransition());
    }
}
