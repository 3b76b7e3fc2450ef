/*
 * Holds a file row's name and icon views, stored as the row's tag so recycled rows skip the
 * lookups.
 */
package com.teltetix.ezdisplay.filelist;

import android.widget.ImageView;
import android.widget.TextView;

class FileViewHolder {
    final FileListAdapter adapter;
    public TextView nameView;
    public ImageView iconView;

    FileViewHolder(FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
