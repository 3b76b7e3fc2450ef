package com.lanrobex.sdk.view.excel.view;

/**
 * Callbacks for the stages of loading and paging a document.
 */
public interface WorkbookLoadListener {

    public void onLoadStarted();

    public void onLoaded();

    public void onSheetChanged(int currentSheet);

    public void onPageCount(int count);

    public void onFailed(final Throwable throwable);

    public void onProgress(int newProgress);

    /**
     * Called with the name of a file that cannot be read until a password is given.
     */
    public void onPasswordRequired(String fileName);

}
