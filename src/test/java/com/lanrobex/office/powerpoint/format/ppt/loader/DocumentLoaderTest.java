/*
 * Loads the sample .ppt files through DocumentLoader into an EntityStore, checks what the persist
 * directory yields and how a temporary file that cannot be written surfaces, and walks a
 * hand-built record tree with RecordParser. The public load(TemporaryFolder) is the shared entry
 * point that other tests call to get the sample's filled store.
 */
package com.lanrobex.office.powerpoint.format.ppt.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PptExtractor;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RawRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DocumentLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** sample.ppt loaded through the loader into an entity store; the .ppt tests share it. */
    public static EntityStore load(TemporaryFolder tmp) throws Exception {
        // TemporaryFolder refuses to create a folder or file that already exists, so each test can
        // call this only once; the failing-file test creates its own temp folder instead.
        return load(tmp, "sample.ppt", tmp.newFolder("temp"));
    }

    /** The test data's .ppt of that name, its temporary files written under temp. */
    private static EntityStore load(TemporaryFolder tmp, String name, final File temp) throws Exception {
        final File file = tmp.newFile(name);
        InputStream in = DocumentLoaderTest.class.getResourceAsStream("/ppt/" + name);
        FileOutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        EntityStore store = new EntityStore(new PPTContext(file, null));
        DocumentLoader loader = new DocumentLoader();
        loader.setPersistStore(store);
        loader.setProgressMonitor(new PptExtractor(file));
        // The provider returns temp for both the internal and the temporary directory, so every
        // file the load writes lands in the folder the caller chose.
        loader.setTempFileManager(new TempFileManager(new FileStorageProvider() {
            public File getInternalFileDir() { return temp; }
            public int getInternalFileVersionCode() { return 0; }
            public void setInternalFileVersionCode(int code) { }
            public File getTempFileDir() { return temp; }
        }));
        CompoundFile compoundFile = new CompoundFile(file);
        compoundFile.open();
        loader.load(compoundFile);
        // A load that returns normally without having finished fails here, before any assertion on
        // the store.
        assertTrue(loader.isLoaded());
        return store;
    }

    private static List slides(EntityStore store) {
        List slides = new ArrayList();
        // Slides are picked out by an id URI containing "SlideContainer", and their order follows
        // the store's id set.
        for (Iterator it = store.getIds().iterator(); it.hasNext();) {
            EntityId id = (EntityId) it.next();
            if (id.getUri().contains("SlideContainer")) {
                slides.add(((SlideEntity) store.get(id)).getModel());
            }
        }
        return slides;
    }

    /** The persist directory leads from the current edit to both slides, each read as a Slide. */
    @Test
    public void persistDirectoryLeadsToTheSlides() throws Exception {
        EntityStore store = load(tmp);
        assertTrue(store.contains(new EntityId("/", "DocumentContainer")));
        List slides = slides(store);
        assertEquals(2, slides.size());
        for (int i = 0; i < slides.size(); i++) {
            Slide slide = (Slide) slides.get(i);
            assertNotNull(slide.getSlideHeader());
            assertNotNull(slide.getDrawing());
        }
    }

    /** A temporary file that cannot be written fails the load: here a file takes the place of the
     *  folder for sample-chart.ppt's embedded chart object. */
    @Test
    public void aTemporaryFileThatCannotBeWrittenFailsTheLoad() throws Exception {
        File temp = tmp.newFolder("temp");
        assertTrue(new File(temp, "ExternalOleObject").createNewFile());
        try {
            load(tmp, "sample-chart.ppt", temp);
            fail();
        } catch (FileNotFoundException e) {
            // The message must name the blocked path, which ties the failure to the chart's
            // temporary file rather than to some other file.
            assertTrue(e.getMessage().contains("ExternalOleObject"));
        }
    }

    /** A container's children are walked by type; an unknown type is a raw record and a record
     *  running past the end stops the walk. */
    @Test
    public void recordTreeWalk() {
        // The 60 bytes hold an 8-byte outer header, a child of 8+24 bytes, a child of 8+4 bytes,
        // and the 8-byte header of a last child.
        byte[] b = new byte[8 + 8 + 24 + 8 + 4 + 8];
        // The outer record claims 52 bytes, exactly the rest of the buffer. Options 0x0F make it a
        // container whose children are parsed, and type 1006 comes back as a Slide.
        put(b, 0, 0x0F, 1006, 8 + 24 + 8 + 4 + 8);
        put(b, 8, 0x02, 1007, 24);
        // An unrecognised type still has its 4 bytes skipped, so the walk goes on at offset 52.
        put(b, 40, 0, 0x1234, 4);
        // This child's data would start at 60 (52+8) and claim 100 bytes, past the 60-byte end.
        // The walk therefore stops, keeping only the two children before it.
        put(b, 52, 0, 1007, 100);
        RecordParser[] top = RecordParser.parse(b, 0, b.length);
        assertEquals(1, top.length);
        Slide slide = (Slide) top[0];
        RecordParser[] kids = slide.getChildRecords();
        assertEquals(2, kids.length);
        assertNotNull(slide.getSlideHeader());
        assertTrue(kids[1] instanceof RawRecord);
        assertNull(slide.getDrawing());
    }

    /**
     * Writes an 8-byte record header: options in byte 0, the type little-endian in bytes 2 and 3,
     * and only the low byte of the length in byte 4. Lengths above 255 would wrap; the other bytes
     * stay zero from the new array.
     */
    private static void put(byte[] b, int at, int options, int type, int length) {
        b[at] = (byte) options;
        b[at + 2] = (byte) type;
        b[at + 3] = (byte) (type >> 8);
        b[at + 4] = (byte) length;
    }
}
