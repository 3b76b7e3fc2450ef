package com.lanrobex.office.powerpoint.style.model;

/**
 * The outline a path gradient follows (DrawingML path attribute: "shape", "rect" or "circle").
 */
public enum PathShapeType {
    /**
     * Shape, Rectangle and Circle stand for the values "shape", "rect" and "circle".
     */
    Shape,
    Rectangle,
    Circle
}
