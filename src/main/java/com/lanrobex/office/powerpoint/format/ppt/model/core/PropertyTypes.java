/*
 * Defines string keys for property kinds and a shared lookup table, TYPE_MAP, that pairs each key
 * with the name of a Java type as plain text. Callers pass one of the constants to TYPE_MAP.get
 * and receive a type name such as "Short" or "Byte[]". The static block fills the table once, when
 * the class is loaded, so it is complete before any lookup can see it.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.HashMap;
import java.util.Map;

public class PropertyTypes
{
    /**
     * Each constant's value is the literal map key, so lookups compare by string equality:
     * TYPE_MAP.get("TabSize") finds the same entry as TYPE_MAP.get(TAB_SIZE), while "tabsize"
     * finds nothing and returns null.
     */
    public static final String BLIP_REF = "BlipRef";
    /**
     * Unlike most keys here, BOOL1 and CHAR2 are lower-case strings, and any caller building keys
     * by hand must match that case exactly.
     */
    public static final String BOOL1 = "bool1";
    public static final String BULLET_SIZE = "BulletSize";
    public static final String CHAR2 = "char2";
    public static final String EX_HYPERLINK_ID = "ExHyperlinkId";
    public static final String EX_HYPERLINK_ID_REF = "ExHyperlinkIdRef";
    public static final String EX_OBJ_ID = "ExObjId";
    public static final String EX_OBJ_ID_REF = "ExObjIdRef";
    public static final String FILE_OR_DIR_NAME_FRAGMENT = "FileOrDirNameFragment";
    public static final String FONT_INDEX_REF = "FontIndexRef";
    public static final String FONT_INDEX_REF10 = "FontIndexRef10";
    public static final String HTTP_URL = "HttpUrl";
    public static final String INDENT_LEVEL = "IndentLevel";
    public static final String MACHINE_NAME = "MachineName";
    public static final String MARGIN_OR_INDENT = "MarginOrIndent";
    public static final String MASTER_ID = "MasterId";
    public static final String MASTER_ID_REF = "MasterIdRef";
    public static final String NOTES_ID = "NotesId";
    public static final String NOTES_ID_REF = "NotesIdRef";
    public static final String PARA_SPACING = "ParaSpacing";
    public static final String PERSIST_ID_REF = "PersistIdRef";
    public static final String PRINTABLE_ANSI_STRING = "PrintableAnsiString";
    public static final String PRINTABLE_UNICODE_STRING = "PrintableUnicodeString";
    public static final String SLIDE_ID = "SlideId";
    public static final String SLIDE_ID_REF = "SlideIdRef";
    public static final String SMART_TAG_INDEX = "SmartTagIndex";
    public static final String SOUND_ID_REF = "SoundIdRef";
    public static final String TAB_CR_LF_PRINTABLE_UNICODE_STRING = "TabCrLfPrintableUnicodeString";
    public static final String TAB_SIZE = "TabSize";
    public static final String TEXT_POSITION = "TextPosition";
    public static final String TX_LCID = "TxLCID";
    public static final String UNC_OR_LOCAL_PATH = "UncOrLocalPath";
    public static final String UNC_PATH = "UncPath";
    public static final String UNC_PATH_OR_HTTP_URL = "UncPathOrHttpUrl";
    public static final String UNICODE_STRING = "UnicodeString";
    public static final String UTF8_UNICODE_STRING = "Utf8UnicodeString";

    /**
     * Keys are the constants above and values are the Java type names they hold.
     */
    public static final Map TYPE_MAP = new HashMap();
    /**
     * Every one of the 36 constants above is put exactly once, so each key has a value, and the
     * map holds only four distinct type names: "Short", "Boolean", "Integer" and "Byte[]".
     */
    static
        {
            TYPE_MAP.put(BLIP_REF, "Short");
            // BOOL1 is the only key mapped to "Boolean".
            TYPE_MAP.put(BOOL1, "Boolean");
            TYPE_MAP.put(BULLET_SIZE, "Short");
            // Type names are stored as strings, not Class objects, and "Byte[]" names an array, so
            // a caller switching on these values must compare the full text including the
            // brackets.
            TYPE_MAP.put(CHAR2, "Byte[]");
            TYPE_MAP.put(EX_HYPERLINK_ID, "Integer");
            TYPE_MAP.put(EX_HYPERLINK_ID_REF, "Integer");
            TYPE_MAP.put(EX_OBJ_ID, "Integer");
            TYPE_MAP.put(EX_OBJ_ID_REF, "Integer");
            TYPE_MAP.put(FILE_OR_DIR_NAME_FRAGMENT, "Byte[]");
            TYPE_MAP.put(FONT_INDEX_REF, "Short");
            TYPE_MAP.put(FONT_INDEX_REF10, "Short");
            TYPE_MAP.put(HTTP_URL, "Byte[]");
            TYPE_MAP.put(INDENT_LEVEL, "Short");
            TYPE_MAP.put(MACHINE_NAME, "Byte[]");
            TYPE_MAP.put(MARGIN_OR_INDENT, "Short");
            TYPE_MAP.put(MASTER_ID, "Integer");
            TYPE_MAP.put(MASTER_ID_REF, "Integer");
            TYPE_MAP.put(NOTES_ID, "Integer");
            TYPE_MAP.put(NOTES_ID_REF, "Integer");
            TYPE_MAP.put(PARA_SPACING, "Short");
            TYPE_MAP.put(PERSIST_ID_REF, "Integer");
            TYPE_MAP.put(PRINTABLE_ANSI_STRING, "Byte[]");
            TYPE_MAP.put(PRINTABLE_UNICODE_STRING, "Byte[]");
            TYPE_MAP.put(SLIDE_ID, "Integer");
            TYPE_MAP.put(SLIDE_ID_REF, "Integer");
            TYPE_MAP.put(SMART_TAG_INDEX, "Integer");
            TYPE_MAP.put(SOUND_ID_REF, "Integer");
            TYPE_MAP.put(TAB_CR_LF_PRINTABLE_UNICODE_STRING, "Byte[]");
            TYPE_MAP.put(TAB_SIZE, "Short");
            // TEXT_POSITION maps to "Integer" while the neighbouring TAB_SIZE and TX_LCID map to
            // "Short", because the entries follow the alphabetical order of the constants and are
            // not grouped by type.
            TYPE_MAP.put(TEXT_POSITION, "Integer");
            TYPE_MAP.put(TX_LCID, "Short");
            TYPE_MAP.put(UNC_OR_LOCAL_PATH, "Byte[]");
            TYPE_MAP.put(UNC_PATH, "Byte[]");
            TYPE_MAP.put(UNC_PATH_OR_HTTP_URL, "Byte[]");
            TYPE_MAP.put(UNICODE_STRING, "Byte[]");
            TYPE_MAP.put(UTF8_UNICODE_STRING, "Byte[]");
        }
}
