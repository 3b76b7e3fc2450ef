package com.lanrobex.sdk.word.demo.office.word.layout;

import com.lanrobex.sdk.word.demo.office.word.properties.ListTemplate;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;

/**
 * What a reader fills while loading: the builders of the stories, the lists, styles, fonts and
 * pictures.
 */
public interface Document {
    /**
     * The builder of the main text.
     */
    Builder getLogReader();

    /**
     * Builders of the other stories; each closes its spans through addProperty.
     */
    PropertyAppender getBufferView();

    PropertyAppender getUndoView();

    PropertyAppender getRedoView();

    PropertyAppender getTempView();

    PropertyAppender getExtraView();

    /**
     * The add methods answer with an int for the item added.
     */
    int addRange(ListTemplate range);

    int findRange(StyleProperties range);

    int findName(String name);

    int addEntry(ImageData adaptor);

    int addStyle(StyleBase s);

    int lookupName(String name);

    int indexOfName(String name);

    void addToIndex(StyleProperties range);

    void removeFromIndex(StyleProperties range);

    void assignUserName(String name);

    void setCurrentRange(StyleProperties range);

    void clearTable();

    void reset();
}
