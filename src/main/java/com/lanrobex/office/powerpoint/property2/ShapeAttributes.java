/*
 * Reads shape settings by the fixed identifiers 2201 to 2220 from a wrapped property set, falling
 * back to ShapeProperties.INSTANCE when an entry is missing. Each getter casts the found value to
 * its expected class and unwraps it. An identifier absent from both sources throws
 * NullPointerException, and a value of another class throws ClassCastException. getDefaults
 * instead reads 2229 from the wrapped set only and returns PropertyTypes.INSTANCE when it is
 * absent.
 */
package com.lanrobex.office.powerpoint.property2;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LanguageProperty;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.style.model.AnchorMode;

public class ShapeAttributes {
    
    /**
     * ShapeProperties here is the class imported from the property package, which shadows the
     * class of the same name in this package.
     */
    private ShapeProperties styleSet;
    
    
    public ShapeAttributes(ShapeProperties styleSet) {
        this.styleSet = styleSet;
    }
    
    private PropertyValue lookupOrDefault(int identifier) {
        PropertyValue value = styleSet.lookup(identifier);
        // Any value in the wrapped set wins, even one of an unexpected class; only null falls
        // through to the shared defaults.
        return value == null ? ShapeProperties.INSTANCE.lookup(identifier) : value;
    }
    
    public int getWidth() {
        IntProperty value = (IntProperty) lookupOrDefault(2201);
        return value.getValue();
    }
    
    public int getMarginLeft() {
        Dimension value = (Dimension) lookupOrDefault(2202);
        // The margin and offset getters accept only Dimension type 2 and throw
        // IllegalStateException for any other type.
        Preconditions.checkState(value.getType() == 2);
        return value.getValue();
    }
    
    public int getMarginRight() {
        Dimension value = (Dimension) lookupOrDefault(2203);
        Preconditions.checkState(value.getType() == 2);
        return value.getValue();
    }
    
    public AnchorMode getAnchorMode() {
        return ((EnumProperty<AnchorMode>)lookupOrDefault(2204)).getValue();
    }
    
    public int getOffset() {
        Dimension value = (Dimension) lookupOrDefault(2205);
        Preconditions.checkState(value.getType() == 2);
        return value.getValue();
    }
    
    public int getLineCount() {
        // Unlike the other Dimension getters here, the type is not checked, so the value of any
        // type is returned.
        return ((Dimension) lookupOrDefault(2206)).getValue();
    }
    
    
    public boolean isLocked() {
        return ((BooleanValue) lookupOrDefault(2207)).getValue();
    }
    
    /**
     * isHidden reads property 2208 and isShown reads property 2210.
     */
    public boolean isHidden() {
        return ((BooleanValue) lookupOrDefault(2208)).getValue();
    }
    
    public int getZOrder() {
        // Property 2209 is read as a FixedValue, not an IntProperty.
        return ((FixedValue) lookupOrDefault(2209)).getValue();
    }
    
    public boolean isShown() {
        return ((BooleanValue) lookupOrDefault(2210)).getValue();
    }
    
    public boolean isWrapped() {
        return ((BooleanValue) lookupOrDefault(2211)).getValue();
    }
    
    public boolean isAutoFit() {
        return ((BooleanValue) lookupOrDefault(2212)).getValue();
    }
    
    public boolean isRightToLeft() {
        return ((BooleanValue) lookupOrDefault(2213)).getValue();
    }
    
    public boolean isVertical() {
        return ((BooleanValue) lookupOrDefault(2214)).getValue();
    }
    
    public boolean isClipped() {
        return ((BooleanValue) lookupOrDefault(2215)).getValue();
    }
    
    public boolean isSelectable() {
        return ((BooleanValue) lookupOrDefault(2216)).getValue();
    }
    
    public int getLevel() {
        return ((IntProperty) lookupOrDefault(2217)).getValue();
    }
    
    public String getLabel() {
        // 2218 is cast to LanguageProperty, while 2219 and 2220 are cast to StringValue.
        return ((LanguageProperty) lookupOrDefault(2218)).getValue();
    }
    
    public String getTitle() {
        return ((StringValue) lookupOrDefault(2219)).getValue();
    }
    
    public String getDescription() {
        return ((StringValue) lookupOrDefault(2220)).getValue();
    }
    
    public PropertyTypes getDefaults() {
        ComplexProperty complex = (ComplexProperty) styleSet.lookup(2229);
        // Does not consult ShapeProperties.INSTANCE, unlike the other getters here.
        return complex != null ? (PropertyTypes) complex.getValue() : PropertyTypes.INSTANCE;
    }

}
