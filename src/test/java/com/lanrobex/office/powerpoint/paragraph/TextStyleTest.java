package com.lanrobex.office.powerpoint.paragraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.format.ppt.loader.DocumentLoaderTest;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The font collection of sample.ppt gives each font index its face name. */
    @Test
    public void fontsAreNamedByIndex() throws Exception {
        // The collected map keys each font entry by its Integer index, and 1701 holds the face
        // name.
        Map fonts = new TextStyleCollector(null).collect(DocumentLoaderTest.load(tmp));
        assertEquals("Times New Roman",
                ((StringValue) ((PropertyRegistry) fonts.get(Integer.valueOf(0))).getValue(1701)).getValue());
        assertEquals("DejaVu Sans",
                ((StringValue) ((PropertyRegistry) fonts.get(Integer.valueOf(1))).getValue(1701)).getValue());
    }

    /** The master's body style gives one list level per style level, each with its run properties. */
    @Test
    public void masterBodyStyleGivesListLevels() throws Exception {
        EntityStore store = DocumentLoaderTest.load(tmp);
        // The slide number is the part after the last '_' of a SlideContainer_ entity's URI. With
        // several slides the last one seen wins, and with none it stays -1.
        int slide = -1;
        for (Iterator it = store.getIds().iterator(); it.hasNext();) {
            String uri = ((EntityId) it.next()).getUri();
            if (uri.contains("SlideContainer_"))
                slide = Integer.parseInt(uri.substring(uri.lastIndexOf('_') + 1));
        }
        // The empty braces make an anonymous subclass, and the test uses only its inherited
        // methods.
        ShapeConverter converter = new ShapeConverter(slide, new PPTContext(null, null), new HashMap(), store,
                ContainerKind.Slide) {
        };
        // This runs before the master styles and colour scheme are read below.
        converter.initFromContainers();
        PlaceholderAtom body = null;
        PlaceholderAtom title = null;
        PlaceholderAtom[] styles = converter.getMasterStyles();
        // Placeholder type 1 is taken as the body style and type 0 as the title style. If a type
        // appears twice, the later one wins.
        for (int i = 0; i != styles.length; ++i) {
            if (styles[i].getPlaceholderType() == 1)
                body = styles[i];
            if (styles[i].getPlaceholderType() == 0)
                title = styles[i];
        }
        Map fonts = new TextStyleCollector(null).collect(store);
        // The body style is passed in three places, so every text type resolves against body
        // except the title.
        PropertyTypes listStyle = new TextStyleBuilder(fonts, converter.getColorScheme()).build(1, body, title,
                body, body);
        for (int i = 0; i != body.getCount(); ++i) {
            // Each style level becomes the child entry CHILD_IDS[i], and its run properties sit
            // under 220.
            PropertyContainer level = ((ComplexProperty) listStyle.getValue(PropertyTypes.CHILD_IDS[i])).getValue();
            PropertyContainer run = ((ComplexProperty) level.getValue(220)).getValue();
            // The run's font is the collected font entry its index names.
            assertTrue(fonts.containsValue(((ComplexProperty) run.getValue(126)).getValue()));
        }
        // No list level is made past the body style's own level count.
        assertNull(listStyle.getValue(PropertyTypes.CHILD_IDS[body.getCount()]));
    }
}
