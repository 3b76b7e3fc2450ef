/*
 * Sparse set whose one meaningful entry sits at key 0; getValue and getString both return it, or
 * null if unset.
 */
package com.lanrobex.office.powerpoint.chart.data;

import java.io.Serializable;

public class StringDataSet extends SparseData implements ValueSource {

    @Override
    public Serializable getValue() {
        return getString();
    }//getValue()

    public StringData getString() {
        return (StringData) getValueAt(0);
    }//getString()

}
