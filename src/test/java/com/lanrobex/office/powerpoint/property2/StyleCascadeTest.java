package com.lanrobex.office.powerpoint.property2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleCascadeTest {

    private static final int FONT_SIZE = 104;
    private static final int BOLD = 105;
    private static final int ITALIC = 106;
    private static final int UNDERLINE = 110;
    private static final int ALIGNMENT = 205;

    /** A style list with run properties at one outline level (805 is level 0). */
    private static PropertyTypes level(int level, TextProperties run, LineValues paragraph) {
        // The run properties are nested in the paragraph properties under 220, and the paragraph
        // goes under 805 plus the level.
        paragraph.setProperty(220, ComplexProperty.of(run));
        PropertyTypes types = new PropertyTypes();
        types.setProperty(805 + level, ComplexProperty.of(paragraph));
        return types;
    }

    private static int size(PropertyValue v) {
        return ((Dimension) v).getValue();
    }

    @Test
    public void runPropertyComesFromSlideThenLayoutThenMaster() {
        TextProperties masterRun = new TextProperties();
        masterRun.setProperty(FONT_SIZE, Dimension.of(3, 1800));
        masterRun.setProperty(BOLD, BooleanValue.TRUE_VALUE);
        masterRun.setProperty(ITALIC, BooleanValue.TRUE_VALUE);
        LineValues masterParagraph = new LineValues();
        masterParagraph.setProperty(ALIGNMENT, EnumProperty.of(ParagraphAlignment.values()[1]));
        TextProperties layoutRun = new TextProperties();
        layoutRun.setProperty(FONT_SIZE, Dimension.of(3, 2400));
        TextProperties slideRun = new TextProperties();
        slideRun.setProperty(BOLD, BooleanValue.FALSE_VALUE);

        // Resolution walks slide, then layout, then master. setFallback builds that chain, and the
        // first level holding the key answers.
        StyleCascade master = new StyleCascade(level(0, masterRun, masterParagraph));
        StyleCascade layout = new StyleCascade(level(0, layoutRun, new LineValues()));
        StyleCascade slide = new StyleCascade(level(0, slideRun, new LineValues()));
        layout.setFallback(master);
        slide.setFallback(layout);

        // The slide's own FALSE_VALUE instance comes back unchanged and hides the master's TRUE.
        assertSame(BooleanValue.FALSE_VALUE, slide.resolveBullet(0, BOLD));
        // The layout's 2400 wins over the master's 1800 because the slide sets no size.
        assertEquals(2400, size(slide.resolveBullet(0, FONT_SIZE)));
        assertSame(BooleanValue.TRUE_VALUE, slide.resolveBullet(0, ITALIC));
        // resolve reads paragraph entries and resolveBullet reads the nested run entries.
        assertEquals(ParagraphAlignment.values()[1], ((EnumProperty) slide.resolve(0, ALIGNMENT)).getValue());
        // set nowhere: no answer, so the run keeps its own default
        assertNull(slide.resolveBullet(0, UNDERLINE));
        // entries of level 0 do not answer for level 1
        assertNull(slide.resolveBullet(1, FONT_SIZE));
    }
}
