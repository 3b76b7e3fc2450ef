/*
 * Receives the fillToRect insets of a gradient path and writes them into the state of the owning
 * GradFillHandler.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.sdk.word.demo.office.shape.fill.InsetsListener;

/**
 * <p>fillToRect 矩形回调函数
 */
public class PathRectCallback implements InsetsListener {

    final GradFillHandler handler;

    protected PathRectCallback(GradFillHandler handler) {
        this.handler = handler;
    }

    @Override
    public void setInsets(int left, int right, int top, int bottom) {
        // The four insets are stored in lineStyle, lineWidth, fillAlpha and lineAlpha. This needs
        // handler.shape to exist, which GradFillHandler.startElement ensures before any child is
        // parsed.
        handler.shape.lineStyle = left;
        handler.shape.lineWidth = right;
        handler.shape.fillAlpha = top;
        handler.shape.lineAlpha = bottom;
    }
}
