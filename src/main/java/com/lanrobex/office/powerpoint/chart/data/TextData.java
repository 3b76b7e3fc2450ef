/*
 * Sparse value store that also carries a single text string, which is null when built with the
 * no-argument constructor.
 */
package com.lanrobex.office.powerpoint.chart.data;

public class TextData extends SparseData {

    protected String text;

    public TextData() {
        this(null);
    }//<init>()

    public TextData(String text) {
        this.text = text;
    }//<init>()

    public String getText() {
        return text;
    }//getText()

}
