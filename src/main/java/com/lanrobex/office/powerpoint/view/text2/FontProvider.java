/*
 * Interface for the font services that slide text layout uses: choosing typefaces by face or by
 * name, setting the current size, reading advances, ascent and descent values, and supplying a
 * TextMeasurer for full text measurement.
 */
package com.lanrobex.office.powerpoint.view.text2;

import android.graphics.Typeface;

import com.lanrobex.office.FontFace;

public interface FontProvider {

    float getFontSizeScale();

    /** 获得指定索引处的字符的宽度。*/
    float getCharAdvance(int index);

    float getTextAdvance(long segment);

    Typeface getTypeface(FontFace face);

    /** 根据指定的字体名称获得默认的字形。*/
    Typeface getTypeface(String fontName);

    /** 设置字体大小。*/
    void setFontSize(float sizePt);

    /** 获得目前所用字体的上升的最大高度。*/
    float getMaxAscent();

    int getIndexAtAdvance(float advanceToFind);

    float getRunAdvance(int index);

    /** 按照指定分段计算坐标位移量。*/
    float getStringAdvance(long segment);

    /** 获得目前所用字体的上升高度。*/
    float getAscent();

    float getSegmentAdvance(int index);

    /** 获得目前所用字体的下降高度。*/
    float getDescent();

    float getWidthAtIndex(int index);

    /** 获得目前所用字体的下降最大高度。*/
    float getMaxDescent();

    float getNormalMaxAscent();

    float getNormalAscent();

    /**
     * PPTFontProvider returns one measurer built around itself, so that measurer's typeface
     * lookups go back through the same provider.
     */
    TextMeasurer getTextMeasurer();
}
