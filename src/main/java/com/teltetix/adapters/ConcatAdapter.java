/*
 * Presents several list adapters as a single list by laying their items end to end in list order.
 * Each position is resolved by walking the children and subtracting each child's count until the
 * position falls inside one. That child then answers with its local position. View types are
 * shifted by the type counts of earlier children. One shared observer makes any child's change
 * refresh this adapter.
 */
package com.teltetix.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ConcatAdapter extends BaseAdapter {
    private DataSetObserver observer;
    /**
     * The order of this list sets which range of positions each child covers.
     */
    private ArrayList adapters;

    public ConcatAdapter() {
        // A single observer instance is registered with every child, so any child's change
        // refreshes the whole list.
        observer = new ForwardingDataSetObserver(this);
        adapters = new ArrayList<ListAdapter>();
    }

    public void addAdapter(ListAdapter adapter) {
        adapter.registerDataSetObserver(observer);
        adapters.add(adapter);
        notifyDataSetChanged();
    }

    public void sortAdapters(Comparator comparator) {
        // The comparator receives the child ListAdapter objects, and reordering them moves their
        // position ranges.
        Collections.sort(adapters, comparator);
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // This returns false because any child may contain disabled items, so callers must ask
        // isEnabled for each position.
        return false;
    }

    public void removeAdapter(ListAdapter adapter) {
        // Only a child that is present gets the shared observer unregistered, which keeps a
        // foreign adapter untouched.
        if (adapters.contains(adapter)) {
            adapter.unregisterDataSetObserver(observer);
            adapters.remove(adapter);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Iterator i = adapters.iterator(); i.hasNext(); count += ((ListAdapter) i.next()).getCount())
            ;
        return count;
    }

    @Override
    public Object getItem(int index) {
        // With children of sizes 3 and 5, index 4 is not below 3 and becomes 1, so the second
        // child's item 1 is returned.
        for (Iterator i = adapters.iterator(); i.hasNext();) {
            ListAdapter adapter = (ListAdapter) i.next();
            int count = adapter.getCount();
            if (index < count) {
                return adapter.getItem(index);
            }
            index -= count;
        }

        // A position past the combined count yields null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        for (Iterator iterator = adapters.iterator(); iterator.hasNext();) {
            ListAdapter adapter = (ListAdapter) iterator.next();
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getItemId(position);
            }
            position -= count;
        }

        // A position past the combined count yields 0.
        return 0L;
    }

    @Override
    public int getViewTypeCount() {
        // Each child gets its own range of types, so the total is the sum of the children's counts.
        int total = 0;
        for (Iterator iterator = adapters.iterator(); iterator.hasNext();) {
            total += ((ListAdapter) iterator.next()).getViewTypeCount();
        }
        // The result is never below 1, even when there are no children or all report zero types.
        return Math.max(total, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int offset = 0;
        for (Iterator iterator = adapters.iterator(); iterator.hasNext();) {
            ListAdapter adapter = (ListAdapter) iterator.next();
            int count = adapter.getCount();
            if (position < count) {
                int type = adapter.getItemViewType(position);
                // With earlier children adding 2 types, a child type of 1 becomes 3; negative
                // types are passed back unshifted.
                return type < 0 ? type : offset + type;
            }
            position -= count;
            // This adds up the type counts of skipped children to form the next child's starting
            // type.
            offset += adapter.getViewTypeCount();
        }

        // A position past the combined count yields -1.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (Iterator iterator = adapters.iterator(); iterator.hasNext();) {
            ListAdapter adapter = (ListAdapter) iterator.next();
            int count = adapter.getCount();
            if (position < count) {
                return adapter.getView(position, convertView, parent);
            }
            position -= count;
        }

        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        for (Iterator iterator = adapters.iterator(); iterator.hasNext();) {
            ListAdapter adapter = (ListAdapter) iterator.next();
            int count = adapter.getCount();
            if (position < count) {
                return adapter.isEnabled(position);
            }
            position -= count;
        }

        // A position past the combined count is reported as disabled.
        return false;
    }

}
