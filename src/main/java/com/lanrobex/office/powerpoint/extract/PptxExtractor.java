/*
 * Extracts PPTX-style packages by handing the file, the store, this extractor and the temp-file
 * manager to a ClientData parser. Support is decided by FileValidator, and the password overload
 * ignores the password and delegates to the plain one.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.format.chartparse.parser.ClientData;
import com.lanrobex.office.powerpoint.model.DocumentModel;
import com.lanrobex.office.powerpoint.model.PptxDocumentModel;
import com.lanrobex.office.util.file.FileValidator;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class PptxExtractor extends Extractor {

    private File file;

    public PptxExtractor(File file) {
        this.file = file;
    }

    @Override
    public OfficeDocument getType() {
        return OfficeDocument.PPTX;
    }

    @Override
    protected void doExtract(EntityStore store, TempFileManager manager) throws IOException,
            ParserConfigurationException, SAXException {
        // Parser, IO and configuration exceptions propagate to extract, which reports them to the
        // listener.
        new ClientData().parse(file, store, this, manager);
    }

    @Override
    protected void doExtract(EntityStore store, TempFileManager manager, String password) throws IOException,
            ParserConfigurationException, SAXException {
        doExtract(store, manager);
    }

    @Override
    public boolean isSupported() throws IOException {
        // The check is left entirely to FileValidator; nothing is opened here, so there is nothing
        // to close in dispose.
        return FileValidator.isValid(file);
    }

    @Override
    public DocumentModel createModel() {
        return new PptxDocumentModel();
    }
}
