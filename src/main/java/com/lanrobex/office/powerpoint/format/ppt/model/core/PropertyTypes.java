package com.lanrobex.office.powerpoint.format.ppt.model.core;

import java.util.HashMap;
import java.util.Map;

public class PropertyTypes
{
    public static final String BLIP_REF = "BlipRef";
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
     * Keys are Java type names and values are the constants above; because put overwrites, only
     * the last constant of each type stays: six entries, one per type name.
     */
    public static final Map TYPE_MAP = new HashMap();
    static
        {
            // This is overwritten by later "Short" entries; only TX_LCID remains under that key.
            TYPE_MAP.put("Short", BLIP_REF);
            // "Boolean" is used once, so BOOL1 is the only constant that keeps its entry under
            // this key.
            TYPE_MAP.put("Boolean", BOOL1);
            TYPE_MAP.put("Short", BULLET_SIZE);
            // Overwritten by later "Byte[]" entries; only UTF8_UNICODE_STRING remains under that
            // key.
            TYPE_MAP.put("Byte[]", CHAR2);
            // Overwritten by later "Integer" entries; only TEXT_POSITION remains under that key.
            TYPE_MAP.put("Integer", EX_HYPERLINK_ID);
            TYPE_MAP.put("Integer", EX_HYPERLINK_ID_REF);
            TYPE_MAP.put("Integer", EX_OBJ_ID);
            TYPE_MAP.put("Integer", EX_OBJ_ID_REF);
            TYPE_MAP.put("Byte[]", FILE_OR_DIR_NAME_FRAGMENT);
            TYPE_MAP.put("Short", FONT_INDEX_REF);
            TYPE_MAP.put("Short", FONT_INDEX_REF10);
            TYPE_MAP.put("Byte[]", HTTP_URL);
            TYPE_MAP.put("Short", INDENT_LEVEL);
            TYPE_MAP.put("Byte[]", MACHINE_NAME);
            TYPE_MAP.put("Short", MARGIN_OR_INDENT);
            TYPE_MAP.put("Integer", MASTER_ID);
            TYPE_MAP.put("Integer", MASTER_ID_REF);
            TYPE_MAP.put("Integer", NOTES_ID);
            TYPE_MAP.put("Integer", NOTES_ID_REF);
            TYPE_MAP.put("Short", PARA_SPACING);
            TYPE_MAP.put("Integer", PERSIST_ID_REF);
            TYPE_MAP.put("Byte[]", PRINTABLE_ANSI_STRING);
            TYPE_MAP.put("Byte[]", PRINTABLE_UNICODE_STRING);
            TYPE_MAP.put("Integer", SLIDE_ID);
            TYPE_MAP.put("Integer", SLIDE_ID_REF);
            TYPE_MAP.put("Integer", SMART_TAG_INDEX);
            TYPE_MAP.put("Integer", SOUND_ID_REF);
            TYPE_MAP.put("Byte[]", TAB_CR_LF_PRINTABLE_UNICODE_STRING);
            TYPE_MAP.put("Short", TAB_SIZE);
            TYPE_MAP.put("Integer", TEXT_POSITION);
            TYPE_MAP.put("Short", TX_LCID);
            TYPE_MAP.put("Byte[]", UNC_OR_LOCAL_PATH);
            TYPE_MAP.put("Byte[]", UNC_PATH);
            TYPE_MAP.put("Byte[]", UNC_PATH_OR_HTTP_URL);
            TYPE_MAP.put("Byte[]", UNICODE_STRING);
            TYPE_MAP.put("Byte[]", UTF8_UNICODE_STRING);
        }
}
