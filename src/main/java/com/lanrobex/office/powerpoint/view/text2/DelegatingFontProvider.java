/*
 * Wraps another FontProvider and forwards every interface call to it unchanged, passing arguments
 * through and returning its results, so a subclass can override only the calls it wants to alter
 * and inherit the rest. It keeps no state of its own beyond the delegate reference and adds no
 * caching, checking or conversion.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Typeface;

import com.lanrobex.office.FontFace;

public class DelegatingFontProvider implements FontProvider {

    /**
     * Target of every forwarded call; it is protected, so subclasses can reach the wrapped
     * provider directly or replace it, and each later call then goes to the new value.
     */
    protected FontProvider delegate;

    /**
     * The provider is stored as given, without a null check; with null, the first forwarded call
     * throws NullPointerException.
     */
    public DelegatingFontProvider(FontProvider fp) {
        delegate = fp;
    }

    @Override
    public float getFontSizeScale() {
        return delegate.getFontSizeScale();
    }

    @Override
    public float getCharAdvance(int index) {
        return delegate.getCharAdvance(index);
    }

    @Override
    public float getTextAdvance(long segment) {
        return delegate.getTextAdvance(segment);
    }

    @Override
    public Typeface getTypeface(FontFace face) {
        return delegate.getTypeface(face);
    }

    @Override
    public Typeface getTypeface(String fontName) {
        return delegate.getTypeface(fontName);
    }

    @Override
    public void setFontSize(float sizePt) {
        delegate.setFontSize(sizePt);
    }

    @Override
    public float getMaxAscent() {
        return delegate.getMaxAscent();
    }

    @Override
    public int getIndexAtAdvance(float advanceToFind) {
        return delegate.getIndexAtAdvance(advanceToFind);
    }

    @Override
    public float getRunAdvance(int index) {
        return delegate.getRunAdvance(index);
    }

    @Override
    public float getStringAdvance(long segment) {
        return delegate.getStringAdvance(segment);
    }

    @Override
    public float getAscent() {
        return delegate.getAscent();
    }

    @Override
    public float getSegmentAdvance(int segment) {
        return delegate.getSegmentAdvance(segment);
    }

    @Override
    public float getDescent() {
        return delegate.getDescent();
    }

    @Override
    @Deprecated
    public float getWidthAtIndex(int i) {
        return delegate.getWidthAtIndex(i);
    }

    @Override
    public float getMaxDescent() {
        return delegate.getMaxDescent();
    }

    @Override
    public float getNormalMaxAscent() {
        return delegate.getNormalMaxAscent();
    }

    @Override
    public float getNormalAscent() {
        return delegate.getNormalAscent();
    }

    @Override
    public TextMeasurer getTextMeasurer() {
        return delegate.getTextMeasurer();
    }

}
