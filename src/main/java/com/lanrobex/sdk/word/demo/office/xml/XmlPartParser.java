package com.lanrobex.sdk.word.demo.office.xml;

import com.lanrobex.sdk.word.demo.office.word.docx.DocxPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Parses one XML part of a ZIP package.
 */
public abstract class XmlPartParser extends XmlStreamParser {
    protected ZipFile zipFile;
    protected PartDescriptor descriptor;

    public XmlPartParser(ZipFile zipfile) {
        zipFile = zipfile;
    }

    /**
     * A part of a .docx package, named by its descriptor, with the WordprocessingML namespace
     * indexes; the owner is the context its handlers write to.
     */
    public XmlPartParser(ZipFile zipfile, PartDescriptor descriptor, Object owner) {
        super(owner);
        zipFile = zipfile;
        this.descriptor = descriptor;
        // Only the descriptor constructors register DocxPartParser.NAMESPACES.
        setHandlers(DocxPartParser.NAMESPACES);
    }

    public XmlPartParser(ZipFile zipfile, PartDescriptor descriptor) {
        this(zipfile, descriptor, null);
    }

    /**
     * Opens the part's stream; the caller closes it.
     */
    public abstract InputStream openStream() throws XmlParseException, IOException;

    /**
     * Opens the named entry; its size becomes the total for progress reports.
     */
    public InputStream openEntry(String name) throws PartException, IOException {
        ZipEntry zipentry = zipFile.getEntry(name);
        // A missing entry fails before totalBytes changes.
        if (zipentry == null)
            throw new PartException();
        // getSize is -1 when the archive does not record the size, so progress then has no known
        // total.
        totalBytes = zipentry.getSize();
        return zipFile.getInputStream(zipentry);
    }

    /**
     * Bytes of the part read so far.
     */
    public long getBytesRead() {
        // 0 until a counted stream is open.
        return byteCounter != null ? byteCounter.bytesRead : 0;
    }
}
