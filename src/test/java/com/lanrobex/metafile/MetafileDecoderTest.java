/*
 * Builds small metafiles byte by byte in little-endian ByteBuffers, passes them to MetafileDecoder
 * through a stream and checks pixels of the decoded bitmap. Robolectric's native graphics mode is
 * on, so the bitmaps hold real drawn pixels for getPixel to read. The first two tests shrink a 100
 * by 100 unit picture to 10 by 10 pixels. The third decodes at 1:1 to measure where right-aligned
 * text ends.
 */
package com.lanrobex.metafile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lanrobex.metafile.io.DecodeOptions;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MetafileDecoderTest {

	/**
	 * A placeable metafile of 100 x 100 units: a solid red brush, then a rectangle from 20 to 80.
	 */
	private static byte[] metafile() {
		// 200 bytes leaves room to spare; only the bytes written up to position are returned
		// below.
		ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0);
		b.putShort((short) 0).putShort((short) 0).putShort((short) 100).putShort((short) 100);
		b.putShort((short) 1440).putInt(0).putShort((short) 0);
		b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(30).putShort((short) 1)
				.putInt(7).putShort((short) 0);
		b.putInt(7).putShort((short) 0x02FC).putShort((short) 0).putInt(0x000000FF).putShort((short) 0);
		b.putInt(4).putShort((short) 0x012D).putShort((short) 0);
		b.putInt(7).putShort((short) 0x041B).putShort((short) 80).putShort((short) 80).putShort((short) 20)
				.putShort((short) 20);
		b.putInt(3).putShort((short) 0);
		// Sizing the array by position and then flipping copies exactly the written bytes, without
		// the unused tail of the buffer.
		byte[] bytes = new byte[b.position()];
		b.flip();
		b.get(bytes);
		return bytes;
	}

	@Test
	public void playsBrushAndRectangleRecordsIntoTheBitmap() {
		MetafileDecoder decoder = new MetafileDecoder(new ByteArrayInputStream(metafile()));
		assertEquals(100, decoder.getBounds().width());

		// Decoding 100 units into 10 pixels scales by a tenth, so the rectangle from 20 to 80
		// covers about pixels 2 to 8. That puts (5, 5) inside and red, while (0, 0) stays outside
		// and transparent.
		Bitmap bitmap = decoder.decode(10, 10, new DecodeOptions(new BitmapFactory.Options(), 1f));
		assertEquals(Color.RED, bitmap.getPixel(5, 5));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
	}

	/**
	 * An enhanced metafile of 100 x 100: a solid red brush, then an EMR_POLYGON (32-bit points)
	 * from 20 to 80.
	 */
	@Test
	public void playsEnhancedPolygonInItsBrushColour() {
		ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(1).putInt(24).putInt(0).putInt(0).putInt(99).putInt(99);
		b.putInt(39).putInt(24).putInt(1).putInt(0).putInt(0x000000FF).putInt(0);
		b.putInt(37).putInt(12).putInt(1);
		b.putInt(3).putInt(60).putInt(20).putInt(20).putInt(80).putInt(80).putInt(4);
		b.putInt(20).putInt(20).putInt(80).putInt(20).putInt(80).putInt(80).putInt(20).putInt(80);
		b.putInt(14).putInt(20).putInt(0).putInt(16).putInt(20);
		// Only the first position bytes of the backing array go into the stream, leaving out the
		// unused tail.
		MetafileDecoder decoder = new MetafileDecoder(new ByteArrayInputStream(b.array(), 0, b.position()));

		Bitmap bitmap = decoder.decode(10, 10, new DecodeOptions(new BitmapFactory.Options(), 1f));
		assertEquals(Color.RED, bitmap.getPixel(5, 5));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
	}

	/**
	 * A placeable metafile of 100 x 100 units: a 40 unit font, black text, text align TA_RIGHT,
	 * then "WW" drawn at x 90: the text ends at 90, none of it right of there.
	 */
	@Test
	public void rightAlignedTextEndsAtItsPosition() {
		ByteBuffer b = ByteBuffer.allocate(200).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0x9AC6CDD7).putShort((short) 0);
		b.putShort((short) 0).putShort((short) 0).putShort((short) 100).putShort((short) 100);
		b.putShort((short) 1440).putInt(0).putShort((short) 0);
		b.putShort((short) 1).putShort((short) 9).putShort((short) 0x300).putInt(48).putShort((short) 1)
				.putInt(12).putShort((short) 0);
		b.putInt(12).putShort((short) 0x02FB).putShort((short) -40).putShort((short) 0).putShort((short) 0)
				.putShort((short) 0).putShort((short) 400).putInt(0).putInt(0);
		b.putInt(4).putShort((short) 0x012D).putShort((short) 0);
		b.putInt(5).putShort((short) 0x0209).putInt(0);
		b.putInt(4).putShort((short) 0x012E).putShort((short) 2);
		b.putInt(7).putShort((short) 0x0521).putShort((short) 2).put((byte) 'W').put((byte) 'W')
				.putShort((short) 20).putShort((short) 90);
		b.putInt(3).putShort((short) 0);
		MetafileDecoder decoder = new MetafileDecoder(new ByteArrayInputStream(b.array(), 0, b.position()));

		// At 100 by 100 pixels one unit is one pixel, so the text's x of 90 lands on pixel column
		// 90.
		Bitmap bitmap = decoder.decode(100, 100, new DecodeOptions(new BitmapFactory.Options(), 1f));
		int left = 0, right = 0;
		// Counts pixels with alpha above 100 as ink, so faint antialiased edges are ignored;
		// columns 88 to 92 stay uncounted as a tolerance band around the end position 90.
		for (int y = 0; y < 100; y++)
			for (int x = 0; x < 100; x++)
				if (Color.alpha(bitmap.getPixel(x, y)) > 100) {
					if (x < 88)
						left++;
					else if (x > 92)
						right++;
				}
		// More than 50 ink pixels left of the band shows the text was drawn, and none right of 92
		// shows it did not run past its position.
		assertTrue(left > 50);
		assertEquals(0, right);
	}
}
