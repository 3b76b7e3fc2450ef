/*
 * Receives the settings ColumnsHandler reads from a cols element: spacing, count, equal-width and
 * separator flags, and the column list.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.ShadingList;

public interface ColumnsListener
{
    void setSpace(int space);
    
    void setColumnNum(int columnNum);

    void setEqualWidth(boolean equalWidth);
    
    void setSeparator(boolean bool);


    void setColumns(ShadingList plist);
}
