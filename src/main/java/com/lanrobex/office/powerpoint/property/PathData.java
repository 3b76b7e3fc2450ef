/*
 * Path property value wrapping a PathPoints object; two values match when their sizes arrays and
 * coords arrays are element-wise equal, even if the PathPoints objects differ.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Arrays;

public class PathData implements PropertyValue {

    private static final long serialVersionUID = 6456109157165957484L;
    private PathPoints points;

    public PathData(PathPoints points) {
        super();
        this.points = points;
    }

    public PathPoints getPoints() {
        return points;
    }

    @Override
    public boolean matches(PropertyValue other) {
        if (other instanceof PathData) {
            PathPoints points2 = ((PathData) other).points;
            // Arrays.equals treats two null arrays as equal.
            return Arrays.equals(points2.sizes, points.sizes) && Arrays.equals(
                    points2.coords, points.coords);
        } else {
            return false;
        }
    }
}
