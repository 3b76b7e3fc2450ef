/*
 * Checks that the ExtractorRegistry singleton picks the extractor from the file extension
 * regardless of case: .ppt and .pps give PptExtractor and .pptx gives PptxExtractor.
 */
package com.lanrobex.office.powerpoint.extract;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtractorRegistryTest {

    /** The session's extractor follows the file kind, whatever the case of its extension. */
    @Test
    public void extractorChosenByFileKind() {
        ExtractorRegistry registry = ExtractorRegistry.getInstance();
        assertTrue(registry.createExtractor(new File("a.ppt")) instanceof PptExtractor);
        assertTrue(registry.createExtractor(new File("b.PPS")) instanceof PptExtractor);
        assertTrue(registry.createExtractor(new File("c.pptx")) instanceof PptxExtractor);
        // An unknown extension and a name with no extension both give null rather than throwing.
        assertNull(registry.createExtractor(new File("d.txt")));
        assertNull(registry.createExtractor(new File("noext")));
    }
}
