/*
 * Derives horizontal extents for a paragraph from its left, right and first indents, optionally
 * shifted by a tab position, and converts them to widths through a FontProvider. The constructor
 * reads the three indents once. recompute keeps stopExtent and rightExtent in step with any later
 * tab position.
 */
package com.lanrobex.office.powerpoint.property2;

import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class TabMetrics {

    private Integer tabPosition;

    private int stopExtent;

    private int rightExtent;

    private int leftIndent;

    private int rightMargin;

    private int tabOffset;

    public TabMetrics(ParagraphProperties props) {
        this.leftIndent = props.getLeftIndent();
        this.rightMargin = props.getRightIndent();
        this.tabOffset = props.getFirstIndent();
        recompute();
    }

    /**
     * With left 100 and right 20: first indent 50 with tab 30 gives 170, and with tab 80 gives
     * 200. First indent -40 with tab 60 gives 140, and with tab 30 gives 120.
     */
    private void recompute() {
        if (tabPosition != null) {
            int tabPos = tabPosition;
            if (tabPos <= tabOffset) {
                stopExtent = leftIndent + tabOffset + rightMargin;
            } else if (tabOffset >= 0) {
                stopExtent = tabPos + leftIndent + rightMargin;
            } else {
                if (tabOffset + tabPos >= 0) {
                    stopExtent = tabPos + leftIndent + tabOffset + rightMargin;
                } else {
                    stopExtent = leftIndent + rightMargin;
                }
            }
        } else {
            stopExtent = leftIndent + tabOffset + rightMargin;
        }
        rightExtent = leftIndent + rightMargin;
    }

    public float offsetFromStop(float offset, FontProvider fonts) {
        return offset - fonts.getWidthAtIndex(stopExtent);
    }

    public float startOffset(FontProvider fonts) {
        // A positive first indent leaves the start at the left indent; a zero or negative one
        // shifts the start by the first indent.
        return tabOffset > 0 ? fonts.getWidthAtIndex(leftIndent) : fonts.getWidthAtIndex(leftIndent + tabOffset);
    }

    public void setTabPosition(Integer tabPosition) {
        // A null argument is ignored, so a tab position can't be cleared once set, and an equal
        // value skips recompute.
        if (this.tabPosition == null) {
            if (tabPosition != null) {
                this.tabPosition = tabPosition;
                recompute();
            }
        } else if (tabPosition != null && !this.tabPosition.equals(tabPosition)) {
            this.tabPosition = tabPosition;
            recompute();
        }
    }

    public float offsetFromRight(float offset, FontProvider fonts) {
        return offset - fonts.getWidthAtIndex(rightExtent);
    }

    public float stopEnd(FontProvider fonts) {
        return fonts.getWidthAtIndex(stopExtent - rightMargin);
    }

    public float rightEdge(FontProvider fonts) {
        return fonts.getWidthAtIndex(rightExtent - rightMargin);
    }

    public float marginWidth(FontProvider fonts) {
        return fonts.getWidthAtIndex(rightMargin);
    }

}
