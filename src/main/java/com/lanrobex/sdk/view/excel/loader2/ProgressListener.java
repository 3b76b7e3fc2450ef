/*
 * Progress sink with a start-to-end range that readers scale into.
 */
package com.lanrobex.sdk.view.excel.loader2;

public interface ProgressListener {

    public int getProgress();

    public void setProgress(int progress);

    public int getStart();

    public int getEnd();
}
