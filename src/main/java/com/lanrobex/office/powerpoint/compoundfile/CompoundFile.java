/*
 * Reads a .ppt container through POI. open parses the file into a POIFSFileSystem kept in a field,
 * and getEntry copies a named root stream into memory and wraps it as a DocumentPart read by the
 * inner BytesInput. close drops the file system. getEntry needs open, or load, which only calls
 * it, to have run first; parts already handed out hold their own bytes and keep working after
 * close.
 */
package com.lanrobex.office.powerpoint.compoundfile;

import com.lanrobex.office.powerpoint.io.metadata.DocumentPart;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessException;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An OLE2 compound file (the container of .ppt), read through POI's POIFS; each stream of the root
 * storage is handed out as a DocumentPart whose stream reads its bytes.
 */
public class CompoundFile {

    private final File file;

    private POIFSFileSystem fileSystem;

    public CompoundFile(File file) {
        this.file = file;
    }

    public void open() throws RandomAccessException {
        InputStream in = null;
        // The file stream is closed in finally whether or not parsing succeeds. An IOException
        // from opening or parsing is rethrown as RandomAccessException, while one from close is
        // ignored so the parse outcome stands.
        try {
            in = new FileInputStream(file);
            fileSystem = new POIFSFileSystem(in);
        } catch (IOException e) {
            throw new RandomAccessException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }
    }

    public void load() throws RandomAccessException {
        open();
    }

    public void close() throws RandomAccessException {
        // This only drops the reference, so later getEntry calls fail until open runs again.
        fileSystem = null;
    }

    /**
     * The stream of that name in the root storage; IOException when the file is not open or has no
     * such stream.
     */
    public DocumentPart getEntry(String name) throws IOException {
        if (fileSystem == null) {
            throw new IOException("Compound file not open: " + file);
        }
        DocumentEntry entry = (DocumentEntry) fileSystem.getRoot().getEntry(name);
        // The whole stream is read into one array sized by the entry, so each call reads the
        // stream afresh and returns a part with its own copy.
        byte[] data = new byte[entry.getSize()];
        DocumentInputStream in = new DocumentInputStream(entry);
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        DocumentPart part = new DocumentPart(name);
        part.setKind(DocumentPart.KIND_2);
        part.setSize(data.length);
        part.setStream(new BytesInput(data));
        return part;
    }

    public DocumentPart getPart(String name) throws IOException {
        return getEntry(name);
    }

    public DocumentPart getDocument(String name) throws IOException {
        return getEntry(name);
    }

    /**
     * Reads a stream's bytes held in memory.
     */
    private static final class BytesInput implements RandomAccessInput {

        private final byte[] data;

        private int position;

        BytesInput(byte[] data) {
            this.data = data;
        }

        @Override
        public int read(byte[] buffer) {
            return readRange(buffer, 0, buffer.length);
        }

        @Override
        public int readRange(byte[] buffer, int offset, int length) {
            // Copies at most what is left from position: with 10 bytes, position 8 and length 5 it
            // copies 2 and moves to 10. At the end, or for length 0, it returns -1 rather than 0.
            int n = Math.min(length, data.length - position);
            if (n <= 0) {
                return -1;
            }
            System.arraycopy(data, position, buffer, offset, n);
            position += n;
            return n;
        }

        @Override
        public int readWithFlag(byte[] buffer, boolean overhead) {
            // The flag is ignored, so this is a plain read into the whole buffer.
            return read(buffer);
        }

        @Override
        public void close() {
        }

        @Override
        public void seek(int position) {
            this.position = position;
        }

        @Override
        public long length() {
            return data.length;
        }

        @Override
        public void open() {
            position = 0;
        }

        @Override
        public int position() {
            return position;
        }

        @Override
        public byte readByte() throws RandomAccessException {
            if (position >= data.length) {
                throw new RandomAccessException("End of stream");
            }
            return data[position++];
        }
    }
}
