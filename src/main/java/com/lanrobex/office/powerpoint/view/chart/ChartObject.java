/*
 * Chart shape with an optional visibility flag, set through a builder chain. Builder.build lets
 * the parent builder create the shape, casts it to ChartObject and copies the stored flag onto it,
 * and isVisible reads that flag.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.element.ChartShapeBuilder;
import com.lanrobex.office.powerpoint.property.BooleanValue;

public class ChartObject extends ChartShape {

    BooleanValue visibility;
    
    public ChartObject(PPTContext context, PrefixedId id, String name) {
        super(context, id, name);
    }
    
    public boolean isVisible() {
        // A null flag means no visibility was given, so the object counts as visible.
        return visibility == null ? true : visibility.getValue();
    }
    
    public abstract static class Builder extends ChartShapeBuilder {

        private BooleanValue visibility;
        
        public Builder(PrefixedId id, String name) {
            super(id, name);
        }
        
        public Builder setVisibility(BooleanValue visibility) {
            this.visibility = visibility;
            return this;
        }

        @Override
        public ChartObject build(PPTContext context) {
            // The cast expects the parent builder to produce a ChartObject subclass instance; the
            // flag is assigned only after the object exists.
            ChartObject object = (ChartObject) super.build(context);
            object.visibility = visibility;
            return object;
        }
    }
    
}
