/*
 * Supplies the colors, gradients, typeface and text size used to paint cells, headers, grid,
 * selection, frozen lines, warnings and overlays. Every setup method overwrites the given Paint's
 * flags and shader before setting style and color. Because of that, one Paint can be reused across
 * drawing passes without an earlier gradient or anti-aliasing flag carrying over. Only the text
 * size depends on the ChartData provider, which scales the fixed default size.
 */
package com.lanrobex.sdk.view.excel.view;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.lanrobex.sdk.view.excel.util.ChartData;

/**
 * Used for drawing cells
 */
public class DefaultCellTheme implements CellStyle
{
	/**
	 * Unscaled text size: getTextSize passes it through the provider, while getDefaultTextSize
	 * returns it unchanged.
	 */
	private static final int DEFAULT_TEXT_SIZE = 10;
	public static final int WHITE = -1;
	private static final int BORDER_COLOR = -10197916;
	private static final int SELECTION_COLOR = -5130822;
	private static final int GRID_COLOR = -2104344;
	private static final int TEXT_COLOR = -13224394;
	private static final int SHADOW_COLOR = -2892823;
	private static final int HEADER_FILL = -3090459;
	private static final int HIGHLIGHT_FILL = -393987;
	private static final int SHEET_TAB_COLOR = -794904882;
	private static final int OVERLAY_COLOR    = -2133863191;
	private static final int FROZEN_LINE_COLOR    = -879306;
	private static final int WARNING_COLOR    = -10867;
	
	private static final int NOTE_FILL = -403041;
	private static final int NOTE_BORDER = -933537;
	
	/**
	 * Must be non-null whenever getTextSize or setupTextPaint runs, since both call into it.
	 */
	private ChartData styleProvider;
	
	public DefaultCellTheme(ChartData provider)
	{
		styleProvider = provider;
	}

	/**
	 * Builds a vertical gradient, because x stays at rect.left at both ends and the color changes
	 * only with y. REPEAT tiling restarts the gradient past rect.bottom, so it lines up only with
	 * rect's own height.
	 */
	@Override
	public void setupHighlightGradient(Paint p, Rect rect)
	{
		p.setFlags(0);
        p.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, HIGHLIGHT_FILL, SHADOW_COLOR,
    		Shader.TileMode.REPEAT));
        p.setStyle(Paint.Style.FILL);
	}

	
	/**
	 * Same vertical, repeating gradient as the highlight, using the note colors.
	 */
	@Override
	public void setupNoteGradient(Paint p, Rect rect)
	{
		p.setFlags(0);
		p.setShader(new LinearGradient(rect.left, rect.top, rect.left, rect.bottom, NOTE_FILL, NOTE_BORDER,
			Shader.TileMode.REPEAT));
		p.setStyle(Style.FILL);
	}
	
	@Override
	public void setupBorderPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.STROKE);
		p.setColor(BORDER_COLOR);
	}
	
	/**
	 * Unlike the other fill setups, this leaves the paint style unchanged, so whatever style the
	 * caller last set applies.
	 */
	@Override
	public void setupHeaderPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setColor(HEADER_FILL);
	}
	
	@Override
	public void setupCellBackground(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.FILL);
		p.setColor(WHITE);
	}
	
	@Override
	public void setupSelectionPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.STROKE);
		p.setColor(SELECTION_COLOR);
	}
	
	/**
	 * setFlags replaces all earlier flags with anti-aliasing only, and the size follows the
	 * provider's current scale.
	 */
	@Override
	public void setupTextPaint(Paint p)
	{
		p.setShader(null);
		p.setTypeface(getTypeface());
		p.setTextSize(getTextSize());
		p.setTextAlign(Align.LEFT);
		p.setColor(getTextColor());
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
	}
	
	@Override
	public void setupGridPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.FILL);
		p.setColor(getGridColor());
	}
	
	@Override
	public Typeface getTypeface()
	{
		return Typeface.DEFAULT;
	}

	@Override
	public int getTextColor()
	{
		return TEXT_COLOR;
	}
	
	public int getTextSize()
	{
		return styleProvider.getScaledSize(DEFAULT_TEXT_SIZE);
	}
	
	public int getDefaultTextSize()
	{
		return DEFAULT_TEXT_SIZE;
	}
	
	@Override
	public int getSelectionColor()
	{
		return SELECTION_COLOR;
	}

	@Override
	public int getGridColor()
	{
		return GRID_COLOR;
	}
	
	@Override
	public void setupSheetTabPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.STROKE);
		p.setColor(SHEET_TAB_COLOR);
	}
	
	@Override
	public void setupOverlayPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.FILL);
		p.setColor(OVERLAY_COLOR);
	}
	
	@Override
	public int getHeaderColor() {
		return HEADER_FILL;
	}
	
	@Override
	public void setupFrozenLinePaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.STROKE);
		p.setColor(FROZEN_LINE_COLOR);
	}

	@Override
	public void setupWarningPaint(Paint p)
	{
		p.setFlags(0);
		p.setShader(null);
		p.setStyle(Style.FILL);
		p.setColor(WARNING_COLOR);
	}

	
}
