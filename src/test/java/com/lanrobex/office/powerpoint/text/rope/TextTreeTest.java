/*
 * Exercises a TextTree through append, insert, replace and subSequence, and checks each read-back
 * against the same edits done with String substring arithmetic. The edits sit around offset 512,
 * which the first test treats as a piece boundary. The tests also check the TextBuffer each edit
 * returns: undo and redo restore text, and an insert that is given the previous insert's buffer as
 * its third argument returns that same buffer.
 */
package com.lanrobex.office.powerpoint.text.rope;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.edit.TextBuffer;

import org.junit.Test;

public class TextTreeTest {

    /**
     * Builds n characters cycling through 0 to 9, so digits(12) is "012345678901" and the char at
     * any offset is its index mod 10.
     */
    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + i % 10));
        }
        return sb.toString();
    }

    /**
     * subSequence takes a start and a length, not an end index: the call below with 505, 20 must
     * equal substring(505, 525).
     */
    private static String all(TextTree tree) {
        return tree.subSequence(0, tree.length()).toString();
    }

    @Test
    public void insertDeleteAndReadBackAcrossPieces() throws Exception {
        TextTree tree = new TextTree("t", true);
        String text = digits(1200); // three pieces of at most 512 chars
        tree.append(text);
        assertEquals(1200, tree.length());
        assertEquals(text, all(tree));
        // Chars 505 to 524 straddle offset 512, so this read joins the end of one piece to the
        // start of the next.
        assertEquals(text.substring(505, 525), tree.subSequence(505, 20).toString());

        tree.insert(510, "ABC", null);
        String expected = text.substring(0, 510) + "ABC" + text.substring(510);
        assertEquals(expected, all(tree));

        // a delete that spans the piece boundary at 512
        tree.replace(500, 30, null);
        // The cut removes offsets 500 to 529 and so includes the ABC inserted at 510; 1203 - 30 =
        // 1173 chars remain.
        expected = expected.substring(0, 500) + expected.substring(530);
        assertEquals(1173, tree.length());
        assertEquals(expected, all(tree));
    }

    @Test
    public void undoAndRedoRestoreTheText() throws Exception {
        TextTree tree = new TextTree("t", true);
        String text = digits(700);
        tree.append(text);
        TextBuffer removed = tree.replace(100, 520, null);
        assertEquals(text.substring(0, 100) + text.substring(620), all(tree));
        removed.undo();
        assertEquals(text, all(tree));
        removed.redo();
        // Redo removes the same 520 chars again: 700 - 520 = 180.
        assertEquals(180, tree.length());

        TextBuffer typed = tree.insert(180, "xy", null);
        // typing on at the end of an insert joins the same undo unit
        assertEquals(typed, tree.insert(182, "z", typed));
        assertEquals(text.substring(0, 100) + text.substring(620) + "xyz", all(tree));
        typed.undo();
        // One undo removes both "xy" and "z", because the second insert returned the first
        // insert's buffer rather than a new one.
        assertEquals(text.substring(0, 100) + text.substring(620), all(tree));
    }

    @Test
    public void appendAfterDeletingTheEndLeavesTheDeletedCharsOut() throws Exception {
        TextTree tree = new TextTree("t", true);
        tree.append("Hello");
        // Deleting the last char leaves length 4, so the following append has to start at the new
        // end, not after the removed 'o'.
        tree.replace(4, 1, null);
        tree.append(" there");
        assertEquals("Hell there", all(tree));
    }

    @Test
    public void typingOnFillsANodeToItsLastSlotAndSplitsIt() throws Exception {
        TextTree tree = new TextTree("t", true);
        String piece = digits(512);
        StringBuilder expected = new StringBuilder(piece);
        TextBuffer typed = tree.insert(0, piece, null);
        // each continuation past a full piece adds a piece to the last node, past its 512 slots
        for (int i = 0; i < 520; i++) {
            // Each call appends at the current end and passes the first insert's buffer. After 1 +
            // 520 inserts the text is 521 * 512 = 266752 chars.
            tree.insert(expected.length(), piece, typed);
            expected.append(piece);
        }
        assertEquals(expected.toString(), all(tree));
    }
}
