/*
 * Groups five optional border property sets for one part of a table: top, bottom, left, right and
 * inside. Every slot starts null and only its setter changes it. TableStyle holds several such
 * sets for rows, columns, bands and corners. Because the class is Serializable, any
 * StyleProperties stored here is serialized with it and must itself be serializable.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

import java.io.Serializable;

public class TableBorderSet implements Serializable {
    private static final long serialVersionUID = 5990343192254033054L;
    private StyleProperties topBorder;
    private StyleProperties bottomBorder;
    private StyleProperties leftBorder;
    private StyleProperties rightBorder;
    private StyleProperties insideBorder;

    public StyleProperties getTopBorder() {
        return topBorder;
    }

    public void setTopBorder(StyleProperties pr) {
        this.topBorder = pr;
    }

    public StyleProperties getBottomBorder() {
        return bottomBorder;
    }

    public void setBottomBorder(StyleProperties pr) {
        this.bottomBorder = pr;
    }

    public StyleProperties getLeftBorder() {
        return leftBorder;
    }

    public void setLeftBorder(StyleProperties leftBorderIn) {
        this.leftBorder = leftBorderIn;
    }

    public StyleProperties getRightBorder() {
        return rightBorder;
    }

    public void setRightBorder(StyleProperties pr) {
        this.rightBorder = pr;
    }

    public StyleProperties getInsideBorder() {
        return insideBorder;
    }

    public void setInsideBorder(StyleProperties pr) {
        this.insideBorder = pr;
    }

}
