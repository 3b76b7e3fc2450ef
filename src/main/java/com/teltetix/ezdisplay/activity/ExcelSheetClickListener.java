/*
 * Click handler for one sheet view; the index is fixed at construction, and each click switches
 * fragment.wc to that sheet.
 */
package com.teltetix.ezdisplay.activity;

import android.view.View;

class ExcelSheetClickListener implements View.OnClickListener {
    final ExcelViewerFragment fragment;
    final int sheetIndex;

    ExcelSheetClickListener(ExcelViewerFragment excelViewerFragment, int index) {
        fragment = excelViewerFragment;
        sheetIndex = index;
    }

    public void onClick(View v) {
        fragment.wc.changeSheet(sheetIndex);
    }
}
