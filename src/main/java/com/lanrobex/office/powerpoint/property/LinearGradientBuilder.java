package com.lanrobex.office.powerpoint.property;

/**
 * Builds PathShadeGradient with anchor and start, middle, end and finish values on top of the shared
 * gradient fields.
 */
public class LinearGradientBuilder extends GradientBuilder {
    private EnumProperty anchor;
    private FixedValue start;
    private FixedValue end;
    private FixedValue middle;
    private FixedValue finish;

    @Override
    public Gradient build() {
        return buildLinearGradient();
    }

    public LinearGradientBuilder setAnchor(EnumProperty anchor) {
        this.anchor = anchor;
        return this;
    }

    @Override
    protected Gradient create() {
        return newLinearGradient();
    }

    /**
     * The cast relies on create returning newLinearGradient; an override must still return a
     * PathShadeGradient.
     */
    public PathShadeGradient buildLinearGradient() {
        PathShadeGradient gradient = (PathShadeGradient) super.build();
        gradient.anchor = anchor;
        gradient.start = start;
        gradient.middle = middle;
        gradient.end = end;
        gradient.finish = finish;

        return gradient;
    }

    protected PathShadeGradient newLinearGradient() {
        return new PathShadeGradient();
    }

    public LinearGradientBuilder setStart(FixedValue start) {
        this.start = start;
        return this;
    }

    public LinearGradientBuilder setMiddle(FixedValue middle) {
        this.middle = middle;
        return this;
    }

    public LinearGradientBuilder setEnd(FixedValue end) {
        this.end = end;
        return this;
    }

    public LinearGradientBuilder setFinish(FixedValue finish) {
        this.finish = finish;
        return this;
    }

}
