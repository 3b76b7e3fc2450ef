/*
 * Resolves the character formatting in effect at one position of a layout document by layering
 * span properties over the span's character style, then the paragraph's style, and finally the
 * defaults. setPosition must be called before any getter: it loads the span properties for the run
 * containing the position and records where that run ends, so later moves forward inside the same
 * run reuse them. Both styles are loaded lazily on the first lookup that misses, and the loaded
 * flags cache them. applyTo and the getters all resolve through resolveProperty, and reset drops
 * every cache so that the next setPosition reloads.
 */
package com.lanrobex.sdk.word.demo.office.word.properties;

import com.lanrobex.sdk.word.demo.office.word.layout.LayoutModel;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;
import com.lanrobex.sdk.word.demo.office.word.fonts.RunInfo;
import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.RenderSettings;
import com.lanrobex.sdk.word.demo.office.word.render.canvas.ShapeCanvas;

public final class CharacterPropertyCursor extends PropertyHolder {

    /**
     * Current position in the layout document; reset sets it to -1.
     */
    private int position;

    private LayoutModel document;

    private StyleProperties spanProperties;

    private StyleBase characterStyle;

    private boolean characterStyleLoaded;

    private StyleBase paragraphStyle;

    private boolean paragraphLoaded;

    /**
     * Inclusive last position covered by the current span properties, e.g. a run starting at 10
     * with a count of 5 gives 14.
     */
    private int spanEnd;

    /**
     * Inclusive last position of the paragraph whose style is cached, worked out the same way as
     * spanEnd.
     */
    private int paragraphEnd;

    /**
     * Memo for isCachedFlag, valid only while spanCachedLoaded is true; setPosition clears both
     * flags whenever the span is reloaded.
     */
    private boolean spanCached = false;

    private boolean spanCachedLoaded = false;

    public CharacterPropertyCursor() {
        super();
    }

    /**
     * findProperty searches the span, the character style and the paragraph style; the defaults
     * are consulted only when all three return null.
     */
    private Property resolveProperty(final int id) {
        Property result;
        if ((result = this.findProperty(id)) == null) {
            result = this.findDefaultProperty(id);
        }
        return result;
    }

    /**
     * Called lazily from findProperty, so it uses the position and document that the last
     * setPosition stored.
     */
    private final void loadParagraphStyle() {
        // retrieve the properties for the current paragraph
        final StyleProperties properties = this.document.getRangeAt(position,
                PropertyKind.paragraphProperties);
        // The paragraph count plus position minus one gives the inclusive end, e.g. position 20
        // with count 8 gives 27.
        this.paragraphEnd = this.document.countAt(position,
                PropertyKind.paragraphProperties) + position - 1;

        final IntProperty styleId = (IntProperty) properties.getProperty(StyleProperties.STYLE_ID);
        {
            final WordDocument document = documentModel;
            // With no stylesheet the paragraph style is null, and paragraphLoaded is still set so
            // the lookup is not repeated.
            if (document.getStyleSheet() != null) {
                this.paragraphStyle = (styleId == null
                        ? document.getStyleSheet().getCharacterStyle()
                        : document.getStyleSheet().getStyleAt(styleId.getValue()));
            } else {
                this.paragraphStyle = null;
            }
        }
        this.paragraphLoaded = true;
    }

    /**
     * With no style id the stylesheet's paragraph style is used; a style named "Hyperlink" is
     * replaced by that paragraph style as well when a field start is found.
     */
    private final void loadCharacterStyle() {
        StyleBase style = null;
        final IntProperty styleId = (IntProperty) spanProperties.getProperty(StyleProperties.STYLE_ID);
        final WordDocument document = documentModel;
        if (document.getStyleSheet() != null) {
            if (styleId == null) {
                style = document.getStyleSheet().getParagraphStyle();
            } else {
                style = document.getStyleSheet().getStyleAt(styleId.getValue());
                if (style != null && style.getName().equals("Hyperlink")) {
                    boolean fieldDetected = false;
                    // Runs are scanned from the current position to the end of the document, and
                    // the loop stops at the first run whose property 700, trimmed, starts with the
                    // field start marker.
                    synchronized (this.document.copy()) {
                        final RunInfo runInfo = this.document.iteratorFrom(this.position);
                        while (runInfo.hasNext() && !fieldDetected) {
                            final StyleProperties currProps = (StyleProperties) runInfo.next();
                            final String fldCharVal = currProps.getString(700, "").trim();
                            // only when the field start has been detected, set fieldDetected to
                            // true
                            fieldDetected = fldCharVal.startsWith(Attribute.FIELD_START);
                        }
                    }
                    if (fieldDetected) {
                        style = document.getStyleSheet().getParagraphStyle();
                    }
                }
            }
        }
        characterStyle = style;
        characterStyleLoaded = true;
    }

    /**
     * Each index is resolved through the full chain, defaults included, and stored in a new map
     * under the same index.
     */
    public PropertyMap getProperties(final int[] indexes) {
        final PropertyMap result = new PropertyMap();
        for (int i = 0; i < indexes.length; i++) {
            final int index = indexes[i];
            final Property property = resolveProperty(index);
            result.setProperty(index, property);
        }
        return result;
    }

    /**
     * After a reset the next setPosition call reloads the span and styles, because documentModel and
     * document no longer match.
     */
    public void reset() {
        this.position = -1;
        this.documentModel = null;
        this.document = null;
        this.spanProperties = null;
        this.characterStyle = null;
        this.paragraphStyle = null;
        this.paragraphLoaded = false;
        this.characterStyleLoaded = false;
    }

    /**
     * The span is reused only when currPos lies between the stored position and spanEnd and both
     * documents are the same objects. With position 10 and spanEnd 14, a move to 12 reuses the
     * span, while a move back to 8 reloads it.
     */
    public void setPosition(final WordDocument documentModel, final LayoutModel doc, final int currPos) {
        if (!(this.position <= currPos && currPos <= this.spanEnd && this.document == doc && this.documentModel == documentModel)) {
            this.spanCached = false;
            this.spanCachedLoaded = false;
            this.spanProperties = doc.getRangeAt(currPos, PropertyKind.spanProperties);
            this.spanEnd = currPos + doc.countAt(currPos, PropertyKind.spanProperties) - 1;
            this.characterStyleLoaded = false;
            // The paragraph style is kept only when the new position lies in the same document, after
            // the old one and no later than paragraphEnd.
            if (paragraphLoaded && (position >= currPos || currPos > paragraphEnd
                    || this.document != doc || this.documentModel != documentModel)) {
                paragraphLoaded = false;
            }
            this.position = currPos;
            this.documentModel = documentModel;
            this.document = doc;
        } else {
            this.position = currPos;
        }
    }

    /**
     * The values are read through resolveProperty, so span settings override the styles, which
     * override the defaults; each cast expects a resolved value of that type.
     */
    public void applyTo(final ShapeCanvas creator) {
        // 1. the character properties are set to the render settings of the canvas
        final RenderSettings setting = creator.getBounds();

        // 2. the font index is resolved to the font of the document
        final IntProperty fontIndex = (IntProperty) resolveProperty(100);
        setting.setTypeface(documentModel.getFont(fontIndex.getValue()));

        // 3. setup the other font properties
        final BooleanValue value = (BooleanValue) resolveProperty(105);

        setting.setBold(value.getValue());
        final BooleanValue value1 = (BooleanValue) resolveProperty(104);

        setting.setItalic(value1.getValue());
        final IntProperty value2 = (IntProperty) resolveProperty(107);

        setting.setTextSize(creator.scaleToDensity((float) value2.getValue()));

        final ColorValue fontColor = (ColorValue) resolveProperty(108);

        if (!fontColor.isAuto()) {
            setting.setColor(fontColor.getValue());
        } else {
            // opaque black
            setting.setColor(-16777216);
        }
        IntProperty value3 = (IntProperty) resolveProperty(112);

        setting.setCharSpacing(value3.getValue());

        IntProperty value4 = (IntProperty) resolveProperty(114);

        setting.setPosition(value4.getValue());

        value4 = (IntProperty) resolveProperty(115);

        // The underline and vertical alignment are set after this call.
        setting.reset();

        // A null or zero value leaves the text without an underline.
        if (value4 != null && value4.getValue() != 0) {
            switch (value4.getValue()) {
                // For codes 2 and 3, and for any code not listed, the underline is set and a
                // colour of -16777216 is replaced by -1; code 4 sets a dotted underline and keeps
                // the colour.
                case 2:
                    setting.setSingleUnderline(true);
                    if (setting.getColor() == -16777216) {
                        setting.setColor(-1);
                    }
                    break;
                case 3:
                    setting.setDoubleUnderline(true);
                    if (setting.getColor() == -16777216) {
                        setting.setColor(-1);
                    }
                    break;
                case 4:
                    setting.setDottedUnderline(true);
                    break;
                default:
                    setting.setSingleUnderline(true);
                    if (setting.getColor() == -16777216) {
                        setting.setColor(-1);
                    }
                    break;
            }
        }

        // Property 128 takes precedence: when it is true the alignment is 2, otherwise 1 when 127
        // is true, and 0 when neither is.
        setting.setVerticalAlign(0);

        if (!((BooleanValue) resolveProperty(128)).getValue()) {
            if (((BooleanValue) resolveProperty(127)).getValue()) {
                setting.setVerticalAlign(1);
            }
        } else {
            setting.setVerticalAlign(2);
        }
    }

    /**
     * A highlight with a nonzero index wins; otherwise a non-auto 109 colour is used; otherwise a
     * non-auto 108 colour with its RGB bits inverted and full alpha, e.g. rgb 0x123456 gives
     * 0xffedcba9; if all of these are auto, the result is -1.
     */
    public int getBackgroundColor() {
        final Highlight highlight = (Highlight) resolveProperty(119);
        int color;
        if (highlight.getIndex() != 0) {
            color = highlight.getColorValue();
        } else {
            ColorValue value = (ColorValue) resolveProperty(109);
            if (!value.isAuto()) {
                color = value.getValue();
            } else {
                value = (ColorValue) resolveProperty(108);
                if (!value.isAuto()) {
                    color = 0xff000000 | ~value.getRgb();
                } else {
                    color = -1;
                }
            }
        }
        return color;
    }

    /**
     * Routes the getProperty family of PropertySet through the full lookup chain, so getProperty,
     * getBoolean and getInt on this cursor also see styles and defaults.
     */
    @Override
    public Property getRawProperty(final int propertyIndex) {
        return resolveProperty(propertyIndex);
    }

    public int getFontSize() {
        return ((IntProperty) resolveProperty(112)).getValue();
    }

    public int getFontWidth() {
        return ((IntProperty) resolveProperty(107)).getValue();
    }

    /**
     * Reads the span properties only, without consulting the styles, and returns -1 when property
     * 122 is absent.
     */
    public int getHighlightIndex() {
        final SizeData data = (SizeData) spanProperties.getProperty(122);
        return data == null ? -1 : data.getHeight();
    }

    /**
     * The character style is loaded only when the span lacks the id, and the paragraph style only
     * when the character style also misses; the defaults are not consulted here.
     */
    @Override
    public Property findProperty(final int propertyIndex) {
        Property property = spanProperties.getProperty(propertyIndex);
        if (property == null) {
            if (!this.characterStyleLoaded) {
                this.loadCharacterStyle();
            }
            property = findSpanProperty(this.characterStyle, propertyIndex);
            if (property == null) {
                if (!paragraphLoaded) {
                    loadParagraphStyle();
                }
                property = findSpanProperty(paragraphStyle, propertyIndex);
            }
        }
        return property;
    }

    /**
     * Reads the span properties only; -1 means property 121 is absent.
     */
    public int getLevel() {
        return spanProperties.getInt(121, -1);
    }

    public int getOutlineLevel() {
        final SizeData data = (SizeData) spanProperties.getProperty(122);
        return data == null ? -1 : data.getWidth();
    }

    public int getPosition() {
        return position;
    }

    public int getSpanEnd() {
        return spanEnd;
    }

    public StyleProperties getSpanProperties() {
        return spanProperties;
    }

    /**
     * Bold with underline gives 3, bold alone gives 1, underline alone gives 2, and neither gives
     * 0.
     */
    public int getAlignment() {
        return isBold() ? (isUnderlined() ? 3 : 1) : (isUnderlined() ? 2 : 0);
    }

    /**
     * Calculates the color of the text. The calculations would be made depending on the character
     * color and shading color.
     */
    public int getColor() {
        // Mirrors getBackgroundColor with the roles of 108 and 109 swapped: a non-auto 108 is used
        // directly, a non-auto 109 is used with its RGB bits inverted and full alpha, and when
        // both are auto the result is opaque black.
        Property property = resolveProperty(108);
        final int result;
        if (!((ColorValue) property).isAuto()) {
            result = ((ColorValue) property).getValue();
        } else {
            property = resolveProperty(109);
            if (!((ColorValue) property).isAuto()) {
                result = 0xff000000 | ~((ColorValue) property).getRgb();
            } else {
                result = -16777216;
            }
        }
        return result;
    }

    public int getSize() {
        return ((IntProperty) resolveProperty(106)).getValue();
    }

    public int getShadingColor() {
        ColorValue shading;
        // A missing or auto 113 colour falls back to getColor.
        return (shading = (ColorValue) resolveProperty(113)) == null || shading.isAuto() ? getColor()
                : shading.getValue();
    }

    @Override
    public boolean isHidden() {
        // Each check in this expression reads a different property.
        return isStrikethrough() || isItalic() || hasBorderBottom() || hasHyperlink();
    }

    public boolean isBold() {
        return ((BooleanValue) resolveProperty(105)).getValue();
    }

    /**
     * This check and the border and italic checks below it that call getInt read the span
     * properties only and treat -1 as absent, whereas hasHyperlink and hasBorderBottom go through
     * getProperty and so also see styles and defaults.
     */
    public boolean hasBorderLeft() {
        return spanProperties.getInt(124, -1) != -1;
    }

    public boolean hasHyperlink() {
        return getProperty(124) != null;
    }

    public boolean hasBorderRight() {
        return spanProperties.getInt(125, -1) != -1;
    }

    public boolean hasBorderBottom() {
        return getProperty(125) != null;
    }

    public boolean isItalic() {
        return spanProperties.getInt(121, -1) != -1;
    }

    public boolean isUnderlined() {
        return ((BooleanValue) resolveProperty(104)).getValue();
    }

    /**
     * Resolved at most once per span; a null result counts as false.
     */
    public boolean isCachedFlag() {
        if (!spanCachedLoaded) {
            spanCachedLoaded = true;
            spanCached = false;
            final BooleanValue value = (BooleanValue) resolveProperty(123);
            if (value != null) {
                spanCached = value.value;
            }
        }
        return spanCached;
    }

    public boolean isStrikethrough() {
        // Resolved through the full chain; the default of false applies only when nothing
        // resolves.
        return getBoolean(126, false);
    }
}
