/*
 * Drawing surface that metafile records drive: it holds pen, brush and text paints, raster op,
 * text alignment, window and viewport settings, a path bracket, an object table and saved states,
 * and offers fill, stroke, text and clipping calls. In CanvasRenderer, setters only store values,
 * which take effect when a drawing call or applyWindowMapping reads them.
 */
package com.lanrobex.wmf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.metafile.spec.constants.BinaryRasterOp;
import com.lanrobex.metafile.spec.constants.MapMode;
import com.lanrobex.metafile.spec.objects.text.TextRecord;
import com.lanrobex.metafile.io.DecodeOptions;

public interface RenderTarget {

	/**
	 * Turns the stored window, viewport and map mode settings into the canvas transform; call it
	 * after changing any of them.
	 */
	void applyWindowMapping();

	/**
	 * Pairs with save; in CanvasRenderer, restoring with nothing saved only resets the clip.
	 */
	void restore();

	void save();

	int getBackgroundMode();

	/**
	 * Stores the object at a free index and returns it for later getObject calls.
	 */
	int addObject(RenderCommand source);

	RenderCommand getObject(int index);

	void setEscapement(float escapement);

	void putObject(int index, RenderCommand source);

	void attachBitmap(Bitmap dst);

	void setCanvas(Canvas canvas);

	void setExtraTransform(Matrix matrix);

	void setFillPaint(Paint p);

	void setFillType(Path.FillType fill);

	void appendPath(Path path);

	/**
	 * fromAbort forces drawing even while a path bracket would otherwise collect the path.
	 */
	void fillPath(Path path, boolean fromAbort);

	void setViewportOrigin(Point p);

	void clipToRect(Rect rect);

	void setTextPaint(TextPaint tp);

	void drawText(TextRecord text, int latinFontIndex, float kerning, float scale);

	void setUseBounds(boolean b);

	void setMapMode(MapMode mode);

	void setRop2(BinaryRasterOp code);

	void setOrientation(float degrees);

	void setBackgroundMode(int mode);

	void setPatternBitmap(Bitmap source);

	void setStrokePaint(Paint p);

	void fill(Path path);

	void strokePath(Path path, boolean fromAbort);

	void setWindowOrigin(Point p);

	void setViewport(Rect viewport);

	void setInPathBracket(boolean b);

	Bitmap getBitmap();

	void setSelectedIndex(int objectIndex);

	void setClipPath(Path path);

	void setViewportExtent(Rect viewportExtent);

	Rect getViewport();

	void setCurrentPath(Path path);

	void setStateFlags(int flags);

	void setWindowExtent(Rect windowExtent);

	Paint getFillPaint();

	void stroke(Path path);

	void setPolyFillMode(int mode);

	void setTextAlign(int align);

	Canvas getCanvas();

	void setTextColor(int c);

	Path getClipPath();

	Path.FillType getFillType();

	int getPolyFillMode();

	MapMode getMapMode();

	Path getCurrentPath();

	Matrix getExtraTransform();

	Paint getStrokePaint();

	BinaryRasterOp getRop2();

	int getTextColor();

	TextPaint getTextPaint();

	DecodeOptions getDevice();

	Rect getViewportExtent();

	Rect getWindowExtent();

	boolean isInPathBracket();

	void resetClip();

}
