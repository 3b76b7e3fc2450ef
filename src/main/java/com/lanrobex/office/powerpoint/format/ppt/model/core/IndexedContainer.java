package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.Hashtable;

/**
 * Base for containers that have an index
 * 
 */
public abstract class IndexedContainer extends ContainerRecord implements Indexed
{
    /**
     * Both fields are set only through their setters; load leaves them untouched.
     */
    protected int index;
    private int size;

    /**
     * Sets the size
     */
    public void setSize(int valueIn)
    {
        size = valueIn;
    }

    /**
     * Containers get their index from setIndex, so they need nothing from the map here.
     */
    @Override
    public void load(Hashtable offset2id)
    {
        // Do nothing
    }

    /**
     * Gets the size
     */
    public int getSize()
    {
        return size;
    }

    /**
     * Sets the index
     */
    @Override
    public void setIndex(int newIndex)
    {
        index = newIndex;
    }

    /**
     * Returns the index
     * 
     * @return index
     */
    @Override
    public int getIndex()
    {
        return index;
    }
}
