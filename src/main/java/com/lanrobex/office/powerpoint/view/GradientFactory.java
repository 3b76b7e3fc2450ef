/*
 * Turns presentation fill and line settings into Android Paint and Shader objects. The static
 * methods map line cap and join enums, build a linear gradient whose end points follow the fill
 * angle and box size, build a radial gradient centred by the fill-to percentages, and compute
 * color matrices, tile offsets and tile modes. An instance also holds four triangle paths and four
 * matching linear shaders. updateFillPaths must run before getPath, getPaths, getShader or
 * getShaders return anything but nulls, and each later call for a Shape or Rectangle path type
 * refills both arrays together.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.FloatMath;

import com.lanrobex.office.powerpoint.document.DrawingContext;
import com.lanrobex.office.powerpoint.model.AngleValue;
import com.lanrobex.office.powerpoint.model.ColorValue;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.model.Fill;
import com.lanrobex.office.powerpoint.model.PercentageValue;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;
import com.lanrobex.office.powerpoint.style.model.GradientTileMode;
import com.lanrobex.office.powerpoint.model.style.LineProperties;
import com.lanrobex.office.powerpoint.style.model.PathShapeType;

import java.util.Arrays;
import java.util.List;

public class GradientFactory {

	@SuppressWarnings("UnusedDeclaration")
    public static Paint.Cap toStrokeCap(LineProperties.LineCap cap) {
		// Any cap other than Flat, Round or Square leaves this null, and null is returned.
		Paint.Cap c = null;
		switch (cap) {
		case Flat:
			c = Paint.Cap.BUTT;
			break;
		case Round:
			c = Paint.Cap.ROUND;
			break;
		case Square:
			c = Paint.Cap.SQUARE;
			break;
		}
		return c;
	}

	@SuppressWarnings("UnusedDeclaration")
    public static Paint.Join toStrokeJoin(LineProperties.LineJoin join) {
		// Any join other than Round, Bevel or Miter leaves this null, and null is returned.
		Paint.Join j = null;
		switch (join) {
		case Round:
			j = Paint.Join.ROUND;
			break;
		case Bevel:
			j = Paint.Join.BEVEL;
			break;
		case Miter:
			j = Paint.Join.MITER;
			break;
		}
		return j;
	}

	public static Shader createLinearGradient(Fill.LinearGradientFill gradient, DrawingContext ctx,
			float w, float h, ColorValue color) {

		AngleValue angle = gradient.getAngle();
        gradient.getScaled();

        List<ColorValue> colors = gradient.getColors();
		List<Integer> positions = gradient.getPositions();

		EnumProperty tileMode = gradient.getTileMode();

		// Stays null for a tile mode outside Clamp, Mirror and Repeat.
		Shader.TileMode tm = null;
		switch ((GradientTileMode) tileMode.getValue()) {
		case Clamp:
			tm = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tm = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tm = Shader.TileMode.REPEAT;
			break;
		}

		// The stored angle is divided by 60000, so 5400000 becomes 90, which takes the vertical
		// branch below.
		double angleD = angle.getValue() / 60000;
		int size = colors.size();
		// colors
		IndexedValue[] cc = new IndexedValue[size];
		int[] c = new int[size];
		float[] p = new float[size];

		for (int i = 0; i < size; i++) {
			c[i] = colors.get(i).getColor(ctx);
			// The position is divided by 1000 in integer arithmetic and then by 100 as a float, so
			// 50000 becomes 50 and then 0.5, the 0 to 1 fraction Android expects.
			p[i] = positions.get(i) / 1000 / 100f;
			cc[i] = new IndexedValue(c[i], p[i]);
		}
		// Sorts the color and position pairs by IndexedValue's ordering, then copies them back so
		// c and p stay index-aligned for the shader.
		Arrays.sort(cc);
		for (int i = 0; i < size; i++) {
			c[i] = cc[i].getColor();
			p[i] = cc[i].getPosition();
		}

		float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
		// Angle of the box diagonal in degrees, from atan(w / h); for a square box it is 45.
		double angle0 = 180 * Math.atan(w / h) / Math.PI;
		
		// the end points depend on where the angle lies relative to the box diagonal
		if ((angleD >= angle0 && angleD < 90)
				|| (angleD > 90 && angleD <= 180 - angle0)
				|| ((angleD >= 180 + angle0) && (angleD < 270) || (angleD > 270 && angleD <= (360 - angle0)))) {
			// Angles of 180 and above get the mirrored x formula; their end points are also
			// swapped when the shader is built below.
			if(angleD >= 180) {
				x0 = (float) ((h * Math.tan(Math.toRadians(angleD)) + w) / (2 * Math.tan(Math.toRadians(angleD))));
				x1 = (float) ((h * Math.tan(Math.toRadians(angleD)) - w) / (2 * Math.tan(Math.toRadians(angleD))));
				y1 = w;
			}else if(angleD < 180) {
				x0 = (float) ((h * Math.tan(Math.toRadians(angleD)) - w) / (2 * Math.tan(Math.toRadians(angleD))));
				x1 = (float) ((h * Math.tan(Math.toRadians(angleD)) + w) / (2 * Math.tan(Math.toRadians(angleD))));
				y1 = w;
			}else {
				y0 = 0;
			}
		} else if (angleD == 90 || angleD == 270) {
			x0 = (y0 + h) / 2;
			y1 = w;
			x1 = (y0 + h) / 2;
		} else if (angleD == 0 || angleD == 180) {
			x0 = 0;
			y1 = (x0 + w) / 2;
			x1 = h;
			y0 = (x0 + w) / 2;
		} else {
			if(angleD >= 180) {
				x0 = 0;
				y0 = (float) ((h * Math.tan(Math.toRadians(angleD)) + w) / 2.0);
				y1 = (float) ((-h * Math.tan(Math.toRadians(angleD)) + w) / 2.0);
				x1 = h;
			}else if(angleD < 180) {
				x0 = 0;
				y0 = (float) ((-h * Math.tan(Math.toRadians(angleD)) + w) / 2.0);
				y1 = (float) ((h * Math.tan(Math.toRadians(angleD)) + w) / 2.0);
				x1 = h;
			}else {
				y0 = 0;
			}
		}

		LinearGradient lg = null;
		// From 180 upward the start and end points are passed reversed, so the color stops run the
		// other way along the same line.
		if (angleD >= 180) {
			lg = new LinearGradient(x1, y1, x0, y0, c, p, tm);
		} else if (angleD < 180) {
			lg = new LinearGradient(x0, y0, x1, y1, c, p, tm);
		}
		return lg;
	}

	/**
	 * Returns 20 floats laid out as a 4 by 5 matrix in Android ColorMatrix order, mapping each
	 * channel linearly from the from color to the to color: R' = R * redDif / 255 + redStart, so
	 * input 0 gives redStart and input 255 gives redEnd. The last row passes alpha through
	 * unchanged.
	 */
	public static float[] createColorTransformMatrix(int from, int to) {
		int redStart = Color.red(from);
		int greenStart = Color.green(from);
		int blueStart = Color.blue(from);

		int redEnd = Color.red(to);
		int greenEnd = Color.green(to);
		int blueEnd = Color.blue(to);

		int redDif = redEnd - redStart;
		int greenDif = greenEnd - greenStart;
		int blueDif = blueEnd - blueStart;

		// For a red channel going from 40 to 240, redDif is 200, so an input red of 255 maps to
		// 200 + 40 = 240.
		float[] m = new float[] { redDif / 255f, 0, 0, 0, redStart, 0,
				greenDif / 255f, 0, 0, greenStart, 0, 0, blueDif / 255f, 0,
				blueStart, 0, 0, 0, 1, 0 };
		return m;
	}

	/**
	 * Returns the x and y offsets that place a w by h item inside a width by height area at the
	 * given alignment; any position not listed keeps 0 for both. Center with width 100 and w 40
	 * gives x = 50 - 20 = 30.
	 */
	public static float[] computeFillOffsets(AlignmentPosition pos,
			int width, int height, int w, int h) {
		float[] offsets = new float[] { 0, 0 };
		switch (pos) {
		case Top:
			offsets[0] = width / 2f - w / 2f;
			break;
		case TopRight:
			offsets[0] = (float) width - w;
			break;
		case Left:
			offsets[1] = height / 2f - h / 2f;
			break;
		case Center:
			offsets[0] = width / 2f - w / 2f;
			offsets[1] = height / 2f - h / 2f;
			break;
		case Right:
			offsets[0] = (float) width - w;
			offsets[1] = height / 2f - h / 2f;
			break;
		case BottomLeft:
			offsets[1] = (float) height - h;
			break;
		case Bottom:
			offsets[0] = width / 2f - w / 2f;
			offsets[1] = (float) height - h;
			break;
		case BottomRight:
			offsets[0] = (float) width - w;
			offsets[1] = (float) height - h;
			break;
		default:
			break;
		}
		return offsets;
	}

	/**
	 * Splits the rectangle into four triangles that meet at pointF: index 0 uses the top edge, 1
	 * the right, 2 the bottom and 3 the left, matching the shader order in updateFillPaths.
	 */
	private static Path[] createCenterTriangles(RectF rectf, PointF pointF) {
		Path[] paths = new Path[4];
		Path path0 = new Path();
		path0.moveTo(rectf.left, rectf.top);
		path0.lineTo(pointF.x, pointF.y);
		path0.lineTo(rectf.right, rectf.top);
		path0.close();
		paths[0] = path0;
		Path path1 = new Path();
		path1.moveTo(rectf.right, rectf.top);
		path1.lineTo(pointF.x, pointF.y);
		path1.lineTo(rectf.right, rectf.bottom);
		path1.close();
		paths[1] = path1;
		Path path2 = new Path();
		path2.moveTo(rectf.right, rectf.bottom);
		path2.lineTo(pointF.x, pointF.y);
		path2.lineTo(rectf.left, rectf.bottom);
		path2.close();
		paths[2] = path2;
		Path path3 = new Path();
		path3.moveTo(rectf.left, rectf.bottom);
		path3.lineTo(pointF.x, pointF.y);
		path3.lineTo(rectf.left, rectf.top);
		path3.close();
		paths[3] = path3;
		return paths;
	}

	/**
	 * Index 0 is the horizontal tile mode and index 1 the vertical one; each starts as REPEAT and
	 * becomes MIRROR when that axis is flipped, and any other flip value keeps both as REPEAT.
	 */
	public static Shader.TileMode[] getTileModes(GradientTileFlip tileFlip) {
		Shader.TileMode[] tileModes = new Shader.TileMode[] {
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT };
		switch (tileFlip) {
		case Horizontal:
			tileModes[0] = Shader.TileMode.MIRROR;
			break;
		case Vertical:
			tileModes[1] = Shader.TileMode.MIRROR;
			break;
		case HorizontalVertical:
			tileModes[0] = Shader.TileMode.MIRROR;
			tileModes[1] = Shader.TileMode.MIRROR;
			break;
		}

		return tileModes;
	}

	/**
	 * Takes height before width, the reverse of the order createLinearGradient uses.
	 */
	public static Shader createRadialGradient(Fill.PathGradientFill gradient,
			DrawingContext ctx, float height, float width, ColorValue color) {

		List<ColorValue> colors = gradient.getColors();
		List<Integer> positions = gradient.getPositions();

		EnumProperty tileMode = gradient.getTileMode();

		PercentageValue left = gradient.getFillToLeft();
		PercentageValue right = gradient.getFillToRight();
		PercentageValue top = gradient.getFillToTop();
		PercentageValue bottom = gradient.getFillToBottom();

		int size = colors.size();
		// colors
		IndexedValue[] cc = new IndexedValue[size];
		int[] c = new int[size];
		float[] p = new float[size];

		for (int i = 0; i < size; i++) {
			c[i] = colors.get(i).getColor(ctx);
			p[i] = positions.get(i) / 1000 / 100f;
			cc[i] = new IndexedValue(c[i], p[i]);
		}
		Arrays.sort(cc);
		for (int i = 0; i < size; i++) {
			c[i] = cc[i].getColor();
			p[i] = cc[i].getPosition();
		}

		// Uses the same integer-then-float scaling as the stop positions, so 100000 becomes 1.0.
		float percentageLeft = left.getValue() / 1000 / 100f;
		float percentageTop = top.getValue() / 1000 / 100f;
		float percentageRight = right.getValue() / 1000 / 100f;
		float percentageBottom = bottom.getValue() / 1000 / 100f;

		// Simplifies to (left - right + 1) * width / 2: with both percentages at 0 the center is
		// width / 2, and with left 1.0 and right 0 it moves to width.
		float centeX = ((percentageLeft + 1) * (width - 0) - (-0) + (width - (percentageRight + 1)
				* (width - 0))) / 2f;
		float centeY = ((percentageTop + 1) * (height - 0) - (-0) + (height - (percentageBottom + 1)
				* (height - 0))) / 2f;
		Shader.TileMode tm = null;
		switch ((GradientTileMode) tileMode.getValue()) {
		case Clamp:
			tm = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tm = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tm = Shader.TileMode.REPEAT;
			break;
		}

		// radius
		float r0 = FloatMath.sqrt((centeX - 0) * (centeX - 0) + (centeY - 0)
				* (centeY - 0));
		float r1 = FloatMath.sqrt((centeX - width) * (centeX - width)
				+ (centeY - 0) * (centeY - 0));
		float r2 = FloatMath.sqrt((centeX - 0) * (centeX - 0) + (centeY - height)
				* (centeY - height));
		float r3 = FloatMath.sqrt((centeX - width) * (centeX - width)
				+ (centeY - height) * (centeY - height));
		// The largest corner distance becomes the radius, so the last stop reaches every corner of
		// the box.
		float r = Math.max(Math.max(r0, r1), Math.max(r2, r3));

		return new RadialGradient(centeX, centeY, r, c, p, tm);
	}

	/**
	 * Set by updateFillPaths and null until then; paths[i] is built to pair with shaders[i].
	 */
	private Path[] paths = new Path[4];
	private Shader[] shaders = new Shader[4];

	public Path getPath(int i) {
		return paths[i];
	}

	public void updateFillPaths(Fill.PathGradientFill currentGradientFill,
			DrawingContext ctx, float height, float width, ColorValue color) {

		List<ColorValue> colors = currentGradientFill.getColors();
		List<Integer> positions = currentGradientFill.getPositions();

		EnumProperty tileMode = currentGradientFill.getTileMode();

		PathShapeType shapePath = (PathShapeType) currentGradientFill.getPathType().getValue();
		PercentageValue left = currentGradientFill.getFillToLeft();
		PercentageValue right = currentGradientFill.getFillToRight();
		PercentageValue top = currentGradientFill.getFillToTop();
		PercentageValue bottom = currentGradientFill.getFillToBottom();

		int size = colors.size();
		// colors
		IndexedValue[] cc = new IndexedValue[size];
		int[] c = new int[size];
		float[] p = new float[size];

		for (int i = 0; i < size; i++) {
            c[i] = colors.get(i).getColor(ctx);
            p[i] = positions.get(i) / 1000 / 100f;
            cc[i] = new IndexedValue(c[i], p[i]);
        }
		Arrays.sort(cc);
		for (int i = 0; i < size; i++) {
			c[i] = cc[i].getColor();
			p[i] = cc[i].getPosition();
		}

		float paddingLeft = left.getValue() / 1000 / 100f;
		float paddingTop = top.getValue() / 1000 / 100f;
		float paddingRight = right.getValue() / 1000 / 100f;
		float paddingBottom = bottom.getValue() / 1000 / 100f;

		float centeX = ((paddingLeft + 1) * (width - 0) - (-0) + (width - (paddingRight + 1)
				* (width - 0))) / 2f;
		float centeY = ((paddingTop + 1) * (height - 0) - (-0) + (height - (paddingBottom + 1)
				* (height - 0))) / 2f;

		Shader.TileMode tm = null;
		switch ((GradientTileMode) tileMode.getValue()) {
		case Clamp:
			tm = Shader.TileMode.CLAMP;
			break;
		case Mirror:
			tm = Shader.TileMode.MIRROR;
			break;
		case Repeat:
			tm = Shader.TileMode.REPEAT;
			break;
		}
		// Only Shape and Rectangle build shaders and paths; any other path type leaves both arrays
		// as they were.
		switch (shapePath) {
		case Shape:
		case Rectangle:
			// Each shader runs from the center to the middle of one edge, so its colors spread
			// toward that edge inside the matching triangle.
			LinearGradient gradientTop = new LinearGradient(centeX, centeY,
					centeX, 0, c, p, tm);
			LinearGradient gradientRight = new LinearGradient(centeX, centeY,
					width, centeY, c, p, tm);
			LinearGradient gradientBottom = new LinearGradient(centeX, centeY,
					centeX, height, c, p, tm);
			LinearGradient gradientLeft = new LinearGradient(centeX, centeY, 0,
					centeY, c, p, tm);
			shaders[0] = gradientTop;
			shaders[1] = gradientRight;
			shaders[2] = gradientBottom;
			shaders[3] = gradientLeft;

			// The triangles use the same center as the shaders, so neighbouring triangles meet
			// along the lines to the corners.
			paths = createCenterTriangles(new RectF(0, 0, width, height),
					new PointF(centeX, centeY));
			break;
		}

	}

	/**
	 * Returns the held array itself, so a caller's changes show up in later getPath calls.
	 */
	public Path[] getPaths() {
		return paths;
	}

	public Shader getShader(int i) {
		return shaders[i];
	}

	public Shader[] getShaders() {
		return shaders;
	}

}
