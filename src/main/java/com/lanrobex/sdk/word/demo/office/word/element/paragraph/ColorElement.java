/*
 * Reads color attributes into ColorValue objects: a plain hex color, the auto color, or a theme
 * color tinted or shaded through ThemeData. The static helpers can be used on their own. readColor
 * does the attribute work, and readColorElement and readValue wrap its result in a PropertyHolder.
 * startElement feeds that holder to a ColorListener. resolveColorValue derives a color the same
 * way from strings that were already extracted.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ColorValue;
import com.lanrobex.sdk.word.demo.office.word.properties.ThemeColorValue;

import com.lanrobex.sdk.word.demo.office.util.HexUtils;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.values.PropertyHolder;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * 对文档的颜色细节属性的解析处理
 */
public class ColorElement extends SizeElement {
    protected ColorListener listener;
    private WeakReference colorResolver;

    /**
     * The listener is kept only when a theme resolver is given, so without a resolver startElement
     * checks the element name and reports nothing.
     */
    public ColorElement(String name, ColorListener l, ThemeData colorResolver) {
        super(name);
        if (colorResolver != null) {
            this.colorResolver = new WeakReference(colorResolver);
            this.listener = l;
        }
    }

    public static PropertyHolder readValue(Attributes atts, XmlStreamParser p, ThemeData colorResolver) {
        return readColorElement(atts, p, "val", colorResolver);
    }

    public static ColorValue resolveColorValue(String themeColor, String themeTint, String themeShade, String color, ThemeData colorResolver) {
        ColorValue color2 = null;
        // Without a resolver or a theme name, the plain color is used. Null stays null, "auto"
        // maps to ColorValue.AUTO, and any other string is parsed as hex with the alpha byte
        // forced to 0xFF.
        if ((colorResolver == null) || (themeColor == null)) {
            if (color == null) {
                color2 = null;
            } else if (color.compareTo("auto") == 0)
                color2 = ColorValue.AUTO;
            else {
                color2 = new ColorValue(HexUtils.parseHexValue(color) | 0xFF000000);
            }
        } else {
            // Defaults are tint 0 and shade 255. A themeTint takes precedence, and themeShade is
            // read only when no tint is given, so themeShade="BF" alone replaces 255 while the
            // tint stays 0.
            int tintVal = 0;
            int shadeVal = 255;
            if (themeTint == null) {
                if (themeShade != null)
                    shadeVal = HexUtils.parseHexInt(themeShade);
            } else
                tintVal = HexUtils.parseHexInt(themeTint);
            int cVal = colorResolver.getTintedColor(themeColor, shadeVal, tintVal).getRgb();
            color2 = new ThemeColorValue(0xFF000000 | cVal, themeColor, tintVal, shadeVal);
        }
        return color2;
    }

    public static ColorValue readColor(Attributes atts, XmlStreamParser p, String attName, ThemeData colorResolver) {
        String prefix = p.findNamespaceByIndex(-1).getPrefix();
        ColorValue color = null;
        // With no resolver nothing is read and the result is null, even when a plain color
        // attribute exists.
        if (colorResolver != null) {
            String themeColor = atts.getValue(prefix + "themeColor");
            if (themeColor != null) {
                String themeTint = atts.getValue(prefix + "themeTint");
                String themeShade = atts.getValue(prefix + "themeShade");
                // A theme color is built here only when both tint and shade are present.
                if ((themeTint != null) && (themeShade != null)) {
                    int tint = HexUtils.parseHexInt(themeTint);
                    int shade = HexUtils.parseHexInt(themeShade);
                    int c = colorResolver.getTintedColor(themeColor, shade, tint).getRgb();
                    color = new ThemeColorValue(c, themeColor, tint, shade);
                }
            }

            // A plain color attribute, when present, replaces any theme color built above; "auto"
            // gives ColorValue.AUTO.
            String cVal = atts.getValue(prefix + attName);
            if (cVal != null) {
                color = ColorValue.AUTO;
                if (cVal.compareTo("auto") != 0)
                    color = new ColorValue(HexUtils.parseHexValue(cVal));
            }
        }
        return color;
    }

    public static PropertyHolder readColorElement(Attributes atts, XmlStreamParser p, String attName, ThemeData colorResolver) {
        ColorValue color = readColor(atts, p, attName, colorResolver);
        // A missing color gives an empty PropertyHolder rather than null.
        return color == null ? new PropertyHolder() : new PropertyHolder(color);
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        // matches must accept the element name; otherwise parsing stops with XmlParseException.
        if (!matches(name, p))
            throw new XmlParseException();
        if (this.listener != null) {
            PropertyHolder value = readValue(atts, p, (ThemeData) this.colorResolver.get());
            this.listener.onColor(value);
        }
    }
}
