package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Told of changes to the text of a layout model.
 */
public interface ChangeListener {
    void onInserted(int start, int length);

    void onDeleted(int start, int length);

    void onChanged(int start, int length);

    void onUpdate();

    /**
     * Opens a group of change calls that endBatch closes.
     */
    void beginBatch();

    void endBatch();
}
