/*
 * Commands a host app issues against the workbook shown in a TableView, which creates one on
 * demand through getController. Opening reports through IProgressListener, whose events may arrive
 * on the loader's thread. Printing divides a sheet into a PrintLayout grid of pages that printPage
 * addresses by rowPage and columnPage.
 */
package com.lanrobex.sdk.view.excel.viewer.api;

import android.graphics.Canvas;

import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;
import com.lanrobex.sdk.view.excel.viewer.api.event.PrintProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Controls the workbook shown by a TableView: opening, sheet changes, scrolling, zoom and
 * printing.
 */
public interface WorkBookViewController {

    public void changeSheet(int index);

    public PrintLayout getPrintPageCount(int sheetIndex, PageSize pageSize);

    public void openExcelFile(File file);

    public void openExcelFile(File file, IProgressListener progressListener);

    public void printPage(Canvas canvas, PrintLayout layout, int rowPage, int columnPage, int width, int height);

    public void printPageAsImages(PrintLayout layout, int width, int height, File targetDir,
            PrintProgressListener listener) throws IOException;

    public void scrollBy(int x, int y);

    public void setPassword(String password);

    public void zoomIn();

    public void zoomOut();

    public ArrayList getSheetsName();

    public float getPrintPageAspectRatio(int index);
}
