/*
 * Chooses the view class for a shape by testing its runtime type in a fixed order and returning
 * the first match. Within charts, a second chain of type tests picks the chart view. A shape that
 * matches no tested type throws IllegalStateException. Every branch passes the same context, slide
 * and renderer, except the locked-group branch, which builds its own unit-scale renderer.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.powerpoint.element.BlipFillShape;
import com.lanrobex.office.powerpoint.element.ChartShape;
import com.lanrobex.office.powerpoint.element.ConnectorShape;
import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.PlaceholderShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.chart.AxisChart;
import com.lanrobex.office.powerpoint.view.chart.AxisChartView;
import com.lanrobex.office.powerpoint.view.chart.Bar3DChart;
import com.lanrobex.office.powerpoint.view.chart.CaptionView;
import com.lanrobex.office.powerpoint.view.chart.ChartGroup;
import com.lanrobex.office.powerpoint.view.chart.LineChartView;
import com.lanrobex.office.powerpoint.view.chart.CycleLayoutView;
import com.lanrobex.office.powerpoint.view.chart.CycleView;
import com.lanrobex.office.powerpoint.view.chart.NodeView;
import com.lanrobex.office.powerpoint.view.chart.PieChartGroup;
import com.lanrobex.office.powerpoint.view.chart.PieChartObject;
import com.lanrobex.office.powerpoint.view.chart.PieChartView;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public final class ShapeViewFactory {

    /**
     * Returns a new view on each call; nothing is cached.
     */
    public static BaseShapeView create(FontProvider context, ShapeBase slide, Shape shape, ShapeRenderer scale) {
        BaseShapeView result;

        if (TextElement.class.isInstance(shape)) {
            TextElement text = (TextElement) shape;
            // A text element whose graphics data has at least one item gets a TextBoxView; null
            // data, null items or an empty list fall through to TextBodyView.
            if (text.getGraphicsData() != null && text.getGraphicsData().getItems() != null && text.getGraphicsData().getItems().size() > 0) {
                result = new TextBoxView(context, slide, (TextElement) shape, scale);
            } else {
                result = new TextBodyView(context, slide, (TextElement) shape, scale);
            }
        }
        else if (PlaceholderShape.class.isInstance(shape)) {
            result = new InkShapeView(context, slide, (PlaceholderShape) shape, scale);
        }
        else if (BlipFillShape.class.isInstance(shape)) {
            result = new StyledShapeView(context, slide, (BlipFillShape) shape, scale);
        }
        else if (LockedGroupShape.class.isInstance(shape)) {
            // Tested before GroupShape because the tests run in order and the first match wins;
            // this branch ignores the passed renderer.
            result = new ConnectorShapeView(context, slide, (GroupShape) shape);
        }
        else if (GroupShape.class.isInstance(shape)) {
            result = new GroupShapeView(context, slide, (GroupShape) shape, scale);
        }
        else if (ConnectorShape.class.isInstance(shape)) {
            // ConnectorShape goes to the plain ShapeView, not to ConnectorShapeView, which serves
            // locked groups.
            result = new ShapeView(context, slide, (ConnectorShape) shape, scale);
        }
        else if (TableElement.class.isInstance(shape)) {
            result = new TableView(context, slide, (TableElement) shape, scale);
        }
        else if (ChartShape.class.isInstance(shape)) {
            // Chart subtypes are tried in this order, and a chart shape that matches none of them
            // is drawn by LegendView.
            if (AxisChart.class.isInstance(shape)) {
                result = new AxisChartView(context, slide, (AxisChart) shape, scale);
            }
            else if (Bar3DChart.class.isInstance(shape)) {
                result = new CaptionView(context, slide, (Bar3DChart) shape, scale);
            }
            else if (ChartGroup.class.isInstance(shape)) {
                result = new LineChartView(context, slide, (ChartGroup) shape, scale);
            }
            else if (PieChartObject.class.isInstance(shape)) {
                result = new CycleView(context, slide, (PieChartObject) shape, scale);
            }
            else if (NodeView.class.isInstance(shape)) {
                result = new CycleLayoutView(context, slide, (NodeView) shape, scale);
            }
            else if (PieChartGroup.class.isInstance(shape)) {
                result = new PieChartView(context, slide, (PieChartGroup) shape, scale);
            }
            else {
                result = new LegendView(context, slide, (ChartShape) shape, scale);
            }
        }
        else {
            // Also reached for null, since isInstance returns false for null.
            throw new IllegalStateException("Uncompatible shape.");
        }

        return result;
    }

}
