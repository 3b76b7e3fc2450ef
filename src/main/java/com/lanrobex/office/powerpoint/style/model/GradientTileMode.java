package com.lanrobex.office.powerpoint.style.model;

/**
 * How a gradient fills the area beyond its ends; Clamp extends the end colours.
 */
public enum GradientTileMode {
    /**
     * Clamp is the only constant, so every gradient using this type clamps.
     */
    Clamp
}
