/*
 * Chart view that extends LegendView without adding behaviour; its constructor passes the font
 * provider, shape base, chart shape and renderer straight to the superclass.
 */
package com.lanrobex.office.powerpoint.view.chart;

import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.LegendView;
import com.lanrobex.office.powerpoint.view.ShapeRenderer;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class CycleLayoutView extends LegendView {

    public CycleLayoutView(FontProvider fontProvider, ShapeBase shapeBase, ChartShape chartShape, ShapeRenderer shapeRenderer) {
        super(fontProvider, shapeBase, chartShape, shapeRenderer);
    }
}
