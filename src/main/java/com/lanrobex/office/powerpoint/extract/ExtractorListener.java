/*
 * Callbacks that extract makes at the start, on an error, on cancellation and at the finish of a
 * run.
 */
package com.lanrobex.office.powerpoint.extract;

public interface ExtractorListener {

    /**
     * 错误
     */
    void onError(Exception e);

    void onStart();

    void onCancel();

    void onFinish();
}
