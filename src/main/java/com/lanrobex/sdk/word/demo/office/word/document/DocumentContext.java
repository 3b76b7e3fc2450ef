package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.binary.property.DocFib;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * What the tables of a binary document are read into: the document's styles, and the lists and
 * list overrides by their numbers in the file, kept under the numbers the document gives them.
 */
public interface DocumentContext {
    /**
     * Adds a list definition read under the list id listId.
     */
    void mapParagraphStyle(ListTemplate template, int listId);

    /**
     * The document's number of the list definition read under listId.
     */
    int getStyleIndex(int listId);

    /**
     * Adds the list override at index (0-based) of the file's override table.
     */
    void mapSectionProperties(ListTemplate template, int index);

    /**
     * The document's number of the list override a paragraph names (1-based, as in the file).
     */
    int getSectionIndex(int index);

    void mapCharStyle(StyleProperties style, int styleIndex);

    /**
     * CharacterReader treats a result of -1 as a font index with no mapping and leaves the
     * property unset.
     */
    int getCharStyleIndex(int index);

    /**
     * Answers FormatLookup.lookupFontIndex for style indexes of the file.
     */
    int getParagraphStyle(int index);

    /**
     * Source of the Word version FormatLookup.getVersion reports.
     */
    DocFib getFileReader();

    /**
     * The document the styles go into.
     */
    Document getDefaultStyles();
}
