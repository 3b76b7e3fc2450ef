/*
 * Removes password protection by writing a document's decrypted package to a file, and also offers
 * a first-byte check for compound files and a password test. decrypt and checkPassword both go
 * through EncryptionInfo and the password constructor of Decryptor, so a wrong password throws
 * OfficeException there.
 */
package com.lanrobex.office.encryption;

import com.lanrobex.office.exception.OfficeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * A class to remove the password from an encrypted Office document.<br />
 * 
 */
public class FileDecryptor {

	public FileDecryptor() {

	}

	public static void decrypt(File src, File dest, String password)
			throws IOException {

		FileInputStream iStream = new FileInputStream(src);
		EncryptionInfo info = new EncryptionInfo(iStream);
		InputStream decryptedStream;
		// A null password returns before dest is opened, leaving it untouched.
		if (password != null) {
			decryptedStream = new Decryptor(info, password, null).openStream();
		} else {
			return;
		}

		RandomAccessFile fos = new RandomAccessFile(dest, "rw");

		int buffLength = 1024;
		byte[] buffer = new byte[buffLength];
		int read;
		while ((read = decryptedStream.read(buffer)) > 0) {
			fos.write(buffer, 0, read);
		}
		if (decryptedStream != null) {
			decryptedStream.close();
		}
		if (fos != null) {
			fos.close();
		}
	}

	/*
	 * If a file is doc / xls / ppt, then its header contains 0xd0
	 */
	public static boolean isOleCompound(File src) throws IOException {
		FileInputStream fis = new FileInputStream(src);
		// read() gives -1 for an empty file, so such a file counts as not compound.
		int value = fis.read();
		fis.close();

		if (value == 0xd0) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean checkPassword(String path, String password)
			throws IOException {
		boolean correct = false;
		try {
			FileInputStream iStream = new FileInputStream(path);
			EncryptionInfo info = new EncryptionInfo(iStream);
			new Decryptor(info, password, null);
			correct = true;
		} catch (OfficeException ex) {
			// Only an OfficeException, as thrown on a verifier mismatch, yields false, and any
			// other exception propagates to the caller.
			correct = false;
		}
		return correct;
	}
}
