package com.lanrobex.sdk.word.demo.office.word.docx.element;

/**
 * The part and kind of content a kept byte range (UnknownData) comes from.
 */
public class DataSourceType {
    /**
     * The constants are plain ints, not an enum, so any int compiles where a source type is
     * expected.
     */
    public static final int document = 0;
    public static final int SETTINGS = 1;
    public static final int EMBEDDED_FONT = 2;
    public static final int DRAWING = 3;
    public static final int PICTURE = 4;
    public static final int PART_NAME = 5;
    /** A range of a .doc's Data stream (the data of a field). */
    public static final int SECTION_TYPE = 6;
}
