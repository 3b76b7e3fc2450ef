/*
 * Receives indent values from IndentElement; setHanging gets the hanging amount negated, and the
 * other methods get the values as written.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

/**
 * 缩进监听事件的接口
 */
public abstract interface IndentListener {
    public abstract void setHanging(IntProperty value);

    public abstract void setFirstLine(IntProperty value);

    public abstract void setRight(IntProperty value);

    public abstract void setLeft(IntProperty value);
}
