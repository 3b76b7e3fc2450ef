package com.lanrobex.sdk.word.demo.office.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Table of records that are each added once and found by position or by name.
 */
public abstract class IndexedTable implements Serializable {
    private static final long serialVersionUID = 1L;

    protected ArrayList records = new ArrayList();

    public IndexedTable() {
    }

    /**
     * Copies the records of table; a record whose flag in deleteMap is set is left out, its slot
     * kept as null so the positions of the others stay.
     */
    public IndexedTable(IndexedTable table, boolean[] deleteMap) {
        int size = table.records.size();
        for (int i = 0; i < size; i++) {
            // A null or short deleteMap leaves the records past its end in; only a set flag makes
            // a null slot.
            boolean deleted = deleteMap != null && i < deleteMap.length && deleteMap[i];
            records.add(deleted ? null : table.records.get(i));
        }
    }

    protected abstract String getFontName(Serializable record);

    /**
     * Position of the record with the same name; a record not yet in the table is added.
     */
    public int indexOf(Serializable record) {
        // Records are matched by name, so a second record with a name already present gets the
        // first one's position and is not added.
        int index = indexOf(getFontName(record));
        if (index == -1) {
            records.add(record);
            index = records.size() - 1;
        }
        return index;
    }

    /**
     * Position of the record of that name, or -1.
     */
    public int indexOf(String name) {
        int size = records.size();
        for (int i = 0; i < size; i++) {
            Serializable record = (Serializable) records.get(i);
            // Null slots left by the copy constructor are skipped. name must not be null, or
            // equals throws NullPointerException.
            if (record != null && name.equals(getFontName(record))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null when index is out of range.
     */
    public Serializable get(int index) {
        return index >= 0 && index < records.size() ? (Serializable) records.get(index) : null;
    }

    public int getFontCount() {
        return records.size();
    }

    public void removeFont(int index) {
        // Later records move down one place, so positions handed out earlier for them then point
        // one record further on.
        records.remove(index);
    }
}
