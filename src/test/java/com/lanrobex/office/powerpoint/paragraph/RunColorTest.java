package com.lanrobex.office.powerpoint.paragraph;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.TextureStyle;
import com.lanrobex.office.powerpoint.records2.CharacterProperties;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A run's colour is stored red, green, blue and an index byte: 0xFE takes the three bytes as they
 * are, 0 to 7 the scheme's colour of that index.
 */
@RunWith(RobolectricTestRunner.class)
public class RunColorTest {

    @Test
    public void ownColourAndSchemeColour() {
        byte[] atom = new byte[8 + 32];
        // The scheme atom is an eight-byte header followed by eight four-byte colours, so entry 3
        // starts at byte 8 + 12.
        atom[8 + 4 * 3] = 0x11;
        atom[8 + 4 * 3 + 1] = 0x22;
        atom[8 + 4 * 3 + 2] = 0x33;
        ColorScheme scheme = new ColorScheme(atom, 0, atom.length);
        // characters with only a colour (mask 0x40000)
        assertEquals(0xFF0000, color(new byte[] { 0, 0, 4, 0, (byte) 0xFF, 0, 0, (byte) 0xFE }, scheme));
        // An index byte of 3 ignores the run's own three bytes and takes scheme entry 3, which is
        // 0x112233.
        assertEquals(0x112233, color(new byte[] { 0, 0, 4, 0, 0, 0, 0, 3 }, scheme));
    }

    /**
     * Parses the run's bytes and returns the resolved colour of property 107 without alpha.
     */
    private static int color(byte[] run, ColorScheme scheme) {
        CharacterProperties own = new CharacterProperties();
        own.parse(run, 0);
        // No master styles are passed, so only the run's own colour can answer.
        TextProperties props = new ParagraphPropertiesBuilder(new HashMap(), scheme).buildProperties(0, 4, own, null,
                null, null);
        // Alpha is masked off so the comparison covers red, green and blue only.
        return ((RgbColor) ((TextureStyle) props.lookup(107)).getValue()).getArgb() & 0xFFFFFF;
    }
}
