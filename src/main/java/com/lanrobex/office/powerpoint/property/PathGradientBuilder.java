/*
 * Builder for PathGradient: build routes through buildPathGradient, which runs the shared
 * GradientBuilder.build and then sets path and shade on the result.
 */
package com.lanrobex.office.powerpoint.property;

public class PathGradientBuilder extends GradientBuilder {
    private IntegerProperty path;
    private BooleanValue shade;

    @Override
    public Gradient build() {
        return buildPathGradient();
    }

    public PathGradientBuilder setShade(BooleanValue shade) {
        this.shade = shade;
        return this;
    }

    public PathGradientBuilder setPath(IntegerProperty path) {
        this.path = path;
        return this;
    }

    @Override
    protected Gradient create() {
        return newPathGradient();
    }

    public PathGradient buildPathGradient() {
        // super.build is GradientBuilder's version, so this does not recurse; the cast holds
        // because create returns newPathGradient's result, which an override must keep as a
        // PathGradient.
        PathGradient gradient = (PathGradient) super.build();
        gradient.path = path;
        gradient.shade = shade;
        return gradient;
    }

    protected PathGradient newPathGradient() {
        return new PathGradient();
    }

}
