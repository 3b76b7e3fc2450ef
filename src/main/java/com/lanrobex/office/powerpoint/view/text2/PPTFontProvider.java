/*
 * FontProvider for the presentation view that resolves named typefaces through the context's font
 * selector and owns one TextMeasurer bound to itself.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Typeface;

import com.lanrobex.office.powerpoint.PPTContext;

public class PPTFontProvider extends BaseFontProvider {

    private PPTContext context;
    private TextMeasurer measurer;

    public PPTFontProvider(PPTContext context) {
        super(context.getFontProvider());
        // This assignment must come before the measurer is built, because the TextMeasurer
        // constructor already calls getTypeface, which reads context.
        this.context = context;
        this.measurer = new TextMeasurer(this);
    }

    @Override
    public Typeface getTypeface(String fontName) {
        return context.getFontSelector().getTypeface(fontName);
    }

    @Override
    public TextMeasurer getTextMeasurer() {
        return measurer;
    }

}
