package com.lanrobex.sdk.word.demo.office.word.properties;

import java.io.Serializable;

/**
 * An item of a property list; a copy of it is made with clone.
 */
public interface IntTuple extends Serializable, Cloneable {
    /**
     * Redeclared public so callers can copy an item without knowing its class.
     */
    Object clone();
}
