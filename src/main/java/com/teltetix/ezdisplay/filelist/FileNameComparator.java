/*
 * Orders files by name, ignoring case, for FileListAdapter's sort. Directories and plain files are
 * mixed, and parent paths are ignored.
 */
package com.teltetix.ezdisplay.filelist;

import java.io.File;
import java.util.Comparator;

final class FileNameComparator implements Comparator<File> {
    public int compareByName(File a, File b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }

    @Override
    public int compare(File a, File b) {
        return compareByName(a, b);
    }
}
