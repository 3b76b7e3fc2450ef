/*
 * Carries a chart title's text source, text properties, layout and visibility flag, assembled by a
 * nested builder that copies each field onto a new title. The text is resolved only when getText
 * is called, and the title counts as shown unless a visibility flag says otherwise.
 */
package com.lanrobex.office.powerpoint.chart.axis;

import com.lanrobex.office.powerpoint.chart.data.DataProvider;
import com.lanrobex.office.powerpoint.chart.data.StringData;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.ShadowProperties;
import com.lanrobex.office.powerpoint.property.TextProperties;

public class ChartTitle {

    public static class Builder {

        private DataProvider dataSource;
        private TextProperties textProperties;
        private String literalText;
        private ShadowProperties layout;
        private BooleanValue visibility;

        public Builder setDataSource(DataProvider dataSource) {
            this.dataSource = dataSource;

            return this;
        }

        public Builder setLayout(ShadowProperties layout) {
            this.layout = layout;

            return this;
        }

        public Builder setTextProperties(TextProperties textProperties) {
            this.textProperties = textProperties;

            return this;
        }

        public Builder setText(String text) {
            this.literalText = text;

            return this;
        }

        public Builder setVisibility(BooleanValue visibility) {
            this.visibility = visibility;

            return this;
        }

        /**
         * Fields are copied by reference, so one builder can produce several titles that share the
         * same property objects.
         */
        public ChartTitle build() {
            ChartTitle title = new ChartTitle();

            title.dataSource = this.dataSource;
            title.textProperties = this.textProperties;
            title.literalText = this.literalText;
            title.layout = this.layout;
            title.visibility = this.visibility;

            return title;
        }
    }

    DataProvider dataSource;
    TextProperties textProperties;
    String literalText;
    ShadowProperties layout;
    BooleanValue visibility;

    public TextProperties getTextProperties() {
        return textProperties;
    }

    public String getText() {
        // default title text, used when neither a data source nor literal text gives one
        String txt = "图表标题";

        // A data source takes priority, and its first cached value becomes the text. If reading it
        // fails, the trace is printed and the built-in default stays, even when literal text was
        // also set. Literal text is used only when there is no data source.
        if (this.dataSource != null) {
            try {
                txt = ((StringData) this.dataSource.getData().getValueAt(0))
                        .getValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.literalText != null) {
            txt = this.literalText;
        }

        return txt;
    }

    public ShadowProperties getLayout() {
        return layout;
    }

    public boolean isVisible() {
        // A missing visibility flag counts as visible.
        return this.visibility != null ? this.visibility.getValue() : true;
    }
}
