package com.lanrobex.office.powerpoint.paragraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.records2.CharacterProperties;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.records2.ShapePropertySet;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A paragraph without its own setting takes it from the master text style of its text type, at
 * its level or else (body text) at the first level.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterStyleInheritanceTest {

    /** A body master text style (instance 1) with two levels; level 0 has a left margin of 8 and
     *  bold on, level 1 sets nothing. */
    private static PlaceholderAtom bodyStyle() {
        // The 2 after the header is the level count. Each level has a paragraph part followed by a
        // character part.
        byte[] b = {
                0x10, 0x00, (byte) 0xA3, 0x0F, 24, 0, 0, 0,
                2, 0,
                0x00, 0x01, 0, 0, 8, 0,   // level 0 paragraph: mask 0x100 (left margin) = 8
                1, 0, 0, 0, 1, 0,         // level 0 characters: mask 1 (bold), bold on
                0, 0, 0, 0,               // level 1 paragraph: nothing
                0, 0, 0, 0 };             // level 1 characters: nothing
        return new PlaceholderAtom(b, 0, b.length);
    }

    @Test
    public void levelFallsBackToTheFirstLevelOfTheBodyStyle() {
        PlaceholderAtom body = bodyStyle();

        LineValues paragraph = new PropertyResolver(new HashMap(), null).resolveProperties(1, 1,
                new ShapePropertySet(), new TextProperties(), null, body, null);
        // Level 1 sets no margin, so level 0's value of 8 is used. It comes back as 12700, 1587.5
        // per unit.
        assertEquals(12700, ((Dimension) paragraph.lookup(201)).getValue());

        TextProperties run = new ParagraphPropertiesBuilder(new HashMap(), null).buildProperties(1, 1,
                new CharacterProperties(), null, body, null);
        assertTrue(((BooleanValue) run.lookup(105)).getValue());

        // the paragraph's own setting wins: bold flagged but off
        CharacterProperties own = new CharacterProperties();
        // The flag is set with no value bit, so the run's own bold is off and overrides the style.
        own.setFlags(CharacterProperties.FLAG_1);
        run = new ParagraphPropertiesBuilder(new HashMap(), null).buildProperties(1, 1, own, null, body, null);
        assertFalse(((BooleanValue) run.lookup(105)).getValue());
    }

    @Test
    public void bulletedParagraphTakesItsCharacterFromTheBodyStyle() {
        byte[] b = {
                0x10, 0x00, (byte) 0xA3, 0x0F, 20, 0, 0, 0,
                2, 0,
                (byte) 0x80, 0, 0, 0, 0x22, 0x20, // level 0 paragraph: mask 0x80 (bullet character) = U+2022
                0, 0, 0, 0,                       // level 0 characters: nothing
                0, 0, 0, 0,                       // level 1 paragraph: nothing
                0, 0, 0, 0 };                     // level 1 characters: nothing
        PlaceholderAtom body = new PlaceholderAtom(b, 0, b.length);
        // the paragraph (level 1) only turns its bullet on: mask 1, flag 1
        byte[] own = { 1, 0, 0, 0, 1, 0 };

        // The paragraph's own bytes set no character, so the character comes from level 0.
        LineValues paragraph = new PropertyResolver(new HashMap(), null).resolveProperties(1, 1,
                new ShapePropertySet(own, 0, own.length), new TextProperties(), null, body, null);
        assertEquals('\u2022', ((CharMatcher) paragraph.lookup(218)).getCharacter());
    }
}
