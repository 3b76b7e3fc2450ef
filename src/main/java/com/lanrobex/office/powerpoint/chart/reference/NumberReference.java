/*
 * Reference whose evaluation yields NumberData: evaluate delegates to evaluateNumber, which throws
 * UnsupportedOperationException here, so only subclasses overriding it can evaluate.
 */
package com.lanrobex.office.powerpoint.chart.reference;

import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.NumberData;

import java.io.Serializable;

public class NumberReference extends AbstractReference {

    public NumberReference(ReferenceContext context, String name) {
        super(context, name);
    }//<init>()

    public NumberReference(ReferenceContext context, String name, DataHolder cache) {
        super(context, name, cache);
    }//<init>()

    @Override
    protected Serializable evaluate(EvaluationContext evaluationContext) {
        return evaluateNumber(evaluationContext);
    }//evaluate()

    /**
     * Numeric override point; until a subclass replaces it, any evaluate call on this reference
     * ends in UnsupportedOperationException.
     */
    protected NumberData evaluateNumber(EvaluationContext evaluationContext) {
        throw new UnsupportedOperationException();
    }//evaluateNumber()

}
