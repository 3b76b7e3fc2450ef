package com.lanrobex.office.powerpoint.h.exrecord;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.Indexed;
import com.lanrobex.office.codec.LittleEndianUtil;

/**
 * This record contains data that may be zlib-compressed. Compressed data is prefixed by its inflated length.
 */
public class CompressedData extends PptRecord implements Indexed {
    public static final int FLAG_OFF = 0x0;

    public static final int FLAG_ON = 0x1;

    public static final int MODE_PLAIN = 0x0;

    public static final int MODE_DEFLATE = 0x1;

    public static final int ENCODING_RAW = 0x0;

    public static final int ENCODING_ZLIB = 0x1;

    /** The record type. */
    public static final int TYPE = 0x1011;

    protected int instance;

    private int version;

    /** The data. */
    private byte data[];

    /** Is the payload compressed? */
    private boolean compressed;

    /**
     * Creates a new instance of CompressedData
     */
    public CompressedData(byte[] tentry, int i, int j) {
        // The 8-byte record header comes first. The payload copied below starts right after it and
        // is getRecordLength() bytes long.
        readHeader(tentry, i);
        data = new byte[getRecordLength()];
        System.arraycopy(tentry, i + 8, data, 0, data.length);
        // The compressed flag is taken from the header instance field. After this, setCompressed
        // changes only the flag, not the header.
        compressed = readCompressed();
    }

    /**
     * Sets whether the payload is zlib-compressed.
     */
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * Compresses the specified data and fills the record.
     * @param data the uncompressed data
     * @throws IOException
     */
    public void compress(byte[] data) throws IOException {
        // Layout written: a 4-byte little-endian uncompressed length, then the zlib stream. For
        // 1000 input bytes, the first four bytes hold 1000.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] len = new byte[4];
        LittleEndianUtil.putIntLegacy(len, data.length);
        bo.write(len);

        DeflaterOutputStream z = new DeflaterOutputStream(bo);
        z.write(data, 0, data.length);
        // finish() flushes the deflater's pending output. Without it, the bytes taken from bo
        // would end before the stream is complete.
        z.finish();

        this.data = bo.toByteArray();
        setRecordLength(this.data.length);
        this.compressed = true;
    }

    /**
     * Read the type of the record.
     *
     * @return the record type
     */
    @Override
    public long getRecordType() {
        return TYPE;
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public void setVersion(final int version) {
        this.version = version;
    }

    @Override
    public void resolveReferences(Hashtable p) {
        // do nothing
    }

    @Override
    public void setInstance(int id) {
        instance = id;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        // The record length and the compressed flag are left unchanged.
        this.data = data;
    }

    @Override
    public int getInstance() {
        return instance;
    }

    /**
     * Tests whether the data field is compressed
     *
     * @return true, if the data is compressed
     */
    public boolean readCompressed() {
        // Any nonzero header instance counts as compressed, not only ENCODING_ZLIB.
        return (getHeaderInstance() != ENCODING_RAW);
    }

    /**
     * Returns the length of the inflated payload
     */
    public int getSize() {
        return (compressed)
            ? LittleEndianUtil.getInt(data, 0)
            : data.length;
    }

    /**
     * Returns the stored inflated length, or -1 if the data is not compressed
     */
    public int getDecompressedSize() {
        return (compressed)
            ? LittleEndianUtil.getInt(data, 0)
            : -1;
    }

    /**
     * Returns the stored bytes without the length prefix
     */
    public byte[] getPayload() {
        // When uncompressed, the record's own array is returned, not a copy. Compressed data
        // shorter than 4 bytes makes the allocation throw.
        byte[] buf = (compressed)
            ? new byte[data.length - 4]
            : data;

        if (compressed) {
            System.arraycopy(data, 4, buf, 0, buf.length);
        }

        return buf;
    }

    /**
     * Returns the Stream of contained data
     */
    public InputStream openStream() {
        // Inflation starts after the 4-byte length prefix.
        InputStream istream = (compressed)
            ? new InflaterInputStream(new ByteArrayInputStream(data, 4, data.length))
            : new ByteArrayInputStream(data, 0, data.length);

        return istream;
    }

    public boolean isCompressed() {
        return this.compressed;
    }
}
