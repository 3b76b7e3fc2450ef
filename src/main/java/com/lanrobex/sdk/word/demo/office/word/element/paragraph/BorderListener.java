/*
 * Receives each parsed border, with the element's local name as the side and the BorderValue built
 * from its attributes.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;

/**
 * 对边框监听事件的接口
 */

public abstract interface BorderListener {
    public abstract void applyBorder(String side, BorderValue border);
}
