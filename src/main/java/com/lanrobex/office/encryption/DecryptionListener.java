package com.lanrobex.office.encryption;

/**
 * Listener for the progress of a decryption operation.
 * 
 */
public interface DecryptionListener {
	/**
	 * The progress has changed.
	 * 
	 * @param percent
	 *            the progress in percent in the range 0 to 100.
	 */
	void onProgress(int percent);
}
