/*
 * Records an entity's content as a file reference set through setFile; getBytes always throws
 * UnsupportedOperationException, so getValue does too, and the content is reached only through
 * getFile.
 */
package com.lanrobex.office.powerpoint.extract;

import java.io.File;
import java.io.Serializable;

public class FileRefEntity extends Entity {

    private static final long serialVersionUID = 1L;

    private File file;

    public FileRefEntity(EntityId id) {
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
