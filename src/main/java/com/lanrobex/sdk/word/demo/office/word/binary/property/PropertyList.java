/*
 * Extends the offset table with one item per range, read through the abstract readItem directly
 * after the offsets, so item i belongs to the range that starts at offset i. findItem returns an
 * item only when the inherited cursor's range starts exactly at the requested id.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.util.ArrayList;

public abstract class PropertyList extends OffsetTable
{
    ArrayList items;

    public PropertyList() {
        items = new ArrayList();
    }

    public PropertyList( BlockCachedDataStream readStream, int size )
        throws FormatException
    {
        super( readStream, size );
        int listSize = getCount();
        items = new ArrayList( listSize );
        for( int i = 0; i < listSize; i++)
        {
            // readItem runs from this constructor, before any subclass fields are initialized.
            Object item = readItem( readStream );
            items.add(item);
        }
    }

    public void setItem( int index, Object o )
    {
        // Only existing items can be replaced; an index at or past the size throws AssertionError
        // even when assertions are disabled.
        if( index >= items.size() )
            throw new AssertionError();
        items.set(index, o );
    }

    public void addItem( Object o ) {
        items.add( o );
    }

    protected abstract Object readItem( BlockCachedDataStream readStream ) throws FormatException;

    public Object findItem( int id ) {
        if( offsets.get( index -1 ) != id )
            return null;
        else
            return items.get(index-1);
    }
    public Object getItem( int i ) {
        return items.get( i );
    }

}
