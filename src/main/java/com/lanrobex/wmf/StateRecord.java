/*
 * Reads one parameter at parse time and applies it to the RenderTarget at execute time. The kind
 * given to the constructor picks both which reader parse calls and which target setter execute
 * calls, so the two switches must stay in step.
 */
package com.lanrobex.wmf;

import android.graphics.Path;

import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.metafile.spec.constants.BinaryRasterOp;
import com.lanrobex.metafile.spec.constants.MapMode;

import java.io.IOException;

/**
 * Changes one setting of the drawing state, or saves or restores the whole state.
 */
public class StateRecord extends GdiRecord {
	public static final int BK_MODE = 0;
	public static final int MAP_MODE = 1;
	public static final int ROP2 = 2;
	public static final int POLY_FILL_MODE = 3;
	public static final int TEXT_ALIGN = 4;
	public static final int TEXT_COLOR = 5;
	public static final int SAVE_DC = 6;
	public static final int RESTORE_DC = 7;
	private static final int ALTERNATE = 1;
	private int value;

	public StateRecord(int funcId, int kind, boolean emf) {
		super(funcId, kind, emf);
	}

	@Override
	public void parse(DataReader reader, int dataSize) throws IOException {
		// Text colour has its own colour reader. Save reads no parameter, and every other kind,
		// restore included, reads one value.
		if (kind == TEXT_COLOR) {
			value = readColor(reader);
		} else if (kind != SAVE_DC) {
			value = readValue(reader);
		}
	}

	@Override
	public void execute(RenderTarget target) {
		switch (kind) {
		case BK_MODE:
			target.setBackgroundMode(value);
			break;
		case MAP_MODE:
			// The window mapping is applied again right after the mode changes, so later drawing
			// uses the new mode.
			target.setMapMode(MapMode.fromValue(value));
			target.applyWindowMapping();
			break;
		case ROP2:
			BinaryRasterOp op = BinaryRasterOp.fromValue(value);
			// When fromValue yields null, the current raster op is kept.
			if (op != null) {
				target.setRop2(op);
			}
			break;
		case POLY_FILL_MODE:
			target.setPolyFillMode(value);
			// ALTERNATE (1) maps to the even-odd rule; any other value, 2 included, maps to
			// winding.
			target.setFillType(value == ALTERNATE ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
			break;
		case TEXT_ALIGN:
			target.setTextAlign(value);
			break;
		case TEXT_COLOR:
			target.setTextColor(value);
			break;
		case SAVE_DC:
			target.save();
			break;
		// A value of zero also restores one level, while -3 restores three.
		default:
			// A negative value restores that many levels back, a positive one a single level.
			int levels = value < 0 ? -value : 1;
			for (int i = 0; i < levels; i++) {
				target.restore();
			}
			break;
		}
	}
}
