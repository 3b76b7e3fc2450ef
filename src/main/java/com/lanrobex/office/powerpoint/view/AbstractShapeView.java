/*
 * Renders a slide shape as Android paths. A Shape geometry is held in a ValueChain and resized to
 * the view's scaled size, then each of its paths is rebuilt command by command into one reused
 * Path, filled with fillPaint and stroked with strokePaint. Both paints are rebuilt from
 * ValueChain-held fill styles and color overrides plus ShapeProperties whenever the matrix
 * changes, another view is linked as parent, or that link is cleared. computeMatrix runs from the
 * constructor and creates every holder and both paints, so it must come before any other member is
 * used. Arc commands are turned into an ellipse bounding box and start and sweep angles through
 * adjustAngle.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.geometry.ArcSegment;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ClosePath;
import com.lanrobex.office.powerpoint.geometry.CubicBezierTo;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.GeometryPath;
import com.lanrobex.office.powerpoint.geometry.FillMode;
import com.lanrobex.office.powerpoint.geometry.PathCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.geometry.ShapeFactory;
import com.lanrobex.office.powerpoint.geometry.ShapeProvider;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.support.IntRect;
import com.lanrobex.office.powerpoint.support.StyleColorOverride;
import com.lanrobex.office.powerpoint.element.ElementBase;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.fill.FillPainter;
import com.lanrobex.office.powerpoint.view.fill.StrokePaintApplier;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractShapeView extends BaseShapeView {

	/**
	 * Upper limit for an arc sweep passed to Path.arcTo, keeping it just below a full turn; draw
	 * clamps larger sweeps to this value.
	 */
	private static final double MAX_ARC_SWEEP = 359.985;

	/** Fill paint for the shape. */
	private Paint fillPaint;
	
	/** Stroke paint for the shape. */
	private Paint strokePaint;
	
	/** Geometry of the shape. */
	private ValueChain pathHolder;
	
	/** Fill style for this shape view. */
	private ValueChain fillHolder;
	
	/** Color override applied when resolving the fill. */
	private ValueChain lineHolder;
	
	/** Line properties for this shape view. */
	private ShapeProperties shapeStyle;
	
	/** Color override applied when resolving the stroke. */
	private ValueChain textHolder;
	
	/**
	 * Reused by draw for every geometry path; resetGeometry replaces it with a new instance.
	 */
	private Path path;
	/**
	 * Ellipse bounding box for the current arc command, rewritten before each arcTo call.
	 */
	private RectF bounds;
	
	/**
	 * The superclass constructor runs first, then computeMatrix builds geometry and paints;
	 * because it is called here, an override of computeMatrix in a subclass would run before that
	 * subclass's field initializers.
	 */
	public AbstractShapeView(FontProvider context, ShapeBase slide, ElementBase element, ShapeRenderer renderer) {
		super(context, slide, element, renderer);
		computeMatrix();
	}
	
	/**
	 * Maps an angle in degrees to the angle handed to Path.arcTo on an ellipse with radii xR and
	 * yR, which works out to atan((xR/yR)·tan θ) placed in the matching quadrant. The angle is
	 * first reduced into [0, 360) while counting whole turns in multiples, which are added back at
	 * the end, and exact multiples of 90 come back unchanged. Example: xR=2, yR=1, angle 45 gives
	 * answer 4, then acos(1/√5) ≈ 63.43; angle 405 gives 63.43 + 360.
	 */
	private double adjustAngle(double xR, double yR, double angle) {
		double shiftAngle = angle;
		int multiples = 0;
		while (shiftAngle < 0) {
			shiftAngle = shiftAngle + 360;
			multiples--;
		}
		while (shiftAngle >= 360) {
			shiftAngle = shiftAngle - 360;
			multiples++;
		}
		if (shiftAngle == 90 || shiftAngle == 270 || shiftAngle == 0 || shiftAngle == 360) {
			return angle;
		}
		
		double answer = 0;
		if (xR >= yR) {
			if (shiftAngle >= 0 && shiftAngle < 90) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)));
			}
			else if (shiftAngle > 90 && shiftAngle <= 180) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = Math.toDegrees(Math.acos(
						-yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)));
			}
			else if (shiftAngle > 180 && shiftAngle < 270) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = (360 - (Math.toDegrees(Math.acos(
						-yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)
						))));
			}
			else if (shiftAngle > 270 && shiftAngle <= 360) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = (360 - (Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)
						))));
			}
			else {
				return angle;
			}
			return answer + multiples * 360;
		}
		else {
			if (shiftAngle >= 0 && shiftAngle < 90) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)));
			}
			else if (shiftAngle > 90 && shiftAngle <= 180) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = (180 - (Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)
						))));
			}
			else if (shiftAngle > 180 && shiftAngle < 270) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = (180 + (Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)
						))));
			}
			else if (shiftAngle > 270 && shiftAngle <= 360) {
				answer = xR * xR * Math.tan(Math.toRadians(shiftAngle));
				answer = (360 - (Math.toDegrees(Math.acos(
						yR / Math.sqrt(yR * yR + Math.tan(Math.toRadians(shiftAngle)) * answer)
						))));
			}
			else {
				return angle;
			}
			return answer + multiples * 360;
		}
	}

	/**
	 * Create an additional color filter, based on the effect settings.
	 * 
	 * @param fillMode
	 *            effect setting
	 * @return produced color filter or null
	 */
	private ColorFilter createEffectFilter(FillMode fillMode) {
		ColorFilter result = null;
		// Each matrix scales R, G and B and keeps alpha; the lighten variants also add a constant.
		// Lighten maps channel 0 to 102 and 255 to 255×0.6+102 = 255, while Darken maps 200 to
		// 120. Any other mode yields null, so draw leaves the paint's filter as it is.
		switch (fillMode) {
		case Darken:
			result = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
					0.6f, 0, 0, 0, 0,
					0, 0.6f, 0, 0, 0,
					0, 0, 0.6f, 0, 0,
					0, 0, 0, 1, 0 }));
		break;	
		case DarkenLess:
			result = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
					0.8f, 0, 0, 0, 0,
					0, 0.8f, 0, 0, 0,
					0, 0, 0.8f, 0, 0,
					0, 0, 0, 1, 0 }));
		break;	
		case Lighten:
			result = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
					0.6f, 0, 0, 0, 102,
					0, 0.6f, 0, 0, 102,
					0, 0, 0.6f, 0, 102,
					0, 0, 0, 1, 0 }));
		break;
		case LightenLess:
			result = new ColorMatrixColorFilter(new ColorMatrix(new float[] {
					0.8f, 0, 0, 0, 51,
					0, 0.8f, 0, 0, 51,
					0, 0, 0.8f, 0, 51,
					0, 0, 0, 1, 0 }));
			break;
		default:
			break;	
		}
		return result;
	}
	
	/**
	 * Update the shape size.
	 * 
	 * Call after any change likely to influence the shape's outline.
	 */
	private void resetGeometry() {
		// Needs pathHolder to exist already. It resizes the held Shape to the current scaled size
		// and replaces path and bounds, so it must run before draw and after every size change.
		Shape foo = (Shape) pathHolder.getValue();
		foo.setSize(getScaledWidth(), getScaledHeight());
		path = new Path();
		bounds = new RectF();
	}
	
	/**
	 * Rebuilds strokePaint from scratch. The slide's ColorResolver is wrapped with the color held
	 * in textHolder when one is set, then StrokePaintApplier applies shapeStyle at the scaled
	 * size. strokePaint, textHolder and shapeStyle must all be created before this runs.
	 */
	private void updateStrokePaint() {
		strokePaint.reset();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		ColorResolver resolver = getSlide().getColorResolver();
		BaseColor override = (BaseColor) textHolder.getValue();
		if (override != null) {
			resolver = new StyleColorOverride(resolver, override);
		}
		new StrokePaintApplier().applyStrokeDetails(strokePaint, shapeStyle, resolver, getScaledWidth(), getScaledHeight(), getContext());
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Draw each path of the shape geometry.
		Shape foo = (Shape) pathHolder.getValue();
		// When the holder has no shape, only the base drawing happens.
		if(foo == null){
			return;
		}
		// Each geometry path is built into the shared path and drawn on its own, so fill mode and
		// stroke flag apply per path.
		for (Iterator<GeometryPath> iterator = foo.getCommands().iterator(); iterator.hasNext();) {
			GeometryPath path2 = iterator.next();
			path.reset();
			// start marks that the next command begins a subpath; that command's end point is
			// recorded in startX/startY so a ClosePath can move the current point back there.
			boolean start = true;
			List<PathCommand> commands = path2.getCommands();
			Shape shape = (Shape) pathHolder.getValue();
			double width = shape.getWidth();
			double height = shape.getHeight();
			double startX = 0;
			double startY = 0;

			// A path may declare its own coordinate size, and its commands are scaled from that
			// size to the shape size; a path width of 100 on a 400-wide shape gives scaleX 4.
			double shapeWidth = (path2.getWidth() == null) ? width : path2
					.getWidth();
			double shapeHeight = (path2.getHeight() == null) ? height : path2
					.getHeight();
			double scaleX = width / shapeWidth;
			double scaleY = height / shapeHeight;
			// A zero path size gives an infinite or NaN ratio (400/0 or 0/0), and the scale then
			// falls back to 1 so coordinates stay unscaled.
			if (Double.isNaN(scaleX) || Double.isInfinite(scaleX)) {
				scaleX = 1;
			}
			if (Double.isNaN(scaleY) || Double.isInfinite(scaleY)) {
				scaleY = 1;
			}
			double x = 0;
			double y = 0;
			for (int i = 0; i < commands.size(); ++i) {
				PathCommand command = commands.get(i);
				if (command instanceof ClosePath) {
					path.close();
					x = startX;
					y = startY;
					start = true;
				} else if (command instanceof MoveTo) {
					MoveTo moveToCommand = ((MoveTo) command);
					x = moveToCommand.getX() * scaleX;
					y = moveToCommand.getY() * scaleY;
					if (start) {
						startX = x;
						startY = y;
						start = false;
					}
					path.moveTo((float) x, (float) y);
				} else if (command instanceof LineTo) {
					LineTo lineToCommand = ((LineTo) command);
					x = lineToCommand.getX() * scaleX;
					y = lineToCommand.getY() * scaleY;
					if (start) {
						startX = x;
						startY = y;
						start = false;
					}
					path.lineTo((float) x, (float) y);
				} else if (command instanceof ArcToCommand) {
					ArcToCommand arcToCommand = ((ArcToCommand) command);
					double rX = arcToCommand.getRadiusX() * scaleX;
					double rY = arcToCommand.getRadiusY() * scaleY;
					// Dividing by 60000.0 gives the degree values that the rest of this branch
					// compares with 90 and 270 and passes to toRadians.
					double theta1 = arcToCommand.getStartAngle() / 60000.0;
					double dTheta = arcToCommand.getSweepAngle() / 60000.0;
					// calculate the ellipse center
					while (theta1 < 0) {
						theta1 = theta1 + 360;
					}
					// Only negative start angles are lifted into range above; theta2 keeps the
					// sweep relative to the normalized start.
					double theta2 = theta1 + dTheta;
					// The current point lies on the ellipse at theta1, so the center is that point
					// minus its offset from the center. At 90 and 270 the tangent is undefined,
					// and the offset is just rY vertically.
					double cX = x;
					double cY = 0;
					if (theta1 == 90) {
						cY = y - rY;
					} else if (theta1 == 270) {
						cY = y + rY;
					} else {
						// The offset for direction theta1 is x = rX·rY/√(rY²+rX²·tan²) and y =
						// tan·x, negated between 90 and 270 where the point lies left of the
						// center. Example: rX=rY=10, theta1=0 and current point (100,50) give
						// offset (10,0), center (90,50) and bounds (80,40,100,60).
						double tanValue = Math.tan(Math.toRadians(theta1));
						double xStID = Math.sqrt(rY * rY + rX * rX * tanValue
								* tanValue);
						double xFirst = (rX * rY) / xStID;
						double yFirst = tanValue * (rX * rY) / xStID;
						if (90 <= theta1 && 270 >= theta1) {
							xFirst = -xFirst;
							yFirst = -yFirst;
						}
						cX = x - xFirst;
						x = cX;
						cY = y - yFirst;
					}
					bounds.set((float) (cX - rX), (float) (cY - rY),
							(float) (cX + rX), (float) (cY + rY));
					// start and sweep angle
					double angle = adjustAngle(rX, rY, theta1);
					// Both ends are converted by adjustAngle, and the sweep is their difference,
					// clamped so arcTo never receives a full turn or more.
					double sweep = adjustAngle(rX, rY, theta2) - angle;
					if (sweep >= MAX_ARC_SWEEP) {
						sweep = MAX_ARC_SWEEP;
					}
					path.arcTo(bounds, (float) angle, (float) sweep);
					// last point
					double endAngle = theta2 % 360;
					// theta2 % 360 keeps the sign of theta2, so a negative remainder is shifted up
					// into [0, 360). The new current point is then found from the center with the
					// same offset formula; continuing the example, a 90-degree sweep ends at (90,
					// 60).
					if (endAngle < 0) {
						endAngle += 360;
					}
					if (endAngle == 90) {
						y = cY + rY;
					} else if (endAngle == 270) {
						y = cY - rY;
					} else {
						double tanValue = Math.tan(Math.toRadians(endAngle));
						double squareRoot1 = Math.sqrt(rY * rY + rX * rX
								* tanValue * tanValue);
						double xFirst = rX * rY / squareRoot1;
						double yFirst = rX * rY * tanValue / squareRoot1;
						if (90 <= endAngle && 270 >= endAngle) {
							xFirst = -xFirst;
							yFirst = -yFirst;
						}
						x = cX + xFirst;
						y = cY + yFirst;
					}
					if (start) {
						startX = x;
						startY = y;
						start = false;
					}
				} else if (command instanceof ArcSegment) {
					ArcSegment arcToCommand = ((ArcSegment) command);
					// An ArcSegment is drawn as a quadratic curve through its control point to its
					// end point.
					x = arcToCommand.getEndX() * scaleX;
					y = arcToCommand.getEndY() * scaleY;
					path.quadTo((float) (arcToCommand.getControlX() * scaleX),
							(float) (arcToCommand.getControlY() * scaleY),
							(float) x, (float) y);
					if (start) {
						startX = x;
						startY = y;
						start = false;
					}
				} else if (command instanceof CubicBezierTo) {
					CubicBezierTo cubicCommand = ((CubicBezierTo) command);
					x = cubicCommand.getEndX() * scaleX;
					y = cubicCommand.getEndY() * scaleY;
					path.cubicTo((float) (cubicCommand.getControl1X() * scaleX),
							(float) (cubicCommand.getControl1Y() * scaleY),
							(float) (cubicCommand.getControl2X() * scaleX),
							(float) (cubicCommand.getControl2Y() * scaleY),
							(float) x, (float) y);
					if (start) {
						startX = x;
						startY = y;
						start = false;
					}
				}
			}

			// The effect filter for this path's fill mode is set only when the paint has no filter
			// of its own, and the previous filter is restored afterwards so the next path starts
			// unchanged.
			if (path2.getFill() != FillMode.None) {
				ColorFilter old = fillPaint.getColorFilter();
				ColorFilter add = createEffectFilter(path2.getFill());
				if (old == null && add != null) {
					fillPaint.setColorFilter(add);
				}
				canvas.drawPath(path, fillPaint);
				fillPaint.setColorFilter(old);
			}
			
			// Stroke is drawn after the fill so the outline sits on top.
			if (path2.isStroke() && strokePaint != null) {
				canvas.drawPath(path, strokePaint);
			}
		}
	}

	protected IntRect getClipBounds() {
		// Uses the geometry's own rectangle from buildGeometry, or the whole scaled box when that
		// returns null.
		IntRect clip = ((Shape) pathHolder.getValue()).buildGeometry();
		if (clip == null) {
			clip = new IntRect(0, 0, (int) getScaledWidth(), (int) getScaledHeight());
		}
		return clip;
	}
	
	/**
	 * Update the given paint with this shape's fill.
	 */
	protected void updateFillPaint(Paint fillPaint2) {
		// Works on the paint passed in rather than the field. The color in lineHolder, when set,
		// overrides the slide resolver before FillPainter applies the fill style at the scaled
		// size.
		fillPaint2.reset();
		fillPaint2.setAntiAlias(true);
		fillPaint2.setStyle(Paint.Style.FILL);
		ColorResolver resolver = getSlide().getColorResolver();
		BaseColor override = (BaseColor) lineHolder.getValue();
		if (override != null) {
			resolver = new StyleColorOverride(resolver, override);
		}
		FillStyle style = (FillStyle) fillHolder.getValue();
		new FillPainter().applyFillStyle(fillPaint2, style, resolver, getScaledWidth(), getScaledHeight(), getSlide().getContext(), getContext());
	}
	
	@Override
	public void updateMatrix() {
		// Geometry is resized before the paints are rebuilt, because both paint appliers take the
		// scaled width and height.
		super.updateMatrix();
		resetGeometry();
		updateFillPaint(fillPaint);
		updateStrokePaint();
	}

	@Override
	public void updateFrom(BaseShapeView sv) {
		// Links every holder to the matching holder of sv so this view inherits its values, then
		// rebuilds geometry and paints. If sv is not an AbstractShapeView, the precondition throws
		// IllegalArgumentException after the superclass has already been updated.
		super.updateFrom(sv);
		Preconditions.checkArgument(AbstractShapeView.class.isInstance(sv));
		AbstractShapeView from = (AbstractShapeView) sv;
		pathHolder.setParent(from.pathHolder);
		resetGeometry();
		fillHolder.setParent(from.fillHolder);
		lineHolder.setParent(from.lineHolder);
		updateFillPaint(fillPaint);
		shapeStyle.getRoot().setParent(from.shapeStyle);
		textHolder.setParent(from.textHolder);
		updateStrokePaint();
		onStateChanged();
	}

	/**
	 * Set up geometry, fill and stroke state from the element.
	 */
	protected void computeMatrix() {
		// Order matters here: each holder is created just before the rebuild step that reads it,
		// so pathHolder comes before resetGeometry, the fill and line holders before
		// updateFillPaint, and shapeStyle and textHolder before updateStrokePaint. Without a style
		// on the element the geometry falls back to the factory's Rect, the view resizes a clone
		// of the shape, and a failed clone is rethrown as an unchecked exception.
		ElementBase source = (ElementBase)getShape();
		ShapeBase slide = getSlide();
		ShapeProvider sp = ((ElementBase)getShape()).getStyle();
		Shape shapeProvider = null;
		if(sp != null){
			shapeProvider = sp.toShape();
		} 
		Shape shape = shapeProvider == null ? ShapeFactory.create("Rect") : shapeProvider;
		Shape fakeClone;
		try {
			fakeClone = (Shape) shape.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
		pathHolder = new ValueChain(fakeClone);
		resetGeometry();
		// Fill style, falling back to the one found for the slide
		FillStyle found = source.getProperties();
		if(found == null){
			found = source.findNode(slide.getShape());
		}
		fillHolder = new ValueChain(found);
		lineHolder = new ValueChain(source.getNodeMapping());
		fillPaint = new Paint();
		updateFillPaint(fillPaint);
		// Line properties, inheriting from the theme's when present
		shapeStyle = new ShapeProperties(source.getBounds());
		// When the slide supplies a theme entry, its properties become the parent that shapeStyle
		// inherits from.
		StyleRegistry theme = source.findPrimaryBounds(slide.getShape());
		if (theme != null) {
			shapeStyle.setParent(new ShapeProperties(theme));
		}
		// Stroke color override
		textHolder = new ValueChain(source.getPrimaryMapping());
		strokePaint = new Paint();
		updateStrokePaint();
	}

	@Override
	public void resetTransform() {
		// Undoes updateFrom: every parent link is cleared, then geometry and both paints are
		// rebuilt from this view's own values.
		super.resetTransform();
		pathHolder.clearParent();
		resetGeometry();
		fillHolder.clearParent();
		lineHolder.clearParent();
		updateFillPaint(fillPaint);
		shapeStyle.getRoot().clearParent();
		textHolder.clearParent();
		updateStrokePaint();
		onStateChanged();
	}

	protected Paint getStrokePaint() {
		return strokePaint;
	}

	protected Paint getFillPaint() {
		return fillPaint;
	}
	
}
