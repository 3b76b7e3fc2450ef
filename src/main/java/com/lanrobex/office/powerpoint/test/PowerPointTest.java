/*
 * Android instrumentation test case whose setUp runs the superclass setup, then keeps the
 * Instrumentation object in a field.
 */
package com.lanrobex.office.powerpoint.test;

import android.app.Instrumentation;
import android.test.InstrumentationTestCase;

public class PowerPointTest extends InstrumentationTestCase {

	private Instrumentation instrumentation;
	
	@Override
	protected void setUp() throws Exception {
		
		super.setUp();
		if (instrumentation == null) {
			instrumentation = getInstrumentation();
		}
	}
}
