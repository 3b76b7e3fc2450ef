/*
 * Describes one picture stored inside a binary document stream and gives access to its bytes. The
 * stream constructor seeks to a header and records sizes, scales and crop values. It then hands
 * the remaining bytes to PictureRecord, which finds the actual image data, its type and whether it
 * is deflated. openStream and readData wrap that byte window in an ImageStream, adding an
 * InflaterInputStream when it is compressed, and the write and render methods turn the bytes into
 * PNG bitmaps. The second constructor builds an unattached header for a new image from a MIME type
 * and dimensions.
 */
package com.lanrobex.sdk.word.demo.office.word.picture;

import android.graphics.Bitmap;

import com.lanrobex.metafile.MetafileDecoder;
import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.sdk.word.demo.io.BitmapLoader;
import com.lanrobex.sdk.word.demo.office.util.UnitConverter;
import com.lanrobex.sdk.word.demo.office.word.document.DataStream;
import com.lanrobex.sdk.word.demo.office.word.document.SeekOrigin;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.InflaterInputStream;

public class EmbeddedImage implements Serializable, Cloneable {
    private static final long serialVersionUID = 7496449134464687983L;
    private boolean compressed;
    private String name;
    /**
     * dataStart and dataLength are the absolute stream offset and byte count of the picture bytes.
     * readHeader first takes them from the header and may then narrow them for a name and again
     * for the PictureRecord window.
     */
    private int dataStart;
    private int dataLength;
    private int totalLength;
    private short reserved1;
    private short reserved2;
    private ImageType imageType;
    private int pixelHeight;
    private int pixelWidth;
    private int handle;
    /**
     * Transient, so it is null after deserialization; setSource must supply a stream before any
     * byte reading, because ImageStream locks on this object and seeks it.
     */
    transient DataStream source;
    private int offset;
    private int headerSize;
    private short formatCode;
    private short chunkFlags;
    private short headerExtra;
    private short headerFlags;
    private int widthUnits;
    private int heightUnits;
    private int unitsPerPixelX;
    private int unitsPerPixelY;
    private short cropLeft;
    private short cropTop;
    private short cropRight;
    private short cropBottom;

    public EmbeddedImage(final DataStream source, final int offset) {
        // Pixel sizes and handle start at -1 and the type at eUnknown; readHeader overwrites the
        // type and handle only when a PictureRecord is found.
        this.imageType = ImageType.eUnknown;
        this.pixelHeight = -1;
        this.pixelWidth = -1;
        this.handle = -1;
        this.source = source;
        this.offset = offset;
        this.readHeader();
    }

    public EmbeddedImage(final String mimeType, final int width, final int height, final int widthOverride, final int heightOverride) {
        this.imageType = ImageType.eUnknown;
        this.pixelHeight = -1;
        this.pixelWidth = -1;
        this.handle = -1;
        this.setMimeType(mimeType);
        // Fixed header values for a new picture; format 100 is not 102, the only code readHeader
        // treats as carrying a name.
        this.headerSize = 68;
        this.formatCode = 100;
        this.chunkFlags = 0;
        this.headerExtra = 0;
        this.headerFlags = 0;
        // A non-zero override goes through pointsToTwips, and zero falls back to scaling the given
        // size by 240.
        if (widthOverride != 0) {
            this.widthUnits = UnitConverter.pointsToTwips(widthOverride);
        }
        else {
            this.widthUnits = UnitConverter.scaleToTwips(width, 240);
        }
        if (heightOverride != 0) {
            this.heightUnits = UnitConverter.pointsToTwips(heightOverride);
        }
        else {
            this.heightUnits = UnitConverter.scaleToTwips(height, 240);
        }
        this.unitsPerPixelX = 1000;
        this.unitsPerPixelY = 1000;
        this.cropLeft = 0;
        this.cropTop = 0;
        this.cropRight = 0;
        this.cropBottom = 0;
    }

    // Reads until the end of the stream; the collected bytes are returned.
    private byte[] readData() throws IOException {
        InputStream inputStream;
        if (this.compressed) {
            // ImageStream confines reads to dataStart through dataStart+dataLength; when
            // compressed, that window holds zlib data, which the inflater decodes.
            inputStream = new InflaterInputStream(new ImageStream(this, this.dataStart, this.dataLength));
        }
        else {
            inputStream = new ImageStream(this, this.dataStart, this.dataLength);
        }
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] byteArray = new byte[4096];
        // Copies through the 4096-byte buffer until read returns 0 or -1, and the finally block
        // closes both streams on every path.
        if (inputStream.available() > 0) {
            try {
                int read;
                while ((read = inputStream.read(byteArray)) > 0) {
                    byteArrayOutputStream.write(byteArray, 0, read);
                }
                byteArrayOutputStream.close();
                byteArray = byteArrayOutputStream.toByteArray();
                return byteArray;
            }
            catch (Exception ex) {
                return byteArray;
            }
            finally {
                inputStream.close();
                byteArrayOutputStream.close();
            }
        }
        return byteArray;
    }

    public int getUnitsPerPixelX() {
        return this.unitsPerPixelX;
    }

    public void setImageTypeCode(final int code) {
        this.imageType = PictureRecord.imageTypeOf(code);
    }

    public void setSource(final DataStream source) {
        this.source = source;
    }

    public void writePng(final FileOutputStream fileOutputStream) throws IOException {
        // Decodes the raw picture bytes into a Bitmap, re-encodes it as PNG (the quality argument
        // has no effect on PNG) and recycles the bitmap to free its pixels.
        final Bitmap bitmap = BitmapLoader.decode(this.readData());
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        bitmap.recycle();
    }

    public void renderPng(final OutputStream outputStream, final DecodeOptions decodeOptions) {
        // Feeds the possibly inflated stream to MetafileDecoder at the size held in pixelWidth and
        // pixelHeight, then writes and recycles the bitmap as writePng does.
        final Bitmap bitmap = new MetafileDecoder(this.openStream()).decode(this.getPixelWidth(), this.getPixelHeight(), decodeOptions);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        bitmap.recycle();
    }

    public void setMimeType(final String mimeType) {
        // Matching is exact after lower-casing; an unlisted MIME type leaves imageType unchanged,
        // which is eUnknown for a fresh instance.
        final String lowerCase = mimeType.toLowerCase();
        if (lowerCase.compareTo("image/jpeg") == 0) {
            this.imageType = ImageType.eJpg;
        }
        else if (lowerCase.compareTo("image/png") == 0) {
            this.imageType = ImageType.ePng;
        }
        else if (lowerCase.compareTo("image/x-wmf") == 0) {
            this.imageType = ImageType.eWmf;
        }
        else if (lowerCase.compareTo("image/x-emf") == 0) {
            this.imageType = ImageType.eEmf;
        }
        else if (lowerCase.compareTo("image/bmp") == 0) {
            this.imageType = ImageType.eBmp;
        }
        else if (lowerCase.compareTo("image/dib") == 0) {
            this.imageType = ImageType.eDib;
        }
        else if (lowerCase.compareTo("image/gif") == 0) {
            this.imageType = ImageType.eGif;
        }
        else if (lowerCase.compareTo("image/tiff") == 0) {
            this.imageType = ImageType.eTiff;
        }
        else if (lowerCase.compareTo("image/pict") == 0) {
            this.imageType = ImageType.ePict;
        }
    }

    public int getUnitsPerPixelY() {
        return this.unitsPerPixelY;
    }

    public void writeNothing(final FileOutputStream fileOutputStream) {
    }

    /**
     * The codes are not one to one: eGif shares 6 with ePng and eBmp shares 7 with eDib, so
     * PictureRecord.imageTypeOf(getTypeCode()) gives ePng for GIF and eDib for BMP, and eTiff's 17
     * and the fallback 1 come back as eUnknown.
     */
    public byte getTypeCode() {
        byte code;
        if (this.imageType == ImageType.eJpg) {
            code = 5;
        }
        else if (this.imageType == ImageType.ePng) {
            code = 6;
        }
        else if (this.imageType == ImageType.eWmf) {
            code = 3;
        }
        else if (this.imageType == ImageType.eEmf) {
            code = 2;
        }
        else if (this.imageType == ImageType.eBmp) {
            code = 7;
        }
        else if (this.imageType == ImageType.eDib) {
            code = 7;
        }
        else if (this.imageType == ImageType.eGif) {
            code = 6;
        }
        else if (this.imageType == ImageType.eTiff) {
            code = 17;
        }
        else if (this.imageType == ImageType.ePict) {
            code = 4;
        }
        else {
            code = 1;
        }
        return code;
    }

    public int getPixelHeight() {
        return this.pixelHeight;
    }

    public int getHeightPoints() {
        // Rounds to the nearest whole number by adding 500 before dividing by 1000, and multiplies
        // in long arithmetic; for example, a converted height of 75 at scale 1500 gives (500 +
        // 112500) / 1000 = 113.
        return (int)((500L + (long)UnitConverter.fromTwips(this.heightUnits) * this.unitsPerPixelY) / 1000L);
    }

    public int getHeightPixels() {
        // Uses the raw stored units and truncates; heightUnits 1440 at scale 1500 gives 2160.
        return this.heightUnits * this.unitsPerPixelY / 1000;
    }

    public int getHandle() {
        return this.handle;
    }

    public ImageType getImageType() {
        return this.imageType;
    }

    /**
     * Each call returns a new stream positioned at dataStart. Several can be open at once, because
     * every read seeks the shared source again.
     */
    public InputStream openStream() {
        InputStream inputStream;
        if (!this.compressed) {
            inputStream = new ImageStream(this, this.dataStart, this.dataLength);
        }
        else {
            inputStream = new InflaterInputStream(new ImageStream(this, this.dataStart, this.dataLength));
        }
        return inputStream;
    }

    public String getMimeType() {
        String str = null;
        if (this.imageType == ImageType.eJpg) {
            str = "image/jpeg";
        }
        else if (this.imageType == ImageType.ePng) {
            str = "image/png";
        }
        else if (this.imageType == ImageType.eWmf) {
            str = "image/x-wmf";
        }
        else if (this.imageType == ImageType.eEmf) {
            str = "image/x-emf";
        }
        else if (this.imageType == ImageType.eBmp) {
            str = "image/bmp";
        }
        else if (this.imageType == ImageType.eDib) {
            str = "image/dib";
        }
        else if (this.imageType == ImageType.eGif) {
            str = "image/gif";
        }
        else if (this.imageType == ImageType.eTiff) {
            str = "image/tiff";
        }
        else if (this.imageType == ImageType.ePict) {
            str = "image/pict";
        }
        return str;
    }

    public String getName() {
        return this.name;
    }

    public int getDataLength() {
        return this.dataLength;
    }

    public int getPixelWidth() {
        return this.pixelWidth;
    }

    public int getWidthPoints() {
        return (int)((500L + (long)UnitConverter.fromTwips(this.widthUnits) * this.unitsPerPixelX) / 1000L);
    }

    public int getWidthPixels() {
        return this.widthUnits * this.unitsPerPixelX / 1000;
    }

    protected void readHeader() {
        // Locks the shared DataStream so that a concurrent ImageStream read cannot move its
        // position between these seeks and reads.
        synchronized (this.source) {
            // The header read from offset is an int total length, an unsigned-short header size,
            // four shorts, 14 skipped bytes, width and height shorts, two unsigned-short scales
            // and four crop shorts.
            this.source.seek(SeekOrigin.begin, this.offset);
            this.totalLength = this.source.readInt();
            this.headerSize = this.source.readUnsignedShort();
            this.formatCode = this.source.readShort();
            this.chunkFlags = this.source.readShort();
            this.headerExtra = this.source.readShort();
            this.headerFlags = this.source.readShort();
            this.source.seek(SeekOrigin.current, 14L);
            this.widthUnits = this.source.readShort();
            this.heightUnits = this.source.readShort();
            this.unitsPerPixelX = this.source.readUnsignedShort();
            this.unitsPerPixelY = this.source.readUnsignedShort();
            this.cropLeft = this.source.readShort();
            this.cropTop = this.source.readShort();
            this.cropRight = this.source.readShort();
            this.cropBottom = this.source.readShort();
            // The total length includes the header; for example, offset 1024, total 5000 and
            // header 68 put the data at 1092 with length 4932.
            this.dataStart = this.offset + this.headerSize;
            this.dataLength = this.totalLength - this.headerSize;
            // Format 102 stores a length byte at offset+68, followed by that many UTF-8 name
            // bytes, and these are cut from the front of the data window. A 5-byte name moves
            // dataStart on by 6, and a decoding error leaves name null.
            if (this.formatCode == 102) {
                this.source.seek(SeekOrigin.begin, this.offset + 68);
                final short nameLength = this.source.readUnsignedByte();
                this.dataStart += nameLength + 1;
                this.dataLength -= nameLength + 1;
                if (nameLength > 0) {
                    try {
                        this.name = this.source.readStringEncoded(nameLength, "UTF-8");
                    }
                    catch (Exception ex) {}
                }
            }
            // On success, the record's own offset, size, type and handle replace the
            // header-derived values; otherwise the whole window stays as raw data of unknown type.
            if (this.dataLength > 0) {
                final PictureRecord pictureRecord = PictureRecord.readPictureRecord(this.source, this.dataStart, this.dataLength);
                if (pictureRecord != null) {
                    this.dataStart = pictureRecord.getDataOffset();
                    this.dataLength = pictureRecord.getDataSize();
                    this.imageType = pictureRecord.getImageType();
                    // compressed comes from isVisible, which is true only for metafile types 2 to
                    // 4 whose visibility byte is 0.
                    this.compressed = pictureRecord.isVisible();
                    this.handle = pictureRecord.tagIndex;
                }
            }
        }
    }

    public String getFileExtension() {
        String extension;
        if (this.imageType == ImageType.eJpg) {
            extension = "jpg";
        }
        else if (this.imageType == ImageType.ePng) {
            extension = "png";
        }
        else if (this.imageType == ImageType.eWmf) {
            extension = "wmf";
        }
        else if (this.imageType == ImageType.eEmf) {
            extension = "emf";
        }
        else if (this.imageType == ImageType.eBmp) {
            extension = "bmp";
        }
        else if (this.imageType == ImageType.eDib) {
            extension = "dib";
        }
        else if (this.imageType == ImageType.eGif) {
            extension = "gif";
        }
        else if (this.imageType == ImageType.eTiff) {
            extension = "tiff";
        }
        else if (this.imageType == ImageType.ePict) {
            extension = "pict";
        }
        else {
            extension = "bin";
        }
        return extension;
    }

    public String getFileName() {
        final String fileExtension = this.getFileExtension();
        // The hex offset names the file; for example, offset 4660 with a PNG gives 1234.png. The
        // extension is never empty, so the dot is always added.
        return Integer.toHexString(this.offset) + ((fileExtension.length() > 0) ? ("." + fileExtension) : "");
    }
}
