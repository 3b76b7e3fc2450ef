/*
 * Copies primitive arrays into direct buffers in native byte order, rewound to position 0, which
 * is the form OpenGL buffer arguments take; each method sizes, fills and rewinds in the same way.
 */
package com.lanrobex.office.powerpoint.view.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class BufferUtils {
	private BufferUtils() {
	}

	public static FloatBuffer toFloatBuffer(float[] array) {
		// SIZE is in bits, so dividing by 8 gives bytes; for example, 3 floats give 3*32/8 = 12
		// bytes.
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * Float.SIZE / 8);
		// The typed view takes its byte order when it is created, so this call must come before
		// asFloatBuffer.
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = vbb.asFloatBuffer();
		buffer.put(array);
		// put leaves the position at the end, so rewinding lets readers see the whole array.
		buffer.position(0);
		return buffer;
	}

	public static IntBuffer toIntBuffer(int[] array) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * Integer.SIZE / 8);
		vbb.order(ByteOrder.nativeOrder());
		IntBuffer buffer = vbb.asIntBuffer();
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}

	public static ShortBuffer toShortBuffer(short[] array) {
		ByteBuffer sbb = ByteBuffer.allocateDirect(array.length * Short.SIZE / 8);
		sbb.order(ByteOrder.nativeOrder());
		ShortBuffer buffer = sbb.asShortBuffer();
		buffer.put(array);
		buffer.position(0);
		return buffer;
	}
}
