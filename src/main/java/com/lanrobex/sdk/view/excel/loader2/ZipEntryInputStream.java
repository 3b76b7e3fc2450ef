/*
 * Serves one zip entry at a time as an InputStream. open reads the archive and keeps its entries
 * sorted by name; openEntry then binary-searches that list, closes any previous entry and makes
 * the match current. Reads pass through to the current entry and count bytes, and readChunk also
 * scales that count into the attached listener's progress range. open must run before openEntry,
 * and finalize closes the archive.
 */
package com.lanrobex.sdk.view.excel.loader2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipEntryInputStream extends InputStream {

    protected String relativePath;

    /**
     * Reads up to length bytes into buffer from offset 0 and reports progress after each read; it
     * returns 0 for a null buffer, a non-positive length, no open entry, or an IOException.
     */
    public int readChunk(byte[] buffer, int length) {
        int total = 0;
        if ((buffer != null) && (length > 0) && (currentStream != null)) {
            try {
                total = currentStream.read(buffer, 0, length);
                bytesRead += total;
                reportProgress();
            } catch (IOException e) {
                total = 0;
            }
        }
        return total;
    }

    /**
     * Zeroing entrySize stops reportProgress for the closed entry.
     */
    public void closeCurrentEntry() {
        if (currentStream != null) {
            try {
                currentStream.close();
                entrySize = 0;
            } catch (IOException e) {
                currentStream = null;
            }
        }
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Throws IOException if the archive cannot be opened; entries that raise a RuntimeException
     * while being added are logged and skipped.
     */
    public void open(String targetPath) throws IOException {

        relativePath = targetPath;
        zipFile = new ZipFile(relativePath);
        entries = new ArrayList();
        Enumeration<? extends ZipEntry> entriesEnum = zipFile.entries();
        while (entriesEnum.hasMoreElements()) {
            try {
                addEntrySorted(entriesEnum.nextElement());
            } catch (RuntimeException e) {
                e.printStackTrace(); // Not fatal error
            }
        }
    }

    /**
     * Insertion sort by String order; an equal name goes after the existing ones and a null entry
     * is ignored. For example, b added to [a, c] lands at index 1.
     */
    protected void addEntrySorted(ZipEntry ze) {
        if (ze != null) {
            int count = entries.size();
            if (count > 0) {
                boolean added = false;
                String name = ze.getName();
                for (int i = 0; i < count; i++) {
                    ZipEntry knownZipEntry = (ZipEntry) entries.get(i);
                    int ist = name.compareTo(knownZipEntry.getName());
                    if (ist < 0) {
                        // Inserts ze at i, ahead of element i.
                        entries.add(i, ze);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    entries.add(count, ze);
                }
            } else {
                entries.add(ze);
            }
        }
    }

    /**
     * Returns null for a null path, an empty archive or no match. The loop compares names with
     * backslashes turned into slashes, while the fallback compares the raw names. Example with [a,
     * b, c] and target c: the midpoint b is less than c, so low becomes 1; the loop ends, b fails,
     * and c at index 2 matches.
     */
    protected ZipEntry findEntry(String targetPath) {

        ZipEntry entry = null;
        boolean foundIt = false;

        if (targetPath != null) {
            int count = entries.size();
            if (count > 0) {
                int lowIdx = 0;
                int highIdx = count - 1;
                int compareIdx;
                do {
                    compareIdx = (lowIdx + highIdx) / 2;
                    ZipEntry possibleFit = (ZipEntry) entries.get(compareIdx);
                    String fitName = possibleFit.getName();
                    if (fitName.contains("\\")) {
                        fitName = fitName.replaceAll("\\\\", "/");
                    }
                    int ist = targetPath.compareTo(fitName);
                    if (ist < 0) {
                        highIdx = compareIdx;
                    } else if (ist > 0) {
                        lowIdx = compareIdx;
                    } else {
                        foundIt = true;
                        break;
                    }
                } while (highIdx - lowIdx > 1);

                if (!foundIt) {
                    entry = (ZipEntry) entries.get(lowIdx);
                    if (targetPath.compareTo(entry.getName()) != 0) {
                        entry = (ZipEntry) entries.get(highIdx);
                        if (targetPath.compareTo(entry.getName()) != 0) {
                            entry = null;
                        }
                    }
                } else {
                    entry = (ZipEntry) entries.get(compareIdx);
                }

            }
        }
        return entry;
    }

    /**
     * Maps bytes read onto the listener's range and only ever raises progress. For example, with a
     * range of 1000 to 3000, an entry size of 4000 and 1000 bytes read, it computes 1000 * 2000 /
     * 4000 + 1000 = 1500. It is skipped when the entry size is unknown or zero.
     */
    protected void reportProgress() {
        if ((progressListener != null) && (entrySize > 0)) {
            int progressBase = progressListener.getStart();
            int progressEnd = progressListener.getEnd();
            if (progressEnd > progressBase) {
                int currentProgress = progressListener.getProgress();
                int newProgress = (int) ((bytesRead * (progressEnd - progressBase) / entrySize) + progressBase);
                if (newProgress > currentProgress) {
                    progressListener.setProgress(newProgress);
                }
            }
        }
    }

    /**
     * Returns false if no entry matches or its stream cannot be opened.
     */
    public boolean openEntry(String targetPath) {
        boolean opened = false;
        closeCurrentEntry();
        ZipEntry entry = findEntry(targetPath);
        if (entry != null) {
            entrySize = entry.getSize();
            bytesRead = 0;

            try {
                currentStream = zipFile.getInputStream(entry);
                opened = true;
            } catch (IOException e) {
                currentStream = null;
            }
        }
        return opened;
    }

    /**
     * Closes the entry and the archive when the object is collected.
     */
    @Override
    protected void finalize() {
        closeCurrentEntry();
        try {
            zipFile.close();
        } catch (IOException e) {
        }
    }

    protected ZipFile zipFile = null;

    protected ArrayList entries;

    protected InputStream currentStream = null;

    protected ProgressListener progressListener = null;

    protected long entrySize = 0;

    protected long bytesRead = 0;

    @Override
    public void mark(int limit) {

        super.mark(limit);
    }

    /**
     * Marking is unsupported, and the inherited reset throws IOException.
     */
    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Counts toward bytesRead but does not report progress; the inherited three-argument read
     * calls this method byte by byte.
     */
    @Override
    public int read() {
        int result = -1;
        if (currentStream != null) {
            try {
                result = currentStream.read();
                bytesRead++;
            } catch (IOException e) {
            }
        }
        return result;
    }

    /**
     * Turns a 0 from readChunk into -1 so callers see end of stream; this includes the cases where
     * no entry is open or a read failed.
     */
    @Override
    public int read(byte[] buffer) {
        int total = -1;

        if (buffer != null) {
            total = readChunk(buffer, buffer.length);
            if ((total == 0) && (buffer.length > 0)) {
                total = -1;
            }
        }
        return total;
    }

    @Override
    public synchronized void reset() throws IOException {

        super.reset();
    }

    /**
     * Skipped bytes count toward bytesRead; it returns 0 when no entry is open.
     */
    @Override
    public long skip(long byteCount) throws IOException {
        long actual = 0;
        if (currentStream != null) {
            actual = currentStream.skip(byteCount);
            bytesRead += actual;
        }
        return actual;
    }
}
