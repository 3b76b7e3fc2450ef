package com.lanrobex.office.crypto;

/**
 * RC4 substitution table and its two indices.
 */
class Rc4State {
	byte[] sbox = new byte[256];
	/**
	 * Both indices are signed bytes, so they need & 0xFF before they can index sbox.
	 */
	byte indexI;
	byte indexJ;
}
