/*
 * Turns a border element's attributes into a BorderValue and hands it to a BorderListener, keyed
 * by the element's local name. Style names are mapped to integer codes through a static table. The
 * first constructor fills that table and every instance shares it; resetBorderStyles drops it so
 * the next constructor rebuilds it. Width comes from the sz attribute. Color comes from the color
 * attribute, resolved against the theme through ColorElement.readColor.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderValue;

import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

/**
 * 对文档的边框细节属性的解析处理
 */
public class BorderElement extends SizeElement {
    /**
     * The listener and the theme are held weakly; if the listener has been collected, startElement
     * reports nothing.
     */
    protected WeakReference listener;
    private static HashMap borderStyles;
    protected WeakReference colorResolver;

    public BorderElement(BorderListener l, ThemeData colorResolver) {
        super(null);
        this.colorResolver = new WeakReference(colorResolver);
        this.listener = new WeakReference(l);
        // The table is filled only when it is null, so later constructors reuse it instead of
        // rebuilding it.
        if (borderStyles == null) {
            borderStyles = new HashMap();
            borderStyles.put("nil", Integer.valueOf(0));
            borderStyles.put("none", Integer.valueOf(1));
            borderStyles.put("single", Integer.valueOf(2));
            borderStyles.put("thick", Integer.valueOf(3));
            borderStyles.put("double", Integer.valueOf(4));
            borderStyles.put("dotted", Integer.valueOf(5));
            borderStyles.put("dashed", Integer.valueOf(6));
            borderStyles.put("dotDash", Integer.valueOf(7));
            borderStyles.put("dotDotDash", Integer.valueOf(8));
            borderStyles.put("triple", Integer.valueOf(9));
            borderStyles.put("thinThickSmallGap", Integer.valueOf(10));
            borderStyles.put("thickThinSmallGap", Integer.valueOf(11));
            borderStyles.put("thinThickThinSmallGap", Integer.valueOf(12));
            borderStyles.put("thinThickMediumGap", Integer.valueOf(13));
            borderStyles.put("thickThinMediumGap", Integer.valueOf(14));
            borderStyles.put("thinThickThinMediumGap", Integer.valueOf(15));
            borderStyles.put("thinThickLargeGap", Integer.valueOf(16));
            borderStyles.put("thickThinLargeGap", Integer.valueOf(17));
            borderStyles.put("thinThickThinLargeGap", Integer.valueOf(18));
            borderStyles.put("wave", Integer.valueOf(19));
            borderStyles.put("doubleWave", Integer.valueOf(20));
            borderStyles.put("dashSmallGap", Integer.valueOf(21));
            borderStyles.put("dashDotStroked", Integer.valueOf(22));
            borderStyles.put("threeDEmboss", Integer.valueOf(23));
            borderStyles.put("threeDEngrave", Integer.valueOf(24));
            borderStyles.put("outset", Integer.valueOf(25));
            borderStyles.put("inset", Integer.valueOf(26));
        }
    }

    public static final void resetBorderStyles() {
        borderStyles = null;
    }

    public void startElement(String name, Attributes atts, XmlStreamParser p) throws XmlParseException {
        super.startElement(name, atts, p);
        BorderListener l = (BorderListener) this.listener.get();
        if (l == null) {
            return;
        }
        // Attribute names are built by putting the parser's current namespace prefix directly in
        // front of the local name.
        String prefix = p.findNamespaceByIndex(-1).getPrefix();
        String styleId = atts.getValue(prefix + "val");
        // A border without a val attribute produces no callback.
        if (styleId == null) {
            return;
        }
        Integer styleInt = (Integer) borderStyles.get(styleId);
        // An unrecognized style name falls back to code 2, the code the table gives to single.
        int styleInt2 = styleInt != null ? styleInt.intValue() : 2;
        String widthS = atts.getValue(prefix + "sz");
        int width = 4;
        // sz is read only for recognized styles; otherwise the width stays 4. For example,
        // val="wave" sz="12" gives style 19 and width 12, while val="zigzagX" sz="12" gives style
        // 2 and width 4. A non-numeric sz throws NumberFormatException.
        if ((widthS != null) && (styleInt != null)) {
            width = new Integer(widthS).intValue();
        }
        BorderValue value = BorderValue.create(styleInt2, width, ColorElement.readColor(atts, p, "color", (ThemeData) this.colorResolver.get()));

        // The side passed to the listener is the element's local name, without its prefix.
        String qName = getLocalName(name, p);
        l.applyBorder(qName, value);
    }
}
