/*
 * Extracts binary PPT files by opening them as compound files and running a record loader over
 * them. doExtract wires the loader to the store, to this extractor as progress monitor and to the
 * temp-file manager, then opens the file and loads it. dispose closes the compound file and then
 * calls the loader's static garbage collection.
 */
package com.lanrobex.office.powerpoint.extract;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.powerpoint.model.DocumentModel;
import com.lanrobex.office.powerpoint.model.PptDocumentModel;

import java.io.File;
import java.io.IOException;

public class PptExtractor extends Extractor {

    private File file;

    private CompoundFile document;

    public PptExtractor(File file) {
        this.file = file;
    }

    private void openDocument() throws IOException {
        // The field is set before open, so dispose can close the file even when open fails; any
        // Throwable from open is rethrown as an IOException that carries only its message.
        this.document = new CompoundFile(file);
        try {
            document.open();
        } catch (Throwable e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public OfficeDocument getType() {
        return OfficeDocument.PPT;
    }

    @Override
    protected void doExtract(EntityStore store, TempFileManager manager) throws IOException {
        com.lanrobex.office.powerpoint.format.ppt.loader.DocumentLoader loader = new com.lanrobex.office.powerpoint.format.ppt.loader.DocumentLoader();
        loader.setPersistStore(store);
        loader.setProgressMonitor(this);
        loader.setTempFileManager(manager);
        openDocument();
        loader.load(document);
    }

    @Override
    protected void doExtract(EntityStore store, TempFileManager manager, String password) throws IOException {
        // The password is not used; both overloads load the same way.
        doExtract(store, manager);
    }

    @Override
    public boolean isSupported() throws IOException {
        // Returns true only if the compound file opens; an open failure surfaces as IOException.
        openDocument();
        return true;
    }

    @Override
    public DocumentModel createModel() {
        return new PptDocumentModel();
    }

    @Override
    public void dispose() {
        if (document != null) {
            try {
                document.close();
            } catch (com.lanrobex.office.powerpoint.io.stream.RandomAccessException e) {
                e.printStackTrace();
            }
        }
        com.lanrobex.office.powerpoint.format.ppt.loader.DocumentLoader.collectGarbage();
    }

}
