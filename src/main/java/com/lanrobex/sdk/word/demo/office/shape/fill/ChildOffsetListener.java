/*
 * Forwards a child offset's x and y to the shape's setCrop as raw values, without the unit
 * conversion that OffsetListener applies.
 */
package com.lanrobex.sdk.word.demo.office.shape.fill;

import com.lanrobex.sdk.word.demo.office.shape.StyleContext;

class ChildOffsetListener implements PointListener {
    StyleContext shape;

    ChildOffsetListener(StyleContext shape) {
        this.shape = shape;
    }

    @Override
    public void setPoint(int x, int y) {
        shape.setCrop(x, y);
    }
}
