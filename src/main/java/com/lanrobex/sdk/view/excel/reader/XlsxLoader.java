/*
 * Runs WorkbookLoader on its own thread, with itself as the loader's listener so stage progress
 * reaches the callback. The outcome becomes onLoaded with the built workbook, or onFailed when
 * open or load returns false or anything is thrown.
 */
package com.lanrobex.sdk.view.excel.reader;

import com.lanrobex.sdk.view.excel.loader2.WorkbookLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;

/**
 * Reads an .xlsx package into a workbook on its own thread and reports to the callback.
 */
public class XlsxLoader extends Thread {
    private final String path;
    private final String password;
    private final WorkbookCallback callback;
    private final TempFilesManager tempFiles;

    public XlsxLoader(String path, String password, WorkbookCallback callback, TempFilesManager tempFiles) {
        this.path = path;
        this.password = password;
        this.callback = callback;
        this.tempFiles = tempFiles;
    }

    /** Progress of the WorkbookLoader stages, 0 to 10000. */
    public void setProgress(int progress) {
        callback.onProgress(progress);
    }

    @Override
    public void run() {
        try {
            WorkbookLoader loader = new WorkbookLoader();
            loader.setListener(this);
            // load runs only after open succeeds; a false from either becomes a generic failure
            // that names the path.
            if (loader.open(path, tempFiles) && loader.load()) {
                callback.onLoaded(loader.getWorkbook());
            } else {
                callback.onFailed(new Exception("Cannot read " + path));
            }
        } catch (Throwable e) {
            callback.onFailed(e);
        }
    }
}
