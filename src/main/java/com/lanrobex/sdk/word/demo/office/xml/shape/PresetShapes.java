package com.lanrobex.sdk.word.demo.office.xml.shape;

import com.lanrobex.office.drawing.model.shape.ShapeTypes;

/**
 * Maps DrawingML preset geometry names to OfficeArt shape type ids.
 */
public class PresetShapes {

    /**
     * The preset name with its first letter upper-cased names the shape type, except rect,
     * roundRect and rightArrow; -1 for a name without a shape type.
     */
    public static int getType(String prst) {
        // Null and empty names give -1 without a lookup.
        if (prst == null || prst.length() == 0)
            return -1;
        String name;
        // These three presets do not follow the capitalise rule.
        if ("rect".equals(prst))
            name = "Rectangle";
        else if ("roundRect".equals(prst))
            name = "RoundRectangle";
        else if ("rightArrow".equals(prst))
            name = "Arrow";
        else
            name = prst.substring(0, 1).toUpperCase() + prst.substring(1);
        // For example "ellipse" is looked up as "Ellipse".
        return ShapeTypes.getShapeId(name);
    }
}
