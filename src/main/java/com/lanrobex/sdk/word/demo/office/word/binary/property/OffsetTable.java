/*
 * Holds offsets where n+1 values bound n ranges, plus a cursor (index) that the seek methods move
 * to the range holding a given value. The seeks treat the offsets as ascending, and getIndex
 * reports the current range as index-1.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.util.BreakList;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;

public class OffsetTable
{
    int index;
    BreakList offsets;

    public int getIndex()
    {
        return index-1;
    }


    public OffsetTable()
    {
        index = 0;
        offsets = new BreakList();
    }

    public int getEntrySize() {
        return 0;
    }

    public int getLastOffset() {
        return offsets.get( offsets.size() - 1 );
    }

    public int getCount()
    {
        return offsets.size() - 1;
    }

    public OffsetTable( BlockCachedDataStream readStream, int size ) {
        index = 0;
        // getEntrySize is a virtual call, so a subclass override applies here before the
        // subclass's own fields are set. With the base size of 0 and size 20, 4 ranges are counted
        // and 5 ints are read.
        int offsetCount = ( size - 4 )/( 4 + getEntrySize() );
        offsets = new BreakList( offsetCount + 1 );
        for( int i = 0; i < (offsetCount+1); i++) {
            offsets.add( readStream.readInt() );
        }
    }

    public void addOffset( int offset ) {
        offsets.add( offset );
    }

    public int getOffset( int i )
    {
        return offsets.get( i );
    }

    public boolean isCurrent( int offset )
    {
        return offsets.get( index -1 ) == offset;
    }

    public void seekForward( int offset )
    {
        // Never moves backwards and stops at the last offset: with offsets 0,10,20,30 and index 0,
        // seekForward(15) leaves index 2, so getIndex returns 1 for the 10-20 range.
        while( index < offsets.size()-1 && offsets.get( index ) <= offset )
            index++;
    }

    public void seekForwardExact( int offset )
    {
        // Returns as soon as the newly reached offset equals the target: from index 0 on
        // 0,10,20,30, seekForwardExact(10) stops at index 1, while seekForward(10) would reach 2.
        while( index < offsets.size()-1 && offsets.get( index ) <= offset ) {
            index++;
            if( offsets.get( index ) == offset )
                return;
        }
    }

    public void seekFromStart( int offset )
    {
        // Restarts at 1 and, unlike the forward seeks, can run up to offsets.size():
        // seekFromStart(35) on 0,10,20,30 leaves index 4.
        for( index = 1; index < offsets.size() && offsets.get( index ) <= offset; index++ );
    }
}
