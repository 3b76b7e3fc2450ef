/*
 * Receiver for gradient stops: it resolves colour ids and collects position/colour pairs, and it
 * also supplies theme data.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.xml.shape.ThemeSource;

/**
 * <p>
 * 渐变颜色
 */
public interface GradStopHost extends ThemeSource {

    OfficeColor findFill(String id);

    void setFill(int position, OfficeColor color);
}
