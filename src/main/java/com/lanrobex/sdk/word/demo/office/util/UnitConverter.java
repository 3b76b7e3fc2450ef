package com.lanrobex.sdk.word.demo.office.util;

/**
 * Conversions between document units; a twip is 1/20 point.
 */
public class UnitConverter {
    public static int pointsToTwips(int points) {
        return points * 20;
    }
}
