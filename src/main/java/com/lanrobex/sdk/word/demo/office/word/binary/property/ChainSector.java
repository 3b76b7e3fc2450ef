/*
 * Decodes one 512-byte sector that maps position ranges to encoded property chains. readSector
 * must run first: it loads the bytes through Sector, reads entryCount+1 boundary ints and one
 * offset byte per range, and resets the cursor. seek moves the cursor to the range holding a
 * position. readNext or readCurrentInto then decode the chain the cursor selects, either as a new
 * result or applied onto a PropertyStack. The byte window and the parser are reused across calls,
 * so each decode overwrites the previous window.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.util.ArrayUtil;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BadPieceException;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.ByteArrayDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.DocumentContext;
import com.lanrobex.sdk.word.demo.office.word.document.PropertyStack;

public class ChainSector extends Sector
{
    /**
     * Holds entryCount+1 boundaries, where range i runs from boundaries[i] to boundaries[i+1]; 30
     * slots cover the 29-entry maximum plus the closing boundary.
     */
    int[] boundaries;
    /**
     * One stored byte per range; doubled, it is a byte offset into data, so a stored 40 points at
     * byte 80.
     */
    short[] chainOffsets;
    ByteArrayDataStream buffer;
    SprmProcessor fieldParser;
    BlockCachedDataStream source;
    int entryCount;
    int lastIndex;
    /**
     * Index into boundaries of the boundary that ends the current range; readSector resets it to
     * 1.
     */
    int cursor;

    public ChainSector( DocumentContext documentContext, BlockCachedDataStream dataStream )
    {
        boundaries = new int[30];
        chainOffsets = new short[29];
        buffer = new ByteArrayDataStream();
        fieldParser = new SprmProcessor(documentContext);
        source = dataStream;
    }

    private CharProperties readChain( short offset )
    {
        if( offset != 0 ) {
            // The offset must leave room for the length byte and at least one more byte inside
            // data.
            if( offset < 0 || offset + 1 >= data.length )
                throw new BadPieceException();
            // A nonzero first byte n gives a window of n*2-1 bytes right after it, so n=3 yields 5
            // bytes from offset+1. A zero first byte means the next byte holds n, and the window
            // is n*2 bytes from offset+2.
            short len = (short) ( data[offset] & 0xFF);
            if( len != 0 ) {
                if( offset + 1 + len*2-1 > data.length )
                    throw new BadPieceException();
                buffer.resetBuffer(data, offset+1, len*2-1 );
            }
            else {
                len = (short) ( data[offset+1] & 0xFF);
                if( offset + 2 + len*2 > data.length )
                    throw new BadPieceException();
                buffer.resetBuffer(data, offset+2, len*2 );
            }
            return fieldParser.readParagraphResult(buffer, source);
        }
        else {
            return null;
        }
    }

    /**
     * Uses the same layout and bounds checks as readChain, but applies the decoded properties to
     * the caller's stack instead of returning them; offset 0 leaves the stack untouched.
     */
    private void readChainInto( short offset, PropertyStack stack )
    {
        if( offset != 0 ) {
            if( offset < 0 || offset + 1 >= data.length )
                throw new BadPieceException();
            short len = (short) (data[offset] & 0xFF);
            if( len != 0 ) {
                if( offset + 1 + len * 2 - 1 > data.length )
                    throw new BadPieceException();
                buffer.resetBuffer(data, offset + 1, len * 2 - 1);
            }
            else {
                len = (short) (data[offset + 1] & 0xFF);
                if( offset + 2 + len * 2 > data.length )
                    throw new BadPieceException();
                buffer.resetBuffer( data, offset + 2, len * 2 );
            }
            fieldParser.applySprmStreamToRange( buffer, source, stack );
        }
    }

    @Override
    public void readSector(BlockCachedDataStream dataStream, int index)
    {
        super.readSector(dataStream, index);
        // the last byte of the sector holds the number of entries
        entryCount = LittleEndian.getUByte(data, 511);
        // Counts outside 1..29 would overrun the fixed boundaries and chainOffsets arrays, so the
        // sector is rejected.
        if( entryCount <= 0 || entryCount > 29 )
            throw new BadPieceException();

        for( int cp = 0; cp < entryCount+1; cp++ )
            boundaries[cp] = LittleEndian.getInt(data, cp*4);

        // The offset bytes start after the boundary table and sit 13 bytes apart: with entryCount
        // 3 the boundaries fill bytes 0-15 and the offsets are read from bytes 16, 29 and 42.
        int offset = (entryCount+1) * 4;
        for( int i = 0; i < entryCount; i++ ) {
            chainOffsets[i] = LittleEndian.getUByte(data, offset + i*13);
        }
        cursor = 1;
    }

    public int getFirstBoundary()
    {
        return boundaries[0];
    }

    public void seek( int cp )
    {
        // The search runs only when cp falls outside [boundaries[cursor-1], boundaries[cursor]),
        // so repeated seeks inside one range cost nothing. When the found boundary equals cp
        // exactly, the cursor is put one past it.
        if( cp >= boundaries[cursor] || cp < boundaries[cursor - 1] ) {
            int exact = ArrayUtil.findPosition(boundaries, cp, 0, entryCount);
            cursor = boundaries[exact] != cp ? exact : (exact+1);
        }
    }

    public void readCurrentInto( PropertyStack stack ) {
        if (cursor-1 > entryCount)
            throw new AssertionError();
        // Doubles the stored byte into a byte offset within the sector before decoding.
        readChainInto( (short) ( 2 * chainOffsets[cursor - 2]), stack );
    }

    public int getLastBoundary()
    {
        return boundaries[entryCount];
    }

    /**
     * Gets the boundary that ends the current chain section.
     */
    public int getCurrentBoundary()
    {
        if (cursor > entryCount)
            throw new AssertionError();
        return boundaries[cursor];
    }

    public CharProperties readNext() {
        if (cursor-1 > entryCount) {
            throw new AssertionError();
        }
        return readChain((short) (2 * chainOffsets[cursor - 2]));
    }
}
