package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.properties.Attribute;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

/**
 * Appends the text of a story and its properties. The properties given with setPendingCell,
 * setPendingProperty and setPendingSection go to the run, paragraph and section that
 * endSection, endParagraph and endTable close at the end of the text appended so far.
 */
public interface Builder {
    /**
     * No call takes a position, so the order of calls alone decides where text and pending
     * properties land.
     */
    void appendText(CharSequence chars);

    /**
     * Set pending properties before the end call that should receive them; set afterwards, they go
     * to the next one closed.
     */
    void setPendingCell(StyleProperties value);

    void setPendingProperty(StyleProperties value);

    void setPendingSection(StyleProperties value);

    void endSection();

    void endParagraph();

    void endTable();

    void beginScope();

    void setScopeStyle(StyleProperties cellStyle);

    void setScopeParagraph(StyleProperties paragraph);

    void setParagraphProperty(StyleProperties style);

    void flushProperty();

    void endScope();

    void popScope();

    void addCellStyle(int padding);

    void removeStyle(int padding);

    void addStyle(Attribute style);

    void popPending();

    void addTableProperty(StyleProperties style);

    void addRowProperty(StyleProperties style);

    void resetTree();
}
