package com.lanrobex.office.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks that a file is a package of the Office Open XML formats, which is a zip archive.
 */
public class FileValidator {
	private static final byte[] ZIP_SIGNATURE = { 'P', 'K', 3, 4 };

	private FileValidator() {
	}

	public static boolean isValid(File file) throws IOException {
		if (!file.isFile()) {
			return false;
		}
		byte[] head = new byte[ZIP_SIGNATURE.length];
		InputStream in = new FileInputStream(file);
		try {
			int read = 0;
			// A read may return fewer bytes than asked, so it loops until four are in. A shorter
			// file is rejected, and finally still closes the stream.
			while (read < head.length) {
				int n = in.read(head, read, head.length - read);
				if (n < 0) {
					return false;
				}
				read += n;
			}
		} finally {
			in.close();
		}
		for (int i = 0; i < head.length; i++) {
			if (head[i] != ZIP_SIGNATURE[i]) {
				return false;
			}
		}
		return true;
	}
}
