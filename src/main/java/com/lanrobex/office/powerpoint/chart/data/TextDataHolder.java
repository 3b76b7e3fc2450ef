/*
 * Holder that exposes a TextData through the DataProvider getData accessor.
 */
package com.lanrobex.office.powerpoint.chart.data;

public class TextDataHolder extends DataHolder {

    public TextDataHolder(TextData text) {
        super(text);
    }//<init>()

}
