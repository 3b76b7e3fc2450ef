/*
 * Maps a numbering-format element's val name to an integer code and reports it to a weakly held
 * NumFmtListener as an IntProperty. The name-to-code table is a static map built by the first
 * constructor call and shared by all instances. clearCache drops the table, and the next
 * constructor call rebuilds it.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class NumFmtElement extends SizeElement
{
	/**
	 * Null when no listener was passed; startElement then returns without reading val.
	 */
	protected WeakReference listener;

    public NumFmtElement(String localName, NumFmtListener listener)
    {
        super(localName);
        if (listener != null)
            this.listener = new WeakReference(listener);
        // The table is built only when it is null, so instances share one table until clearCache
        // runs.
        if (valueMap == null)
        {
            valueMap = new HashMap();
            // Codes run in listed order from 0 to 39. The value 40 is never assigned, and codes 41
            // to 60 are given out of sequence further down, so check the numbers themselves rather
            // than the order when adding entries.
            valueMap.put("decimal", Integer.valueOf(0));
            valueMap.put("upperRoman", Integer.valueOf(1));
            valueMap.put("lowerRoman", Integer.valueOf(2));
            valueMap.put("upperLetter", Integer.valueOf(3));
            valueMap.put("lowerLetter", Integer.valueOf(4));
            valueMap.put("ordinal", Integer.valueOf(5));
            valueMap.put("cardinalText", Integer.valueOf(6));
            valueMap.put("ordinalText", Integer.valueOf(7));
            valueMap.put("hex", Integer.valueOf(8));
            valueMap.put("chicago", Integer.valueOf(9));
            valueMap.put("ideographDigital", Integer.valueOf(10));
            valueMap.put("japaneseCounting", Integer.valueOf(11));
            valueMap.put("aiueo", Integer.valueOf(12));
            valueMap.put("iroha", Integer.valueOf(13));
            valueMap.put("decimalFullWidth", Integer.valueOf(14));
            valueMap.put("decimalHalfWidth", Integer.valueOf(15));
            valueMap.put("japaneseLegal", Integer.valueOf(16));
            valueMap.put("japaneseDigitalTenThousand", Integer.valueOf(17));
            valueMap.put("decimalEnclosedCircle", Integer.valueOf(18));
            valueMap.put("decimalFullWidth2", Integer.valueOf(19));
            valueMap.put("aiueoFullWidth", Integer.valueOf(20));
            valueMap.put("irohaFullWidth", Integer.valueOf(21));
            valueMap.put("decimalZero", Integer.valueOf(22));
            valueMap.put("bullet", Integer.valueOf(23));
            valueMap.put("ganada", Integer.valueOf(24));
            valueMap.put("chosung", Integer.valueOf(25));
            valueMap.put("decimalEnclosedFullstop", Integer.valueOf(26));
            valueMap.put("decimalEnclosedParen", Integer.valueOf(27));
            valueMap.put("decimalEnclosedCircleChinese", Integer.valueOf(28));
            valueMap.put("ideographEnclosedCircle", Integer.valueOf(29));
            valueMap.put("ideographTraditional", Integer.valueOf(30));
            valueMap.put("ideographZodiac", Integer.valueOf(31));
            valueMap.put("ideographZodiacTraditional", Integer.valueOf(32));
            valueMap.put("taiwaneseCounting", Integer.valueOf(33));
            valueMap.put("ideographLegalTraditional", Integer.valueOf(34));
            valueMap.put("taiwaneseCountingThousand", Integer.valueOf(35));
            valueMap.put("taiwaneseDigital", Integer.valueOf(36));
            valueMap.put("chineseCounting", Integer.valueOf(37));
            valueMap.put("chineseLegalSimplified", Integer.valueOf(38));
            valueMap.put("chineseCountingThousand", Integer.valueOf(39));
            valueMap.put("koreanDigital", Integer.valueOf(41));
            valueMap.put("koreanCounting", Integer.valueOf(42));
            valueMap.put("koreanLegal", Integer.valueOf(43));
            valueMap.put("koreanDigital2", Integer.valueOf(44));
            valueMap.put("vietnameseCounting", Integer.valueOf(56));
            valueMap.put("russianLower", Integer.valueOf(58));
            valueMap.put("russianUpper", Integer.valueOf(59));
            // 60 is also the fallback code that startElement reports for names missing from the
            // table.
            valueMap.put("none", Integer.valueOf(60));
            valueMap.put("numberInDash", Integer.valueOf(57));
            valueMap.put("hebrew1", Integer.valueOf(45));
            valueMap.put("hebrew2", Integer.valueOf(47));
            valueMap.put("arabicAlpha", Integer.valueOf(46));
            valueMap.put("arabicAbjad", Integer.valueOf(48));
            valueMap.put("hindiVowels", Integer.valueOf(49));
            valueMap.put("hindiConsonants", Integer.valueOf(50));
            valueMap.put("hindiNumbers", Integer.valueOf(51));
            valueMap.put("hindiCounting", Integer.valueOf(52));
            valueMap.put("thaiLetters", Integer.valueOf(53));
            valueMap.put("thaiNumbers", Integer.valueOf(54));
            valueMap.put("thaiCounting", Integer.valueOf(55));
        }
    }

    /**
     * startElement looks names up in this table, so a constructor must run after this call and
     * before any further val is parsed.
     */
    public static final void clearCache()
    {
        valueMap = null;
    }

    @Override
    public void startElement(String name, Attributes attributes, XmlStreamParser parser)
        throws XmlParseException
    {
        super.startElement(name, attributes, parser);
        if (listener == null)
            return;
        // A missing val sends nothing to the listener.
        String val = getAttribute(attributes, "val", parser);
        if (val != null)
        {
            // Example: "lowerRoman" finds 2, so setNumFmt receives IntProperty.valueOf(2);
            // "hebrew2" finds 47 even though it is listed before "arabicAlpha" at 46.
            Integer integer = (Integer)valueMap.get(val);
            // Unknown formats fall back to 60 ("none").
            if (integer == null)
                ((NumFmtListener) listener.get()).setNumFmt(IntProperty.valueOf(60));
            else
                ((NumFmtListener) listener.get()).setNumFmt(IntProperty.valueOf(integer.intValue()));
        }
    }

    /**
     * Shared by all instances; null until the first constructor call and again after clearCache.
     */
    private static HashMap valueMap;
}
