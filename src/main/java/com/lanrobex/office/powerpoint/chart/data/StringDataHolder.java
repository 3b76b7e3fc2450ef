/*
 * Holds a StringDataSet as its cache; the single-value constructor builds a set with the value
 * stored at key 0.
 */
package com.lanrobex.office.powerpoint.chart.data;

public class StringDataHolder extends DataHolder {

    public StringDataHolder(final StringData value) {
        this(new StringDataSet() {

            {
                setValueAt(0, value);
            }

        });
    }//<init>()

    public StringDataHolder(StringDataSet dataSet) {
        super(dataSet);
    }//<init>()

}
