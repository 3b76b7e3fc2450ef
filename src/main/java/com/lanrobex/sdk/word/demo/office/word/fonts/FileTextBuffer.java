package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.layout.CharSource;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;

/**
 * Text document text buffer, implemented with file storage.
 */
public class FileTextBuffer implements CharSource {

    /**
     * Number of characters held by one cached page.
     */
    private static final int PAGE_SIZE = 4096;
    /**
     * Size of the buffer used for reading and writing.
     */
    private static final int BUFFER_SIZE = 1 << 13;
    /**
     * Serial id.
     */
    private static final long serialVersionUID = -1080976653068306723L;
    /**
     * Number of characters stored in this buffer.
     */
    int length;
    /**
     * The RandomAccessFile used to access the stored data.
     */
    transient RandomAccessFile file;
    /**
     * The pages used for caching character data, one per thread id.
     */
    transient HashMap chars;
    /**
     * Storage to be used for reading and writing.
     */
    transient byte[] buffer;

    /**
     * Construct a blank file text buffer.
     */
    public FileTextBuffer(RandomAccessFile file) {
        init(file);
    }

    /**
     * Load a page of characters from file into memory.
     * 
     * Characters are stored as two big-endian bytes each; the page is read
     * with a single call instead of character by character.
     * 
     * @param page
     *            the page to fill
     * @param pageIndex
     *            the index of the page in the file
     */
    private synchronized void loadPage(Page page, int pageIndex) {

        try {
            // A page holds PAGE_SIZE characters and each character is two bytes, so page 2 starts
            // at character 8192 and byte 16384.
            int p0 = pageIndex * PAGE_SIZE;
            file.seek(p0 << 1);
            // The last page can be partial; n is the number of characters actually stored there.
            int n = Math.min(PAGE_SIZE, length - p0);
            // PAGE_SIZE characters take exactly BUFFER_SIZE bytes, so a full page fits the shared
            // buffer.
            file.read(buffer, 0, n << 1);

            // used is reset before refilling, so a page reused for another index never keeps old
            // characters.
            page.used = 0;

            while (page.used < n) {
                page.chars[page.used] = (char) (((buffer[page.used << 1] & 0xff) << 8) + (buffer[(page.used << 1) + 1] & 0xff));
                page.used++;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // Page set up.
        page.pageIndex = pageIndex;
    }

    /**
     * Attach the file and allocate the buffers. A null file leaves this
     * instance unchanged.
     * 
     * @param file
     *            The RandomAccessFile that will be used to store the document.
     */
    private void init(RandomAccessFile file) {
        // Without a file nothing is allocated, so a buffer built with null has no page map yet.
        if (file != null) {
            this.file = file;
            buffer = new byte[BUFFER_SIZE];
            chars = new HashMap();
        }
    }

    /*
     * 
     * @see java.lang.CharSequence#charAt(int)
     */
    @Override
    public char charAt(int index) {
        char ch = 0;
        // Indexes at or past length give char 0 instead of throwing.
        if (index < length) {
            // Lookup the entry containing character index 'index'.
            int pageIndex = index / PAGE_SIZE;
            Page page = currentPage();
            if (page.pageIndex != pageIndex) {
                loadPage(page, pageIndex);
            }

            int iIndex = index - (page.pageIndex * PAGE_SIZE);

            if (iIndex < page.used && iIndex >= 0)
                ch = page.chars[iIndex];
        }
        return ch;
    }

    /*
     * 
     * @see java.lang.CharSequence#length()
     */
    @Override
    public int length() {
        return length;
    }

    /*
     * 
     * @see java.lang.CharSequence#substring(int, int)
     */
    @Override
    public String substring(int start, int len) {
        char[] destination = new char[len];
        getChars(start, start + len, destination, 0);
        return new String(destination);
    }

    /*
     * 
     * @see java.lang.CharSequence#getChars(int, int, char[], int)
     */
    @Override
    public void getChars(int srcBegin, int srcEnd, char[] dest, int start) {
        // Invalid ranges return silently and leave dest unchanged.
        if (srcBegin < 0 || srcBegin > srcEnd || srcEnd > length || start < 0
                || start > dest.length || dest.length - start < srcEnd
                - srcBegin)
            return;
        int remBegin = srcBegin;

        while (remBegin < srcEnd) {
            // Lookup the entry containing character index 'index'.
            int pageIndex = remBegin / PAGE_SIZE;
            Page page = currentPage();
            if (page.pageIndex != pageIndex) {
                loadPage(page, pageIndex);
            }

            int iIndex = remBegin - (page.pageIndex * PAGE_SIZE);
            // Copies at most to the end of the current page, e.g. remBegin 4000 and srcEnd 5000
            // copy 96 chars, then continue on the next page.
            int copyLen = Math.min(PAGE_SIZE - iIndex, srcEnd - remBegin);

            System.arraycopy(page.chars, iIndex, dest, start, copyLen);
            remBegin += copyLen;
            start += copyLen;
        }
    }

    /**
     * Give the TextBuffer a new file.
     * 
     * @param file
     *            The file that will be used for storing the data.
     */
    public void setFile(RandomAccessFile file) {
        // Keeps length, so a reopened file must hold the same characters written before.
        init(file);
    }

    /**
     * Append all characters of cs to the buffer.
     * 
     * @param cs
     *            The character sequence to add.
     */
    @Override
    public void append(CharSequence cs) {
        appendAt(cs, 0);
    }

    /**
     * Append the characters cs[start] to cs[cs.length-1] to the end of the
     * buffer.
     * 
     * @param cs
     *            The character sequence to add.
     * @param start
     *            offset start index of characters
     */
    @Override
    public void appendAt(CharSequence cs, int start) {
        int n = 0;

        try {
            // Writing always starts at the current end, whatever the file pointer was.
            file.seek(length << 1);
            int bytes;
            for (int i = start; i < cs.length(); i++) {
                char c = cs.charAt(i);

                // Stores each character as two big-endian bytes, matching the decoding in
                // loadPage.
                bytes = ((int) c + 65536) & 65535;
                buffer[n++] = (byte) ((bytes & 0x0000FF00) >> 8);
                buffer[n++] = (byte) (bytes & 0x000000FF);

                // The buffer is flushed whenever full, so appends of any length use fixed memory.
                if (n == BUFFER_SIZE) {
                    file.write(buffer);
                    n = 0;
                }
            }

            if (n > 0) {
                file.write(buffer, 0, n);
            }

            // Update the cached copies of the last page.
            int pageIndex = length / PAGE_SIZE;

            // Every thread's cached copy of the last page is extended so later reads see the new
            // characters without reloading; characters past that page are read from the file.
            for (Object obj : chars.values()) {
                Page page = (Page) obj;
                if (page.pageIndex == pageIndex) {
                    for (int i = start; i < cs.length()
                            && page.used < PAGE_SIZE; i++) {
                        page.chars[page.used] = cs.charAt(i);
                        page.used++;
                    }
                }
            }

            // Update the length.
            length += cs.length() - start;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * sync the buffer.
     * 
     * @throws IOException
     */
    public void sync() throws IOException {
        if (file != null) {
            file.getFD().sync();
        }
    }

    /**
     * @return The page cache of the calling thread, created on first use.
     */
    protected synchronized Page currentPage() {
        // The calling thread or task.
        long id = Thread.currentThread().getId();
        // Each thread gets its own page, so concurrent readers do not overwrite each other's
        // cached page.
        Page page = (Page) chars.get(id);
        if (page == null) {
            page = new Page(this);
            chars.put(id, page);
        }

        return page;
    }
}
