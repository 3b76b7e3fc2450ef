/*
 * Resolves character properties for one text span in three steps: the span's own TextProperties,
 * then the StyleCascade bullet entries at the paragraph's level, then TextProperties.INSTANCE.
 * load fills in the span record, the level and the index range from a RecordCursor, and it must
 * run before any lookup. render pushes the resolved attributes into the shared TextMeasurer.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

public class SpanProperties extends SpanPropertiesGetterBase {

    private TextProperties spanStyle;

    private TextProperties defaultStyle;

    private StyleCascade cascade;

    /**
     * Cascade level taken from the owning paragraph's getLineSpacing, which is 0 when property 203
     * is absent. It is not clamped, so a negative value picks the cascade's general entry.
     */
    private int paragraphIndex;

    private int lastIndex;

    private int spanIndex;

    public SpanProperties(StyleCascade entries) {
        defaultStyle = TextProperties.INSTANCE;
        cascade = entries;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    @Override
    protected PropertyValue findProperty(int identifier) {
        PropertyValue result = spanStyle.lookup(identifier);
        if (result == null) {
            result = cascade.resolveBullet(paragraphIndex, identifier);
        }
        return result == null ? defaultStyle.lookup(identifier) : result;
    }

    public void load(RecordCursor reader, ParagraphProperties props, int index) {
        spanStyle = (TextProperties) reader.propertiesOf(index,
                ElementType.SpanProperties);
        paragraphIndex = props.getLineSpacing();
        // Inclusive end of the span: start 10 with 5 remaining gives 14, which covers 10 to 14.
        lastIndex = reader.remainingOf(index, ElementType.SpanProperties) + index - 1;
        spanIndex = index;
    }

    public void render(FontProvider fonts, ColorResolver colorResolver) {
        TextMeasurer tm = fonts.getTextMeasurer();
        // The baseline value is divided by 100000, so 30000 becomes an escapement of 0.3.
        tm.setEscapement((double) (getBaseline2() / 1000f / 100f));
        tm.setBold(isBold2());
        tm.setCapsMode(getCapsType2());
        tm.setItalic(isItalic2());
        tm.setEffect(getStrikeThroughType2());
        tm.setColor(resolveFontSize(colorResolver));
        int fontSize = getFontSize2();
        float textSizePx = fonts.getSegmentAdvance(fontSize);
        tm.setFontSize(textSizePx);
        tm.setUnderlineMode(getUnderlineType2());
        tm.setHighlightColor(resolveColor(colorResolver));
    }

    public int getStartIndent() {
        return 0;
    }

    public int getSpanIndex() {
        return spanIndex;
    }

    public boolean hasHighlight() {
        // This method and getUnderlineStyle read identifier 132 from the span's own record only,
        // with no cascade or default; an absent entry counts as ColorMode.None.
        PropertyValue value = spanStyle.lookup(132);
        return value == null ? false : ((EnumProperty) value).getValue() != ColorMode.None;
    }

    public ColorMode getUnderlineStyle() {
        PropertyValue value = spanStyle.lookup(132);
        return value == null ? ColorMode.None : (ColorMode) ((EnumProperty) value).getValue();
    }
}
