package com.lanrobex.office.powerpoint.view.bevel.shape;

/**
 * Marks what lays out the bars of a 3D bar chart.
 */
public interface BarLayoutProvider {

}
