/*
 * A single-method contract for turning one string into another, as MathAlphanumericMapper does.
 */
package com.lanrobex.office.powerpoint.text;

public interface StringConverter {
    String convert(String source);
}
