/*
 * Holds the 16-byte intermediate key that Rc4CryptoApi fills and derives block keys from.
 */
package com.lanrobex.office.crypto;

/**
 * 加解密过程中使用的密钥
 */
public class Rc4CryptoApiKey {
	byte[] keyBytes = new byte[16];

	Rc4CryptoApiKey() {
	}
}
