package com.lanrobex.office.powerpoint.io.codec;

/**
 * Holds Windows code page numbers as plain int constants. UTF_16_DEFAULT and UTF_16LE share the
 * value 1200, so a switch over these constants cannot use both as case labels, and a reverse
 * lookup from number to name is not unique.
 */
public class CodePage {

	/**
	 * Windows code page 50225, ISO-2022-KR (Korean)
	 */
	public static final int ISO_2022_KR = 50225;

	/**
	 * Windows code page 1250, Eastern Europe
	 */
	public static final int WINDOWS_CENTRAL_EUROPE = 1250;

	/**
	 * Windows code page 10082, Croatian
	 */
	public static final int MAC_CROATIAN = 10082;

	/**
	 * Windows code page 28593, Latin-3 (South European)
	 */
	public static final int ISO_8859_3 = 28593;

	/**
	 * Windows code page 1256, Arabic
	 */
	public static final int WINDOWS_ARABIC = 1256;

	/**
	 * Windows code page 20866, KOI8-R (Russian)
	 */
	public static final int KOI8_R = 20866;

	/**
	 * Windows code page 1361, JOHAB (Korean)
	 */
	public static final int JOHAB = 1361;

	/**
	 * Windows code page 10079, Icelandic
	 */
	public static final int MAC_ICELANDIC = 10079;

	/**
	 * Windows code page 10007, Cyrillic (Russian)
	 */
	public static final int MAC_CYRILLIC = 10007;

	/**
	 * Windows code page 1254, Turkish
	 */
	public static final int WINDOWS_TURKISH = 1254;

	/**
	 * Windows code page 10005, Hebrew
	 */
	public static final int MAC_HEBREW = 10005;

	/**
	 * Windows code page 1257, Baltic
	 */
	public static final int WINDOWS_BALTIC = 1257;

	/**
	 * Windows code page 20127, US-ASCII
	 */
	public static final int US_ASCII = 20127;

	/**
	 * Windows code page 50221, ISO-2022-JP (Industry Standard)
	 */
	public static final int ISO_2022_JP_HALFWIDTH = 50221;

	/**
	 * Windows code page 1252, Latin-1 (Western)
	 */
	public static final int WINDOWS_LATIN1 = 1252;

	/**
	 * Windows code page 28599, Latin-5 (Turkish)
	 */
	public static final int ISO_8859_9 = 28599;

	/**
	 * Windows code page 28596, Arabic
	 */
	public static final int ISO_8859_6 = 28596;

	/**
	 * Windows code page 10008, Chinese Simplified
	 */
	public static final int MAC_CHINESE_SIMPLIFIED = 10008;

	/**
	 * Windows code page 10002, Chinese Traditional
	 */
	public static final int MAC_CHINESE_TRADITIONAL = 10002;

	/**
	 * Windows code page 936, Chinese (PRC)
	 */
	public static final int GBK = 936;

	/**
	 * Windows code page 932, Shift-JIS
	 */
	public static final int SHIFT_JIS = 932;

	/**
	 * Windows code page 51949, EUC-KR (Korean)
	 */
	public static final int EUC_KR = 51949;

	/**
	 * Windows code page 28595, Cyrillic
	 */
	public static final int ISO_8859_5 = 28595;

	/**
	 * Windows code page 52936, Chinese Simplified
	 */
	public static final int HZ_GB = 52936;

	/**
	 * Windows code page 10010, Romanian
	 */
	public static final int MAC_ROMANIAN = 10010;

	/**
	 * Windows code page 50222, ISO-2022-JP (One Byte Katakana)
	 */
	public static final int ISO_2022_JP_ONEBYTE = 50222;

	/**
	 * Windows code page 949, Korean
	 */
	public static final int KOREAN_UHC = 949;

	/**
	 * Windows code page 1258, Vietnamese
	 */
	public static final int WINDOWS_VIETNAMESE = 1258;

	/**
	 * Windows code page 10081, Turkish
	 */
	public static final int MAC_TURKISH = 10081;

	/**
	 * Windows code page 51932, EUC-JP (Japanese)
	 */
	public static final int EUC_JP = 51932;

	/**
	 * Windows code page 10000, Western
	 */
	public static final int MAC_ROMAN = 10000;

	/**
	 * Windows code page 54936, GB18030 Chinese Simplified
	 */
	public static final int GB18030 = 54936;

	/**
	 * Windows code page 10004, Arabic
	 */
	public static final int MAC_ARABIC = 10004;

	/**
	 * Windows code page 65001, UTF-8
	 */
	public static final int UTF_8 = 65001;

	/**
	 * Windows code page 1200, UTF-16LE, Unicode
	 */
	public static final int UTF_16_DEFAULT = 1200;

	/**
	 * Windows code page 1200, UTF-16LE, Unicode
	 */
	public static final int UTF_16LE = 1200;

	/**
	 * Windows code page 28597, Greek
	 */
	public static final int ISO_8859_7 = 28597;

	/**
	 * Windows code page 50220, ISO-2022-JP (Japanese with no halfwidth
	 * Katakana)
	 */
	public static final int ISO_2022_JP = 50220;

	/**
	 * Windows code page 65000, UTF-7
	 */
	public static final int UTF_7 = 65000;

	/**
	 * Windows code page 1251, Cyrillic
	 */
	public static final int WINDOWS_CYRILLIC = 1251;

	/**
	 * Windows code page 1253, Greek
	 */
	public static final int WINDOWS_GREEK = 1253;

	/**
	 * Windows code page 28592, Latin-2 (Central European)
	 */
	public static final int ISO_8859_2 = 28592;

	/**
	 * Windows code page 10021, Thai
	 */
	public static final int MAC_THAI = 10021;

	/**
	 * Windows code page 28598, Hebrew (Visual)
	 */
	public static final int ISO_8859_8 = 28598;

	/**
	 * Windows code page 37, EBCDIC (U.S.-Canada)
	 */
	public static final int EBCDIC_US = 37;

	/**
	 * Windows code page 1201, UTF-16BE, Unicode
	 */
	public static final int UTF_16BE = 1201;

	/**
	 * Windows code page 10017, Ukrainian
	 */
	public static final int MAC_UKRAINIAN = 10017;

	/**
	 * Windows code page 1255, Hebrew
	 */
	public static final int WINDOWS_HEBREW = 1255;

	/**
	 * Windows code page 10001, Japanese
	 */
	public static final int MAC_JAPANESE = 10001;

	/**
	 * Windows code page 10029, Central European
	 */
	public static final int MAC_CENTRAL_EUROPE = 10029;

	/**
	 * Windows code page 10003, Korean
	 */
	public static final int MAC_KOREAN = 10003;

	/**
	 * Windows code page 10006, Greek
	 */
	public static final int MAC_GREEK = 10006;

	/**
	 * Windows code page 28594, Latin-4 (North European)
	 */
	public static final int ISO_8859_4 = 28594;

	/**
	 * Windows code page 28591, Latin-1 (Western European)
	 */
	public static final int ISO_8859_1 = 28591;

}
