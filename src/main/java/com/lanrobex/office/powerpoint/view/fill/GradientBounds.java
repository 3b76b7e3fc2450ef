/*
 * Mutable gradient rectangle storing its edges plus precomputed width and height.
 */
package com.lanrobex.office.powerpoint.view.fill;

class GradientBounds {
    float left;
    float top;
    float right;
    float bottom;
    float width;
    float height;
}
