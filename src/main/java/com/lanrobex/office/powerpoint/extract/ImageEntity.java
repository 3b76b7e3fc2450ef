package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Image entity whose bytes are held weakly and backed by a file written through writeFile.
 */
public class ImageEntity extends Entity {

    private static final long serialVersionUID = 3157222521113548493L;

    private File file;

    private String name;

    private WeakReference cachedBytes;

    private com.lanrobex.office.powerpoint.format.ppt.loader.RecordType document;

    public ImageEntity(EntityId id) {
        super(id);
    }

    /**
     * Throws if cacheBytes was never called, since cachedBytes is only set there or here. Returns
     * null if the file cannot be read.
     */
    public byte[] getBytes() {
        byte[] bytes = (byte[]) cachedBytes.get();
        if (bytes == null) {
            try {
                FileInputStream fis = new FileInputStream(file);
                // The file length is cast to int, so this assumes files under 2 GB; a single read
                // call may fill fewer bytes than that.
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
     * Write failures are only printed, but the file is still recorded, so a later reread may fail
     * or be short.
     */
    public void writeFile(File file, byte[] bytes) {
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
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
