package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.office.color.OfficeColor;

/**
 * Line properties of a shape or theme line style; -1 and null mean unset.
 */
public class StyleProps {
    public int width = -1;
    public int dashStyle = -1;
    public int fillType = -1;
    public OfficeColor color;

    public StyleProps copy() {
        StyleProps props = new StyleProps();
        props.width = this.width;
        props.dashStyle = this.dashStyle;
        props.fillType = this.fillType;
        // The colour object is shared with the copy, not duplicated; only the int fields are
        // independent.
        props.color = this.color;
        return props;
    }
}
