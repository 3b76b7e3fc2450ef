/*
 * Serializable holder of public coords and sizes int arrays; the no-argument constructor starts
 * them as zeroed arrays of length four and two.
 */
package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

public class PathPoints implements Serializable {
    private static final long serialVersionUID = 5405516314340304979L;

    public int[] sizes = new int[2];

    public int[] coords = new int[4];

    public PathPoints() {
    }

    public PathPoints(int[] coords, int[] sizes) {
        this.coords = coords;
        this.sizes = sizes;
    }
}
