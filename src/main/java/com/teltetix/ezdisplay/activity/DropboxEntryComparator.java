/*
 * Orders HeaderViewListAdapter sections by the title the fragment gives each section's key, using
 * String.compareTo, so the order is case-sensitive; any other element type throws
 * ClassCastException in compare.
 */
package com.teltetix.ezdisplay.activity;

import android.widget.HeaderViewListAdapter;

import java.util.Comparator;

class DropboxEntryComparator implements Comparator {
    final DropboxFragment fragment;

    DropboxEntryComparator(DropboxFragment dropboxFragment) {
        fragment = dropboxFragment;
    }

    public int compareEntries(HeaderViewListAdapter hA, HeaderViewListAdapter hB) {
        return fragment.titleForType(fragment.findSectionKey(hA)).compareTo(fragment.titleForType(fragment.findSectionKey(hB)));
    }

    public int compare(Object x0, Object x1) {
        return compareEntries((HeaderViewListAdapter) x0, (HeaderViewListAdapter) x1);
    }
}
