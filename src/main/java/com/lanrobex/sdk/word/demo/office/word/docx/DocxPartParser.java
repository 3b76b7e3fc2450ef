/*
 * Reads one named entry of a .docx zip as XML. The constructor installs the fixed namespace table,
 * openStream opens the entry named partName, and parsing starts at the handler passed in. Element
 * definitions such as GraphicElement (-1000) and DrawingElementDef (-1002) find their namespace
 * through these indexes.
 */
package com.lanrobex.sdk.word.demo.office.word.docx;

import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.HandlerEntry;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Parses one WordprocessingML part of a .docx package with the given root handler.
 */
public class DocxPartParser extends XmlPartParser {
    /**
     * The namespaces the handlers look up by fixed index; the table ends with a null name.
     */
    public static final HandlerEntry[] NAMESPACES = {
            new HandlerEntry("http://schemas.openxmlformats.org/wordprocessingml/2006/main", -1),
            new HandlerEntry("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
            new HandlerEntry("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
            new HandlerEntry("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", -1001),
            new HandlerEntry("http://schemas.openxmlformats.org/drawingml/2006/picture", -1002),
            new HandlerEntry("urn:schemas-microsoft-com:vml", -5),
            new HandlerEntry("http://purl.org/dc/elements/1.1/", -4),
            new HandlerEntry("http://schemas.openxmlformats.org/package/2006/metadata/core-properties", -300),
            new HandlerEntry(null, 0)};

    protected String partName;
    protected ElementHandler rootHandler;

    public DocxPartParser(ZipFile zipfile, String partName, ElementHandler rootHandler) {
        super(zipfile);
        this.partName = partName;
        this.rootHandler = rootHandler;
        // Installed at construction, so the table is in place before openStream or any parse.
        setHandlers(NAMESPACES);
    }

    @Override
    public ElementHandler createRootHandler() {
        // Each call returns the same handler instance given to the constructor.
        return rootHandler;
    }

    @Override
    public NamespaceEntry getDefaultNamespace() {
        // Index -1 is the WordprocessingML main namespace in NAMESPACES.
        return findNamespaceByIndex(-1);
    }

    @Override
    public InputStream openStream() throws XmlParseException, IOException {
        // partName is looked up as an entry path in the zip file.
        return openEntry(partName);
    }
}
