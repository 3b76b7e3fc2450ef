/*
 * Displays, as a plain text view filling the activity, the error message carried in the intent
 * extra named by ErrorDialogs.EXTRA_ERROR.
 */
package com.lanrobex.sdk.word.demo.office;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrobex.sdk.word.demo.office.error.ErrorDialogs;

/**
 * Shows the error text that ErrorDialogs starts it with.
 */
public class ErrorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // A missing extra yields null from getStringExtra.
        text.setText(getIntent().getStringExtra(ErrorDialogs.EXTRA_ERROR));
        setContentView(text);
    }
}
