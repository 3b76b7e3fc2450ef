/*
 * Base for metafile records: keeps the function id given at construction, names itself by its
 * class's simple name for verbose logging, and by default draws nothing and reports a data size of
 * 0 until a subclass overrides execute or getDataSize.
 */
package com.lanrobex.wmf;

import android.util.Log;

public abstract class WmfRecord implements RenderCommand, RecordParser {

	public static final int NONE = -1;

	private int functionId;

	protected WmfRecord(int funcId) {
		this.functionId = funcId;
	}

	public String getName() {
		return getClass().getSimpleName();
	}

	@Override
	public void execute(RenderTarget target) {

	}

	public void log(String tag) {
		Log.v(tag, getName());
	}

	public int getFunctionId() {
		return functionId;
	}

	public int getDataSize() {
		return 0;
	}

	public void logDefault() {
		log("MF2BMP");

	}

}
