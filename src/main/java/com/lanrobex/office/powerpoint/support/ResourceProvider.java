/*
 * Serializable source of input streams; openStream may throw FileNotFoundException, and getSource
 * reports an ImageFormat.
 */
package com.lanrobex.office.powerpoint.support;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

public interface ResourceProvider extends Serializable {
	InputStream openStream() throws FileNotFoundException;

	ImageFormat getSource();
}
