package com.lanrobex.sdk.word.demo.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Folder that holds the working files of an open document.
 */
public class FileStore {
    private final File folder;

    public FileStore(File folder) {
        this.folder = folder;
        // An existing folder is kept as it is.
        folder.mkdirs();
    }

    /**
     * Opens the named file, created empty.
     */
    public RandomAccessFile open(String name) throws StreamException, FileNotFoundException {
        RandomAccessFile file = new RandomAccessFile(new File(folder, name), "rw");
        try {
            // Drops any earlier content. An I/O failure surfaces as StreamException.
            file.setLength(0);
        } catch (IOException e) {
            throw new StreamException(e);
        }
        return file;
    }

    /**
     * Opens the named file as it is, creating it when missing.
     */
    public RandomAccessFile openFile(String name) throws FileNotFoundException {
        // Keeps any content, with the file pointer at 0.
        return new RandomAccessFile(new File(folder, name), "rw");
    }

    public boolean deleteFile(String name) {
        // False when the file is missing or cannot be deleted.
        return new File(folder, name).delete();
    }
}
