package com.lanrobex.sdk.word.demo.office.util;

/**
 * Conversions between document units; a twip is 1/20 point.
 */
public class UnitConverter {
    public static int pointsToTwips(int points) {
        return points * 20;
    }

    /**
     * EMUs (914400 an inch) to 1/576 inch, the unit shapes are laid out in.
     */
    public static int convertEmu(int emu) {
        // Widened to long so the product cannot overflow. 914400 (one inch) gives 576; the result
        // is truncated.
        return (int) ((long) emu * 576 / 914400);
    }

    /**
     * EMUs (635 a twip) to twips.
     */
    public static int convertLength(int emu) {
        // Truncates toward zero: 12700 (one point) gives 20.
        return emu / 635;
    }

    /**
     * Sixty-thousandths of a degree to degrees.
     */
    public static int convertAngle(int angle) {
        // 5400000 gives 90; fractions of a degree are dropped.
        return angle / 60000;
    }

    /**
     * Hundredths of a point to twips.
     */
    public static int convertPointSize(int size) {
        // 1200 (12 pt) gives 240.
        return size / 5;
    }

    /**
     * A length in pixels at the given dots per inch, in twips (1440 an inch).
     */
    public static int scaleToTwips(int pixels, int dpi) {
        // 96 pixels at 96 dpi give 1440. A dpi of 0 throws ArithmeticException.
        return pixels * 1440 / dpi;
    }

    public static int fromTwips(int twips) {
        // Twips to points, truncated: 30 gives 1.
        return twips / 20;
    }
}
