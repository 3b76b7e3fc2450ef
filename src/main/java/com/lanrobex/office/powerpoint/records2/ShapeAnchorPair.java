/*
 * Holds one pair decoded by PairListAtom: first is the ShapeOptions and second is the ColorRef, in
 * the order they appear in the bytes.
 */
package com.lanrobex.office.powerpoint.records2;

public class ShapeAnchorPair {
    private ShapeOptions first;
    private ColorRef second;

    public ShapeAnchorPair(ShapeOptions first, ColorRef second) {
        this.first = first;
        this.second = second;
    }

    public ShapeOptions getFirst() {
        return this.first;
    }

    public void setSecond(ColorRef record) {
        this.second = record;
    }

    public void setFirst(ShapeOptions record) {
        this.first = record;
    }

    public ColorRef getSecond() {
        return this.second;
    }
}
