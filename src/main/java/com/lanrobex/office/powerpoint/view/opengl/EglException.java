/*
 * Checked exception for failures in EGL setup or surface creation, and for devices where the EGL
 * classes cannot be loaded.
 */
package com.lanrobex.office.powerpoint.view.opengl;

public class EglException extends Exception {
	private static final long serialVersionUID = -5136354706421418101L;

	public EglException() {
		super();
	}

	public EglException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public EglException(String detailMessage) {
		super(detailMessage);
	}

	public EglException(Throwable throwable) {
		super(throwable);
	}

}
