package com.teltetix.ezdisplay.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Loads the address typed in the web viewer's URL field when the editor's Go action fires or an
 * Enter key event arrives.
 */
class UrlEditorActionListener implements TextView.OnEditorActionListener {
    final WebViewerFragment fragment;

    UrlEditorActionListener(WebViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Other actions return false, so the default editor handling still runs for them.
        if (EditorInfo.IME_ACTION_GO == actionId ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Focus moves to the web view before the address is checked, even when nothing ends up
            // loading.
            fragment.webView.requestFocus();
            // The typed text goes through a_2.a; a null result loads nothing and leaves the
            // keyboard shown.
            String url = com.android.a.a_2.a(v.getText().toString());
            if (url != null) {
                fragment.webView.loadUrl(url);
                InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            // Go and Enter are reported as handled even when no page was loaded.
            handled = true;
        }
        return handled;
    }
}
