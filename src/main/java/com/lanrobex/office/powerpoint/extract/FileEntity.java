/*
 * An entity that refers to content on disk through a File; getBytes, and so getValue, always
 * throws UnsupportedOperationException, leaving getFile as the only way to the content.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.Serializable;

public class FileEntity extends Entity {

    private static final long serialVersionUID = 8394008326748740225L;

    private File file;

    public FileEntity(EntityId id) {
        super(id);
    }

    public void setFile(File file) {
        this.file = file;
    }

    public byte[] getBytes() {
        throw new UnsupportedOperationException();
    }

    public File getFile() {
        return file;
    }

    @Override
    public Serializable getValue() {
        return getBytes();
    }
}
