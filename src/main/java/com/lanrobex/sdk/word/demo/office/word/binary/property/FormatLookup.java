package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.PropertyBase.WordVersion;

/**
 * Document-wide look-ups for the property decoders: the file's Word version, style indexes and
 * list indexes, answered by the document being read (the last decoder built registers it).
 */
public class FormatLookup {
    /**
     * Static: the static look-ups below answer for whichever document registered last.
     */
    private static FormatLookup current;

    private final DocumentContext context;

    FormatLookup(DocumentContext context) {
        this.context = context;
    }

    static void register(DocumentContext context) {
        current = new FormatLookup(context);
    }

    public static FormatLookup getContext() {
        return current;
    }

    public WordVersion getVersion() {
        return context.getFileReader().getWordVersion();
    }

    /**
     * Maps a style index of the file to the style's index in the document's style pool.
     */
    public static int lookupFontIndex(int index) {
        // Throws NullPointerException until register has been called.
        return current.context.getParagraphStyle(index);
    }

    /**
     * Maps a 1-based list override index of the file to the document's list.
     */
    public static int lookupFontCode(int index) {
        // index is passed on 1-based, as in the file; the context does the mapping.
        return current.context.getSectionIndex(index);
    }
}
