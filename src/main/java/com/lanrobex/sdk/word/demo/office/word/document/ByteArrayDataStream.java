/*
 * Implements DataStream over the window [base, limit) of a byte array, with pos as an absolute
 * index into that array. The array reference is stored, not copied, so later changes to the array
 * show through in reads. Fixed-size reads throw FormatException when too few bytes remain, while
 * bulk reads return fewer bytes at the window end. resetBuffer retargets the same object to a new
 * window so it can be reused.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import java.io.UnsupportedEncodingException;

public class ByteArrayDataStream implements  DataStream {
    byte[] data;
    /**
     * Absolute index into data, on the same scale as base and limit, not relative to base.
     */
    int pos;
    int base;
    /**
     * Exclusive end of the window.
     */
    int limit;

    /**
     * data stays null here, so resetBuffer must run before any read.
     */
    public ByteArrayDataStream() {}
    public ByteArrayDataStream(byte[] data) {
        this(data, 0, data.length);
    }
    public ByteArrayDataStream(byte[] data, int pos, int size) {


        // Example: with an array of length 10, pos 4 and size 6 is accepted, but size 7 fails.
        if (data.length < pos + size) throw new AssertionError();

        base = pos;
        this.data = data;
        limit = pos + size;
        this.pos = base;
    }
    @Override
    public byte readByte()
    {

        // Equality is enough because reads only move pos forward to at most limit.
        if (pos == limit)
            throw sneakyThrow(new FormatException());

        return data[pos++];
    }
    public void writeByte(byte v)
    {
        // not implemented
    }

    public void writeShort(short v) {
        // not implemented
    }

    @Override
    public short readUnsignedByte() {

        if (pos == limit)
            throw sneakyThrow(new FormatException());

        return (short) (data[pos++] & 0xFF);
    }
    public int readRange(byte[] buffer, int offset, int count) {
        if (offset + count > buffer.length) throw new AssertionError();
        if (offset < 0 || count < 0) throw new AssertionError();

        int remaining = remaining();
        // Example: with 3 bytes remaining and count 8, 3 bytes are copied and 3 is returned.
        int readCount = Math.min(count, remaining);
        System.arraycopy(data, pos, buffer, offset, readCount);
        pos += readCount;
        return readCount;
    }
    public int remaining() {
        return limit - pos;
    }
    public int readInto(byte[] buffer, int count) {
        return readRange(buffer, 0, count);
    }

    public byte[] readExact(int size) throws FormatException {

        byte[] buffer = new byte[size];
        int actualRead = readAll(buffer);
        if (actualRead != size)
            throw new FormatException();

        return buffer;
    }


    public int readAll(byte[] buffer) {

        return readRange(buffer, 0, buffer.length);
    }


    public void writeBytes(byte[] buffer) {
        // not implemented
    }
    public long seek(SeekOrigin origin, long offset) {
        if (origin == SeekOrigin.begin) {
            // For begin, the offset is taken as an absolute array index, not as an offset from
            // base.
            pos = (int) offset;
        }
        else if (origin == SeekOrigin.current) {
            pos += (int) offset;
        }
        else {
            pos = limit + (int) offset;
        }

        // Allowed positions are 0..limit as array indices; anything else raises AssertionError.
        if (pos < 0 || pos > limit) throw new AssertionError();
        if (pos < 0) pos = 0;
        if (pos > limit) pos = limit;
        return pos;
    }
    public void writeInt(int v) {
        // not implemented
    }

    public void writeUnsignedShort(short v) {
        // not implemented
    }

    public char readChar() throws FormatException {
        // Both bytes must lie inside the window, so 1 remaining byte throws.
        if (pos + 2 > limit)
            throw new FormatException();

        char result = (char)( (data[pos] & 0xFF ) | ((data[pos+1] & 0xFF) << 8));
        pos+=2;
        return result;
    }

    public String readChars(int count) throws FormatException {
        char[] buffer = new char[count];
        for (int i = 0; i < count; i++)
            buffer[i] = readChar();
        return new String(buffer);
    }

    public void fillChars(char[] chars) throws FormatException {
        for (int i = 0; i < chars.length; i++)
            chars[i] = readChar();
    }
    public String readStringEncoded(int charCount, String encoding) throws FormatException, UnsupportedEncodingException {
        // charCount bytes are decoded, and then the 2-byte terminator is skipped through seek,
        // which asserts if the window ends first.
        String result = new String(readExact(charCount), 0, charCount, encoding);
        // Null terminated.

        seek(SeekOrigin.current, 2);
        return result;
    }


    public int readInt() {

        if (pos + 4 > limit)
            throw sneakyThrow(new FormatException());

        int result = (data[pos] & 0xFF);
        result |= ((data[pos+1] & 0xFF) << 8);
        result |= ((data[pos+2] & 0xFF) << 16);
        result |= ((data[pos+3] & 0xFF) << 24);
        pos+=4;
        return result;
    }
    public short readShort() {

        if (pos + 2 > limit)
            throw sneakyThrow(new FormatException());

        short result = (short)( (data[pos] & 0xFF ) | ((data[pos+1] & 0xFF) << 8));
        pos+=2;
        return result;
    }
    public int readUnsignedShort(){

        if (pos + 2 > limit)
            throw sneakyThrow(new FormatException());

        int result = (data[pos] & 0xFF ) | ((data[pos+1] & 0xFF) << 8);
        pos+=2;
        return result;
    }
    public long position() {
        return pos;
    }

    public long length() {
        // Window size, whereas position() reports an absolute array index.
        return limit - base;
    }

    public boolean isAtEnd() {
        return pos == limit;
    }
    public void resetBuffer(byte[] newData, int newPosition, int newSize) {
        // Same bounds rule as the three-argument constructor, and the cursor restarts at the
        // window start.
        if (newData.length < newPosition + newSize) throw new AssertionError();
        base = newPosition;
        data = newData;
        limit = newPosition + newSize;
        pos = base;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked FormatException propagates from
        // methods that do not declare it.
        throw (T) thrown;
    }
}
