// Plain stand-in for the PowerPoint session's tracking service: records nothing.
package com.lanrobex.office.tracking;

public class Tracker {
	private static final Tracker instance = new Tracker();

	public static Tracker getInstance() {
		return instance;
	}

	public void start(String event) {
	}

	public void stop() {
	}

	public void release() {
	}
}
