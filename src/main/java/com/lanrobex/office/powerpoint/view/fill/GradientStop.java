/*
 * Pairs an ARGB color with a float position, ordered by position so Arrays.sort arranges gradient
 * stops in ascending order.
 */
package com.lanrobex.office.powerpoint.view.fill;

class GradientStop implements Comparable{
    float position;
    int color;

    public GradientStop(int color, float position) {
        this.color = color;
        this.position = position;
    }


    public float getPosition() {
        return position;
    }

    public int comparePosition(GradientStop that) {
        return Float.compare(this.position, that.position);
    }

    public int getColor() {
        return color;
    }

    /**
     * The raw Comparable casts its argument, so comparing with a non-GradientStop throws
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return comparePosition((GradientStop) o);
    }
}
