/*
 * Base for named references within a ReferenceContext that may carry a cached DataHolder;
 * subclasses supply evaluate, which turns an EvaluationContext into a value.
 */
package com.lanrobex.office.powerpoint.chart.reference;

import com.lanrobex.office.powerpoint.chart.data.DataCache;
import com.lanrobex.office.powerpoint.chart.data.DataHolder;

import java.io.Serializable;

public abstract class AbstractReference implements Reference {

    protected ReferenceContext context;
    protected String name;
    protected DataHolder cache;

    public AbstractReference(ReferenceContext context, String name) {
        this(context, name, null);
    }//<init>()

    public AbstractReference(ReferenceContext context, String name, DataHolder cache) {
        this.context = context;
        this.name = name;
        this.cache = cache;
    }//<init>()

    @Override
    public DataCache getData() {
        // A reference built with the two-argument constructor has no cache, so getData throws here
        // instead of returning null.
        if (cache == null) {
            throw new UnsupportedOperationException();
        }
        return cache.getData();
    }

    protected abstract Serializable evaluate(EvaluationContext evaluationContext);

}
