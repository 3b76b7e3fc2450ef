package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.office.powerpoint.IMessageProvider;

/**
 * The engine's messages for an Android client: 101 when the file is missing, 103 when no reader
 * takes its kind.
 */
public class AndroidMessageProvider implements IMessageProvider {

	/**
	 * The context is not used; the texts are fixed strings.
	 */
	public AndroidMessageProvider(Context context) {
	}

	@Override
	public String getMessage(int id) {
		switch (id) {
		case 101:
			return "The file does not exist.";
		case 103:
			return "This kind of file cannot be opened.";
		// Any other id gives "Message " and the number, e.g. "Message 7", so the result is never
		// null.
		default:
			return "Message " + id;
		}
	}
}
