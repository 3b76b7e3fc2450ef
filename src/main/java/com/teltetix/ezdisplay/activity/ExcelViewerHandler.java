package com.teltetix.ezdisplay.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.teltetix.ezdisplay.resources.ResourceIds;

/**
 * Carries out ExcelProgressListener's events on the handler's thread by switching on msg.what: 0
 * progress, 1 loaded, 2 failed, 3 encrypted, 4 wrong password; any other code is ignored.
 */
class ExcelViewerHandler extends Handler {
    final ExcelViewerFragment fragment;

    ExcelViewerHandler(ExcelViewerFragment excelViewerFragment) {
        fragment = excelViewerFragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                int progress = msg.arg1;
                // A detached fragment has no activity, so the progress is logged but not shown.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().setProgress(progress);
                }
                Log.d("ExcelViewerFragment", "progress:" + progress);
                return;
            case 1:
                // The sheet bar is filled and sheet 0 selected before the table and bar are made
                // visible (0 is View.VISIBLE).
                fragment.populateSheetBar();
                fragment.wc.changeSheet(0);
                fragment.tableView.setVisibility(0);
                fragment.sheetBarView.setVisibility(0);
                return;
            case 2:
                // Like case 0, a null activity is skipped.
                if (fragment.getActivity() != null) {
                    fragment.showError(fragment.getActivity().getString(ResourceIds.message_cannot_open_file));
                }
                return;
            case 3:
                fragment.showPasswordDialog();
                return;
            case 4:
                // The fragment's getString also needs an attached activity, hence the same check.
                if (fragment.getActivity() != null) {
                    fragment.showError(fragment.getString(ResourceIds.message_incorrect_password));
                }
                return;
            default:
        }
    }
}
