/*
 * Cursor contract shared by BlockCachedDataStream and ByteArrayDataStream: little-endian typed
 * reads, bulk reads that return how many bytes were copied, and seeking relative to a SeekOrigin.
 * Both implementations here leave the write methods empty.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import java.io.UnsupportedEncodingException;

public interface DataStream {
    public byte readByte();
    public short readShort(); 
    public int readInt();
    public short readUnsignedByte();
    public int readUnsignedShort();
    public char readChar() throws FormatException;
    public String readChars(int count) throws FormatException;
    public void fillChars(char [] buffer) throws FormatException;
    public String readStringEncoded(int charCount, String encoding) throws FormatException, UnsupportedEncodingException;
    public byte[] readExact(int count) throws FormatException;
    /**
     * In both implementations the third argument is a byte count, not an end index.
     */
    public int readRange(byte[] buffer, int offset, int limit);
    public int readInto(byte[] buffer, int readCount);
    public int readAll(byte[] buffer);
    public long seek(SeekOrigin start, long offset);
    public boolean isAtEnd();
    public long position();
    public long length();
    public void writeByte(byte b);
    public void writeShort(short s);
    public void writeUnsignedShort(short s);
    public void writeInt(int i);
    public void writeBytes(byte[] buffer);
}
