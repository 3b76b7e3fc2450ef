/*
 * At level 50000 on half-transparent red, ShadeColorFilter halves red to 0x80 and Shade raises
 * green and blue to 0x80; alpha stays 0x80 in both.
 */
package com.lanrobex.office.color.filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShadeColorFilterTest {

	@Test
	public void shadeDarkensAndTintLightensKeepingHueAndAlpha() {
		int halfRed = 0x80FF0000;
		assertEquals(0x80800000, new ShadeColorFilter(50000).transform(halfRed));
		assertEquals(0x80FF8080, new Shade(50000).transform(halfRed));
	}
}
