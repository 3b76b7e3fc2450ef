package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Parses one XML part of a ZIP package.
 */
public abstract class XmlPartParser extends XmlStreamParser {
    protected ZipFile zipFile;

    public XmlPartParser(ZipFile zipfile) {
        zipFile = zipfile;
    }

    /**
     * Opens the part's stream; the caller closes it.
     */
    public abstract InputStream openStream() throws ParseException2, IOException;

    /**
     * Opens the named entry; its size becomes the total for progress reports.
     */
    public InputStream openEntry(String s) throws PartException, IOException {
        ZipEntry zipentry = zipFile.getEntry(s);
        if (zipentry == null)
            throw new PartException();
        totalBytes = zipentry.getSize();
        return zipFile.getInputStream(zipentry);
    }

    /**
     * Bytes of the part read so far.
     */
    public long getBytesRead() {
        return byteCounter != null ? byteCounter.bytesRead : 0;
    }
}
