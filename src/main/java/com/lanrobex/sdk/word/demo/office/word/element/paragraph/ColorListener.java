/*
 * Receives the PropertyHolder built from a color element, which is empty when no color was read.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.xml.values.PropertyHolder;

/**
 * 颜色监听事件接口
 */
public abstract interface ColorListener {
    public abstract void onColor(PropertyHolder holder);
}
