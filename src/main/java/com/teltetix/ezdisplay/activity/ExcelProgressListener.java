/*
 * Turns workbook-loading events into messages on the fragment's handler, using the codes that
 * ExcelViewerHandler switches on: 0 is progress with the value in arg1, 1 loaded, 2 failed, 3
 * encrypted and 4 wrong password.
 */
package com.teltetix.ezdisplay.activity;

import android.os.Message;

import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;

class ExcelProgressListener implements IProgressListener {
    final ExcelViewerFragment fragment;

    ExcelProgressListener(ExcelViewerFragment excelViewerFragment) {
        fragment = excelViewerFragment;
    }

    public void encrypted() {
        synchronized (this) {
            // A null handler drops the event silently; the same check guards every method.
            if (fragment.handler != null) {
                fragment.handler.sendEmptyMessage(3);
            }
        }
    }

    public void failed(Throwable th) {
        synchronized (this) {
            if (fragment.handler != null) {
                // The Throwable is not forwarded; the handler learns only that loading failed.
                fragment.handler.sendEmptyMessage(2);
            }
        }
    }

    public void loaded() {
        synchronized (this) {
            if (fragment.handler != null) {
                fragment.handler.sendEmptyMessage(1);
            }
        }
    }

    public void setProgress(int i) {
        synchronized (this) {
            if (fragment.handler != null) {
                // Progress is the only event with a payload, so it builds a Message instead of
                // using sendEmptyMessage.
                Message msg = new Message();
                msg.arg1 = i;
                msg.what = 0;
                fragment.handler.sendMessage(msg);
            }
        }
    }

    public void wrongPassword() {
        synchronized (this) {
            if (fragment.handler != null) {
                fragment.handler.sendEmptyMessage(4);
            }
        }
    }
}
