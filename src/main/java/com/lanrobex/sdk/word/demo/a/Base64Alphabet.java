package com.lanrobex.sdk.word.demo.a;

/**
 * Definition of Base64 mapping
 */
public class Base64Alphabet {
	/**
	 * Mapping table from the values 0-63 to characters: 'A' means integer
	 * 0; 'B' means 1; ...
	 */
	public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * 'Pad' character used for data length alignment; when a byte array whose
	 * length is not divisible by 3 is encoded, '=' characters are appended to
	 * the end of the encoded String.
	 */
	public static final char PAD = '=';
}
