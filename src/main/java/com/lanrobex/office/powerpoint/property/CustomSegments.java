/*
 * Holds a caller's int array as path segments; getSegments returns that same array reference.
 */
package com.lanrobex.office.powerpoint.property;

public class CustomSegments extends PathSegments {
    private int[] segments;

    public CustomSegments(int[] segments) {
        super();
        this.segments = segments;
    }

    @Override
    public int[] getSegments() {
        return segments;
    }

}
