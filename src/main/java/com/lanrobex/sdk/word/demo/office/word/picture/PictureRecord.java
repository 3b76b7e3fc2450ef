/*
 * Parses the record tree that follows an embedded picture's header to find where the image bytes
 * lie. readPictureRecord walks top-level records, takes a handle from an F004 container through
 * readIndex and hands the F007 record to readShape. readShape reads a fixed 36-byte block and then
 * one nested record, whose type relative to F018 selects readEmfRecord or readWmfRecord. Those
 * methods set dataOffset and dataSize, and readWmfRecord also sets the visibility byte. An
 * unexpected record type or an out-of-range size ends parsing with null.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;
import com.lanrobex.sdk.word.demo.util.ByteArrays;

import java.util.Random;

public class PictureRecord {
    public static final int ESCHER_F00D = 61453;
    public static final int ESCHER_F11D = 61725;
    public static final int ESCHER_F008 = 61448;
    public static final int ESCHER_F002 = 61442;
    public static final int ESCHER_F006 = 61446;
    public static final int ESCHER_F000 = 61440;
    public static final int ESCHER_F00B = 61451;
    public static final int ESCHER_F11F = 61727;
    public static final int ESCHER_F00A = 61450;
    public static final int ESCHER_F004 = 61444;
    public static final int ESCHER_F009 = 61449;
    public static final int ESCHER_F003 = 61443;
    public static final int ESCHER_F11E = 61726;
    public static final int ESCHER_F00C = 61452;
    public static final int VALUE_2048 = 2048;
    public static final int VALUE_1960 = 1960;
    public static final int VALUE_980 = 980;
    public static final int WIDTH_1130 = 1130;
    public static final int HEIGHT_1130 = 1130;
    public static final int VALUE_1346 = 1346;
    public static final int VALUE_1760 = 1760;
    public static final int ZERO_A = 0;
    public static final int VALUE_534 = 534;
    public static final int VALUE_7 = 7;
    public static final int VALUE_2 = 2;
    public static final int ZERO_B = 0;
    public static final int VALUE_32 = 32;
    public static final int VALUE_5 = 5;
    public static final int VALUE_255 = 255;
    public static final int VALUE_4 = 4;
    public static final int VALUE_6 = 6;
    public static final int VALUE_1 = 1;
    public static final int VALUE_3 = 3;
    public static final int ESCHER_F00E = 61454;
    public static final int ESCHER_F007 = 61447;
    public static final int ESCHER_F018 = 61464;
    public static final int ESCHER_F001 = 61441;
    public static final int ESCHER_F00F = 61455;
    public static final int ESCHER_F010 = 61456;
    public static final int ESCHER_F011 = 61457;
    /**
     * Compared against 60 bytes read 18 bytes past the data start of a type 4 picture; a match
     * means a pointer to the real data follows.
     */
    public static final byte[] SIGNATURE_BYTES = new byte[] {
        20, 0, 0, 0, 38, 6, 15, 0, 30, 0, 
        -1, -1, -1, -1, 4, 0, 20, 0, 0, 0, 
        87, 111, 114, 100, 14, 0, 77, 105, 99, 114, 
        111, 115, 111, 102, 116, 32, 87, 111, 114, 100, 
        14, 0, 0, 0, 38, 6, 15, 0, 18, 0, 
        87, 111, 114, 100, -1, -1, 8, 0, 0, 0
    };
    /**
     * dataOffset and dataSize are the absolute stream position and byte count of the image data,
     * filled by readEmfRecord or readWmfRecord; tagIndex holds the handle from readIndex.
     */
    public int dataSize;
    public int dataOffset;
    public int tagIndex;
    byte[] uid;
    /**
     * pictureType is the nested record type minus F018: codes 2 to 4 are the metafile kinds and 5
     * to 7 the others, as imageTypeOf maps them.
     */
    public short pictureType;
    byte unitX;
    byte unitY;
    short fillColor;
    int fillType;
    int flip;
    int lineWidth;
    byte penStyle;
    byte extraSize;
    byte lineCap;
    byte lineJoin;
    public byte visibility;

    public PictureRecord() {
        this.uid = new byte[16];
    }

    /**
     * Builds a record for a new picture: unitX and unitY copy the type, except that type 4 gets 3
     * and 4; the UID is random, and the remaining header fields get fixed defaults.
     */
    public PictureRecord(final byte pictureType) {
        this.uid = new byte[16];
        this.pictureType = pictureType;
        if (pictureType != 4) {
            this.unitX = pictureType;
            this.unitY = pictureType;
        } else {
            this.unitX = 3;
            this.unitY = 4;
        }
        this.randomizeUid(this.uid);
        this.fillColor = 255;
        this.fillType = 0;
        this.flip = 1;
        this.lineWidth = 68;
        this.penStyle = 0;
        this.extraSize = 0;
        this.lineCap = 38;
        this.lineJoin = 0;
        this.visibility = -2;
    }

    public static PictureRecord readPictureRecord(final DataStream dataStream, final int offset, final int length) {
        final PictureRecord pictureRecord = new PictureRecord();
        final RecordHeader recordHeader = new RecordHeader();
        int pos = 0;
        // Each pass reads an 8-byte header at offset+pos, and next is where the body starts,
        // relative to offset.
        while (pos < length) {
            final int next = pos + recordHeader.read(dataStream, offset + pos);
            switch (recordHeader.type) {
                case ESCHER_F007: {
                    // The F007 record ends the search, and the record is returned whatever
                    // readShape's result is.
                    pictureRecord.readShape(dataStream, offset + next, recordHeader.size);
                    return pictureRecord;
                }
                case ESCHER_F004: {
                    // tagIndex starts at 0, so the first F004 container is searched; readIndex
                    // returns -1 if it holds no F00A record.
                    if (pictureRecord.tagIndex != -1) {
                        pictureRecord.tagIndex = readIndex(dataStream, offset + next, recordHeader.size);
                    }
                    // A negative size, or one running past length, stops parsing; for example,
                    // length 100, next 8 and size 95 exceed the 92 bytes left.
                    if (recordHeader.size < 0 || recordHeader.size > length - next) {
                        return null;
                    }
                    pos = next + recordHeader.size;
                    continue;
                }
                default: {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Codes 2 to 7 map to EMF, WMF, PICT, JPEG, PNG and DIB; nothing maps to eGif, eBmp or eTiff,
     * and every other code gives eUnknown.
     */
    public static ImageType imageTypeOf(final int code) {
        ImageType imageType = null;
        switch (code) {
            default: {
                imageType = ImageType.eUnknown;
                break;
            }
            case 3: {
                imageType = ImageType.eWmf;
                break;
            }
            case 2: {
                imageType = ImageType.eEmf;
                break;
            }
            case 7: {
                imageType = ImageType.eDib;
                break;
            }
            case 5: {
                imageType = ImageType.eJpg;
                break;
            }
            case 4: {
                imageType = ImageType.ePict;
                break;
            }
            case 6: {
                imageType = ImageType.ePng;
                break;
            }
        }
        return imageType;
    }

    // Fills the array with random bytes and sets the version 4 and variant bits of a UUID.
    private void randomizeUid(final byte[] array) {
        final Random random = new Random();
        for (int i = 0; i < 16; ++i) {
            array[i] = (byte)random.nextInt(256);
        }
        array[6] = (byte)((array[6] & 0xF) | 0x40);
        array[8] = (byte)((array[8] & 0x3F) | 0x80);
    }

    /**
     * Scans child records for the first F00A record and returns the int at the start of its body,
     * where RecordHeader.read leaves the stream; it returns -1 if there is none or a size is out
     * of range.
     */
    protected static int readIndex(final DataStream dataStream, final int offset, final int length) {
        final RecordHeader recordHeader = new RecordHeader();
        int notFound = -1;
        int pos = 0;
        while (true) {
            int result = notFound;
            if (pos < length) {
                final int next = pos + recordHeader.read(dataStream, offset + pos);
                switch (recordHeader.type) {
                    default: {
                        if (recordHeader.size < 0 || recordHeader.size > length - next) {
                            return notFound;
                        }
                        pos = next + recordHeader.size;
                        continue;
                    }
                    case ESCHER_F00A: {
                        result = dataStream.readInt();
                        break;
                    }
                }
                return result;
            }
            return result;
        }
    }

    protected int readEmfRecord(final RecordHeader recordHeader, final DataStream dataStream, final int offset, final int length) {
        // A second 16-byte UID follows when the instance differs from the single-UID value.
        boolean hasSecondUid = false;
        // The instance is flags shifted right by 4; for example, flags 31360 gives 1960, so type
        // offset 7 keeps a single UID.
        switch (recordHeader.type - PictureRecord.ESCHER_F018) {
            case 7: {
                hasSecondUid = (recordHeader.flags >> 4 != 1960);
                break;
            }
            case 5: {
                hasSecondUid = (recordHeader.flags >> 4 != 1130);
                break;
            }
            case 6: {
                hasSecondUid = (recordHeader.flags >> 4 != 1760);
                break;
            }
            default: {
                hasSecondUid = false;
                break;
            }
        }
        int headerLength = 16;
        if (hasSecondUid) {
            headerLength = 32;
        }
        // One more byte follows the UID block; for example, size 1000 with one UID puts 983 data
        // bytes at offset+17, and the return value equals the record size.
        ++headerLength;
        this.dataOffset = offset + headerLength;
        this.dataSize = recordHeader.size - headerLength;
        return headerLength + this.dataSize;
    }

    protected int readHeader(final DataStream dataStream, final int offset) {
        // The fixed block is two unit bytes, a 16-byte UID, a short, three ints and four bytes, 36
        // in all; readShape then skips extraSize*2 further bytes.
        dataStream.seek(SeekOrigin.begin, offset);
        this.unitX = dataStream.readByte();
        this.unitY = dataStream.readByte();
        dataStream.readAll(this.uid);
        this.fillColor = dataStream.readShort();
        this.fillType = dataStream.readInt();
        this.flip = dataStream.readInt();
        this.lineWidth = dataStream.readInt();
        this.penStyle = dataStream.readByte();
        this.extraSize = dataStream.readByte();
        this.lineCap = dataStream.readByte();
        this.lineJoin = dataStream.readByte();
        return 36;
    }

    public ImageType getImageType() {
        return imageTypeOf(this.pictureType);
    }

    public int getDataSize() {
        return this.dataSize;
    }

    protected int readWmfRecord(final RecordHeader recordHeader, final DataStream dataStream, final int offset, final int length) {
        // A second 16-byte UID follows when the instance differs from the single-UID value.
        boolean hasSecondUid = false;
        switch (recordHeader.type - PictureRecord.ESCHER_F018) {
            case 2: {
                hasSecondUid = (recordHeader.flags >> 4 != 980);
                break;
            }
            case 3: {
                hasSecondUid = (recordHeader.flags >> 4 != 534);
                break;
            }
            case 4: {
                hasSecondUid = (recordHeader.flags >> 4 != 1346);
                break;
            }
            default: {
                hasSecondUid = false;
                break;
            }
        }
        int headerLength = 16;
        if (hasSecondUid) {
            headerLength = 32;
        }
        // After the UIDs come eight ints, which are only skipped, and then the visibility byte; 34
        // counts those 33 bytes plus one more before the data.
        final int metafileHeader = offset + headerLength;
        dataStream.seek(SeekOrigin.begin, metafileHeader);
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        dataStream.readInt();
        this.visibility = dataStream.readByte();
        // For example, one UID and record size 5000 give recordLength 50, data at offset+50 and
        // dataSize 4950.
        final int recordLength = 34 + headerLength;
        this.dataOffset = offset + recordLength;
        dataStream.seek(SeekOrigin.begin, this.dataOffset);
        this.dataSize = recordHeader.size - recordLength;
        // consumed is fixed before the type 4 override, so readShape's result still covers the
        // whole record.
        final int consumed = recordLength + this.dataSize;
        if (this.pictureType == 4) {
            // For type 4, the data start is skipped by 18 bytes before the signature check. On a
            // match, the next two ints are an offset relative to the old dataOffset and a size;
            // for example, dataOffset 200 and offset 512 move the data to 712.
            dataStream.seek(SeekOrigin.current, 18L);
            final byte[] signature = new byte[PictureRecord.SIGNATURE_BYTES.length];
            dataStream.readAll(signature);
            if (ByteArrays.regionEquals(signature, PictureRecord.SIGNATURE_BYTES, 0)) {
                final int blipOffset = dataStream.readInt();
                final int blipSize = dataStream.readInt();
                final int previousOffset = this.dataOffset;
                this.dataSize = blipSize;
                this.dataOffset = previousOffset + blipOffset;
            }
        }
        return consumed;
    }

    public int getDataOffset() {
        return this.dataOffset;
    }

    protected int readShape(final DataStream dataStream, final int offset, final int length) {
        final RecordHeader recordHeader = new RecordHeader();
        // The nested header follows the fixed block and 2*extraSize bytes; for example, extraSize
        // 3 puts it at offset+42 and its body at offset+50.
        final int headerEnd = this.readHeader(dataStream, offset) + this.extraSize * 2;
        final int pos = headerEnd + recordHeader.read(dataStream, offset + headerEnd);
        this.pictureType = (short)(recordHeader.type - PictureRecord.ESCHER_F018);
        int result = 0;
        // Returned positions are relative to offset, and an unrecognised type leaves dataOffset
        // and dataSize at 0.
        switch (this.pictureType) {
            case 5:
            case 6:
            case 7: {
                result = pos + this.readEmfRecord(recordHeader, dataStream, offset + pos, recordHeader.size);
                break;
            }
            case 2:
            case 3:
            case 4: {
                result = pos + this.readWmfRecord(recordHeader, dataStream, offset + pos, recordHeader.size);
                break;
            }
            default: {
                result = pos;
                break;
            }
        }
        return result;
    }

    /**
     * EmbeddedImage treats true as deflated data; only metafile types 2 to 4 whose visibility byte
     * from readWmfRecord is 0 qualify.
     */
    public boolean isVisible() {
        return this.isMetafile() && this.visibility == 0;
    }

    public boolean isMetafile() {
        boolean metafile = false;
        switch (this.pictureType) {
            default: {
                metafile = false;
                break;
            }
            case 2:
            case 3:
            case 4: {
                metafile = true;
                break;
            }
        }
        return metafile;
    }
}
