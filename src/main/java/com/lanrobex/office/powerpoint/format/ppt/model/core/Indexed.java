package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.Hashtable;

/**
 * An interface for records that have an index
 */
public interface Indexed
{
    /**
     * Called with a map from offsets to ids, so the record can work out its index.
     */
    void load(Hashtable offset2id);

    /**
     * Sets the index
     * 
     * @param index
     *            The new index
     */
    void setIndex(int index);

    /**
     * Returns the index
     * 
     * @return index
     */
    int getIndex();
}
