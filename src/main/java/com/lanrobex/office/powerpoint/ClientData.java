/*
 * Fixed client settings: ENABLED gates building the open-event map in DocumentSession, and the
 * getters return constant strings.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

public class ClientData {
	public static final boolean ENABLED = true;

	private ClientData(Context c) {

	}

	public static ClientData create(Context c) {
		return new ClientData(c);
	}

	public String getTrackingId() {
		return "UA-XXXXXXXX-X";
	}

	public String getCompanyName() {
		return "Example Corp";
	}

}
