/*
 * Holds one string, which may be null, and gives it value equality so that equal strings compare
 * and hash alike.
 */
package com.lanrobex.office.powerpoint.chart.data;

import java.io.Serializable;

public class StringData implements Serializable {

    private static final long serialVersionUID = -3275136447655191259L;

    private String value;

    public StringData(String value) {
        this.value = value;
    }//<init>()

    public String getValue() {
        return value;
    }//getValue()

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        // An identical reference stays true; otherwise the classes must match exactly, so a
        // subclass instance never equals a plain StringData.
        if (this == other) {
            // do nothing...
        } else if (other == null) {
            result = false;
        } else if (getClass() != other.getClass()) {
            result = false;
        } else {
            StringData that = (StringData) other;
            // Two null values count as equal, but null never equals a non-null string.
            if (value == null) {
                if (that.value != null) {
                    result = false;
                }
            } else if (!value.equals(that.value)) {
                result = false;
            }
        }
        return result;
    }//equals()

    @Override
    public int hashCode() {
        int hash;
        if (value == null) {
            hash = 0;
        } else {
            hash = value.hashCode();
        }
        // The string hash gets an offset of 31, so null hashes to 31 and "a" (hash 97) hashes to
        // 128.
        hash += 31;
        return hash;
    }//hashCode()

    @Override
    public String toString() {
        return "StringData [value=" + value + "]";
    }//toString()

}
