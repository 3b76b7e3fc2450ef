package com.lanrobex.office.powerpoint.support;

/**
 * Marks the model objects that are drawn on a slide.
 */
public interface SlideDrawable {
}
