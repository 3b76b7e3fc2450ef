/*
 * Exposes paragraph text properties, keyed by identifiers 201 to 221, as typed getters over one
 * abstract lookup whose search order each subclass defines. Each getter casts what it gets to the
 * expected class and unwraps it. getTabStops and getBulletTabs pass a missing entry through as
 * null, and getBulletStyle, getParagraphProps and getLineSpacing map it to null or 0. The other
 * getters require the entry to be present and otherwise throw NullPointerException.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.AbstractMatcher;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;
import com.lanrobex.office.powerpoint.support.ColorResolver;

public abstract class ParagraphBase {
    
    /**
     * Single route to the subclass lookup, so every getter sees the same search order.
     */
    private PropertyValue fetch(int index) {
        return lookup(index);
    }
    
    
    public String getBulletFontName() {
        // Property 217 must be present and wrap a PropertyRegistry; only the nested 1701 entry may
        // be missing, which gives null.
        ComplexProperty complex = (ComplexProperty) fetch(217);
        PropertyRegistry resolved = (PropertyRegistry) complex.getValue();
        StringValue text = (StringValue) resolved.lookup(1701);
        return text != null ? text.getValue() : null;
    }
    
    public AbstractMatcher getTabStops() {
        return (AbstractMatcher) fetch(218);
    }
    
    public ListWrapper getBulletTabs() {
        return (ListWrapper) fetch(219);
    }
    
    public LineValues getBulletStyle() {
        ComplexProperty complex = (ComplexProperty) fetch(221);
        return complex != null ? (LineValues) complex.getValue() : null;
    }
    
    /**
     * Returns the value for an identifier, or null when the implementation finds none; the
     * null-tolerant getters rely on that null.
     */
    protected abstract PropertyValue lookup(int index);
    
    public TextProperties getParagraphProps() {
        ComplexProperty complex = (ComplexProperty) fetch(220);
        return complex != null ? (TextProperties) complex.getValue() : null;
    }
    
    public int getTextWidth(ColorResolver st) {
        // Applies the transforms of the BaseColor stored under 215 through the given resolver;
        // ParagraphProperties passes a resolver wrapped in TextColorOverride.
        return ((BaseColor) fetch(215)).applyTransforms(st);
    }
    
    public int getLeftIndent() {
        Dimension result = (Dimension) fetch(201);
        // The indent and spacing getters accept only Dimension type 2 and throw
        // IllegalStateException for any other type.
        Preconditions.checkState(result.getType() == 2);
        return result.getValue();
    }
    
    public int getRightIndent() {
        Dimension result = (Dimension) fetch(202);
        Preconditions.checkState(result.getType() == 2);
        return result.getValue();
    }
    
    public int getLineSpacing() {
        IntProperty result = (IntProperty) fetch(203);
        // Absence yields 0; SpanProperties.load uses this result as its StyleCascade level.
        return result == null ? 0 : result.getValue();
    }
    
    public int getFirstIndent() {
        Dimension result = (Dimension) fetch(204);
        Preconditions.checkState(result.getType() == 2);
        return result.getValue();
    }
    
    public ParagraphAlignment getTextAlign() {
        return ((EnumProperty<ParagraphAlignment>) fetch(205)).getValue();
    }
    
    public int getSpaceBefore() {
        Dimension result = (Dimension) fetch(206);
        Preconditions.checkState(result.getType() == 2);
        return result.getValue();
    }
    
    public boolean isKerning() {
        return ((BooleanValue) fetch(207)).getValue();
    }
    
    public boolean isItalic() {
        return ((BooleanValue) fetch(208)).getValue();
    }
    
    public TextVerticalAlign getUnderline() {
        return ((EnumProperty<TextVerticalAlign>)fetch(209)).getValue();
    }
    
    public boolean isStrike() {
        return ((BooleanValue) fetch(210)).getValue();
    }
    
    public boolean isCaps() {
        return ((BooleanValue) fetch(211)).getValue();
    }
    
    public int getSpacingMin() {
        // Dimension 212 is split across two getters: this one returns its type and getSpacingValue
        // returns its value. Identifiers 213 and 214 follow the same pattern.
        return ((Dimension) fetch(212)).getType();
    }
    
    public int getSpacingValue() {
        return ((Dimension) fetch(212)).getValue();
    }
    
    public int getBulletSizeMin() {
        return ((Dimension) fetch(213)).getType();
    }
    
    public int getBulletSizeValue() {
        return ((Dimension) fetch(213)).getValue();
    }
    
    public int getTabMin() {
        return ((Dimension) fetch(214)).getType();
    }
    
    public int getTabValue() {
        return ((Dimension) fetch(214)).getValue();
    }
    
    public boolean hasPercentBulletSize() {
        // Dimension 216 drives ParagraphProperties.getIndent: isAuto selects the span font size,
        // and otherwise its type decides how the amount is used.
        return ((Dimension) fetch(216)).isAuto();
    }
    
    public int getBulletSizeType() {
        return ((Dimension) fetch(216)).getType();
    }
    
    public int getBulletSizeAmount() {
        return ((Dimension) fetch(216)).getValue();
    }
    
    public boolean hasBulletChars() {
        // Returns the nested registry's isNull result unchanged; ParagraphProperties.getBulletText
        // uses it to choose between the span's font name and getBulletFontName.
        return ((PropertyRegistry) ((ComplexProperty) fetch(217)).getValue()).isNull();
    }

    
}
