package com.lanrobex.sdk.view.excel.viewer.api.event;

/**
 * Told the number of each page written while a sheet is printed to images.
 */
public interface PrintProgressListener {

    /**
     * Called once for each page written, with that page's number.
     */
    public void onProgress(int page);
}
