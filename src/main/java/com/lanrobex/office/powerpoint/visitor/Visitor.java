/*
 * Callback interface for code that processes an Element alongside a PropertySet passed with it.
 */
package com.lanrobex.office.powerpoint.visitor;

import com.lanrobex.office.powerpoint.property.PropertySet;

public interface Visitor {
    void visit(Element element, PropertySet properties);
}
