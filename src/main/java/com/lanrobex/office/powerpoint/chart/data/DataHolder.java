/*
 * Wraps a DataCache given at construction and hands back that same instance from getData.
 */
package com.lanrobex.office.powerpoint.chart.data;

public class DataHolder implements DataProvider {

    protected DataCache data;

    public DataHolder(DataCache data) {
        this.data = data;
    }//<init>()

    @Override
    public DataCache getData() {
        return data;
    }//getData()

}
