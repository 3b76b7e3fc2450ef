/*
 * Adapts java.util.Observable notifications to an ErrorListener: each update's data is cast to
 * Exception and forwarded with the connection. Data of another type throws ClassCastException, and
 * a null listener drops the update.
 */
package com.teltetix.client;

import java.util.Observable;
import java.util.Observer;

class ErrorObserver implements Observer{
	final ProjectorConnection client;
	private ErrorListener listener;
	public ErrorObserver(ProjectorConnection client, ErrorListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void update(Observable observable, Object data) {
		if (listener != null) {
			listener.onError(client, (Exception)data);
		}
	}
}
