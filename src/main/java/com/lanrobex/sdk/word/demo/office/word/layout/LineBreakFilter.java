/*
 * Android input filter that strips from inserted text every character CharClass.shouldRemove
 * accepts. It copies the kept stretches into a builder only once a removal is found, and one
 * shared instance is created on first request.
 */
package com.lanrobex.sdk.word.demo.office.word.layout;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops the characters that CharClass marks for removal.
 */
public class LineBreakFilter implements InputFilter {
    private static LineBreakFilter instance;

    private LineBreakFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Stays null while nothing has been dropped, so the common case allocates nothing.
        StringBuilder sb = null;
        int last = start;
        for (int i = start; i < end; i++){
            char c = source.charAt(i);
            if (CharClass.shouldRemove(c)){
                if (sb == null){
                    // At least one character is being dropped here, so the result is shorter than
                    // the source range by one or more.
                    sb = new StringBuilder(end - start - 1);
                }
                // Copies the kept stretch since the previous removal; with source "aXb" and X
                // removed, this appends "a", the tail step appends "b", and the result is "ab".
                sb.append(source, last, i);
                last = i + 1;
            }
        }
        if (sb != null) {
            sb.append(source, last, end);
        }
        // A null return tells the Android framework to keep the source as typed; a builder
        // replaces it.
        return sb;
    }

    public static LineBreakFilter getInstance() {
        if (instance == null) {
            instance = new LineBreakFilter();
        }
        return instance;
    }
}
