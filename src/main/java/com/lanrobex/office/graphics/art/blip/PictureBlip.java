package com.lanrobex.office.graphics.art.blip;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A picture stored in an OfficeArt blip record, by blip type (the record type less 0xF018).
 * Metafile blips (EMF, WMF, PICT) hold one or two 16-byte ids, a 34-byte metafile header whose
 * byte 32 is 0 when the data is deflated, and the data. Bitmap blips hold one or two ids, a tag
 * byte and the data.
 */
public class PictureBlip {
	public static final int EMF = 2;
	public static final int WMF = 3;
	public static final int PICT = 4;
	public static final int JPEG = 5;
	public static final int PNG = 6;
	public static final int DIB = 7;
	public static final int TIFF = 0x11;
	public static final int JPEG_CMYK = 0x12;
	private static final int UID_SIZE = 16;
	private static final int METAFILE_HEADER_SIZE = 34;
	private static final byte NO_COMPRESSION = (byte) 0xFE;
	private final int type;
	private byte[] data;

	private PictureBlip(int type) {
		this.type = type;
	}

	public static PictureBlip create(int type) {
		return new PictureBlip(type);
	}

	/**
	 * The file extension for a blip type, with its dot.
	 */
	public static String getExtension(int type) {
		switch (type) {
		case EMF:
			return ".emf";
		case WMF:
			return ".wmf";
		case PICT:
			return ".pict";
		case JPEG:
		case JPEG_CMYK:
			return ".jpg";
		case PNG:
			return ".png";
		case DIB:
			return ".dib";
		case TIFF:
			return ".tiff";
		default:
			return ".dat";
		}
	}

	/**
	 * The body of the blip record.
	 */
	public void setData(byte[] data) {
		this.data = data;
	}

	/**
	 * The picture file's bytes, or null when the record holds none that can be read.
	 */
	public byte[] getPictureData() {
		if (data == null) {
			return null;
		}
		if (type == EMF || type == WMF || type == PICT) {
			// One id is tried first, then two. A layout is taken when the last header byte is
			// 0xFE. Byte 32 then decides: 0xFE means the data is stored as is, anything else that
			// it is deflated.
			for (int uids = 1; uids <= 2; uids++) {
				int header = uids * UID_SIZE;
				int start = header + METAFILE_HEADER_SIZE;
				// start <= data.length keeps start - 1 and start - 2 in range. With one id, data
				// must be at least 50 bytes long and byte 49 is tested.
				if (start <= data.length && data[start - 1] == NO_COMPRESSION) {
					return data[start - 2] == NO_COMPRESSION ? copy(start) : inflate(start);
				}
			}
			return null;
		}
		// Bitmap data begins after one id and the tag byte (offset 17). Offset 33, after two ids,
		// is used only when a picture starts there and not at 17.
		int start = UID_SIZE + 1;
		if (!startsPicture(start) && startsPicture(start + UID_SIZE)) {
			start += UID_SIZE;
		}
		// When start equals data.length, the result is an empty array, not null.
		return start <= data.length ? copy(start) : null;
	}

	/**
	 * Whether a JPEG, PNG or bitmap header starts at offset.
	 */
	private boolean startsPicture(int offset) {
		// Four bytes are required even though only two are compared.
		if (offset + 4 > data.length) {
			return false;
		}
		if (type == PNG) {
			return data[offset] == (byte) 0x89 && data[offset + 1] == 'P';
		}
		if (type == JPEG || type == JPEG_CMYK) {
			return data[offset] == (byte) 0xFF && data[offset + 1] == (byte) 0xD8;
		}
		// Any other type is checked for a DIB header, which starts with its own size, 40, in
		// little-endian order.
		return data[offset] == 40 && data[offset + 1] == 0;
	}

	private byte[] copy(int start) {
		byte[] result = new byte[data.length - start];
		System.arraycopy(data, start, result, 0, result.length);
		return result;
	}

	private byte[] inflate(int start) {
		Inflater inflater = new Inflater();
		inflater.setInput(data, start, data.length - start);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			while (!inflater.finished()) {
				int n = inflater.inflate(buffer);
				// The loop stops when input runs out or a dictionary is needed, so truncated data
				// returns what was inflated so far instead of looping forever.
				if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
					break;
				}
				out.write(buffer, 0, n);
			}
		} catch (DataFormatException e) {
			// Corrupt deflate data gives null, the same as a missing picture.
			return null;
		} finally {
			// end() releases the inflater's native memory on every path, including the early
			// return.
			inflater.end();
		}
		return out.toByteArray();
	}
}
