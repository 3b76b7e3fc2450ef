package com.lanrobex.sdk.word.demo.a;

import com.lanrobex.sdk.word.demo.c.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Public class for verifying signature by given key.
 */
public class SignatureVerifier {
	/**
	 * Only static verify is used, so no instances are made.
	 */
	private SignatureVerifier() {
	}

	/**
	 * Public entrance of verifying signature.
	 * 
	 * @param pKey
	 *            Base64 encoded public key
	 * @param data
	 *            original String
	 * @param signature
	 *            Base64 encoded signature to be verified
	 * 
	 * @return true when signature verified successfully
	 */
	public static boolean verify(byte[] pKey, String data, byte[] signature) {
		// Any failure, such as bad Base64, a malformed key or an unavailable algorithm, is caught
		// below, so callers get false instead of an exception.
		boolean result = false;
		try {
			// Both the key and the signature arrive Base64 encoded and are decoded before use.
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
					Base64.decode(pKey));
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PublicKey pubKey = keyFactory.generatePublic(keySpec);

			byte[] signature2 = Base64.decode(signature);

			Signature signatureChecker = Signature.getInstance("MD5withRSA");
			signatureChecker.initVerify(pubKey);
			// getBytes() uses the platform default charset, so the signer must have encoded the
			// string the same way.
			signatureChecker.update(data.getBytes());

			if (signatureChecker.verify(signature2)) {
				result = true;
			}

		} catch (Throwable t) {
			t.printStackTrace();
		}
		return result;
	}
}
