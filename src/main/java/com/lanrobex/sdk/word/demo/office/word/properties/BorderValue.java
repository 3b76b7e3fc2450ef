package com.lanrobex.sdk.word.demo.office.word.properties;

/**
 * Value class for borders.
 */
public class BorderValue extends Property {
    /**
     * Border property with a style, a width and a color. Styles 0 and 1 map to shared instances.
     */
    private static final long serialVersionUID = 464651082183755440L;

    public static final int DEFAULT_LINE_WIDTH = 4;

    /** Line style attribute. */
    protected int lineStyle = 0;

    /** Line width attribute. */
    protected int lineWidth = DEFAULT_LINE_WIDTH;

    /** Color for the line. */
    protected ColorValue color;

    public static final BorderValue NONE = new BorderValue();

    public static final BorderValue SINGLE = new BorderValue(1);

    /**
     * The defaults are style 0, width 4 and no color.
     */
    private BorderValue() {
    }

    // the given style is not stored, the defaults stay
    private BorderValue(final int style) {
    }

    /**
     * Creates a new instance of <code>BorderValue</code>.
     * 
     * @param lineStyle
     * @param lineWidth
     * @param color
     */
    protected BorderValue(final int lineStyle, final int lineWidth,
            final ColorValue color) {
        super();
        // A style outside 0 to 26 keeps all the defaults, so the given width and color are
        // discarded.
        if (lineStyle >= 0 && lineStyle <= 26) {
            this.lineStyle = lineStyle;
            this.lineWidth = lineWidth;
            this.color = color;
        }
    }

    /**
     * Returns a <code>BorderValue</code> for the given values.
     * 
     * @param style
     * @param width
     * @param color
     */
    public static BorderValue create(final int style, final int width,
            final ColorValue color) {
        // Styles 0 and 1 return the shared instances, which means the given width and color are
        // ignored for them.
        switch (style) {
            case 0:
                return BorderValue.NONE;
            case 1:
                return BorderValue.SINGLE;
            default:
                return new BorderValue(style, width, color);
        }
    }

    /** Getter for property lineStyle. */
    public int getLineStyle() {
        return lineStyle;
    }

    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof BorderValue) {
            return lineStyle == ((BorderValue) object).lineStyle
                    && lineWidth == ((BorderValue) object).lineWidth
                    && (color == null ? ((BorderValue) object).color == null
                            : color.equalTo(((BorderValue) object).color));
        }
        return false;
    }

    /** Getter for property color. */
    public ColorValue getColor() {
        return color;
    }

    /** Getter for property lineWidth. */
    public int getLineWidth() {
        return lineWidth;
    }

    @Override
    public String toString() {
        if (color != null) {
            return "Border(" + lineStyle + ", " + lineWidth + ", "
                    + color.toString() + ")";
        } else {
            return "Border(" + lineStyle + ", " + lineWidth + ", " + ")";
        }
    }
}
