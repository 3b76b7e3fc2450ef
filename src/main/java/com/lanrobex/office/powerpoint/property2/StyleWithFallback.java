/*
 * Resolves a span property from one primary TextProperties, then from a fallback getter base,
 * which defaults to TextProperties.DEFAULT_LOOKUP.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TextProperties;

public class StyleWithFallback extends SpanPropertiesGetterBase {

    private TextProperties base;

    private SpanPropertiesGetterBase fallback;

    public StyleWithFallback(TextProperties primary) {
        base = primary;
        fallback = TextProperties.DEFAULT_LOOKUP;
    }

    @Override
    protected PropertyValue findProperty(int identifier) {
        PropertyValue result = base.lookup(identifier);
        return result == null ? fallback.findProperty(identifier) : result;
    }

    public void setFallback(SpanPropertiesGetterBase prop) {
        // Null restores the default lookup, so null is never stored as the fallback.
        if (prop == null) {
            fallback = TextProperties.DEFAULT_LOOKUP;
        } else {
            fallback = prop;
        }
    }

}
