/*
 * Read-only view of Serializable values stored under int keys, with key listing and count.
 */
package com.lanrobex.office.powerpoint.chart.data;

import java.io.Serializable;

public interface DataCache  {

    Serializable getValueAt(int index);
    int[] getKeys( );
    int getCount( );

}
