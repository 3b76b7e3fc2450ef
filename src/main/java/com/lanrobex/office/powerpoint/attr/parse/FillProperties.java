/*
 * Turns a stored master-style record into converter state. applyProperties reads the record's
 * name, visibility flag, background, shape tree and three text-style blocks. applyTextBody and
 * applyAlignment push a color map into a ColorMapping. The background becomes a ShapeStyleHolder
 * whose fill is either converted at once or resolved later against a FontScheme by index.
 * applyAlignment writes into whatever ColorMapping was last given to setFrame, so setFrame must be
 * called first, and results are read back through the getters after the apply calls.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.ooxml.chartparse.presentation.ShapeStyleRecord;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.format.ooxml.drawing.ColorMap;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;

import java.util.HashMap;

public class FillProperties extends ShapeConverter {

    /**
     * Delegates to the six-argument constructor first, so level is assigned only after the
     * superclass constructor has run.
     */
    public FillProperties(int level, PPTContext context, EntityId id, PresentationEntity entity, HashMap map,
                          Class clazz, String name) {
        this(context, id, entity, map, clazz, name);
        this.level = level;
    }

    public FillProperties(PPTContext context, EntityId id, PresentationEntity entity, HashMap map, Class clazz,
                          String name) {
        super(context, clazz, name, id, entity, map);
    }

    /**
     * Set only when the record's style block carries a name; a null name leaves any earlier value
     * in place.
     */
    private String name;

    private boolean visible;

    /**
     * Holds indent-level styles built from the record's title text style and stays null until
     * applyProperties finds one; lineStyle and effectStyle follow the same pattern for the body
     * and other text styles.
     */
    private PropertyTypes fillStyle;

    private PropertyTypes lineStyle;

    private PropertyTypes effectStyle;

    /**
     * Target mapping for applyAlignment; null until setFrame is called.
     */
    private ColorMapping frame;

    /**
     * Stays 0 when the six-argument constructor is used.
     */
    private int level;

    public int getLevel() {
        return level;
    }

    @Override
    public void applyProperties(EntityStore store, EntityId id) {
        // An id absent from the store is ignored, leaving every field unchanged.
        if (!store.contains(id)) {
            return;
        }
        // The entity's slide object must be a ShapeStyleRecord, otherwise the cast throws
        // ClassCastException.
        ShapeStyleRecord master = (ShapeStyleRecord) ((PresentationEntity) store.get(id)).getSlide();
        this.visible = master.preserve;
        StyleBlock styleBlock = master.commonSlideData;
        if (null != styleBlock.name) {
            this.name = styleBlock.name;
        }
        // Direct fill properties win over a style reference; if the background has neither, holder
        // stays null and paragraphStyle is set to null.
        if (null != styleBlock.background) {
            ShapeStyleHolder holder = null;

            if (null != styleBlock.background.properties) {
                FillStyle fill = new FillConverter(this.parseContext, this.resources, this.attributes)
                        .convertFill(styleBlock.background.properties);
                holder = new ShapeStyleHolder(this.context, styleBlock.background.properties.shadeToTitle);
                holder.setFill(fill);
            } else if (null != styleBlock.background.reference) {
                holder = new ShapeStyleHolder(this.context, false);
                // Index and reference are copied into final locals so the anonymous resolver can
                // capture them.
                final int index = (int) styleBlock.background.reference.index;
                final IndexedRef ref = styleBlock.background.reference;
                // The fill is looked up in the font scheme by index when resolved
                holder.setFillStyle(new ValueResolver() {
                    private static final long serialVersionUID = -8650011361603805998L;

                    @Override
                    public BaseColor getFallback() {
                        // The fallback color comes from the reference itself rather than from the
                        // scheme.
                        return ColorTransformConverter.convertPresetColor(ref);
                    }

                    public FillStyle resolveStyle(FontScheme fontScheme) {
                        return fontScheme.getTextStyle(index);
                    }

                    @Override
                    public PropertyValue resolve(FontScheme fontScheme) {
                        return resolveStyle(fontScheme);
                    }
                });
            }
            this.paragraphStyle = holder;
        }
        this.styleSheet = buildLockedShape(styleBlock.tree);
        // Each of the three text styles is rebuilt only when present; an absent one keeps whatever
        // an earlier call stored.
        if (null != master.textStyles) {
            if (null != master.textStyles.titleStyle) {
                this.fillStyle = new PropertyTypes();
                writeIndentLevels(this.fillStyle, master.textStyles.titleStyle);
            }
            if (null != master.textStyles.bodyStyle) {
                this.lineStyle = new PropertyTypes();
                writeIndentLevels(this.lineStyle, master.textStyles.bodyStyle);
            }
            if (null != master.textStyles.otherStyle) {
                this.effectStyle = new PropertyTypes();
                writeIndentLevels(this.effectStyle, master.textStyles.otherStyle);
            }
        }
    }

    public void applyTextBody(EntityStore store, EntityId id, ColorMapping mapping) {
        if (!store.contains(id)) {
            return;
        }
        ShapeStyleRecord master = (ShapeStyleRecord) ((PresentationEntity) store.get(id)).getSlide();
        // Without a color map in the record, mapping is left untouched.
        if (null != master.colorMap) {
            this.writeLevelStyle(mapping, master.colorMap);
        }
    }

    public void applyAlignment(ColorMap align) {
        // Passes null to writeLevelStyle if setFrame has not been called.
        this.writeLevelStyle(this.frame, align);
    }

    public void setFrame(ColorMapping frame) {
        this.frame = frame;
    }

    public String getName() {
        return this.name;
    }

    public boolean isVisible() {
        return visible;
    }

    public PropertyTypes getFillStyle() {
        return fillStyle;
    }

    public PropertyTypes getLineStyle() {
        return lineStyle;
    }

    public PropertyTypes getEffectStyle() {
        return effectStyle;
    }

}
