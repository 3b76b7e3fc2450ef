/*
 * Finds paragraph and bullet style entries for a list level in a PropertyTypes table, and falls
 * back along a chain of StyleCascade objects when the level's entry lacks an identifier. loadLevel
 * puts the level's LineValues, and the TextProperties nested under its identifier 220, into two
 * fields. resolve and resolveBullet then read those fields, so each call loads the level before it
 * looks. A new instance falls back to PropertyTypes.defaults; setFallback replaces that and
 * clearFallback restores it.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.TextProperties;

public class StyleCascade {

    private static final int UNSET_LEVEL = Integer.MAX_VALUE;

    private PropertyTypes defaults;

    private StyleCascade fallback;

    private LineValues paragraphStyle;

    private TextProperties bulletStyle;

    /**
     * Starts unset; loadLevel reloads whenever this is unset or differs from the requested level.
     */
    private int cachedLevel = UNSET_LEVEL;

    public StyleCascade(PropertyTypes defaults) {
        this.defaults = defaults;
        this.fallback = PropertyTypes.defaults;
    }

    private void loadLevel(int level) {
        if (cachedLevel == UNSET_LEVEL || cachedLevel != level) {
            ComplexProperty value = selectLevelSource(level);
            // A level with no table entry clears both fields, so lookups at this link give null
            // and pass on to the fallback.
            if (value == null) {
                paragraphStyle = null;
                bulletStyle = null;
            } else {
                paragraphStyle = (LineValues) value.getValue();
                ComplexProperty bulletProp = (ComplexProperty) paragraphStyle.lookup(220);
                if (bulletProp == null) {
                    bulletStyle = null;
                } else {
                    bulletStyle = (TextProperties) bulletProp.getValue();
                }
            }
        }
    }

    // Levels 0 to 8 have their own entries; any other level uses the general one
    private ComplexProperty selectLevelSource(int level) {
        ComplexProperty value;
        // For example, level 3 reads 808, while level 9 or a negative level reads 804.
        switch (level) {
        case 0:
            value = (ComplexProperty) defaults.lookup(805);
            break;
        case 1:
            value = (ComplexProperty) defaults.lookup(806);
            break;
        case 2:
            value = (ComplexProperty) defaults.lookup(807);
            break;
        case 3:
            value = (ComplexProperty) defaults.lookup(808);
            break;
        case 4:
            value = (ComplexProperty) defaults.lookup(809);
            break;
        case 5:
            value = (ComplexProperty) defaults.lookup(810);
            break;
        case 6:
            value = (ComplexProperty) defaults.lookup(811);
            break;
        case 7:
            value = (ComplexProperty) defaults.lookup(812);
            break;
        case 8:
            value = (ComplexProperty) defaults.lookup(813);
            break;
        default:
            value = (ComplexProperty) defaults.lookup(804);
        }
        return value;
    }

    public PropertyValue resolve(int level, int identifier) {
        loadLevel(level);
        PropertyValue result = null;
        if (paragraphStyle != null) {
            result = paragraphStyle.lookup(identifier);
        }
        // The fallback is asked at the same level; a null fallback ends the chain with null.
        return result == null && fallback != null ? fallback.resolve(level,
                identifier) : result;
    }

    public void clearFallback() {
        fallback = PropertyTypes.defaults;
    }

    public void setFallback(StyleCascade delegate) {
        fallback = delegate;
    }

    public PropertyValue resolveBullet(int level, int identifier) {
        loadLevel(level);
        PropertyValue result = null;
        // Bullet values come only from the level's nested 220 entry, never from the paragraph
        // style itself.
        if (bulletStyle != null) {
            result = bulletStyle.lookup(identifier);
        }
        return result == null && fallback != null ? fallback.resolveBullet(
                level, identifier) : result;
    }

}
