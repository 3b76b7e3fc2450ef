/*
 * Key derivation and password checking for the RC4 stream. hashPassword returns the SHA-1 of the
 * salt followed by the UTF-16LE password. deriveKeyBlock hashes that value with a little-endian
 * block number and schedules the result into an RC4 state. verifyKey decrypts the stored verifier
 * and its hash with block 0's keystream and compares them.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.EncryptionException;
import com.lanrobex.office.exceptions.InvalidDataException;
import org.apache.poi.util.LittleEndian;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PasswordUtil {
	
	public static void deriveKeyBlock(int blockNumber, Rc4State state, byte[] pwHash, int keySize){
		MessageDigest sha1 = null;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException ex) {
			throw new EncryptionException();
		}
		sha1.update(pwHash);
		byte[] blockNumbers = new byte[4];
		LittleEndian.putInt(blockNumbers, blockNumber);
		byte[] blockHash = sha1.digest(blockNumbers);
		// Key size is in bits, so 128 gives a 16-byte key and 40 gives 5.
		int keyLen = keySize >> 3;
		/* A 40-bit key is the first 5 bytes of the hash followed by 11 zero bytes.
		 */
		if (keyLen == 5){
			for (; keyLen != 16; keyLen++){ 
				blockHash[keyLen] = (byte)0;
			}
		}
		// After padding, keyLen is 16, so a 40-bit key is scheduled as 16 bytes rather than 5.
		Rc4.scheduleKey(blockHash, keyLen, state);
	}
	
	public static boolean verifyKey(byte[] pwHash, EncryptionInfo ei){
		Rc4State rc4 = new Rc4State();
		deriveKeyBlock(0, rc4, pwHash, ei.getKeySize());
		byte[] verifierBytes = ei.getVerifier().getEncryptedVerifier();
		if (verifierBytes.length != 16){
			throw new InvalidDataException();
		}
		byte[] verifierBuffer = new byte[20];
		System.arraycopy(verifierBytes, 0, verifierBuffer, 0, 16);
		// Verifier and hash share one continuous keystream, so the hash is decrypted with
		// keystream bytes 16 onward.
		Rc4.crypt(verifierBuffer, 0, 16, rc4);
		MessageDigest sha1 = null;
		try {
			sha1 = MessageDigest.getInstance("SHA-1");  
		} catch (NoSuchAlgorithmException ex){
			throw new RuntimeException(ex);
		}
		sha1.update(verifierBuffer, 0, 16);
		byte[] verifierHashBytes = sha1.digest();		
		
		byte[] encryptedVerifierHashBytes = ei.getVerifier().getEncryptedVerifierHash();
		if (encryptedVerifierHashBytes.length != 20){
			throw new InvalidDataException();
		}
		int verifierHashSize = ei.getVerifier().getVerifierHashSize();
		// Comparison covers at most the 20 bytes of a SHA-1 digest; a smaller declared size
		// compares only that prefix.
		if (verifierHashSize > 20)
			verifierHashSize = 20;
		System.arraycopy(encryptedVerifierHashBytes, 0, verifierBuffer, 0, verifierHashSize);
		Rc4.crypt(verifierBuffer, 0, verifierHashSize, rc4);

		// Bytes are compared from last to first, and any mismatch means the password is wrong.
		while (verifierHashSize-- > 0){
			if (verifierHashBytes[verifierHashSize] != verifierBuffer[verifierHashSize]){
				return false;
			}
		}
		return true;
	}
	
	public static byte[] hashPassword(String pwd, EncryptionInfo ei){
		try {
			byte[] pwBytes = pwd.getBytes("UTF-16LE");
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			sha1.update(ei.getVerifier().getSalt());
			return sha1.digest(pwBytes);
		} catch (UnsupportedEncodingException ex){
			throw new EncryptionException();
		} catch (NoSuchAlgorithmException ex){
			throw new EncryptionException();
		}
	}
}
