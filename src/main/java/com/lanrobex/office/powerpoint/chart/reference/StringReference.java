/*
 * Reference whose evaluation yields StringData: evaluate delegates to evaluateString, which throws
 * UnsupportedOperationException here, so only subclasses overriding it can evaluate.
 */
package com.lanrobex.office.powerpoint.chart.reference;

import com.lanrobex.office.powerpoint.chart.data.DataHolder;
import com.lanrobex.office.powerpoint.chart.data.StringData;

import java.io.Serializable;

public class StringReference extends AbstractReference {

    public StringReference(ReferenceContext context, String name) {
        super(context, name);
    }//<init>()

    public StringReference(ReferenceContext context, String name, DataHolder cache) {
        super(context, name, cache);
    }//<init>()

    @Override
    protected Serializable evaluate(EvaluationContext evaluationContext) {
        return evaluateString(evaluationContext);
    }//evaluate()

    /**
     * Text override point; until a subclass replaces it, any evaluate call on this reference ends
     * in UnsupportedOperationException.
     */
    protected StringData evaluateString(EvaluationContext evaluationContext) {
        throw new UnsupportedOperationException();
    }//evaluateString()

}
