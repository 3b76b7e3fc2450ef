/*
 * Single-accessor contract for anything that can supply a DataCache of chart values.
 */
package com.lanrobex.office.powerpoint.chart.data;

public interface DataProvider {

    DataCache getData( );

}
