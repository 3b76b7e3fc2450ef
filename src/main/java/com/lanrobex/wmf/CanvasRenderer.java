/*
 * Draws metafile drawing commands onto an Android Canvas that wraps a Bitmap, and keeps the state
 * those commands change: pen, brush and text paints, a raster op, text alignment and rotation,
 * window and viewport mapping, an object table and a stack of saved states. setViewport must come
 * before attachBitmap, which builds the canvas, default black paints and the first mapping. Window
 * and viewport setters only store values, and applyWindowMapping turns them into the canvas
 * matrix. While a path bracket is open, fill and stroke calls add paths to the current path
 * instead of drawing them; save pushes a RenderState snapshot and restore pops one back.
 */
package com.lanrobex.wmf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.FillType;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Region.Op;
import android.text.TextPaint;
import android.util.Log;

import com.lanrobex.metafile.spec.constants.BinaryRasterOp;
import com.lanrobex.metafile.spec.constants.MapMode;
import com.lanrobex.metafile.spec.objects.text.TextRecord;
import com.lanrobex.metafile.spec.records.TextAlign;
import com.lanrobex.metafile.io.AbstractDataReader;
import com.lanrobex.metafile.io.DataReader;
import com.lanrobex.metafile.io.DecodeOptions;

import java.util.HashMap;
import java.util.Set;
import java.util.Stack;

public class CanvasRenderer implements RenderTarget {
	private Paint strokePaint;
	private Paint fillPaint;
	protected TextPaint textPaint;
	private int textColor;

	/**
	 * Only stored and returned by this class.
	 */
	private int polyFillMode;

	/**
	 * Only stored and returned; actual clipping goes through clipToRect and resetClip.
	 */
	private Path clipPath;
	private Path currentPath;
	/**
	 * When set, fillPath and strokePath transform each path by it in place before drawing.
	 */
	private Matrix extraTransform;
	private Path.FillType fillType;
	private Canvas canvas;
	private Rect viewport;
	private DecodeOptions device;

	/**
	 * Scratch buffer for Matrix.getValues in adjustStrokeWidth, reused on every stroke.
	 */
	private float matrixValues[] = new float[9];

	/**
	 * Canvas matrix taken right after attachBitmap; applyWindowMapping starts each new mapping
	 * from it, so successive mappings replace each other instead of stacking.
	 */
	private Matrix baseMatrix;
	/**
	 * Object table from index to RenderCommand; an index that maps to null counts as free for
	 * addObject.
	 */
	protected HashMap objects = new HashMap();
	/**
	 * RenderState snapshots pushed by save and popped by restore.
	 */
	Stack stateStack = new Stack();
	private boolean useBounds = false;
	/**
	 * Set by setPatternBitmap and cleared by setFillPaint, so whichever of the two ran last
	 * decides how fillPath fills.
	 */
	private boolean usePatternBrush = false;
	private Bitmap patternBitmap = null;
	/**
	 * Canvas pixels per logical unit from the latest applyWindowMapping, without the anisotropic
	 * extent ratio.
	 */
	private float scaleX = 1.0f, scaleY = 1.0f;
	private Point windowOrigin = null;
	private Point viewportOrigin = null;
	private Rect windowExtent = null;
	private Rect viewportExtent = null;
	/**
	 * Copy pen is the default, under which applyRop2 keeps each paint's own color.
	 */
	private BinaryRasterOp rop2 = BinaryRasterOp.R2_COPYPEN;
	/**
	 * Bit flags tested against TextAlign values in drawTextScaled.
	 */
	private int textAlign = 0;
	/**
	 * Orientation and escapement are angles passed to Canvas.rotate, so they are in degrees.
	 */
	private float orientation = 0.0f;
	private float escapement = 0.0f;
	/**
	 * While true, fill and stroke calls for paths other than currentPath are added to currentPath.
	 */
	private boolean inPathBracket = false;
	private int backgroundMode = 1;
	private Bitmap bitmap;
	private DataReader source = null;
	private MapMode mapMode = MapMode.MM_TEXT;
	
	/**
	 * Only stored and returned, like stateFlags below.
	 */
	private int selectedIndex;
	private int stateFlags;

	/**
	 * Returns the lowest index from 0 up to the largest key that is absent or maps to null, else
	 * the largest key plus one. Example: keys {0,1,3} give 2; keys {0,1,2} all set give 3; an
	 * empty map gives 0, since index 0 is absent.
	 */
	private int nextObjectIndex() {
		Set keys = objects.keySet();
		int maxKey = 0;
		for (Object i : keys) {
			if ((Integer) i > maxKey)
				maxKey = (Integer) i;
		}
		int firstNullIndex = -1;
		for (int i = 0; i <= maxKey; i++) {
			if (!keys.contains(i) || objects.get(i) == null) {
				firstNullIndex = i;
				break;
			}
		}
		return firstNullIndex < 0 ? maxKey + 1 : firstNullIndex;

	}

	/**
	 * Raises a positive stroke width to at least one device pixel: when the width times both
	 * matrix scale entries is below 1, the width becomes 1 over the smaller scale. Example: scales
	 * 0.5 and 0.25 with width 1 give 0.5 and 0.25, so the width becomes 4. A width of 0 is left
	 * alone, and the change stays on strokePaint for later strokes.
	 */
	private void adjustStrokeWidth() {
		if (strokePaint.getStrokeWidth() > 0) {
			float sw = strokePaint.getStrokeWidth();
			canvas.getMatrix().getValues(matrixValues);
			if (matrixValues[Matrix.MSCALE_X] * sw < 1.0f && matrixValues[Matrix.MSCALE_Y] * sw < 1.0f) {
				float scaleFactor = matrixValues[Matrix.MSCALE_X] >= matrixValues[Matrix.MSCALE_Y] ? matrixValues[Matrix.MSCALE_Y]
						: matrixValues[Matrix.MSCALE_X];
				strokePaint.setStrokeWidth(1.0f / scaleFactor);
			}
		}
	}

	/**
	 * Turns the current raster op into a transfer mode and color on the given paint: black, white
	 * and no-op results use SRC_OVER with a fixed color (the pen's color for no-op), copy pen and
	 * not-copy-pen keep the paint's color, XOR pen only switches to XOR mode, and any other op
	 * only sets black and keeps the previous transfer mode.
	 */
	private void applyRop2(Paint paint) {
		if (getRop2() == BinaryRasterOp.R2_BLACK) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.BLACK);
		} else if (getRop2() == BinaryRasterOp.R2_COPYPEN) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(paint.getColor());
		} else if (getRop2() == BinaryRasterOp.R2_WHITE) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(Color.WHITE);
		} else if (getRop2() == BinaryRasterOp.R2_NOP) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
			paint.setColor(getStrokePaint().getColor());
		} else if (getRop2() == BinaryRasterOp.R2_NOTCOPYPEN) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		} else if (getRop2() == BinaryRasterOp.R2_XORPEN) {
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
		} else {
			paint.setColor(Color.BLACK);
		}

	}

	/**
	 * Fills ret with the bounds held by the source reader, which must be an AbstractDataReader or
	 * the cast throws. When the left or top edge equals the viewport's right or bottom edge, the
	 * opposite edge is moved out by 10.
	 */
	private void loadBounds(Rect ret) {
		ret.left = (int) ((AbstractDataReader) source).minX;
		ret.top = (int) ((AbstractDataReader) source).minY;
		ret.right = (int) ((AbstractDataReader) source).maxX;
		ret.bottom = (int) ((AbstractDataReader) source).maxY;
		if (ret.left == viewport.right)
			ret.right += 10;
		if (ret.top == viewport.bottom)
			ret.bottom += 10;
	}

	/**
	 * Only stores the reader and options; no canvas exists until attachBitmap.
	 */
	public CanvasRenderer(DataReader source, DecodeOptions device) {
		this.source = source;
		this.setDevice(device);
	}

	/**
	 * Fills path with the pattern bitmap tiled in device pixels. The canvas is clipped to the
	 * path, the path bounds are mapped to device space, and an offscreen bitmap of that size, at
	 * least 1 by 1 because a zero size cannot be created, is tiled with the pattern from its
	 * top-left. Nothing happens when no pattern is set.
	 */
	private void fillWithPattern(Path path) {
		if (patternBitmap != null) {

			canvas.save();
			canvas.clipPath(path);
			Matrix mat = canvas.getMatrix();
			RectF rectf = new RectF();
			path.computeBounds(rectf, true);
			mat.mapRect(rectf);
			Bitmap sampled = Bitmap.createBitmap(Math.max(1, (int) rectf.width()), Math.max(1, (int) rectf.height()), device.getConfig());
			Canvas tempRender = new Canvas(sampled);

			Rect pos = new Rect();
			for (int y = 0; y < sampled.getWidth(); y += patternBitmap.getWidth()) {
				for (int x = 0; x < sampled.getHeight(); x += patternBitmap.getHeight()) {
					pos.left = y;
					pos.right = y + patternBitmap.getWidth();
					pos.top = x;
					pos.bottom = x + patternBitmap.getHeight();
					tempRender.drawBitmap(patternBitmap, null, pos, null);
				}
			}
			// Identity matrix because rectf is already in device pixels; with the mapping still
			// on, the tiled image would be scaled a second time. canvas.restore below undoes both
			// this and the clip.
			canvas.setMatrix(new Matrix());
			canvas.drawBitmap(sampled, null, new Rect((int) Math.floor(rectf.left), (int) Math.floor(rectf.top), (int) Math.ceil(rectf.right),
					(int) Math.ceil(rectf.bottom)), null);
			sampled.recycle();
			canvas.restore();
		}
	}

	/**
	 * True when a bracket is open and e is a different object from currentPath; such paths are
	 * collected, while currentPath itself is drawn, which is how the collected path gets rendered.
	 */
	private boolean isPathDeferred(Path e) {
		return inPathBracket && currentPath != null && currentPath != e;
	}

	/**
	 * Rebuilds the canvas matrix from baseMatrix so a logical rect grect fills the whole canvas:
	 * points move by minus its top-left, then scale by canvas size over grect size, times the
	 * extent ratio in anisotropic mode. grect starts as the viewport, or the reader's bounds when
	 * useBounds is set.
	 */
	@Override
	public void applyWindowMapping() {
		Matrix mat = new Matrix(baseMatrix);
		Rect grect = new Rect(viewport);
		int translateX = -grect.left;
		int translateY = -grect.top;
		float scaleX = 1.0f;
		float scaleY = 1.0f;

		if (useBounds) {
			loadBounds(grect);
			translateX = -grect.left;
			translateY = -grect.top;
		}

		// Outside anisotropic mode the window pair wins over the viewport pair, and only a pair
		// with both values set replaces grect. Example: window origin (100,50) and extent 1000 by
		// 500 on a 500 by 250 canvas give translate (-100,-50) and scale 0.5.
		if (mapMode != MapMode.MM_ANISOTROPIC) {
			if (windowOrigin != null && windowExtent != null) {
				grect.left = windowOrigin.x;
				grect.top = windowOrigin.y;
				grect.right = windowOrigin.x + windowExtent.width();
				grect.bottom = windowOrigin.y + windowExtent.height();
				translateX = -grect.left;
				translateY = -grect.top;
			} else if (viewportOrigin != null && viewportExtent != null) {
				grect.left = viewportOrigin.x;
				grect.top = viewportOrigin.y;
				grect.right = viewportOrigin.x + viewportExtent.width();
				grect.bottom = viewportOrigin.y + viewportExtent.height();
				translateX = -grect.left;
				translateY = -grect.top;
			}
		} else {
			// The extent ratio becomes an extra per-axis scale, and the translation is divided by
			// it because postScale multiplies it back. Example: viewport width 200, window width
			// 100 and viewport left 10 give scaleX 2 and translateX -5; a zero width on either
			// side leaves that axis at 1.
			if (viewportExtent != null && windowExtent != null) {
				if (windowExtent.width() != 0 && viewportExtent.width() != 0) {
					scaleX = (float) viewportExtent.width() / windowExtent.width();
					translateX = (int) (translateX / scaleX);
				}
				if (windowExtent.height() != 0 && viewportExtent.height() != 0) {
					scaleY = (float) viewportExtent.height() / windowExtent.height();
					translateY = (int) (translateY / scaleY);
				}
			} else if (!useBounds) {
				Rect bRect = new Rect();
				loadBounds(bRect);
				if (bRect.width() < grect.width() / 2f && bRect.height() < grect.height() / 2f && (viewportExtent != null || windowExtent != null)) {
					translateX = -bRect.left;
					translateY = -bRect.top;
					grect = bRect;
				}
			}
		}

		// These fields, not the locals of the same name, hold the canvas-per-unit factors; a
		// zero-width or zero-height grect makes the float division give infinity.
		this.scaleX = (float) canvas.getWidth() / grect.width();
		this.scaleY = (float) canvas.getHeight() / grect.height();

		// Post-multiplying makes the translation happen first, in logical units, and the scale
		// after it.
		mat.postTranslate(translateX, translateY);
		mat.postScale(scaleX * this.scaleX, scaleY * this.scaleY);

		canvas.setMatrix(mat);
	}

	/**
	 * The clip is reset to the full canvas first because applyState intersects the saved clip
	 * bounds with the current clip; without it a narrower clip set after save would remain. With
	 * an empty stack only the clip is reset.
	 */
	@Override
	public void restore() {
		resetClip();
		if (!stateStack.empty()) {
			RenderState state = (RenderState) stateStack.pop();
			applyState(state);
		}
	}

	/**
	 * Paints, path and extra transform are stored as the same objects, so later changes to those
	 * objects also show in the snapshot; the matrix and clip bounds come from the Canvas as new
	 * objects.
	 */
	public RenderState captureState() {
		RenderState ret = new RenderState();
		ret.setFillPaint(getFillPaint());
		ret.setStrokePaint(getStrokePaint());
		ret.setTextPaint(getTextPaint());
		ret.setSavedMatrix(canvas.getMatrix());
		ret.setClipBounds(canvas.getClipBounds());
		ret.setCurrentPath(getCurrentPath());
		ret.setExtraTransform(getExtraTransform());
		ret.setFillType(getFillType());
		return ret;
	}

	@Override
	public void save() {
		RenderState state = captureState();
		stateStack.push(state);
	}

	@Override
	public int getBackgroundMode() {
		return backgroundMode;
	}

	/**
	 * Uses the lowest free index from nextObjectIndex, so freed slots are reused.
	 */
	@Override
	public int addObject(RenderCommand render) {
		int idx = nextObjectIndex();
		putObject(idx, render);
		return idx;
	}

	@Override
	public RenderCommand getObject(int index) {
		return (RenderCommand) objects.get(index);
	}

	@Override
	public void setEscapement(float escapement) {
		this.escapement = escapement;
	}

	/**
	 * Overwrites any object at index; storing null frees the slot for addObject.
	 */
	@Override
	public void putObject(int index, RenderCommand source) {
		objects.put(index, source);
	}

	/**
	 * Needs setViewport first, since the viewport's size is read here. After taking baseMatrix and
	 * applying the mapping, it resets both paths, sets the fill type to even-odd and makes new
	 * black pen, brush and text paints, the pen in stroke style, so any earlier paint state is
	 * dropped.
	 */
	@Override
	public void attachBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		canvas = new Canvas(bitmap);
		Paint fill = new Paint();
		fill.setColor(0);
		canvas.drawPaint(fill);
		setCanvas(canvas);
		baseMatrix = canvas.getMatrix();
		scaleX = (float) canvas.getWidth() / viewport.width();
		scaleY = (float) canvas.getHeight() / viewport.height();
		this.applyWindowMapping();
		currentPath = null;

		clipPath = null;
		fillType = Path.FillType.EVEN_ODD;
		strokePaint = new Paint();
		strokePaint.setColor(Color.BLACK);
		strokePaint.setDither(false);
		strokePaint.setStyle(Style.STROKE);

		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);

		textPaint = new TextPaint();
		textPaint.setColor(Color.BLACK);

		resetClip();

	}

	@Override
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	@Override
	public void setExtraTransform(Matrix extraTransform) {
		this.extraTransform = extraTransform;
	}

	@Override
	public void setFillPaint(Paint fillPaint) {
		this.fillPaint = fillPaint;
		usePatternBrush = false;
	}

	@Override
	public void setFillType(FillType fill) {
		fillType = fill;
	}

	/**
	 * currentPath must be set before this is called; fillPath and strokePath only reach it when it
	 * is non-null.
	 */
	@Override
	public void appendPath(Path path) {
		currentPath.addPath(path);
	}

	/**
	 * Adds the path to currentPath while isPathDeferred holds, unless fromAbort forces drawing.
	 * Otherwise it uses the pattern brush when active, or fillPaint after the extra transform and
	 * raster op; the transform changes path itself, so a caller reusing it sees the transformed
	 * shape.
	 */
	@Override
	public void fillPath(Path path, boolean fromAbort) {
		if (path != null) {
			if (isPathDeferred(path) && !fromAbort) {
				appendPath(path);
			} else if (!usePatternBrush) {
				if (extraTransform != null)
					path.transform(extraTransform);
				applyRop2(fillPaint);
				fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				canvas.drawPath(path, fillPaint);
			} else {
				fillWithPattern(path);
			}
		} else
			Log.w("RENDER", "fill: path is null!");
	}

	@Override
	public void setViewportOrigin(Point origin) {
		viewportOrigin = origin;
	}

	/**
	 * The logical rect is mapped to device pixels only to test it against the canvas; when it
	 * misses the canvas the old clip stays, otherwise the clip is replaced by the rect, which the
	 * canvas maps through its current matrix.
	 */
	@Override
	public void clipToRect(Rect clipRect) {
		Matrix mat = getCanvas().getMatrix();
		RectF r = new RectF(clipRect);
		mat.mapRect(r);
		if (RectF.intersects(r, new RectF(0, 0, getCanvas().getWidth(), getCanvas().getHeight())))
			getCanvas().clipRect(clipRect, Op.REPLACE);

	}

	@Override
	public void setTextPaint(TextPaint tp) {
		textPaint = tp;
	}

	/**
	 * setFillPaint here also turns the pattern brush off, and the saved clip bounds are
	 * intersected with the current clip, which is why restore resets the clip first.
	 */
	public void applyState(RenderState state) {
		setFillPaint(state.getFillPaint());
		setStrokePaint(state.getStrokePaint());
		setTextPaint(state.getTextPaint());
		getCanvas().setMatrix(state.getSavedMatrix());
		getCanvas().clipRect(state.getClipBounds());
		setCurrentPath(state.getCurrentPath());
		setExtraTransform(state.getExtraTransform());
		setFillType(state.getFillType());

	}

	public void setSource(DataReader source) {
		this.source = source;
	}

	public void setDevice(DecodeOptions device) {
		this.device = device;
	}

	@Override
	public void setMapMode(MapMode mapMode) {
		if (mapMode == null)
			this.mapMode = com.lanrobex.metafile.spec.constants.MapMode.MM_TEXT;
		else
			this.mapMode = mapMode;
	}

	@Override
	public void setRop2(BinaryRasterOp rop2) {
		this.rop2 = rop2;
	}

	@Override
	public void drawText(TextRecord textRecord, int latinFontIndex, float kerning, float scale) {
		drawTextScaled(textRecord, latinFontIndex, kerning, scale, 1.0f);
	}

	/**
	 * Draws the text at the record's position with the current alignment, rotation and text color,
	 * multiplying the text size by yScale for this call only. The canvas matrix and text size are
	 * put back at the end, so rotation and scaling do not carry over to later records.
	 */
	public void drawTextScaled(TextRecord textRecord, int latinFontIndex, float kerning, float scale, float yScale) {
		boolean update = (textAlign & TextAlign.TA_UPDATECP.getValue()) != 0;
		// Center is tested first by full-mask equality so a value holding all of TA_CENTER's bits
		// is not caught by the right-alignment test below.
		if ((textAlign & TextAlign.TA_CENTER.getValue()) == TextAlign.TA_CENTER.getValue()) {
			textPaint.setTextAlign(Align.CENTER);
		} else if ((textAlign & TextAlign.TA_RIGHT.getValue()) != 0) {
			textPaint.setTextAlign(Align.RIGHT);
		} else {
			textPaint.setTextAlign(Align.LEFT);
		}
		int ty;
		int tx;
		// Baseline keeps y as given; bottom raises the baseline by the font's bottom metric;
		// anything else moves it down by the text size. Example: y 100 and size 12 with neither
		// flag give a baseline of 112.
		if ((textAlign & TextAlign.TA_BASELINE.getValue()) != 0) {
			ty = textRecord.getPosition().y;
		} else if ((textAlign & TextAlign.TA_BOTTOM.getValue()) != 0) {
			ty = (int) (textRecord.getPosition().y - textPaint.getFontMetrics().bottom);
		} else {
			ty = (int) (textRecord.getPosition().y + textPaint.getTextSize());
		}
		if ((textAlign & TextAlign.TA_BASELINE.getValue()) != 0) {
			tx = textRecord.getPosition().x;
		} else {
			tx = textRecord.getPosition().x;
		}
		Matrix current = getCanvas().getMatrix();
		// Orientation turns the text only when escapement is a multiple of 360, otherwise
		// escapement is used. Canvas.rotate turns clockwise on screen, so 360 minus the angle
		// turns the text the other way about its position.
		if (orientation % 360f != 0.0f && escapement % 360f == 0.0f) {
			getCanvas().rotate(360f - orientation, textRecord.getPosition().x, textRecord.getPosition().y);
		}
		if (escapement % 360f != 0.0f) {
			getCanvas().rotate(360f - escapement, textRecord.getPosition().x, textRecord.getPosition().y);
		}
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// textColor overrides any color already on the text paint for every call.
		textPaint.setColor(textColor);

		Rect textBounds = new Rect();
		textPaint.getTextBounds(textRecord.getText(), 0, textRecord.getText().length(), textBounds);
		float charWidths[] = new float[1];
		String text = textRecord.getText();
		if (text.length() > 0) {
			textPaint.getTextWidths("" + text.charAt(text.length() - 1), charWidths);
		}
		float sz = textPaint.getTextSize();
		if (yScale != 1.0f) {
			textPaint.setTextSize(sz * yScale);
		}

		if (textRecord.getLength() > 0 && textRecord.getText().length() > 0) {
			float letterPositions[] = new float[textRecord.getText().length() * 2];
			letterPositions[0] = textRecord.getPosition().x;
			letterPositions[1] = ty;
			// per-character positions from the record's character widths
			for (int i = 2; i < letterPositions.length && textRecord.getCharWidths() != null
					&& (i / 2) - 1 < textRecord.getCharWidths().length; i += 2) {
				letterPositions[i] = letterPositions[i - 2] + textRecord.getCharWidths()[(i / 2) - 1];
				letterPositions[i + 1] = ty;
			}
		}
		getCanvas().drawText(textRecord.getText(), textRecord.getPosition().x, ty, textPaint);
		textPaint.setTextSize(sz);
		getCanvas().setMatrix(current);
	}

	@Override
	public void setUseBounds(boolean useBounds) {
		this.useBounds = useBounds;

	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void setOrientation(float orientation) {
		this.orientation = orientation;
	}

	@Override
	public void setBackgroundMode(int backgroundMode) {
		this.backgroundMode = backgroundMode;
	}

	@Override
	public void setPatternBitmap(Bitmap patternBitmap) {
		this.patternBitmap = patternBitmap;
		usePatternBrush = true;
	}

	@Override
	public void setStrokePaint(Paint paint) {
		strokePaint = paint;

	}

	@Override
	public void fill(Path path) {
		fillPath(path, false);
	}

	/**
	 * Same deferral as fillPath. A pen whose color is exactly Color.TRANSPARENT draws nothing;
	 * otherwise the paint is forced to anti-aliased stroke style, the raster op and the one-pixel
	 * minimum width are applied, and the path is drawn after any in-place extra transform.
	 */
	@Override
	public void strokePath(Path path, boolean fromAbort) {
		if (path != null) {
			if (isPathDeferred(path) && !fromAbort) {
				appendPath(path);
			} else if (strokePaint.getColor() != Color.TRANSPARENT) {
				if (extraTransform != null)
					path.transform(extraTransform);
				strokePaint.setStyle(Style.STROKE);
				strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
				strokePaint.setDither(false);
				applyRop2(strokePaint);
				adjustStrokeWidth();
				canvas.drawPath(path, strokePaint);
			}
		} else
			Log.w("RENDER", "stroke: path is null!");
	}

	@Override
	public void setWindowOrigin(Point windowOrigin) {
		this.windowOrigin = windowOrigin;
	}

	@Override
	public void setViewport(Rect viewport) {
		this.viewport = viewport;
	}

	@Override
	public void setInPathBracket(boolean b) {
		this.inPathBracket = b;
	}

	@Override
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public void setClipPath(Path path) {
		clipPath = path;
	}

	@Override
	public void setViewportExtent(Rect viewportExtent) {
		this.viewportExtent = viewportExtent;
	}

	@Override
	public Rect getViewport() {
		return viewport;
	}

	@Override
	public void setCurrentPath(Path path) {
		this.currentPath = path;
	}

	@Override
	public void setWindowExtent(Rect windowExtent) {
		this.windowExtent = windowExtent;
	}

	@Override
	public void setStateFlags(int stateFlags) {
		this.stateFlags = stateFlags;
	}

	@Override
	public Paint getFillPaint() {
		return fillPaint;
	}

	@Override
	public void stroke(Path path) {

		strokePath(path, false);
	}

	public Bitmap getPatternBitmap() {
		return patternBitmap;
	}

	@Override
	public void setTextAlign(int textAlign) {
		this.textAlign = textAlign;
	}

	@Override
	public Canvas getCanvas() {
		return canvas;
	}

	@Override
	public void setTextColor(int c) {
		this.textColor = c;

	}

	@Override
	public Path getClipPath() {
		return clipPath;

	}

	@Override
	public FillType getFillType() {
		return fillType;
	}

	@Override
	public int getPolyFillMode() {
		return this.polyFillMode;
	}

	@Override
	public void setPolyFillMode(int polyFillMode) {
		this.polyFillMode = polyFillMode;
	}

	public DataReader getSource() {
		return source;
	}

	@Override
	public MapMode getMapMode() {
		return mapMode;
	}

	@Override
	public Path getCurrentPath() {
		return currentPath;
	}

	@Override
	public Matrix getExtraTransform() {
		return extraTransform;
	}

	@Override
	public Paint getStrokePaint() {
		return strokePaint;
	}

	/**
	 * Canvas pixels per logical unit from the latest mapping, without the anisotropic ratio.
	 */
	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	@Override
	public BinaryRasterOp getRop2() {
		return rop2;
	}

	@Override
	public int getTextColor() {
		return textColor;
	}

	@Override
	public TextPaint getTextPaint() {
		return textPaint;
	}

	@Override
	public DecodeOptions getDevice() {
		return device;
	}

	@Override
	public Rect getViewportExtent() {
		return viewportExtent;
	}

	@Override
	public Rect getWindowExtent() {
		return windowExtent;
	}

	public boolean isUseBounds() {
		return useBounds;
	}

	@Override
	public boolean isInPathBracket() {
		return inPathBracket;
	}

	/**
	 * Switches to the identity matrix so the rect covers the whole bitmap in device pixels rather
	 * than logical units, replaces the clip with it, then puts the mapping back.
	 */
	@Override
	public void resetClip() {
		Matrix mat = canvas.getMatrix();
		canvas.setMatrix(new Matrix());
		canvas.clipRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), Op.REPLACE);
		canvas.setMatrix(mat);
	}

}
