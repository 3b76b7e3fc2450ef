/*
 * Marker type for chart references, adding nothing beyond DataProvider's getData.
 */
package com.lanrobex.office.powerpoint.chart.reference;

import com.lanrobex.office.powerpoint.chart.data.DataProvider;

public interface Reference extends DataProvider {

}
