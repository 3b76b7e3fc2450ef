/*
 * Gives access to a loaded document's parts: the layout model of its text, the span lists of its
 * stories, the style sheet, the font table, list properties and stored picture entries, along with
 * flags, a current property set and the user name.
 */
package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.fonts.SpanList;
import com.lanrobex.sdk.word.demo.office.word.loader.DocumentLoader;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

import java.io.IOException;

/**
 * A loaded document: its stories, style sheet, fonts, lists and pictures.
 */
public interface WordDocument {
    int findRange(StyleProperties style);
    int getFontIndex(String name);
    void markSaved();
    void close(int action) throws IOException;
    void writeEntry(int index, ImageData adaptor);
    void releaseFlags(int flags);
    void setCurrent(StyleProperties current);
    void setUserNameAndSave(String name) throws IOException;
    String[] listNames();
    int getFlags();
    StyleProperties getFont(int index);
    SpanList getExtraLog();
    String getNameAt(int index);
    StyleProperties getCurrent();
    /**
     * LayoutOptions.pictureSize passes the number in a run's span property 121 and reads the
     * picture's pixel size from the returned data when no extent (122) is stored.
     */
    ImageData acquireEntry(int index);
    SpanList getBufferLog();
    StyleProperties getListProperties(int index);
    SpanList getUndoLog();
    void acquireFlags(int flags);
    SpanList getRedoLog();
    void releaseEntry(int index);
    SpanList getTempLog();
    int getEntryCount();
    int getRangeCount();
    /**
     * WordView.setDocument lays out and pages this model, taking page size and margins from the
     * section properties at its last position.
     */
    LayoutModel getStateView();
    int getTableSize();
    int getEntryTotal();
    String getUserName();
    StyleSheet getStyleSheet();
    SpanList getSecondaryLog();
    boolean isRecovering();
    boolean isReplaying();
    DocumentLoader getEditor();
}
