/*
 * Wraps an Android Canvas with unit conversions, clipping and styled line drawing. A single
 * density value drives every EMU, twip and density conversion; it comes from the display metrics
 * and is multiplied by setScale. drawStyledLine sends a style constant to plain, thick, dashed,
 * double or wavy drawing. Each of those changes the shared public paint for the moment and then
 * restores the stroke width or path effect it altered. setCanvas must be called before any drawing
 * or clipping, because every such call uses the stored canvas; setCanvas also passes that canvas
 * to the TextRenderer, which shares the same RenderSettings.
 */
package com.lanrobex.sdk.word.demo.office.word.render.canvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.DisplayMetrics;

import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.view.support.IntRect;

/**
 * Enhanced canvas over android.graphics.Canvas.
 * 
 */
public class ShapeCanvas {

	public final static int none = 0;

	public final static int plain = 1;

	public final static int single = 2;

	public final static int thick = 3;

	public final static int dotted = 4;

	public final static int dashed = 5;

	public final static int dashDotted = 6;

	public final static int dashDotDotted = 7;

	public final static int longDashed = 8;

	public final static int wave = 9;

	public final static int doubleLine = 10;

	public final static int thickWave = 11;

	public final static int thickDashDotDotted = 12;

	public final static int thickDashDotted = 13;

	public final static int thickDashed = 14;

	public final static int thickLongDashed = 15;

	public final static int thickDotted = 16;

	private float density;

	private DisplayMetrics metrics = new DisplayMetrics();

	private Canvas canvas = null;

	private Rect cachedRect;

	private IntRect clipBounds = new IntRect();

	/**
	 * Shared with textRenderer, so settings changed through getBounds are the ones text drawing
	 * reads.
	 */
	private RenderSettings bounds = new RenderSettings();

	private TextRenderer textRenderer = new TextRenderer(bounds);

	/**
	 * Indexed by dash pattern length: slots 2, 4 and 6 match the two-, four- and six-entry
	 * patterns below, and drawDashedLine overwrites the slot in place.
	 */
	private float[][] dashCache = { null, null, new float[2], null,
			new float[4], null, new float[6] };
	// scratch buffer for wave control points and line normals
	private float[] scratchPoints = new float[6];

	public Paint paint = new Paint();

	private static final float[] longDashPattern = new float[] { 10, 4 };

	private static final float[] dotPattern = new float[] { 1, 1 };

	private static final float[] dashDotPattern = new float[] { 1, 1, 4, 1 };

	private static final float[] dashDotDotPattern = new float[] { 1, 1, 1, 1,
			3, 1 };

	private static final float[] dashPattern = new float[] { 5, 2 };

	ImageLoader imageLoader;

	/**
	 * Starts from default metrics, so density is usable even with a null Activity (as in copy); an
	 * Activity replaces them with the real display metrics.
	 */
	public ShapeCanvas(Activity act, ImageLoader loader) {
		metrics.setToDefaults();
		density = metrics.density;
		this.imageLoader = loader;
		if (act != null) {
			initMetrics(act);
		}
	}

	/**
	 * Builds a wavy path from cubic segments, each rising to s*1.8 on one side and falling to the
	 * other. For s=1 on a 27 px horizontal line: yoff=1.8, gapLength=2.7, w=round(27/5.4)=5, and
	 * each segment advances 5.4. Returns null for a zero-length line.
	 */
	private Path createDashPath(float x1, float y1, float x2, float y2,
			float s) {
		final float gap = 1.8f;
		final float gap1 = 1.5f; // actual gap is gap1 * (s*gap)
		float len;
		float dx = x2 - x1;
		float dy = y2 - y1;
		if (dx != 0) {
			if (dy != 0) {
				len = (float) Math.hypot(dx, dy);
			} else {
				len = Math.abs(dx);
			}
		} else if (dy != 0) {
			len = Math.abs(dy);
		} else {
			// just a dot
			return null;
		}

		float yoff = gap * s;
		float gapLength = gap1 * yoff;
		int w = Math.round(len / (2 * gapLength)); // how many waves?
		if (w == 0)
			w = 1;

		// Stretches the segment length so that exactly w segments span the line, since w was
		// rounded.
		float ctrlX = len / (2 * w);
		float pts[] = this.scratchPoints;
		pts[0] = ctrlX;
		pts[1] = yoff;
		pts[2] = ctrlX;
		pts[3] = -yoff;
		pts[4] = ctrlX + ctrlX;
		pts[5] = 0;

		// Diagonal lines rotate the template points by the line's sine and cosine; vertical lines
		// swap x and y of each point; horizontal lines keep them as built.
		if (dx != 0) {
			if (dy != 0) {
				Matrix matrix = new Matrix();
				float sin = dy / len;
				float cos = dx / len;
				matrix.setSinCos(sin, cos);
				matrix.mapPoints(pts);
			}

		} else {
			float _x = pts[0];
			pts[0] = pts[1];
			pts[1] = _x;
			_x = pts[2];
			pts[2] = pts[3];
			pts[3] = _x;
			_x = pts[4];
			pts[4] = pts[5];
			pts[5] = _x;
		}

		Path path = new Path();
		path.cubicTo(pts[0], pts[1], pts[2], pts[3], pts[4], pts[5]);
		Path ret = new Path();
		// The segment is added at the running start point and the start moves by its end point, so
		// the w copies join end to end.
		do {
			ret.addPath(path, x1, y1);
			x1 += pts[4];
			y1 += pts[5];
		} while (--w > 0);

		return ret;
	}

	private IntRect toBounds(Rect rect) {
		return new IntRect(rect.left, rect.top, rect.right, rect.bottom);
	}

	/**
	 * Writes the unit perpendicular (y1-y2, x2-x1) into normal[0..1]. For (0,0) to (10,0) this
	 * gives (0, 1). Axis-aligned lines use signum instead of a square root, and a zero-length line
	 * gives (0, 0).
	 */
	public static void computeNormal(float x1, float y1, float x2, float y2,
			float[] normal) {

		float dx = y1 - y2;
		float dy = x2 - x1;

		if (dx != 0) {
			if (dy != 0) {
				float len = (float) Math.hypot(dx, dy);
				dx /= len;
				dy /= len;
			} else {
				dx = Math.signum(dx); 
			}
		} else {
			dy = Math.signum(dy);
		}

		normal[0] = dx;
		normal[1] = dy;
	}

	/**
	 * Scales each pattern entry by the stroke width and rounds up; dashPattern {5,2} at width 1.5
	 * becomes {8,3}. The previous path effect is put back afterwards.
	 */
	private void drawDashedLine(float x1, float y1, float x2, float y2,
			float[] pattern) {
		float[] withThickness = dashCache[pattern.length];
		float s = paint.getStrokeWidth();
		for (int i = withThickness.length - 1; i >= 0; --i) {
			withThickness[i] = (float) Math.ceil(pattern[i] * s);
		}
		PathEffect oldPe = paint.getPathEffect();
		paint.setPathEffect(new DashPathEffect(withThickness, 0));
		drawLine(x1, y1, x2, y2);
		paint.setPathEffect(oldPe);
	}

	/**
	 * Because the width is raised before drawDashedLine runs, the dash lengths scale with the
	 * thicker stroke too; width 2 becomes 3.
	 */
	private void drawThickDashedLine(float x1, float y1, float x2, float y2,
			float[] pattern) {
		float s = paint.getStrokeWidth();
		paint.setStrokeWidth((float) Math.ceil(s * 1.5f));
		drawDashedLine(x1, y1, x2, y2, pattern);
		paint.setStrokeWidth(s);
	}

	/**
	 * Returns one reused Rect that the next call overwrites, so callers must use it at once and
	 * not keep it.
	 */
	private Rect toRect(IntRect point) {
		if (cachedRect != null)
			cachedRect.set(point.left, point.top, point.right, point.bottom);
		else
			cachedRect = new Rect(point.left, point.top, point.right,
					point.bottom);

		return cachedRect;
	}

	public float scaleToDensity(float point) {
		return density * point;
	}

	/**
	 * 12700 EMU at density 2 gives 4 px; pixelsToEmu is the inverse and truncates.
	 */
	public float emuToPixels(int emu) {
		return emu / 6350.0f * density;
	}

	/**
	 * The copy shares this metrics object and density but starts with its own paint, clip and
	 * settings and no canvas, so setCanvas must be called on it before use.
	 */
	public ShapeCanvas copy() {
		ShapeCanvas ret = new ShapeCanvas(null, imageLoader);
		ret.metrics = metrics;
		ret.density = density;
		return ret;
	}

	/**
	 * Draws two parallel lines offset by plus and minus s along the normal. Old width 3 gives
	 * s=1.98, so their centres lie 3.96 apart; s never drops below 1.
	 */
	public void drawDoubleLine(float x1, float y1, float x2, float y2) {
		float oldWidth = paint.getStrokeWidth();
		float s = oldWidth * 0.66f;
		if (s < 1)
			s = 1;
		float[] normal = scratchPoints;
		computeNormal(x1, y1, x2, y2, normal);
		normal[0] *= s;
		normal[1] *= s;
		paint.setStrokeWidth(s);
		drawLine(x1 + normal[0], y1 + normal[1], x2 + normal[0], y2
				+ normal[1]);
		drawLine(x1 - normal[0], y1 - normal[1], x2 - normal[0], y2
				- normal[1]);

		paint.setStrokeWidth(oldWidth);
	}

	/**
	 * Unknown styles fall through to a plain line and none draws nothing. The single constant
	 * draws drawDoubleLine and the doubleLine constant draws drawDoubleWave.
	 */
	public void drawStyledLine(float x1, float y1, float x2, float y2,
			int style) {
		switch (style) {
		case none:
			return;
		case plain:
		default:
			drawLine(x1, y1, x2, y2);
			break;
		case single:
			drawDoubleLine(x1, y1, x2, y2);
			break;
		case thick:
			drawThickLine(x1, y1, x2, y2);
			break;
		case dotted:
			drawDashedLine(x1, y1, x2, y2, dotPattern);
			break;
		case dashed:
			drawDashedLine(x1, y1, x2, y2, dashPattern);
			break;
		case dashDotted:
			drawDashedLine(x1, y1, x2, y2, dashDotPattern);
			break;
		case dashDotDotted:
			drawDashedLine(x1, y1, x2, y2, dashDotDotPattern);
			break;
		case longDashed:
			drawDashedLine(x1, y1, x2, y2, longDashPattern);
			break;
		case thickLongDashed:
			drawThickDashedLine(x1, y1, x2, y2, longDashPattern);
			break;
		case thickDashDotDotted:
			drawThickDashedLine(x1, y1, x2, y2, dashDotDotPattern);
			break;
		case thickDashDotted:
			drawThickDashedLine(x1, y1, x2, y2, dashDotPattern);
			break;
		case thickDashed:
			drawThickDashedLine(x1, y1, x2, y2, dashPattern);
			break;
		case thickDotted:
			drawThickDashedLine(x1, y1, x2, y2, dotPattern);
			break;
		case wave:
			drawWave(x1, y1, x2, y2);
			break;
		case thickWave:
			drawThickWave(x1, y1, x2, y2);
			break;
		case doubleLine:
			drawDoubleWave(x1, y1, x2, y2);
			break;
		}
	}

	public void initMetrics(Activity act) {
		act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		density = metrics.density;
	}

	public void drawBitmap(Bitmap bitmap, float left, float top, int width,
			int height) {
		Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF dst = new RectF(left, top, left + width, top + height);
		// Stretches the whole bitmap into a width by height box with its top-left corner at (left,
		// top).
		canvas.drawBitmap(bitmap, src, dst, null);
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
		textRenderer.setCanvas(this.canvas);
	}

	/**
	 * Narrows the stored clip by bounds and then replaces the canvas clip with the result, so
	 * earlier canvas clipping is not combined in.
	 */
	public void clipTo(IntRect bounds) {
		clipBounds.intersect(bounds);
		this.canvas.clipRect(toRect(clipBounds), Region.Op.REPLACE);
	}

	public void fillRectWithPaint(IntRect rect, Paint paint) {
		Rect _rect = toRect(rect);
		canvas.drawRect(_rect, paint);
	}

	public int pixelsToEmu(float pixels) {
		return (int) (pixels * 6350.0f / density);
	}

	public RenderSettings getBounds() {
		return bounds;
	}

	public void drawThickLine(float x1, float y1, float x2, float y2) {
		float s = paint.getStrokeWidth();
		paint.setStrokeWidth((float) Math.ceil(s * 1.5f));
		drawLine(x1, y1, x2, y2);
		paint.setStrokeWidth(s);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void drawRect(IntRect rect) {
		Rect _rect = toRect(rect);
		this.canvas.drawRect(_rect, paint);
	}

	/**
	 * 200 twips at density 1.5 gives 30 px; pixelsToTwips reverses it and truncates.
	 */
	public float twipsToPixels(int twips) {
		return twips * density / 10.0f;
	}

	public int pixelsToTwips(float pixels) {
		return (int) (pixels * 10.0f / density);
	}

	/**
	 * Returns the stored clip object itself, not a copy; it can differ from the canvas clip
	 * reported by getClipBounds.
	 */
	public IntRect getClip() {
		return clipBounds;
	}

	public void drawWave(float x1, float y1, float x2, float y2) {
		float s = paint.getStrokeWidth();
		if (s < 1)
			s = 1;
		Path path = createDashPath(x1, y1, x2, y2, s);
		if (path != null) {
			paint.setStyle(Paint.Style.STROKE);
			this.canvas.drawPath(path, paint);
		}
	}

	/**
	 * Clears paint flags and shader and sets FILL; these stay on the shared paint after the call.
	 */
	public void fillRect(IntRect rect) {
		Rect _rect = toRect(rect);
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(_rect, paint);
	}

	public float scaleDouble(float pixels) {
		return pixels * 2 * density;
	}

	public int getColor() {
		return paint.getColor();
	}

	/**
	 * Builds one wave with amplitude from half the stroke width (at least 1), then offsets it by
	 * +s and by -2s along the normal, giving two copies s either side of the line. computeNormal
	 * reuses scratchPoints only after the path has been built.
	 */
	public void drawDoubleWave(float x1, float y1, float x2, float y2) {
		float oldWidth = paint.getStrokeWidth();
		float s = oldWidth / 2;
		if (s < 1)
			s = 1;

		Path path = createDashPath(x1, y1, x2, y2, s);
		if (path != null) {
			float[] normal = scratchPoints;
			computeNormal(x1, y1, x2, y2, normal);
			normal[0] *= s;
			normal[1] *= s;
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(s);
			path.offset(normal[0], normal[1]);
			canvas.drawPath(path, paint);
			path.offset(-normal[0] * 2, -normal[1] * 2);
			canvas.drawPath(path, paint);
			paint.setStrokeWidth(oldWidth);
		}
	}

	public void clipToRect(IntRect r) {
		clipBounds.copyFrom(r);
		this.canvas.clipRect(toRect(r), Region.Op.REPLACE);
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	/**
	 * Every conversion reads density, so a new scale changes all later unit conversions; getScale
	 * divides it back out.
	 */
	public void setScale(float scale) {
		density = metrics.density * scale;
	}

	/**
	 * Amplitude is half the stroke width (at least 1), while the stroke is drawn 1.5 times as wide
	 * and then restored.
	 */
	public void drawThickWave(float x1, float y1, float x2, float y2) {
		float s = paint.getStrokeWidth();

		Path path = createDashPath(x1, y1, x2, y2, s >= 2 ? s / 2 : 1);
		if (path != null) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(s * 3 / 2);
			canvas.drawPath(path, paint);
			paint.setStrokeWidth(s);
		}
	}

	public void clipToBounds(IntRect r) {
		clipBounds.copyFrom(r);
		this.canvas.clipRect(toRect(r), Region.Op.REPLACE);
	}

	public float getScale() {
		return density / metrics.density;
	}

	public void setLineWidth(float width) {
		paint.setStrokeWidth(width);
	}

	/**
	 * Forces STROKE so that a line still shows after fillRect has left the paint in FILL.
	 */
	public void drawLine(float x1, float y1, float x2, float y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public TextRenderer getTextRenderer() {
		return textRenderer;
	}

	/**
	 * Reads the clip from the canvas rather than the stored clipBounds.
	 */
	public IntRect getClipBounds() {
		final Rect rect = canvas.getClipBounds();
		return new IntRect(rect.left, rect.top, rect.right, rect.bottom);
	}
}
