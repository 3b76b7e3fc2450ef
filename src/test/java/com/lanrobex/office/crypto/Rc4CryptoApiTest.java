/*
 * Builds RC4-encrypted test data with the JDK's MD5 and ARCFOUR and checks that Rc4CryptoApi and
 * Rc4Cipher decrypt it. blockKey derives a per-block key from the password and salt, and header
 * packs the salt, the encrypted verifier and the verifier's encrypted hash into a CryptoApiHeader
 * buffer. The tests cover a matching and a wrong password, the extended header layout, and data
 * that spans two 512-byte blocks.
 */
package com.lanrobex.office.crypto;

import static org.junit.Assert.assertArrayEquals;

import com.lanrobex.office.exceptions.WrongPasswordException;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The encrypted header and block are made here with the JDK's own MD5 and RC4, following the
 * binary documents' RC4 scheme.
 */
public class Rc4CryptoApiTest {
	private static final byte[] SALT = "0123456789abcdef".getBytes();
	private static final byte[] VERIFIER = "fedcba9876543210".getBytes();

	/**
	 * The first MD5 is over the first 5 bytes of the password hash plus the 16 salt bytes,
	 * repeated 16 times (336 bytes). The second MD5 is over 5 bytes of that result plus the block
	 * number in little-endian order, so block 1 appends 01 00 00 00.
	 */
	private static byte[] blockKey(String password, int block) throws Exception {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] h0 = md5.digest(password.getBytes("UTF-16LE"));
		byte[] buffer = new byte[21 * 16];
		for (int i = 0; i < 16; i++) {
			System.arraycopy(h0, 0, buffer, i * 21, 5);
			System.arraycopy(SALT, 0, buffer, i * 21 + 5, 16);
		}
		byte[] h1 = md5.digest(buffer);
		md5.update(h1, 0, 5);
		return md5.digest(new byte[] { (byte) block, (byte) (block >> 8), (byte) (block >> 16), (byte) (block >> 24) });
	}

	private static Cipher rc4(String password, int block) throws Exception {
		Cipher cipher = Cipher.getInstance("ARCFOUR");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(blockKey(password, block), "ARCFOUR"));
		return cipher;
	}

	private static byte[] header(String password) throws Exception {
		byte[] header = new byte[CryptoApiHeader.HEADER_SIZE];
		header[0] = 1;
		header[2] = 1;
		System.arraycopy(SALT, 0, header, 4, 16);
		Cipher cipher = rc4(password, 0);
		// Both updates run on one cipher, so the verifier's hash is encrypted with the keystream
		// that continues after the verifier's 16 bytes rather than restarting at block 0.
		System.arraycopy(cipher.update(VERIFIER), 0, header, 20, 16);
		System.arraycopy(cipher.update(MessageDigest.getInstance("MD5").digest(VERIFIER)), 0, header, 36, 16);
		return header;
	}

	@Test
	public void decryptsABlockWithTheDerivedKeyAndRefusesAWrongPassword() throws Exception {
		byte[] plain = "A block of a Word document".getBytes("UTF-8");
		byte[] encrypted = rc4("secret", 1).doFinal(plain);

		Rc4CryptoApi api = new Rc4CryptoApi("secret", new CryptoApiHeader(header("secret")), true);
		api.deriveBlockKey(1);
		api.process(encrypted, 0, encrypted.length);
		assertArrayEquals(plain, encrypted);

		try {
			new Rc4CryptoApi("wrong", new CryptoApiHeader(header("secret")), true);
			throw new AssertionError("wrong password accepted");
		} catch (WrongPasswordException expected) {
		}
	}

	@Test
	public void readsTheSaltAndVerifierAfterTheExtendedHeaderVersion() throws Exception {
		byte[] extended = new byte[ExtendedCryptoApiHeader.EXTENDED_HEADER_SIZE];
		extended[0] = 1;
		// The plain header is copied in after a 2-byte prefix, so the salt and verifier must be
		// read 2 bytes further on than in the plain layout.
		System.arraycopy(header("secret"), 0, extended, 2, CryptoApiHeader.HEADER_SIZE);
		new Rc4CryptoApi("secret", new ExtendedCryptoApiHeader(extended), true);
	}

	@Test(timeout = 10000)
	public void cipherDecryptsEach512ByteBlockAndKeepsThePlainPrefix() throws Exception {
		byte[] plain = new byte[600];
		for (int i = 0; i < plain.length; i++)
			plain[i] = (byte) i;
		byte[] buf = new byte[600];
		System.arraycopy(rc4("secret", 0).doFinal(plain, 0, 512), 0, buf, 0, 512);
		System.arraycopy(rc4("secret", 1).doFinal(plain, 512, 88), 0, buf, 512, 88);
		// Bytes 0 to 7 are put back in plain form, but their keystream positions were still used.
		// The assertion holds only if decrypt(buf, 8) uses block 0's keystream from position 8 on,
		// then starts a fresh block 1 key at byte 512.
		System.arraycopy(plain, 0, buf, 0, 8);

		new Rc4Cipher("secret", new CryptoApiHeader(header("secret")), true).decrypt(buf, 8);
		assertArrayEquals(plain, buf);
	}
}
