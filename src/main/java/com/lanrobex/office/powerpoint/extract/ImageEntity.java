/*
 * Image content stored in a file, with a weakly held copy of its bytes and an optional name and
 * record-type value. writeFile saves the bytes and records the file. cacheBytes keeps a copy that
 * the garbage collector may drop, after which getBytes reads the file again.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

public class ImageEntity extends Entity {

    private static final long serialVersionUID = 3157222521113548493L;

    private File file;

    private String name;

    private WeakReference cachedBytes;

    private com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document;

    public ImageEntity(EntityId id) {
        super(id);
    }

    public byte[] getBytes() {
        // The reference is used without a null check, so cacheBytes must have been called before
        // the first getBytes.
        byte[] bytes = (byte[]) cachedBytes.get();
        if (bytes == null) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // Reads into a buffer sized by the file length cast to int and re-caches it; a
                // missing file or a read error returns null rather than throwing.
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

    /**
     * A write failure is thrown, and the file is recorded only once it is written whole.
     */
    public void writeFile(File file, byte[] bytes) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        // close runs in finally, so the stream is released even when write or flush throws.
        try {
            fos.write(bytes);
            fos.flush();
        } finally {
            fos.close();
        }
        this.file = file;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void cacheBytes(byte[] bytes) {
        cachedBytes = new WeakReference(bytes);
    }

    public void setDocument(com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document) {
        this.document = document;
    }

    public File getFile() {
        return file;
    }

    @Override
    public Serializable getValue() {
        return getBytes();
    }

    public String getName() {
        return name;
    }

    public com.lanrobex.office.powerpoint.format.ppt.loader.RecordType getDocument() {
        return document;
    }
}
