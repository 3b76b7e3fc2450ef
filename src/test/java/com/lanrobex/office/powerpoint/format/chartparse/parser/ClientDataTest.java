/*
 * Copies the sample.pptx test resource to a temporary file and runs ClientData.parse to fill an
 * EntityStore through a PptxExtractor. It then follows relationships from the package root to the
 * presentation, first slide, layout, master and theme. It checks that each of those parts, and the
 * chart of the second slide, was parsed. Last, it resolves a picture relationship and reads the
 * bytes extracted to a file.
 */
package com.lanrobex.office.powerpoint.format.chartparse.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.attr.RelationshipResolver;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.FileEntity;
import com.lanrobex.office.powerpoint.extract.PptxExtractor;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientDataTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Follows the relationship of the given type from a stored part to the part it targets. */
    private static EntityId follow(EntityStore store, EntityId from, String type) {
        // The entity stored under a part's id is expected to hold that part's Relationships model
        // as its content.
        Relationships rels = (Relationships) ((PresentationEntity) store.get(from)).getContent();
        for (Object o : rels.relationships) {
            Relationship r = (Relationship) o;
            // Matches on the last segment of the type URI after a slash, so "slide" does not match
            // "slideLayout". The first match in list order is the one returned.
            if (r.type.endsWith("/" + type)) {
                // Builds the target's id against the source part's path; for example, the slide
                // found from /ppt/presentation.xml comes out as /ppt/slides/slide1.xml.
                return new EntityId(from.getPath(), r.target);
            }
        }
        // An AssertionError fails the test and names both the part and the missing relationship
        // type.
        throw new AssertionError(from + " has no " + type);
    }

    /** slide -> layout -> master -> theme and a slide's chart all land in the store, and a picture's r:embed leads to its bytes. */
    @Test
    public void relationshipsLeadFromSlideToThemeAndToThePicture() throws Exception {
        File file = tmp.newFile("sample.pptx");
        InputStream in = getClass().getResourceAsStream("/ppt/sample.pptx");
        FileOutputStream out = new FileOutputStream(file);
        byte[] buf = new byte[8192];
        // Copies in 8192-byte chunks until read reports no more bytes.
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        out.close();
        in.close();
        // The same folder serves as both the internal and the temp directory of the
        // TempFileManager below.
        final File temp = tmp.newFolder("temp");
        EntityStore store = new EntityStore(new PPTContext(file, null));
        new ClientData().parse(file, store, new PptxExtractor(file), new TempFileManager(new FileStorageProvider() {
            public File getInternalFileDir() { return temp; }
            public int getInternalFileVersionCode() { return 0; }
            public void setInternalFileVersionCode(int code) { }
            public File getTempFileDir() { return temp; }
        }));

        // The id "/" stands for the package itself, whose relationships lead to the main
        // presentation part.
        EntityId presentation = follow(store, new EntityId("/"), "officeDocument");
        assertEquals("/ppt/presentation.xml", presentation.getPath());
        EntityId slide = follow(store, presentation, "slide");
        assertEquals("/ppt/slides/slide1.xml", slide.getPath());
        EntityId layout = follow(store, slide, "slideLayout");
        assertEquals("/ppt/slideLayouts/slideLayout2.xml", layout.getPath());
        EntityId master = follow(store, layout, "slideMaster");
        EntityId theme = follow(store, master, "theme");
        assertEquals("/ppt/theme/theme1.xml", theme.getPath());
        // Each part in the chain must have been parsed, not merely listed, so getSlide is non-null
        // for each.
        for (EntityId id : new EntityId[] { slide, layout, master, theme }) {
            assertNotNull(id.toString(), ((PresentationEntity) store.get(id)).getSlide());
        }
        EntityId chart = follow(store, new EntityId("/ppt/slides/slide2.xml"), "chart");
        assertNotNull(((PresentationEntity) store.get(chart)).getSlide());

        // rId1 of the first slide points at a picture, whose bytes the parse wrote to a file kept
        // in a FileEntity.
        String target = RelationshipResolver.resolveTarget((PresentationEntity) store.get(slide), "rId1");
        File picture = ((FileEntity) store.get(new EntityId(slide.getPath(), target))).getFile();
        byte[] bytes = Files.readAllBytes(picture.toPath());
        // The length and one byte of the extracted file are checked against the picture stored in
        // the resource.
        assertEquals(72, bytes.length);
        assertEquals('P', bytes[1]);
    }
}
