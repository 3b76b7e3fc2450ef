/*
 * Stores Serializable values under int keys in an Android SparseArray, which keeps keys sorted, so
 * getKeys returns them in ascending order.
 */
package com.lanrobex.office.powerpoint.chart.data;

import android.util.SparseArray;

import java.io.Serializable;

public class SparseData implements DataCache {

    private SparseArray values;

    public SparseData() {
        this.values = new SparseArray(5);
    }//<init>()

    @Override
    public Serializable getValueAt(int index) {
        // Returns null when no value was put under the key.
        return (Serializable)values.get(index);
    }//getValueAt()

    public void setValueAt(int index, Serializable value) {
        // Putting a key that already exists replaces its value, so getCount does not grow.
        values.put(index, value);
    }//setValueAt()

    @Override
    public int[] getKeys() {
        int[] keys = new int[values.size()];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = values.keyAt(i);
        }
        return keys;
    }//getKeys()

    @Override
    public int getCount() {
        return values.size();
    }//getCount()

}
