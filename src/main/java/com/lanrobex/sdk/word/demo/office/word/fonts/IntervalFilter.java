/*
 * Predicate that IntervalMap.find tests against each stored value.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

public interface IntervalFilter<T> {
    public boolean matches(T prop);
}
