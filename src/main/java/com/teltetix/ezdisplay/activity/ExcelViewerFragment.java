/*
 * Opens the spreadsheet whose path arrives under "file_path" in the arguments and shows it in a
 * TableView with a bar of sheet tabs. onCreateView finds the table view, the sheet bar and its
 * container, takes the workbook controller from the table view and starts loading at once, with a
 * progress listener that holds this fragment. showError, showPasswordDialog and populateSheetBar
 * are not called inside this class; they are left to the listener objects built around this
 * fragment. The activity's window progress bar is shown in onCreate, then reset and hidden in
 * onDestroy.
 */
package com.teltetix.ezdisplay.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;

import java.io.File;
import java.util.List;

/**
 * Excel viewer
 *
 */
public class ExcelViewerFragment extends SketchableBaseFragment {
    /**
     * Bound to this fragment. onDestroy sets it to null while holding the fragment's lock, so code
     * that uses it later must check for null under the same lock.
     */
    Handler handler = new ExcelViewerHandler(this);

    TableView tableView;
    private LinearLayout sheetBar;
    View sheetBarView;
    /**
     * Set in onCreateView before loadWorkbook runs; loadWorkbook and populateSheetBar throw a
     * NullPointerException if called earlier.
     */
    WorkBookViewController wc;

    @Override
    protected int getLayoutId() {
        return LayoutRes.excel_viewer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setProgressBarIndeterminate(false);
        getActivity().setProgressBarVisibility(true); // Whether to show the progress bar
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        tableView = (TableView) v.findViewById(IdRes.tableview);
        sheetBar = (LinearLayout) v.findViewById(IdRes.sheetbar);
        sheetBarView = v.findViewById(IdRes.sheetbarview);
        wc = tableView.getController(); // WorkBook controller
        loadWorkbook();
        return v;
    }

    final void loadWorkbook() {
        // Throws if the fragment was created without arguments. A missing "file_path" key gives a
        // null path, and the File constructor then throws a NullPointerException.
        wc.openExcelFile(new File(getArguments().getString("file_path")), new ExcelProgressListener(ExcelViewerFragment.this));
    }

    void showError(String errorMessage) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setMessage(errorMessage);
        dialog.setPositiveButton(android.R.string.ok, new ExcelCancelListener(ExcelViewerFragment.this));
        dialog.create().show();
    }

    final void showPasswordDialog() {
        Context context = getActivity();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService("layout_inflater");
        View layout = inflater.inflate(LayoutRes.excel_password_dialog, null);
        final EditText password = (EditText) layout.findViewById(IdRes.password);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setView(layout);
        // The EditText is handed to the listener so it can read the typed password when OK is
        // pressed, after this method has returned.
        dialog.setPositiveButton(android.R.string.ok, new ExcelPasswordListener(ExcelViewerFragment.this, password));
        dialog.create().show();
    }

    final void populateSheetBar() {
        // Old tabs are removed first, so calling this again does not duplicate them. A null sheet
        // list leaves the bar empty.
        sheetBar.removeAllViews();
        List<String> list = wc.getSheetsName();
        if (list == null) {
            return;
        }
        final int count = list.size();
        for (int i = 0; i < count; i++) {
            addSheetTab(i, list.get(i));
        }
    }

    private void addSheetTab(int index, String name) {
        TextView text = new TextView(getActivity());
        text.setWidth(100);
        text.setBackgroundResource(DrawableResourceIds.excel_sheet_bar_bg);
        // The listener keeps the zero-based position, so the third sheet's tab carries 2.
        text.setOnClickListener(new ExcelSheetClickListener(ExcelViewerFragment.this, index));
        text.setText(name);
        text.setTextColor(Color.BLACK);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        text.setPadding(10, 0, 15, 0);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE")); // Make the text scroll if it's too long to display
        sheetBar.addView(text);
    }

    @Override
    public void onDestroy() {
        getActivity().setProgress(0);
        getActivity().setProgressBarVisibility(false);
        synchronized (this) {
            handler = null;
        }
        super.onDestroy();
    }

}
