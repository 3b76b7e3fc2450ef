/*
 * Fluent base builder for gradients: setters and add methods store values and return this, and
 * build asks the subclass for an empty gradient through create and copies every collected field
 * into it. It then checks that colours and positions pair up; a mismatch or fewer than two entries
 * only logs and prints a stack trace, and the gradient is still returned.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

abstract public class GradientBuilder {

    protected List colors = new ArrayList();
    protected List positions = new ArrayList();
    protected FixedValue angle;
    protected EnumProperty alignment;
    protected FixedValue scale;
    protected FixedValue offsetX;
    protected FixedValue offsetY;

    public GradientBuilder() {
        super();
    }

    public GradientBuilder addPosition(int value) {
        // The int is autoboxed to Integer in the raw list.
        this.positions.add(value);
        return this;
    }

    public GradientBuilder setAngle(FixedValue angle) {
        this.angle = angle;
        return this;
    }

    public GradientBuilder addColor(BaseColor color) {
        colors.add(color);
        return this;
    }

    public GradientBuilder setAlignment(EnumProperty alignment) {
        this.alignment = alignment;
        return this;
    }

    public Gradient build() {
        Gradient gradient = create();
        // The lists themselves are handed over, not copied, so later add calls on this builder
        // also change a gradient it already built.
        gradient.colors = colors;
        gradient.positions = positions;
        gradient.alignment = alignment;
        gradient.angle = angle;
        gradient.scale = scale;
        gradient.offsetX = offsetX;
        gradient.offsetY = offsetY;

        // For example three colours with two positions logs "C 3 P 2"; the size check below runs
        // only when the counts are equal, so one colour with one position logs "entry size : 1".
        if (gradient.colors.size() != gradient.positions.size()) {
            Log.i("Lanrobex", "Gradient Different Size : C " + gradient.colors.size() + " P " + gradient.positions.size());
            new Throwable().printStackTrace();
        } else if (gradient.colors.size() < 2) {
            Log.i("Lanrobex", "Gradient entry size : " + gradient.colors.size());
            new Throwable().printStackTrace();
        }
        return gradient;
    }

    abstract protected Gradient create();

    public GradientBuilder setScale(FixedValue scale) {
        this.scale = scale;
        return this;
    }

    public GradientBuilder setOffsetX(FixedValue offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public GradientBuilder setOffsetY(FixedValue offsetY) {
        this.offsetY = offsetY;
        return this;
    }
}
