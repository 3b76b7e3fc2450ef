/*
 * Decodes a metafile stream into an Android Bitmap. The constructor buffers the input, reads four
 * signature bytes to pick EmfReader or WmfReader, then reads the header, so a bad stream fails at
 * construction. decode creates the bitmap, and decodeInto sets up the matching renderer from the
 * header bounds and extent. playRecords then reads every record into the records list before
 * executing each one against that renderer.
 */
package com.lanrobex.metafile;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

import com.lanrobex.wmf.EndRecord;
import com.lanrobex.wmf.Header;
import com.lanrobex.wmf.MetaRecord;
import com.lanrobex.wmf.RenderTarget;
import com.lanrobex.wmf.WmfInputStreamReader;
import com.lanrobex.wmf.WmfRecord;
import com.lanrobex.metafile.emf.EmfReader;
import com.lanrobex.metafile.emf.EmfRenderer;
import com.lanrobex.metafile.io.DecodeOptions;
import com.lanrobex.metafile.wmf.WmfReader;
import com.lanrobex.metafile.wmf.WmfRenderer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A decoder for MetaFiles. Handles only reading.
 */
public class MetafileDecoder implements ImageDecoder {

	public static final boolean DEBUG = false;

	/**
	 * Number of records between checks of options.shouldStop(). The counter starts at 0, so with
	 * 30 the check runs at the 1st, 31st and 61st record, and so on.
	 */
	protected static final int RECORD_CHECK_INTERVAL = 30;

	private static final int[] HEADER_SIGNATURE = new int[] { 0xD7, 0xCD, 0xC6,
			0x9A };

	private static final int BUFFER_SIZE = 8192;

	protected ArrayList records = new ArrayList();

	protected WmfInputStreamReader reader;
	protected RenderTarget renderer; // EmfRenderer or WmfRenderer
	protected DecodeOptions options;
	Header header = null;

	private boolean isWmf;
	private boolean noPlaceableHeader = false;

	public MetafileDecoder(InputStream input) {
		if (input == null) {
			throw new IllegalArgumentException();
		}

		input = new BufferedInputStream(input, BUFFER_SIZE);

		try {
			// readSignature consumes the first four bytes, so the reader built next starts right
			// after them; an unknown signature throws IllegalArgumentException directly, not
			// through the catch below.
			this.readSignature(input);
			// isWmf true selects EmfReader, and renderBitmap branches on the same flag for the
			// renderer, so reader and renderer always match.
			if (isWmf) {
				reader = new EmfReader(input);
				((EmfReader) reader).setNoPlaceableHeader(noPlaceableHeader);
			} else {
				reader = new WmfReader(input);
			}
			this.readHeader();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot read from stream", e);
		}
	}

	private void renderRecord(WmfRecord record) {
		long startTime = System.currentTimeMillis();
		record.execute(this.renderer);
		long time = System.currentTimeMillis() - startTime;
	}

	private void readSignature(InputStream input) throws IOException {
		/* The first four bytes select the reader: 01 00 00 00, HEADER_SIGNATURE
		 * or 01 00 09 00. Anything else is rejected.
		 */
		long first = input.read();
		long second = input.read();
		long third = input.read();
		long fourth = input.read();

		// read() returns -1 at end of stream, so input shorter than four bytes matches no branch
		// and is rejected.
		if (first == 1 && second == 0 && third == 0 && fourth == 0) {
			isWmf = false;
		} else if (first == HEADER_SIGNATURE[0] && second == HEADER_SIGNATURE[1]
				&& third == HEADER_SIGNATURE[2] && fourth == HEADER_SIGNATURE[3]) {
			isWmf = true;
		} else if (first == 1 && second == 0 && third == 9 && fourth == 0) {
			// Only this form sets noPlaceableHeader, which the constructor passes on to EmfReader.
			noPlaceableHeader = true;
			isWmf = true;
		} else {
			throw new IllegalArgumentException("File not EMF or WMF!");
		}

	}

	private Bitmap.Config getConfig() {
		return options == null ? Bitmap.Config.ARGB_4444 : options.getConfig();
	}

	private WmfRecord readRecord() throws IOException {
		return reader.readRecord();
	}

	private void readRecords() throws IOException {
		WmfRecord currentRecord;
		int c = 0;
		int actualRecord = 0;
		currentRecord = readRecord();

		// The first record is added before any null check, and an EndRecord is stored before the
		// loop stops, so it is still played.
		do {
			records.add(currentRecord);

			if (!(currentRecord instanceof MetaRecord)) {
				++actualRecord;
			}

			if (currentRecord instanceof EndRecord) {
				break;
			}

			/* Break if premature decoding is requested */
			if ((c % RECORD_CHECK_INTERVAL) == 0) {
				// Stopping early keeps the records already collected, and playRecords still
				// renders them, giving a partial image.
				if(null != options && options.shouldStop()) {
					break;
				}
			}
			c++;

			currentRecord = readRecord();

		} while (currentRecord != null);
	}

	/**
	 * Creates the Bitmap for the output image. Without a positive width and
	 * height the header bounds are used.
	 * 
	 * @param width
	 * @param height
	 * @return the new bitmap
	 */
	protected Bitmap createBitmap(int width, int height) {
		// Without a requested size, fall back to the header bounds.
		boolean noDimension = width <= 0 || height <= 0;

		// For example, decode(0, 100, opts) ignores the 100 and sizes the bitmap to the header
		// bounds.
		return noDimension ? Bitmap.createBitmap(getBounds().width(),
				getBounds().height(), getConfig()) : Bitmap.createBitmap(width,
				height, getConfig());

	}

	@Override
	public Bitmap decode(int width, int height, DecodeOptions options) {
		Bitmap bitmap;
		// options is stored first because getConfig, the renderer and readRecords all read it from
		// the field.
		this.options = options;
		bitmap = createBitmap(width, height);

		decodeInto(bitmap);

		return bitmap;
	}

	@Override
	public Rect getBounds() {
		return this.header.getBounds();
	}

	protected void renderBitmap(Bitmap bitmap) {
		if (!isWmf) {
			this.renderer = new WmfRenderer(this.reader, this.options);
		} else {
			this.renderer = new EmfRenderer(this.reader, this.options);
		}

		// Both branches use the header bounds as viewport; only a bounds width of zero or less
		// also calls setUseBounds(true).
		if (this.header.getBounds().width() <= 0) {
			// The header bounds have no width.
			this.renderer.setUseBounds(true);
			this.renderer.setViewport(this.header.getBounds());
		} else {
			this.renderer.setViewport(this.header.getBounds());

		}
		this.renderer.setWindowExtent(this.header.getExtent());
		this.renderer.attachBitmap(bitmap);
	}

	/**
	 * Reads the metafile header.
	 * 
	 * @throws IOException
	 */
	public void readHeader() throws IOException {
		this.header = reader.readHeader();
	}

	/**
	 * Sets up the renderer for the bitmap and plays all records into it.
	 */
	public void decodeInto(Bitmap bitmap) {
		long startTime = System.currentTimeMillis();

		renderBitmap(bitmap);

		// Records are read from the stream only here, after the renderer is ready.
		playRecords();

		long time = System.currentTimeMillis() - startTime;
	}

	public void playRecords() {
		try {
			readRecords();
			for (WmfRecord record : (ArrayList<WmfRecord>) this.records) {
				renderRecord(record);
			}
		} catch (IOException e) {
			Log.e("MAIN", e.getMessage(), e);
		}
	}
}
