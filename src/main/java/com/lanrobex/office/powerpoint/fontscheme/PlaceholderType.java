/*
 * Layout kinds a PlaceholderShape can carry, with Custom as its default. Reordering the constants
 * changes their ordinal() values and compareTo order.
 */
package com.lanrobex.office.powerpoint.fontscheme;

public enum PlaceholderType {
    None,
    Title,
    Text,
    TwoColumnText,
    Table,
    TextAndChar,
    CharAndText,
    Diagram,
    Chart,
    TextAndClipArt,
    ClipArtAndText,
    TitleOnly,
    Blank,
    TextAndObject,
    ObjectAndText,
    Object,
    TitleAndObject,
    TextAndMedia,
    MediaAndText,
    ObjectOverText,
    TextOverObject,
    TextAndTwoObjects,
    TwoObjectsAndText,
    TwoObjectsOverText,
    FourObjects,
    VerticalText,
    ClipArtAndVerticalText,
    VerticalTitleAndText,
    VerticalTitleAndTextOverChart,
    TwoObjects,
    ObjectAndTwoObject,
    TwoObjectsAndObject,
    Custom,
    SectionHeader,
    TwoTextAndTwoObjects,
    TitleAndObjectAndCaption,
    PictureAndCaption
}
