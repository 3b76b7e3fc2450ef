/*
 * Checks that FileTypeDetector decides the type from a file's bytes. The cases are a zip named
 * .doc, two OLE2 containers that differ only in their single entry's name, and a text file whose
 * content matches no type, plus a path-only call for that last file.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import static org.junit.Assert.assertEquals;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileTypeDetectorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes a POIFS container holding one 16-byte entry under the given name to a new temp file;
     * only the name varies between callers.
     */
    File ole(String entry) throws Exception {
        POIFSFileSystem fs = new POIFSFileSystem();
        fs.createDocument(new ByteArrayInputStream(new byte[16]), entry);
        File f = folder.newFile();
        OutputStream out = new FileOutputStream(f);
        fs.writeFilesystem(out);
        out.close();
        return f;
    }

    /** Content decides: a zip is .docx, an OLE2 file .doc, an OLE2 file with EncryptedPackage .docx. */
    @Test
    public void typeIsTakenFromTheContent() throws Exception {
        // Despite the .doc name, a zip holding word/document.xml must come back as DOCX.
        File zip = folder.newFile("a.doc");
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip));
        z.putNextEntry(new ZipEntry("word/document.xml"));
        z.closeEntry();
        z.close();
        assertEquals(FileType.DOCX, FileTypeDetector.detectType(zip));
        assertEquals(FileType.DOC, FileTypeDetector.detectType(ole("WordDocument")));
        assertEquals(FileType.DOCX, FileTypeDetector.detectType(ole("EncryptedPackage")));
        File text = folder.newFile("b.txt");
        OutputStream out = new FileOutputStream(text);
        out.write("plain".getBytes());
        out.close();
        assertEquals(FileType.UNKNOWN, FileTypeDetector.detectType(text));
        // With null as the first argument and only the path given, the .txt file is PLAIN_TEXT,
        // where its content alone gave UNKNOWN.
        assertEquals(FileType.PLAIN_TEXT, FileTypeDetector.detectType(null, text.getPath()));
    }
}
