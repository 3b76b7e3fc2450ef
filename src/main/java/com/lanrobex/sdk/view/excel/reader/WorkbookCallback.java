/*
 * Events a workbook loader thread reports; the shown loaders call them from inside their run
 * method, so they arrive on that thread.
 */
package com.lanrobex.sdk.view.excel.reader;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Events of a workbook loader thread.
 */
public interface WorkbookCallback {

    public void onWrongPassword();

    public void onEncrypted();

    public void onProgress(int progress);

    public void onLoaded(HSSFWorkbook workbook);

    public void onFailed(Throwable e);
}
