/*
 * Measures formatted text with one Android TextPaint, holding the current font name, bold, italic,
 * size, colour, caps mode and escapement. Setters only record a value and set a dirty bit; each
 * measuring or metric method first calls applyScriptSize or applyNormalSize, which run
 * applyPendingState to push pending changes into the paint, so callers can change formatting
 * freely between measurements. Non-zero escapement measures at two thirds of the font size, while
 * the Normal getters and line spacing use the full size. Caps modes measure upper-cased text,
 * shrinking characters that upper-casing changed unless the mode is CapsType.All.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import com.google.common.base.Preconditions;

import com.lanrobex.office.powerpoint.style.model.CapsType;
import com.lanrobex.office.powerpoint.style.model.StrikeType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.drawing.BooleanHolder;
import com.lanrobex.office.powerpoint.drawing.FloatHolder;

public class TextMeasurer {
    /**
     * One bit of dirtyFlags per kind of pending change; setters OR them in, and applyPendingState
     * copies the matching values into paint and then clears every bit.
     */
    private static final byte FLAG_FONT = 1;
    private static final byte FLAG_STYLE = 1 << 1;
    private static final byte FLAG_SIZE = 1 << 2;
    private static final byte FLAG_COLOR = 1 << 3;

    public static final String DEFAULT_FONT_NAME = "Times New Roman";
    public static final int NO_STYLE = Typeface.NORMAL;
    /**
     * Starting fontSize; sizes are passed to TextPaint.setTextSize as they are, with no
     * point-to-pixel conversion in this class.
     */
    public static final int DEFAULT_FONT_SIZE = 11;

    private String fontName;
    private int color;
    private int highlightColor;
    private float fontSize;
    /**
     * Size currently set on paint: fontSize, or two thirds of it while escapement is non-zero; it
     * is compared before resizing, so the paint changes only when the target size changes.
     */
    private float appliedFontSize;
    private boolean bold;
    private boolean italic;
    private double escapement;

    private CapsType capsMode;
    /**
     * Holds the value computed by getXHeight; -1 marks it stale, and it is reset whenever the
     * typeface or the paint size changes.
     */
    private float cachedAscent;

    private StrikeType underlineMode;
    private UnderlineType effect;

    private TextPaint paint;
    private FontProvider provider;

    private byte dirtyFlags;

    private static final char[] PROBE_CHARS = {'a'};
    /**
     * Two shared scratch arrays of 256 entries; every request up to that length gets the same
     * array, so widths left in it are overwritten by the next measurement.
     */
    private static final int CACHE_SIZE = 0x100;
    private final float[] widthBuffer;
    private final float[] uppercaseBuffer;

    private boolean isFontNameDirty() {
        return (dirtyFlags & FLAG_FONT) == FLAG_FONT;
    }

    private boolean isStyleDirty() {
        return (dirtyFlags & FLAG_STYLE) == FLAG_STYLE;
    }

    private boolean isSizeDirty() {
        return (dirtyFlags & FLAG_SIZE) == FLAG_SIZE;
    }

    private boolean isColorDirty() {
        return (dirtyFlags & FLAG_COLOR) == FLAG_COLOR;
    }

    public TextMeasurer(FontProvider provider) {
        this.provider = provider;
        this.fontName = DEFAULT_FONT_NAME;
        this.color = Color.BLACK;
        this.fontSize = DEFAULT_FONT_SIZE;
        this.bold = false;
        this.italic = false;
        // Every bit is set, so the first applyPendingState fills the fresh paint with typeface,
        // colour and size.
        this.dirtyFlags = FLAG_FONT | FLAG_STYLE | FLAG_SIZE | FLAG_COLOR;
        this.effect = UnderlineType.NONE;
        this.highlightColor = color;
        this.underlineMode = StrikeType.None;
        this.capsMode = CapsType.None;

        this.widthBuffer = new float[CACHE_SIZE];
        this.uppercaseBuffer = new float[CACHE_SIZE];

        this.paint = new TextPaint();
        this.paint.setAntiAlias(true);

        // The provider must already answer getTypeface, because the typeface is resolved here.
        applyPendingState();
    }

    /**
     * Fills result[0, length) with the widths of text[offset, offset + length); any caps mode
     * other than None takes the upper-casing path.
     */
    private void measureWidths(CharSequence text, float[] result, int offset, int length) {
        if (capsMode == CapsType.None) {
            paint.getTextWidths(text, offset, offset + length, result);
        } else {
            measureUppercaseWidths(text, result, offset, length);
        }
    }

    private void measureUppercaseWidths(CharSequence cs, float[] result, int offset, int length) {
        BooleanHolder isUpper;

        // Indexes into the upper-cased copy are reused as indexes into cs; upper-casing char by
        // char keeps the length.
        String text = TextRenderer.toUpperSameLength(cs);
        // All caps: every width comes from the upper-cased text at full size.
        if (capsMode == CapsType.All) {
            paint.getTextWidths(text, offset, offset + length, result);
        } else {
            // Other caps modes split the range into runs with findRunEnd: characters that
            // upper-casing leaves unchanged are measured at full size, changed ones as their
            // capitals at 72% of the size; for example, "Ab" becomes "AB", with 'A' at full size
            // and 'B' at 0.72 × size.
            float[] buffer = obtainUppercaseBuffer(length);
            int end = offset + length;

            int tmpIndex = offset;
            int next = offset;
            isUpper = new BooleanHolder();
            while (next < end) {
                next = findRunEnd(text, cs, next, end, isUpper);
                if (isUpper.value) {
                    paint.getTextWidths(text, tmpIndex, next, buffer);
                    for (int j = 0; j < next - tmpIndex; j++) {
                        // Run positions are absolute in text; subtracting offset maps them back to
                        // the start of result.
                        result[j + tmpIndex - offset] = buffer[j];
                    }
                    tmpIndex = next;
                } else {
                    float size = paint.getTextSize();
                    paint.setTextSize(size * 0.72f);
                    paint.getTextWidths(text, tmpIndex, next, buffer);
                    for (int j = 0; j < next - tmpIndex; j++) {
                        result[j + tmpIndex - offset] = buffer[j];
                    }
                    // Restores the size, so the next run and later calls measure at the normal
                    // size.
                    paint.setTextSize(size);
                    tmpIndex = next;
                }
            }
        }
    }

    private float measureSubstring(CharSequence cs, int start, int end) {
        float result;
        // The copy lets measureStringWidth work with indexes that start at 0.
        String text = cs.subSequence(start, end).toString();
        result = measureStringWidth(text);

        return result;
    }

    private float measureStringWidth(String cs) {
        applyScriptSize();

        float width;
        Rect bounds = new Rect();
        String text;
        int end = cs.length();
        // This method is reached only with a caps mode set, because measureString and
        // getSubstringWidth handle None themselves; every mode except All sums per-character
        // advances run by run, with changed runs at 0.72 scale.
        if (capsMode != CapsType.All) {
            text = TextRenderer.toUpperSameLength(cs);
            BooleanHolder isUpper;
            float[] buffer;

            int tmpIndex = 0;
            int next = 0;
            width = 0.f;
            isUpper = new BooleanHolder();
            buffer = obtainUppercaseBuffer(end - tmpIndex);
            while (next < end) {
                next = findRunEnd(text, cs, next, end, isUpper);
                if (isUpper.value) {
                    paint.getTextBounds(text, tmpIndex, next, bounds);
                    int length = next - tmpIndex;
                    paint.getTextWidths(text, tmpIndex, tmpIndex + length, buffer);
                    float advance = 0;
                    for (int j = 0; j < length; j++) {
                        advance += buffer[j];
                    }
                    width += advance;
                    tmpIndex = next;
                } else {
                    float size = paint.getTextSize();
                    paint.setTextSize(size * 0.72f);
                    int length = next - tmpIndex;
                    paint.getTextWidths(text, tmpIndex, tmpIndex + length, buffer);
                    float advance = 0;
                    for (int j = 0; j < length; j++) {
                        advance += buffer[j];
                    }
                    width += advance;

                    paint.setTextSize(size);
                    tmpIndex = next;
                }
            }
        } else {
            // All caps returns the ink bounding-box width of the capitals rather than summed
            // advances, so side bearings are left out.
            text = TextRenderer.toUpperSameLength(cs);
            paint.getTextBounds(text, 0, end, bounds);
            width = bounds.width();
        }

        return width;
    }

    /**
     * Returns the shared buffer when it is large enough, otherwise a fresh array for this call
     * only; for example, 300 characters get a new float[300].
     */
    private final float[] obtainUppercaseBuffer(int size) {
        return size > uppercaseBuffer.length ? new float[size] : uppercaseBuffer;
    }

    private final float[] obtainWidthBuffer(int size) {
        return size > widthBuffer.length ? new float[size] : widthBuffer;
    }

    private void applyPendingState() {
        if (this.dirtyFlags != 0) {
            if (isFontNameDirty() || isStyleDirty()) {
                // Bold and italic are combined into one Typeface style value, so the typeface can
                // be compared against them.
                int style = (bold ? (italic ? (Typeface.ITALIC | Typeface.BOLD) : Typeface.BOLD) : (italic ? Typeface.ITALIC : Typeface.NORMAL));
                Typeface oldTypeface = provider.getTypeface(this.fontName);
                paint.setTypeface(oldTypeface);
                int oldStyle = oldTypeface.getStyle();
                // Only what the resolved typeface lacks is synthesised: asking for bold and italic
                // (3) from a bold typeface (1) leaves 3 & ~1 = 2, so only the -0.25 skew is
                // applied and fake bold is turned off.
                style = style & ~oldStyle;
                if ((style & Typeface.BOLD) == Typeface.BOLD) {
                    paint.setFakeBoldText(true);
                } else {
                    paint.setFakeBoldText(false);
                }
                if ((style & Typeface.ITALIC) == Typeface.ITALIC) {
                    paint.setTextSkewX(-0.25f);
                } else {
                    paint.setTextSkewX(0);
                }

                cachedAscent = -1;
            }

            if (isColorDirty()) {
                paint.setColor(color);
            }

            // A size change, including one flagged by setEscapement, resets the paint to the full
            // fontSize; applyScriptSize then shrinks it again when needed.
            if (isSizeDirty()) {
                paint.setTextSize(fontSize);
                appliedFontSize = fontSize;
                cachedAscent = -1;
            }
            this.dirtyFlags = 0;
        }
    }

    /**
     * Sets the size used for measuring: for non-zero escapement, two thirds of fontSize, so 12
     * becomes 8; every script-size measurement and metric calls this first.
     */
    private void applyScriptSize() {
        applyPendingState();

        if (this.escapement != 0) {
            float scriptSize = this.fontSize * 2.f / 3.f;
            if (this.appliedFontSize != scriptSize) {
                paint.setTextSize(scriptSize);
                this.appliedFontSize = scriptSize;

                cachedAscent = -1;
            }
        }
    }

    /**
     * Puts paint back to the full fontSize for the Normal metrics and line spacing; the next
     * applyScriptSize shrinks it again, because appliedFontSize then no longer matches.
     */
    private void applyNormalSize() {
        applyPendingState();
        if (this.escapement != 0 && this.appliedFontSize != this.fontSize) {
            paint.setTextSize(fontSize);
            this.appliedFontSize = fontSize;
        }
    }

    /** 以下是对外接口 */

    public float measureText(CharSequence text) {
        // Null counts as zero width; otherwise the result is the sum of per-character advances at
        // script size, so an empty sequence gives 0.
        if (text == null) {
            return 0;
        }

        applyScriptSize();
        int length = text.length();
        float sum = 0;
        float[] buffer = obtainWidthBuffer(length);
        measureWidths(text, buffer, 0, length);
        for (int j = 0; j < length; j++) {
            sum += buffer[j];
        }

        return sum;
    }

    public float getCharWidth(CharSequence text, int index) {
        if (text == null) {
            return 0;
        }

        applyScriptSize();
        // Guava checkState throws IllegalStateException for an index at or past the end; only this
        // one character is measured, so in caps modes it forms its own run.
        Preconditions.checkState(index < text.length());
        float[] buffer = obtainWidthBuffer(1);
        measureWidths(text, buffer, index, 1);
        return buffer[0];
    }

    /**
     * 测量指定范围的字符串的宽度，范围使用文字组的索引来计算。
     */
    public float measureTextRange(CharSequence text, int start, int end) {
        if (text == null) {
            return 0;
        }

        applyScriptSize();
        // start is inclusive and end exclusive; both must lie within text, with start <= end.
        int length = end - start;
        float sum = 0;
        float[] buffer = obtainWidthBuffer(length);
        measureWidths(text, buffer, start, length);
        for (int j = 0; j < length; j++) {
            sum += buffer[j];
        }

        return sum;
    }

    public float measureString(String cs) {
        if (cs == null) {
            return 0;
        }

        float width;
        // Without a caps mode the result is the ink bounding-box width, not the advance sum that
        // measureText returns.
        if (capsMode == CapsType.None) {
            applyScriptSize();
            Rect bounds = new Rect();
            int end = cs.length();
            paint.getTextBounds(cs, 0, end, bounds);
            width = bounds.width();
        } else {
            width = measureStringWidth(cs);
        }

        return width;
    }

    /**
     * 获得指定长度的最大适合字符串的索引。
     *
     * @param measuredWidth 允许的最大宽度
     */
    public int getOffsetForWidth(CharSequence cs, int measuredWidth,
            FloatHolder advanceOut) {
        if (cs == null) {
            return 0;
        }

        int index = 0;
        applyScriptSize();

        int length = cs.length();
        float advance = 0;
        float[] buffer = obtainWidthBuffer(length);
        measureWidths(cs, buffer, 0, length);
        // Counts the characters whose running advance stays within measuredWidth; for example,
        // widths 5, 5, 5 with width 12 stop at index 2 (15 > 12) and return 2, with advanceOut 10.
        for (index = 0; index < length; ++index) {
            advance += buffer[index];
            if (advance > measuredWidth) {
                break;
            }
        }

        if (advanceOut != null) {
            // Takes off the width of the character that overflowed; when every character fits, the
            // full total is reported.
            if (index != length) {
                advanceOut.value = advance - buffer[index];
            } else {
                advanceOut.value = advance;
            }
        }

        return index;
    }

    /**
     * 查找从指定位置开始的全部为大写或全部为小写的一段字符串的中断点。这里代理项对作为一个单独的字符。
     */
    public int findRunEnd(String text, CharSequence cs, int start, int end, BooleanHolder isUpper) {
        // Returns the exclusive end of the run starting at start in which every character either
        // equals its upper-cased form in text or differs from it, and reports which in isUpper;
        // text must be as long as cs and start < end. For example, cs "abC" with text "ABC" from 0
        // gives 2 and isUpper false.
        int i = start;
        boolean flag = true;
        char c = cs.charAt(i);
        // Any surrogate unit with another unit before end is taken together with the next one, and
        // the pair counts as unchanged only if both units match.
        if (c >= 0xD800 && c <= 0xDFFF && i + 1 < end) {
            i += 2;
            if (text.charAt(start) != cs.charAt(start) || text.charAt(start + 1) != cs.charAt(start + 1)) {
                flag = false;
            }
        } else {
            i++;
            if (text.charAt(start) != cs.charAt(start)) {
                flag = false;
            }
        }
        if (isUpper != null) {
            isUpper.value = flag;
        }

        if (i < end) {
            if (flag) {
                while (i < end) {
                    c = cs.charAt(i);
                    if (c >= 0xD800 && c <= 0xDFFF && i + 1 < end) {
                        if (text.charAt(i) != cs.charAt(i) || text.charAt(i + 1) != cs.charAt(i + 1)) {
                            break;
                        } else {
                            i += 2;
                        }
                    } else {
                        if (text.charAt(i) != cs.charAt(i)) {
                            break;
                        } else {
                            i++;
                        }
                    }
                }
            } else {
                // A changed run grows until it reaches a character or pair that upper-casing
                // leaves as it is.
                while (i < end) {
                    c = cs.charAt(i);
                    if (c >= 0xD800 && c <= 0xDFFF && i + 1 < end) {
                        if (text.charAt(i) == cs.charAt(i) && text.charAt(i + 1) == cs.charAt(i + 1)) {
                            break;
                        } else {
                            i += 2;
                        }
                    } else {
                        if (text.charAt(i) != cs.charAt(i)) {
                            i++;
                        } else {
                            break;
                        }
                    }
                }
            }
        } else {
            // The first character or pair already reached end.
            i = end;
        }

        return i;
    }

    /**
     * Returns the live paint at script size; settings the caller changes on it stay for later
     * measurements unless a pending change overwrites them.
     */
    public TextPaint getPaint() {
        applyScriptSize();
        return paint;
    }

    /**
     * Marks the size dirty, so the next apply resets to full size before the script-size reduction
     * is worked out again.
     */
    public void setEscapement(double escapement) {
        if (this.escapement != escapement) {
            this.dirtyFlags |= FLAG_SIZE;
            this.escapement = escapement;
        }
    }

    public void setFontSize(float sizePt) {
        if (this.fontSize != sizePt) {
            this.dirtyFlags |= FLAG_SIZE;
            this.fontSize = sizePt;
        }
    }

    public void setColor(int color) {
        if (this.color != color) {
            this.dirtyFlags |= FLAG_COLOR;
            this.color = color;
        }
    }

    /**
     * A caps change sets the style bit, so the typeface, synthetic bold and skew are recomputed.
     */
    public void setCapsMode(CapsType type) {
        if (this.capsMode != type) {
            this.dirtyFlags |= FLAG_STYLE;
            this.capsMode = type;
        }
    }

    /**
     * Stored only, in underlineMode, and read back by getUnderlineMode; no dirty bit is set,
     * because the paint is not changed.
     */
    public void setEffect(StrikeType underline) {
        this.underlineMode = underline;
    }

    /**
     * Stored only, in effect, and read back by getEffect; the paint is not changed.
     */
    public void setUnderlineMode(UnderlineType type) {
        this.effect = type;
    }

    public void setBold(boolean bold) {
        if (this.bold != bold) {
            this.dirtyFlags |= FLAG_STYLE;
            this.bold = bold;
        }
    }

    /**
     * Negating top turns the font's extent above the baseline into a positive height, at script
     * size.
     */
    public float getMaxAscent() {
        applyScriptSize();
        return -paint.getFontMetrics().top;
    }

    public float getSubstringWidth(CharSequence cs, int start, int end) {
        float width;
        String text;
        if (cs == null) {
            return 0;
        }

        // With no caps mode, the bounding-box width of cs[start, end) is used, as in
        // measureString.
        if (capsMode == CapsType.None) {
            applyScriptSize();
            Rect bounds = new Rect();
            text = cs.subSequence(start, end).toString();
            paint.getTextBounds(text, 0, end - start, bounds);
            width = bounds.width();
        } else {
            width = measureSubstring(cs, start, end);
        }

        return width;
    }

    /**
     * Kept for callers only; it is never applied to paint.
     */
    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setFontName(String fontName) {
        // Null falls back to the default name, so fontName is never null.
        if (fontName == null) {
            fontName = DEFAULT_FONT_NAME;
        }
        if (this.fontName.compareTo(fontName) != 0) {
            this.dirtyFlags |= FLAG_FONT;
            this.fontName = fontName;
        }
    }

    public void setItalic(boolean italic) {
        if (this.italic != italic) {
            this.dirtyFlags |= FLAG_STYLE;
            this.italic = italic;
        }
    }

    public float getAscent() {
        applyScriptSize();
        return -paint.getFontMetrics().ascent;
    }

    public float getDescent() {
        applyScriptSize();
        return paint.getFontMetrics().descent;
    }

    public float getMaxDescent() {
        applyScriptSize();
        return paint.getFontMetrics().bottom;
    }

    /**
     * The Normal variants measure at the full fontSize even while escapement shrinks the script
     * size.
     */
    public float getNormalMaxAscent() {
        applyNormalSize();
        return -paint.getFontMetrics().top;
    }

    public float getNormalAscent() {
        applyNormalSize();
        return -paint.getFontMetrics().ascent;
    }

    public float getNormalDescent() {
        applyNormalSize();
        return paint.getFontMetrics().descent;
    }

    public float getNormalMaxDescent() {
        applyNormalSize();
        return paint.getFontMetrics().bottom;
    }

    public float getUnderlineOffset() {
        // A quarter of the script-size descent; for example, a descent of 8 gives 2.
        return getDescent() / 4;
    }

    public float getLineSpacing() {
        applyNormalSize();
        return paint.getFontSpacing();
    }

    /**
     * 获取X字高度。
     */
    public float getXHeight() {
        applyScriptSize();
        // Measures the ink height of 'a' above the baseline and caches it; when the glyph has no
        // ink above the baseline, 0.57 of the ascent is used instead, so an ascent of -20 gives
        // 11.4.
        float result = cachedAscent;
        if (result < 0) {
            Rect rect = new Rect();
            paint.getTextBounds(PROBE_CHARS, 0, 1, rect);
            result = -rect.top;
            if (-rect.top > 0) {
                cachedAscent = result;
            } else {
                result = paint.getFontMetrics().ascent * -0.57f;
                cachedAscent = result;
            }
        }
        return result;
    }

    public String getFontName() {
        return fontName == null ? DEFAULT_FONT_NAME : fontName;
    }

    public int getColor() {
        return color;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public CapsType getCapsMode() {
        return capsMode;
    }

    public boolean hasCapsMode() {
        return capsMode != CapsType.None;
    }
    
    public double getEscapement() {
        return escapement;
    }

    public UnderlineType getEffect() {
        return effect;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public StrikeType getUnderlineMode() {
        return underlineMode;
    }
}
