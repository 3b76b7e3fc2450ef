/*
 * Holds binary content stored in a file on disk, plus a weakly held copy of its bytes in memory.
 * writeFile saves the bytes and records the file. cacheBytes, or a later read, keeps a copy that
 * the garbage collector may drop; getBytes then reads the file again. A record-type value can be
 * attached alongside.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class CachedFileEntity extends Entity {

    private static final long serialVersionUID = 7251173381015369868L;

    private File file;

    /**
     * Transient, so it is null after deserialization; getBytes checks for null and falls back to
     * the file.
     */
    private transient WeakReference cachedBytes;

    private com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document;

    public CachedFileEntity(EntityId id) {
        super(id);
    }

    public void setDocument(com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document) {
        this.document = document;
    }

    /**
     * A write failure is thrown, and the file is recorded only once it is written whole.
     */
    public void writeFile(File file, byte[] bytes) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bytes);
            fos.flush();
        } finally {
            fos.close();
        }
        this.file = file;
    }

    public void cacheBytes(byte[] bytes) {
        cachedBytes = new WeakReference(bytes);
    }

    public byte[] getBytes() {
        // A reference that is null (never cached, or deserialized) and a referent that was
        // collected both lead to a fresh read from the file.
        byte[] bytes = cachedBytes == null ? null : (byte[]) cachedBytes.get();
        if (bytes == null) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // The buffer is sized from the file length cast to int and re-cached, so the next
                // call skips the disk while memory allows. Open and read failures give null
                // instead of an exception.
                bytes = new byte[(int) file.length()];
                fis.read(bytes);
                cachedBytes = new WeakReference(bytes);
                fis.close();
            } catch (FileNotFoundException e) {
                bytes = null;
            } catch (IOException e) {
                bytes = null;
            }
        }
        return bytes;
    }

    public com.lanrobex.office.powerpoint.format.ppt.loader.RecordType getDocument() {
        return document;
    }

    @Override
    public Serializable getValue() {
        return getBytes();
    }
}
