/*
 * Looks up an EvaluationContext by reference name and offers a clear operation.
 */
package com.lanrobex.office.powerpoint.chart.reference;

public interface ReferenceResolver {

    EvaluationContext lookup(String name);

    void clear();

}
