/*
 * Works out a document's format from its bytes. The first probe opens the input as an OLE2
 * compound file with POI: such a file counts as DOCX if it holds an EncryptedPackage entry and as
 * DOC otherwise. If that fails, a ZIP local-header signature marks DOCX. The path overload also
 * falls back to plain-text checks on the content type or extension. The stream overloads return
 * null where the file overloads return UNKNOWN.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileTypeDetector {

	/**
	 * OLE2 is tried before ZIP, and a file that matches neither yields UNKNOWN.
	 */
	public static FileType detectType(File file) throws IOException {
		FileType fileType;
		if ((fileType = detectOleFile(file)) != FileType.UNKNOWN)
			return fileType;
		fileType = detectZipFile(file);
		return fileType;
	}

	public static FileType detectType(InputStream stream) {
		byte[] data;
		try {
			// The whole stream is buffered in memory so that each probe can start from byte 0; the
			// caller's stream is closed here.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int count;
			while ((count = stream.read(chunk)) != -1)
				buffer.write(chunk, 0, count);
			stream.close();
			data = buffer.toByteArray();
		} catch (IOException e) {
			return null;
		}
		FileType fileType = detectOleStream(new ByteArrayInputStream(data));
		if (fileType == FileType.UNKNOWN) {
			try {
				fileType = detectZipStream(new ByteArrayInputStream(data));
			} catch (IOException e) {
				fileType = FileType.UNKNOWN;
			}
		}
		// Both read failures and unrecognized data come back as null rather than UNKNOWN.
		return fileType == FileType.UNKNOWN ? null : fileType;
	}

	public static FileType detectType(String contentType, InputStream stream) {
		FileType fileType;
		// contentType is not consulted, so the result is whatever detectType(stream) returns,
		// including null.
		if ((fileType = detectType(stream)) != FileType.UNKNOWN)
			return fileType;

		return null;
	}

	public static FileType detectType(String contentType, String filePath)
			throws IOException {
		FileType fileType = detectType(new File(filePath));
		if (fileType == FileType.UNKNOWN) {
			return detectPlainText(contentType, filePath);
		}
		return fileType;
	}

	// 0x04034b50 is the little-endian ZIP local file header signature
	private static FileType detectZipFile(File file) throws IOException {
		FileInputStream stream = new FileInputStream(file);

		// Reads four bytes little-endian, so the bytes 50 4B 03 04 make 0x04034b50. On an empty
		// file every read returns -1, the OR gives -1 and the result is UNKNOWN.
		int header =
				stream.read() << 0 |
				stream.read() << 8 |
				stream.read() << 16 |
				stream.read() << 24;

		FileType fileType = (header == 0x04034b50) ? FileType.DOCX : FileType.UNKNOWN;

		stream.close();

		return fileType;
	}

	private static FileType detectZipStream(InputStream stream) throws IOException {
		int header =
				stream.read() << 0 |
				stream.read() << 8 |
				stream.read() << 16 |
				stream.read() << 24;

		FileType fileType = (header == 0x04034b50) ? FileType.DOCX : FileType.UNKNOWN;

		stream.close();

		return fileType;
	}

	private static FileType detectPlainText(String contentType, String filePath) {
		FileType fileType = FileType.UNKNOWN;

		if (contentType != null) {
			// A non-null content type decides on its own, compared without regard to case; only
			// without one is the path's case-sensitive .txt suffix checked.
			if ("text/plain".equalsIgnoreCase(contentType) || "appl/text".equalsIgnoreCase(contentType))
				fileType = FileType.PLAIN_TEXT;
		} else if (filePath.endsWith(".txt")) {
			fileType = FileType.PLAIN_TEXT;
		}

		return fileType;
	}

	/**
	 * Detects if the file corresponds to OLE2 file.
	 */
	private static FileType detectOleFile(File file) {
		try {
			InputStream inputStream = new FileInputStream(file);
			// The POI constructor throws on input that is not OLE2, and the catch turns that into
			// UNKNOWN.
			POIFSFileSystem poiDocumentInput = new POIFSFileSystem(inputStream);

			FileType fileType = detectOleStorage(poiDocumentInput);

			inputStream.close();

			// Collect garbage and run pending finalizers
			System.gc();
			System.runFinalization();
			System.gc();

			return fileType;
		} catch (Exception e) {
			return FileType.UNKNOWN;
		}
	}

	private static FileType detectOleStream(InputStream inputStream) {
		try {
			POIFSFileSystem poiDocumentInput = new POIFSFileSystem(inputStream);

			FileType fileType = detectOleStorage(poiDocumentInput);

			inputStream.close();

			// Collect garbage and run pending finalizers
			System.gc();
			System.runFinalization();
			System.gc();

			return fileType;
		} catch (Exception e) {
			return FileType.UNKNOWN;
		}
	}

	private static FileType detectOleStorage(POIFSFileSystem poiDocumentInput) {
		FileType fileType = FileType.UNKNOWN;
		DirectoryNode poiDocumentEntry = poiDocumentInput.getRoot();

		fileType = detectDocxPackage(poiDocumentEntry);
		if (fileType == FileType.UNKNOWN)
			fileType = FileType.DOC;

		return fileType;
	}

	/**
	 * Check if this OLE2 storage is encrypted docx file.
	 */
	private static FileType detectDocxPackage(DirectoryNode poiDocumentEntry) {
		FileType fileType = FileType.UNKNOWN;
		try {
			// getEntry throws when the entry is absent, so reaching the next line means the entry
			// exists.
			poiDocumentEntry.getEntry("EncryptedPackage");
			fileType = FileType.DOCX;
		} catch (Exception e) {
			fileType = FileType.UNKNOWN;
		}

		return  fileType;
	}
}
