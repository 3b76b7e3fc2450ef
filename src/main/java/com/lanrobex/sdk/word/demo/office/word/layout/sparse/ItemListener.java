/*
 * Receives each non-null value that ObservableSparseArray.getValue looks up.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

public interface ItemListener {
    void accept(Object value);	
}
