/*
 * Reads little-endian values from a POI DocumentInputStream through one cached 512-byte block, and
 * can RC4-decrypt each block as it is loaded. Every typed read goes through readRange. readRange
 * splits the logical position into a block index and an in-block offset, reloads the cache when
 * the index changes, and copies out what the cache holds. Position, size and the cached block are
 * shared by all methods. setDecryptKey affects only blocks loaded after it is called, so a block
 * already in the cache keeps its old contents.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.office.crypto.Rc4CryptoApi;
import com.lanrobex.office.crypto.Rc4CryptoApiKey;

import java.io.UnsupportedEncodingException;

import org.apache.poi.poifs.filesystem.DocumentInputStream;

public class BlockCachedDataStream implements DataStream {
    /**
     * Each cache reload calls reset and then skips blockIndex*512 bytes, so the code treats reset
     * as returning to offset zero of the document.
     */
    DocumentInputStream source;
    long pos = 0;

    /**
     * -1 means nothing is cached yet, so the first read always loads a block.
     */
    int blockIndex = -1;
    byte[] block = new byte[512];
    /**
     * Bytes actually read into block; less than 512 for a short final block.
     */
    int blockLen = 0;
    /**
     * Reads stop at this length; setSize and refreshSize can change it later.
     */
    long size = -1;

    /**
     * Reused by the fixed-size reads, which use at most 4 bytes of it.
     */
    byte[] scratch = new byte[32];



    public BlockCachedDataStream(DocumentInputStream source) {
        this.source = source;
        // Taken from available() on the freshly opened stream, before anything is read.
        size = source.available();
    }

    @Override
    public byte readByte() {

        // A short read becomes a FormatException, which is thrown unchecked through sneakyThrow
        // because this method declares no checked exception.
        if (readInto(scratch, 1) != 1) throw sneakyThrow(new FormatException());
        return scratch[0];
    }

    @Override
    public short readUnsignedByte() {

        if (readInto(scratch, 1) != 1) throw sneakyThrow(new FormatException());
        // Masking gives 0..255, so byte 0xFF returns 255 instead of -1.
        return (short) (scratch[0] & 0xFF);
    }

    @Override
    public int readUnsignedShort(){

        if (readInto(scratch, 2) != 2) throw sneakyThrow(new FormatException());
        // Little-endian: bytes 0x34, 0x12 give 0x1234.
        return (scratch[0] & 0xFF) | ((scratch[1] & 0xFF) << 8);
    }


    /**
     * While this is null, blocks are returned exactly as read from the source.
     */
    private Rc4CryptoApi decryptor= null;
    private int blockOffset;

    /**
     * Decrypts the cached block in place, deriving the key from the block index so blocks can be
     * decrypted in any order after a seek. In block 0, the first blockOffset bytes are left as
     * read and discard(offset) is called before the rest is processed.
     */
    private void flushCipherBlock() {
        decryptor.deriveBlockKey(blockIndex);

        int offset;    // offset inside the block
        if (blockIndex != 0)
            offset = 0;
        else {
            offset = blockOffset;
            // skip crypto API header
            decryptor.discard(offset);
        }

        // If the block is shorter than the skipped prefix (for example blockLen 40 with offset
        // 52), amount is not positive and nothing is processed.
        int amount = blockLen - offset;
        if (amount > 0)
            decryptor.process(block, offset, amount);

    }

    /**
     * Example: pos 1000, count 100 gives block 1 at blockPos 488; 24 bytes are copied from block
     * 1, then block 2 is loaded and 76 bytes are copied from its start.
     */
    @Override
    public int readRange(byte[] buffer, int offset, int count) {

        if (offset + count > buffer.length) throw new AssertionError();
        if (offset < 0 || count < 0) throw new AssertionError();
        int requestCount = count;

        // pos is cast to int before the division, so positions are handled in int range.
        int currentBlockIndex = (int) pos / 512;

        int blockPos = (int) pos % 512;

        // Reads never go past size; a negative remainder leaves readCount at zero and
        // nothing is read.
        int readCount = (int) Math.max(0, Math.min(count, size - pos));
        // From here on the request means the clamped count, so the return value is measured
        // against it.
        requestCount = readCount;

        while (readCount > 0) {

            // A block is reloaded only when the read crosses into a different block; small reads
            // inside one block reuse the cache.
            if (blockIndex != currentBlockIndex) {
                // The cached block does not have our data, update cache.

                source.reset();

                try {
                    source.skip(currentBlockIndex * 512);
                    // At the end of the source, read can return fewer than 512 bytes or -1, and
                    // either case ends the loop at the blockLen check below.
                    blockLen = source.read(block);
                } catch (java.io.IOException e) {
                    throw sneakyThrow(e);
                }
                blockIndex = currentBlockIndex;

                // The block is decrypted once per load, so the cache always holds the processed
                // bytes.
                if (decryptor != null)
                    flushCipherBlock();
            }

            // The cached block ends at or before blockPos, so the loop stops and the return value
            // is below the clamped request.
            if (blockLen <= blockPos)
                break;
            else if (blockLen - blockPos < readCount) {
                // The request runs past this block: copy its tail and continue from offset 0 of
                // the next block.
                int pageCount = blockLen - blockPos;
                System.arraycopy(block, blockPos, buffer, offset, pageCount);
                offset += pageCount;
                readCount -= pageCount;
                blockPos = 0;
                currentBlockIndex++;
            }
            else {
                System.arraycopy(block, blockPos, buffer, offset, readCount);
                readCount = 0;
            }
        }

        // Bytes actually copied; pos advances by exactly that amount.
        readCount = requestCount - readCount;
        pos += readCount;
        return readCount;
    }

    @Override
    public int readInto(byte[] buffer, int readCount) {
        return readRange(buffer, 0, readCount);
    }

    public int readAll(byte[] buffer) {
        return readRange(buffer, 0, buffer.length);
    }

    @Override
    public long seek(SeekOrigin origin, long offset) {

        // No clamping is done, and pos is returned whichever branch of the range test applies.
        // Reads from a position at or past size copy nothing, because of the Math.max clamp.
        if (origin == SeekOrigin.begin) {
            pos = offset;
        }
        else if (origin == SeekOrigin.current) {
            pos += offset;
        }
        else {
            source.reset();
            // For end, the length is re-read after reset and offset is added to it.
            pos = source.available() + offset;
        }

        if (pos >=0  && pos <= size)
            return pos;
        else
            return pos;
    }

    @Override
    public void writeByte(byte value) {
        // not implemented
    }

    public void writeShort(short v) {
        // not implemented
    }


    public void writeInt(int v) {
        // not implemented
    }

    public void writeUnsignedShort(short v) {
        // not implemented
    }

    @Override
    public char readChar() throws FormatException {

        // Reads one UTF-16LE code unit; this method declares FormatException, so it is thrown
        // directly.
        if (readInto(scratch, 2) != 2) throw new FormatException();
        return (char)((scratch[0] & 0xFF) | ((scratch[1] & 0xFF) << 8));
    }

    @Override
    public String readChars(int count) throws FormatException {
        char[] buffer = new char[count];
        for (int i = 0; i < count; i++)
            buffer[i] = readChar();
        return new String(buffer);
    }

    @Override
    public void fillChars(char[] chars) throws FormatException {
        for (int i = 0; i < chars.length; i++)
            chars[i] = readChar();
    }

    @Override
    public String readStringEncoded(int charCount, String encoding) throws FormatException, UnsupportedEncodingException {
        // charCount counts bytes, not characters, and they are decoded with the given charset; the
        // 2 bytes after them are then skipped without being checked.
        String result = new String(readExact(charCount), 0, charCount, encoding);
        // Null terminated.
        seek(SeekOrigin.current, 2);
        return result;
    }

    @Override
    public int readInt() {

        if (readInto(scratch, 4) != 4) throw sneakyThrow(new FormatException());
        int result = (scratch[0] & 0xFF);
        result |= ((scratch[1] & 0xFF) << 8);
        result |= ((scratch[2] & 0xFF) << 16);
        result |= ((scratch[3] & 0xFF) << 24);
        return result;
    }

    @Override
    public short readShort() {

        if (readInto(scratch, 2) != 2) throw sneakyThrow(new FormatException());
        return (short)((scratch[0] & 0xFF) | ((scratch[1] & 0xFF) << 8));
    }

    @Override
    public long length() {
        return size;
    }

    @Override
    public long position() {
        return pos;
    }

    public void close() {
        source.close();
    }

    @Override
    public boolean isAtEnd() {
        // Also true when seek has moved pos beyond size.
        return pos >= size;
    }

    @Override
    public byte[] readExact(int count) throws FormatException {

        byte[] buffer = new byte[count];
        // Any short read, including one at end of data, throws instead of returning partial bytes.
        if (readAll(buffer) != count) throw new FormatException();
        return buffer;
    }

    @Override
    public void writeBytes(byte[] buffer) {
        // not implemented
    }
    /**
     * Decrypt stream if key is not null
     *
     * @param newKey The descryption key of the stream
     * @param newOffset Number of leading bytes of the first block that are not decrypted
     */
    void setDecryptKey(Rc4CryptoApiKey newKey, int newOffset) {
        if (newKey != null)
            {
                // The unprocessed prefix must fit inside block 0, for example the 52 or 68 used by
                // WordDocumentLoader.
                if (newOffset < 0 || newOffset >= 512) throw new AssertionError();
                blockOffset = newOffset;
                decryptor = new Rc4CryptoApi(newKey);
            }
            else
            {
                decryptor = null;
            }
        }

    public void setSize(long newSize) {
        this.size = newSize;
        // pos is pulled back so that it never lies past the new size.
        if (pos > newSize)
            pos = newSize;
    }

	public void refreshSize() {
		// The size is read again from the start of the source; the cached block is kept as it was.
		source.reset();
		size = source.available();
	}

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception passes without a throws
        // clause. The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
