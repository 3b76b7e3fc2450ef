/*
 * ChartObject subclass with no extra behaviour; it forwards context, prefixed id and name.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;

public class NodeView extends ChartObject {

    public NodeView(PPTContext context, PrefixedId prefixedId, String name) {
        super(context, prefixedId, name);
    }
}
