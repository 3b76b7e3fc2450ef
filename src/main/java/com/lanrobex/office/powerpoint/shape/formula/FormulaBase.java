/*
 * Base for every concrete formula; it makes each subclass supply toString and holds the keys w and
 * h.
 */
package com.lanrobex.office.powerpoint.shape.formula;

import java.util.Map;

public abstract class FormulaBase implements Formula {
    protected static final String WIDTH_KEY = "w";
    protected static final String HEIGHT_KEY = "h";

    @Override
    public abstract double evaluate(Map values);

    @Override
    public abstract String toString();
}
