/*
 * Pairs an android Path with a mode string; PathParser sets it to "nf" when its noFill flag is
 * set, "ns" when noStroke is set, and "fs" otherwise.
 */
package com.lanrobex.office.geometry;

import android.graphics.Path;

public class PathEntry
{
	public static final String NO_FILL = "nf";
	public static final String NO_STROKE = "ns";
	public static final String FILL_STROKE = "fs";

	private String mode;
	private Path path;

	public PathEntry(final String mode, final Path path)
	{
		this.setMode(mode);
		this.setPath(path);
	}

	public String getMode()
	{
		return this.mode;
	}

	public void setPath(final Path path) {
		this.path = path;
	}

	public void setMode(final String mode) {
		this.mode = mode;
	}

	public Path getPath() {
		return this.path;
	}
}
