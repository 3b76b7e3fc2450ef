package com.lanrobex.sdk.view.excel.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Manages a directory holding temporary files.
 */
public class TempFilesManager {

    /**
     * @param directory The directory to work in.
     */
    public TempFilesManager(File directory) {
        this.directory = directory;
    }

    /**
     * Opens a file from package-relative path for read/write. Will create it if it does not exist.
     *
     * @param filename Filename without package root.
     * @return the opened file
     * @throws IOException if this manager is closed or the file cannot be opened
     */
    public synchronized RandomAccessFile openFile(String filename) throws IOException {
        checkNotClosed();
        return new RandomAccessFile(new File(directory, filename), "rw");
    }

    /**
     * Deletes all data.
     */
    public void deleteAll() {

        // A missing directory makes list return null, which is treated as no files.
        String[] files = this.list();
        int count = files != null ? files.length : 0;

        for (int i = 0; i < count; i++) {
            deleteFile(files[i]);
        }

    }

    public File getDirectory() {
        return directory;
    }

    /**
     * Will authoritatively delete named file from filesystem.
     *
     * @param file name of the file inside the directory
     */
    public void deleteFile(String file) {
        File deletingFile = new File(directory, file);
        deletingFile.delete();
        // Deletion failure surfaces as an AssertionError rather than a return value.
        if (deletingFile.exists()) {
            throw new AssertionError();
        }
    }

    /**
     * @param filename
     * @return File object for the given name inside the directory; nothing is created.
     */
    public File getFile(String filename) {
        return new File(directory, filename);
    }

    /**
     * Call this to disallow new file opening.
     */
    public synchronized void close() {
        // Only openFile and openExistingFile check this flag; deletion and listing still work
        // after closing.
        closed = true;
    }

    /**
     * Opens a file from package-relative path for read/write but won't create it.
     *
     * @param filename File name relative to package
     * @return file opened for read/write
     * @throws IOException if this manager is closed or the file cannot be opened
     */
    public RandomAccessFile openExistingFile(String filename) throws IOException {
        checkNotClosed();
        File file = new File(directory, filename);
        if (file.exists())
            return new RandomAccessFile(file, "rw");
        else
            throw new FileNotFoundException(file.getPath());
    }


    /**
     * @return names of the files in the directory
     */
    public String[] list() {
        return directory.list();
    }

    /**
     * Deletes all files and the directory itself.
     */
    public void destroy() {
        // Files must go first, because File.delete fails on a non-empty directory and the
        // AssertionError would follow.
        deleteAll();
        directory.delete();
        if (directory.exists()) {
            throw new AssertionError();
        }
    }

    /**
     * Fails when this manager has been closed.
     *
     * @throws IOException if {@link #close} was called
     */
    private void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("TempFilesManager is dead");
        }
    }

    /**
     * The directory TempFilesManager works in.
     */
    private File directory;
    /**
     * Set to true when object is closed.
     */
    private boolean closed;

}
