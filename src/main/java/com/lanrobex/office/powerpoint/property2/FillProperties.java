/*
 * Reads fill settings from a wrapped PropertyGroupB by the fixed identifiers 2101 to 2105, casting
 * each found value to its expected property class. An absent entry gives null from the object
 * getters and true from the two boolean getters.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.style.model.ImageSize;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;

public class FillProperties {
    
    private PropertyGroupB fillSettings;
    
    public FillProperties(PropertyGroupB settings) {
        this.fillSettings = settings;
    }
    
    public PlaceholderType getGradientFill() {
        // The generic cast is unchecked, so a value with another enum type only fails when the
        // caller uses the result.
        EnumProperty<PlaceholderType> value = (EnumProperty<PlaceholderType>) fillSettings.lookup(2101);
        return value != null ? value.getValue() : null;
    }
    
    public boolean isVisibleFill() {
        BooleanValue result = (BooleanValue) fillSettings.lookup(2102);
        return result != null ? result.getValue() : true;
    }
    
    public Integer getOpacity() {
        IntProperty value = (IntProperty) fillSettings.lookup(2103);
        // Boxes the property's int into an Integer so that null can signal that the entry is
        // absent.
        return value != null ? Integer.valueOf(value.getValue()) : null;
    }
    
    public ImageSize getPatternFill() {
        EnumProperty<ImageSize> value = (EnumProperty<ImageSize>) fillSettings.lookup(2104);
        return value != null ? value.getValue() : null;
    }
    
    public boolean isAntiAliased() {
        BooleanValue result = (BooleanValue) fillSettings.lookup(2105);
        return result != null ? result.getValue() : true;
    }

}
