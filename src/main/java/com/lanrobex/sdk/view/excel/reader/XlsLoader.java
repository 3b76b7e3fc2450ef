package com.lanrobex.sdk.view.excel.reader;

import com.lanrobex.sdk.view.excel.util.TempFilesManager;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads an .xls file into a workbook on its own thread and reports to the callback.
 */
public class XlsLoader extends Thread {
    private final String path;
    private final String password;
    private final WorkbookCallback callback;
    private final TempFilesManager tempFiles;

    public XlsLoader(String path, String password, WorkbookCallback callback, TempFilesManager tempFiles) {
        this.path = path;
        this.password = password;
        this.callback = callback;
        this.tempFiles = tempFiles;
    }

    @Override
    public void run() {
        // Progress runs 0 to 10000: 0 before the file is opened, and 10000 only after the workbook
        // has been parsed.
        callback.onProgress(0);
        // The password is kept per thread by POI and read while the records are decrypted.
        Biff8EncryptionKey.setCurrentUserPassword(password);
        InputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(path));
            HSSFWorkbook workbook = new HSSFWorkbook(in);
            callback.onProgress(10000);
            callback.onLoaded(workbook);
        } catch (EncryptedDocumentException e) {
            // Without a password POI tries the default one, so the file simply needs one.
            if (password == null) {
                callback.onEncrypted();
            } else {
                callback.onWrongPassword();
            }
        } catch (Throwable e) {
            // Every other failure, including errors such as running out of memory, reaches
            // onFailed, so the caller always gets an answer.
            callback.onFailed(e);
        } finally {
            // Cleared in finally so the password does not stay on this thread, whatever the
            // outcome.
            Biff8EncryptionKey.setCurrentUserPassword(null);
            if (in != null) {
                try {
                    // A close failure is ignored, because the result was already reported.
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
