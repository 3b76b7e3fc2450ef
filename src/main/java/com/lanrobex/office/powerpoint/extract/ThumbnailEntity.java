/*
 * Thumbnail image bytes saved to a file, with a weakly held copy in memory and an attached
 * record-type value. writeFile saves the bytes and records the file, cacheBytes primes the copy,
 * and getBytes reads the file again whenever the copy is gone.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class ThumbnailEntity extends Entity {

    private static final long serialVersionUID = 2669489491953952150L;

    private File file;

    private WeakReference cachedBytes;

    private com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document;

    public ThumbnailEntity(EntityId id) {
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
            // Closing in finally frees the stream even when write or flush fails.
            fos.close();
        }
        this.file = file;
    }

    public void cacheBytes(byte[] bytes) {
        cachedBytes = new WeakReference(bytes);
    }

    public byte[] getBytes() {
        // cacheBytes has to run before the first call, because the reference is used without a
        // null check.
        byte[] bytes = (byte[]) cachedBytes.get();
        if (bytes == null) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // A buffer sized from the file length cast to int is filled and re-cached; open or
                // read errors give null.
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
