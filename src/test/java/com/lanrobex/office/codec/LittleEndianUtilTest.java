/*
 * Checks that LittleEndianUtil reads bytes low first, keeps signed and unsigned widths apart and
 * throws EOFException at the end of a stream.
 */
package com.lanrobex.office.codec;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.EOFException;

import org.junit.Test;

public class LittleEndianUtilTest {

	@Test
	public void readsLowByteFirstAndWidensUnsignedValues() throws Exception {
		byte[] data = { 0x78, 0x56, 0x34, 0x12, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
		assertEquals(0x12345678, LittleEndianUtil.readInt(data, 0));
		assertEquals(0x5678, LittleEndianUtil.readShort(data));
		assertEquals(-1, LittleEndianUtil.readInt(data, 4));
		assertEquals(0xFFFFFFFFL, LittleEndianUtil.readUnsignedInt(data, 4));
		ByteArrayInputStream in = new ByteArrayInputStream(new byte[] { (byte) 0xFE });
		assertEquals(0xFE, LittleEndianUtil.readUnsignedByte(in));
		try {
			LittleEndianUtil.readUnsignedByte(in);
			// Reached only if the second read on the one-byte stream does not throw; the catch
			// takes only EOFException, so this error fails the test.
			throw new AssertionError("read past the end");
		} catch (EOFException expected) {
		}
	}
}
