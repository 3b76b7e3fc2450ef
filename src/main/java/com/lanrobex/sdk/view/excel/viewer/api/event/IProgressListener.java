package com.lanrobex.sdk.view.excel.viewer.api.event;

/**
 * Events of loading a workbook. They may arrive on the loader's thread.
 */
public interface IProgressListener {

    public void encrypted();

    public void failed(Throwable th);

    public void loaded();

    /**
     * May arrive on the loader's thread, so view updates must move to the UI thread.
     */
    public void setProgress(int progress);

    public void wrongPassword();
}
