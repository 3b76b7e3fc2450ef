/*
 * Supplies the paints and colors TableView draws with. Each setup method configures a Paint the
 * view shares across steps, so attributes a setup leaves untouched keep their earlier values,
 * which is why drawText forces FILL after setupTextPaint.
 */
package com.lanrobex.sdk.view.excel.view;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * Colors and Paint setup a TableView draws its parts with.
 */
public interface CellStyle {

    public void setupHighlightGradient(Paint p, Rect rect);

    public void setupNoteGradient(Paint p, Rect rect);

    public void setupBorderPaint(Paint p);

    public void setupHeaderPaint(Paint p);

    public void setupCellBackground(Paint p);

    public void setupSelectionPaint(Paint p);

    public void setupTextPaint(Paint p);

    public void setupGridPaint(Paint p);

    public Typeface getTypeface();

    public int getTextColor();

    public int getSelectionColor();

    public int getGridColor();

    public void setupSheetTabPaint(Paint p);

    public void setupOverlayPaint(Paint p);

    public int getHeaderColor();

    public void setupFrozenLinePaint(Paint p);

    public void setupWarningPaint(Paint p);
}
