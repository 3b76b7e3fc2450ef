/*
 * Builder that produces NodeView objects. The createShape override sends shape creation through
 * createNode, which subclasses can replace. getNode casts the inherited build result to NodeView,
 * and the overridden build returns that cast result, so both entry points yield a NodeView.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.Shape;

public class NodeViewBuilder extends ChartObject.Builder {

    public NodeViewBuilder(PrefixedId prefixedId, String name) {
        super(prefixedId, name);
    }

    protected NodeView createNode(PPTContext context, PrefixedId prefixedId, String name) {
        return new NodeView(context, prefixedId, name);
    }

    @Override
    protected Shape createShape(PPTContext context, PrefixedId prefixedId, String name) {
        return this.createNode(context, prefixedId, name);
    }

    /**
     * The cast relies on the inherited build returning the object that createShape supplied.
     */
    public NodeView getNode(PPTContext context) {
        return (NodeView) super.build(context);
    }

    @Override
    public ChartObject build(PPTContext context) {
        return this.getNode(context);
    }
}
