/*
 * Orders Dropbox entries by the string from a(), ignoring case, for DropboxEntryAdapter's sort.
 */
package com.teltetix.ezdisplay.filelist;

import com.dropbox.client2.f;

import java.util.Comparator;

final class DropboxEntryComparator implements Comparator<f> {
    public int compareByName(f left, f right) {
        return left.a().compareToIgnoreCase(right.a());
    }

    @Override
    public int compare(f left, f right) {
        return compareByName(left, right);
    }
}
