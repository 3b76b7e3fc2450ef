/*
 * Holds a Dropbox row's name, detail and icon views. It is stored as the row view's tag so that
 * recycled rows skip findViewById.
 */
package com.teltetix.ezdisplay.filelist;

import android.widget.ImageView;
import android.widget.TextView;

class DropboxViewHolder {
    final DropboxEntryAdapter adapter;
    public TextView nameView;
    public TextView detailView;
    public ImageView iconView;

    DropboxViewHolder(DropboxEntryAdapter adapter) {
        this.adapter = adapter;
    }
}
