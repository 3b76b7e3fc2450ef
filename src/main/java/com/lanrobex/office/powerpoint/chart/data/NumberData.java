/*
 * Holds a double value with an optional format code, has no setters, and gives value equality so
 * equal pairs compare and hash alike.
 */
package com.lanrobex.office.powerpoint.chart.data;

import java.io.Serializable;

public class NumberData implements Serializable {

    private static final long serialVersionUID = 8196933106274024324L;

    private String formatCode;
    private double value;

    /**
     * Leaves the format code null; equals and hashCode treat a null code as a distinct value of
     * its own.
     */
    public NumberData(double value) {
        this(null, value);
    }//<init>()

    public NumberData(String formatCode, double value) {
        this.formatCode = formatCode;
        this.value = value;
    }//<init>()

    public String getFormatCode() {
        return formatCode;
    }//getFormatCode()

    public double getValue() {
        return value;
    }//getValue()

    @Override
    public boolean equals(Object other) {
        // Starts true and is only cleared on a mismatch, so the identity case returns true without
        // any field checks.
        boolean result = true;
        if (this == other) {
            // do nothing...
        } else if (other == null) {
            result = false;
        } else if (getClass() != other.getClass()) {
            result = false;
        } else {
            NumberData that = (NumberData) other;
            if (formatCode == null) {
                if (that.formatCode != null) {
                    result = false;
                }
            } else if (!formatCode.equals(that.formatCode)) {
                result = false;
            }
            // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0
            // differ, matching what hashCode mixes in.
            if (Double.doubleToLongBits(value) != Double.doubleToLongBits(that.value)) {
                result = false;
            }
        }
        return result;
    }//equals()

    @Override
    public int hashCode() {
        int hash;
        if (formatCode == null) {
            hash = 0;
        } else {
            hash = formatCode.hashCode();
        }
        // A null format code hashes as 0 before the +31 offset, so a null code with value 0.0
        // gives (0+31)*31 + 0 = 961.
        hash += 31;
        long bits = Double.doubleToLongBits(value);
        return hash * 31 + (int)(bits ^ (bits >>> 32));
    }//hashCode()

    @Override
    public String toString() {
        return "NumberData [formatCode=" + formatCode + ", value=" + value + "]";
    }//toString()

}
