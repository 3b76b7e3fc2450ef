/*
 * A value together with the positions IntervalMap reports for it. equals compares only props, by
 * identity, so ranges of one value at different positions are equal. toString casts props to
 * TextProps.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.office.word.properties.TextProps;

import java.io.Serializable;

public class Range implements Serializable {
    private static final long SERIAL_ID = 3070219821302809956L;
    int endPos;
    Object props;
    int startPos;

    public int getEndPos() {
        return this.endPos;
    }

    public Object getProps() {
        return this.props;
    }

    public int getStartPos() {
        return this.startPos;
    }

    @Override
    public boolean equals(Object o) {
        Range r = (Range) o;
        return r.props == this.props;
    }

    @Override
    public String toString() {
        return "startPos: " + this.startPos + " endPos: " + this.endPos + " props: " + ((TextProps) this.props).toString();
    }
}
