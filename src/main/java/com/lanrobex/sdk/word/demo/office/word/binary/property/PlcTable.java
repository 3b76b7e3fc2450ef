/*
 * Holds a list of entries, each with a start position, an end position and a fixed-size data
 * block. Entries are read from a stream or added one by one, and toBytes writes them back. The
 * layout is count + 1 positions as 4-byte ints, then the data blocks. On read, entry i ends where
 * entry i + 1 starts.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.FormatException;

import java.util.ArrayList;

public class PlcTable
{
    private int count;
    private int dataSize;
    private ArrayList entries;

    public PlcTable(BlockCachedDataStream reader, int size, int dataSize)
                    throws FormatException
    {
        // Each entry costs one 4-byte position plus its data, and one extra position closes the
        // list. Size 24 with dataSize 6 gives (24 - 4) / 10 = 2 entries.
        count = (size - 4) / (4 + dataSize);
        this.dataSize = dataSize;
        entries = new ArrayList(count);
        int offsets[] = new int[count + 1];
        for(int i = 0; i <= count; i++)
            offsets[i] = reader.readInt();
        for(int i = 0; i < count; i++)
            entries.add(new PlcEntry(offsets[i], offsets[i + 1], reader.readExact(dataSize)));

    }

    private PlcEntry readEntry(BlockCachedDataStream reader)
            throws FormatException
    {
        int start = reader.readInt();
        int end = reader.readInt();
        byte data[] = reader.readExact(dataSize);
        return new PlcEntry(start, end, data);
    }

    public PlcTable(int dataSize)
    {
        entries = new ArrayList();
        this.dataSize = dataSize;
    }

    public int getCount()
    {
        return entries.size();
    }

    public PlcEntry getEntry(int i)
    {
        return (PlcEntry)entries.get(i);
    }

    public void addEntry(PlcEntry entry)
    {
        entries.add(entry);
    }

    public byte[] toBytes()
    {
        int count = entries.size();
        int entryStart = (count + 1) * 4;
        byte buff[] = new byte[entryStart + dataSize * count];
        PlcEntry entry = null;
        for(int i = 0; i < count; i++)
        {
            entry = (PlcEntry)entries.get(i);
            LittleEndian.putInt(buff, i * 4, entry.getStart());
            System.arraycopy(entry.getData(), 0, buff, entryStart + i * dataSize, dataSize);
        }

        // Only starts are written inside the loop, so the closing slot takes the last entry's end.
        // With no entries the buffer is just this single 4-byte zero.
        LittleEndian.putInt(buff, count * 4, entry == null ? 0 : entry.getEnd());
        return buff;
    }
}
