/*
 * Callback told which File was picked in which FileListFragment.
 */
package com.teltetix.ezdisplay.activity;

import java.io.File;

public interface FileSelectionListener {
    void onFileSelected(FileListFragment fileListFragment, File file);
}
