/*
 * Tests of the spreadsheet viewer. open builds an ExcelViewerFragment from the hub's argument
 * bundle plus a file_path. It then swaps the fragment into the content container with a back stack
 * entry and idles the looper. cell reads a cell's shown text from the table's sheet model, so
 * checks see number formatting as displayed. One test covers sheet tabs, switching sheets and
 * frames reaching the receiver. The other walks an encrypted .xls through a wrong password,
 * leaving, reopening and the right password.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrobex.sdk.view.excel.ExcelFixtures;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelViewerFragmentTest extends StandInHub {

    private ExcelViewerFragment open(File file) throws Exception {
        ExcelViewerFragment viewer = new ExcelViewerFragment();
        // The base bundle comes from the hub under this name, and file_path is added to it.
        Bundle args = hub.arguments("com.teltetix.remote.WifiDisplayFragment");
        args.putString("file_path", file.getPath());
        viewer.setArguments(args);
        // addToBackStack lets the viewer leave by popping; the password test counts on the back
        // stack dropping to 0 when it does.
        hub.getFragmentManager().beginTransaction().replace(android.R.id.content, viewer).addToBackStack(null).commit();
        idle();
        return viewer;
    }

    private static String cell(ExcelViewerFragment viewer, int row, int col) {
        return String.valueOf(viewer.tableView.getSheetModel().getCell(row, col, null, viewer.tableView).getText());
    }

    @Test
    public void xlsxShowsItsSheetsAsTabsAndFramesReachTheProjector() throws Exception {
        openTab(ResourceIds.title_web_viewer);
        final ExcelViewerFragment viewer = open(ExcelFixtures.write(temp.getRoot(), "book.xlsx", ExcelFixtures.xlsx()));
        // Loading happens off the test's thread, so the table is awaited until it becomes visible.
        assertTrue(await(() -> viewer.tableView.getVisibility() == View.VISIBLE));
        LinearLayout tabs = (LinearLayout) viewer.getView().findViewById(IdRes.sheetbar);
        assertEquals("Second", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Row 0, column 1 shows its number with a thousands separator and two decimals.
        assertEquals("1,234.50", cell(viewer, 0, 1));
        // Tapping the second tab switches the model at once; the next assertion reads it without
        // waiting.
        tabs.getChildAt(1).performClick();
        assertEquals("second sheet", cell(viewer, 0, 0));
        drawScreen();
        assertTrue(awaitReceived("frame", 1).length >= 1);
    }

    private AlertDialog awaitDialog(final AlertDialog previous) throws Exception {
        // Waits until the latest dialog is a new one; passing null accepts the first dialog shown,
        // and passing a dialog skips it.
        assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous));
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private void typePassword(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(IdRes.password)).setText(password);
        // The typed text is only used once the positive button is clicked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A wrong password is told, and OK leaves the viewer; opened again, the right one opens the file. */
    @Test
    public void encryptedXlsAsksForThePasswordAndTellsAWrongOne() throws Exception {
        openTab(ResourceIds.title_web_viewer);
        File file = ExcelFixtures.write(temp.getRoot(), "secret.xls",
                ExcelFixtures.encrypt(ExcelFixtures.bytes(ExcelFixtures.xlsWorkbook()), "s3cret"));
        open(file);
        AlertDialog asked = awaitDialog(null);
        typePassword(asked, "wrong");
        AlertDialog told = awaitDialog(asked);
        assertEquals(hub.getString(ResourceIds.message_incorrect_password),
                ((TextView) told.findViewById(android.R.id.message)).getText().toString());
        // OK on the error dialog closes the viewer, leaving an empty back stack.
        told.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, hub.getFragmentManager().getBackStackEntryCount());

        final ExcelViewerFragment viewer = open(file);
        // The second password prompt is the first dialog after the error one, so told is the
        // dialog to skip.
        typePassword(awaitDialog(told), "s3cret");
        assertTrue(await(() -> viewer.tableView.getVisibility() == View.VISIBLE));
        assertEquals("1,234.50", cell(viewer, 0, 1));
    }
}
