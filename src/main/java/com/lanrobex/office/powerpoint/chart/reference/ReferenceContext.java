package com.lanrobex.office.powerpoint.chart.reference;

/**
 * What a reference is resolved against; the references here take it only to pass it on.
 */
public interface ReferenceContext {
}
