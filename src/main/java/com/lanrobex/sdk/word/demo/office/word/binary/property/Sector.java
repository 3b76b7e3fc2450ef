/*
 * Holds one 512-byte block read from a stream at index*512, together with its index, its byte
 * offset and the byte count the last read returned.
 */
package com.lanrobex.sdk.word.demo.office.word.binary.property;

import com.lanrobex.sdk.word.demo.office.word.document.BlockCachedDataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

import java.util.Arrays;

public class Sector
{
    public static final int SECTOR_SIZE = 512;
    public byte[] data = new byte[SECTOR_SIZE];
    public int sectorIndex = -1;
    public int offset = -1;
    public int bytesRead = SECTOR_SIZE;

    protected Sector() {
        this.sectorIndex = 0;
        offset = 0;
    }

    public Sector(int sectorIndex) {
        this.sectorIndex = sectorIndex;
        // The offset is an int, so index 3 gives 1536, and indexes from 4194304 upward overflow
        // it.
        this.offset = sectorIndex * SECTOR_SIZE;
    }

    protected void readSector(BlockCachedDataStream dataStream, int index) {
        offset = index * SECTOR_SIZE;
        dataStream.seek(SeekOrigin.begin, offset);
        // bytesRead keeps readAll's return value; data is not cleared before the read.
        bytesRead = dataStream.readAll(data);
        this.sectorIndex = index;
    }

    /**
     * Gets the offset of this sector in the stream.
     * @return The offset to the sector.
     */
    public int getOffset() {
        return offset;
    }

    public void clear() {
        Arrays.fill(data, 0, SECTOR_SIZE, (byte) 0);
        bytesRead = SECTOR_SIZE;
    }
}
