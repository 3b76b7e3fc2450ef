/*
 * Draws the ink strokes held by a placeholder shape. The constructor gathers each trace's point
 * text and brush reference, first from nested trace groups and then from top-level traces, into
 * parallel lists, and looks up each brush. It then decodes every trace into a point list with its
 * bounding Rect. draw applies the base matrix, scales the union of all trace bounds onto the
 * view's scaled size, and strokes each path with a paint built from its brush.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.inkml.Brush;
import com.lanrobex.office.powerpoint.inkml.BrushProperty;
import com.lanrobex.office.powerpoint.inkml.Definitions;
import com.lanrobex.office.powerpoint.inkml.Ink;
import com.lanrobex.office.powerpoint.inkml.Trace;
import com.lanrobex.office.powerpoint.inkml.TraceGroup;
import com.lanrobex.office.powerpoint.element.PlaceholderShape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.parse.ink.InkParseException;
import com.lanrobex.office.powerpoint.parse.ink.InkParser;
import com.lanrobex.office.powerpoint.parse.ink.InkValue;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InkShapeView extends BaseShapeView {	
	
	/**
	 * inkData, strokeIds, paths and pathBounds are parallel by trace: draw reads index i of each
	 * to pair a path with its brush.
	 */
	List inkData = new ArrayList();
	List paths = new ArrayList();
	List strokeIds = new ArrayList();
	/**
	 * Keyed by brush reference, so a repeated reference maps to the same looked-up brush.
	 */
	Map strokes = new HashMap();
	List pathBounds = new ArrayList();
	
	Paint paint3;
	
	public InkShapeView(FontProvider context, ShapeBase slide, PlaceholderShape shape, ShapeRenderer scale) {
		super(context, slide, shape, scale);
		
		paint3 = new Paint();
		
		if (shape.getTextStyle() != null) {
			Ink canvas = shape.getTextStyle();
			collectStrokeIds(canvas.traceGroups);
			List traces = canvas.traces;
			if (traces.size() > 0) {
	 			for(Object trace : traces) {
					inkData.add(((Trace)trace).text);
					strokeIds.add(((Trace)trace).brushRef);
					strokes.put(((Trace)trace).brushRef, findStroke(((Trace)trace).brushRef));
				}
			}
		}
		parsePaths();		
	}
	
	/**
	 * Reads two hex digits each for red, green and blue after a leading '#', so "#FF8000" gives
	 * rgb(255, 128, 0); a value without '#' stays red.
	 */
	private int parseColor(String v) {
		int result = Color.RED;
		if (v.startsWith("#")) {
			String tmp = v.substring(1);
			String r = tmp.substring(0, 2);
			String g = tmp.substring(2, 4);
			String b = tmp.substring(4, 6);
			
			result = Color.rgb(Integer.valueOf(r, 16).intValue(), Integer.valueOf(g, 16).intValue(), Integer.valueOf(b, 16).intValue());
		}
		
		return result;
	}
	
	private void applyStroke(Brush stroke, Paint paint) {
		// The paint is reset first so that a colour or width from the previous trace's brush does
		// not carry over.
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		// Traces whose brush was not found keep the default paint.
		if (stroke == null) {
			return;
		}

		List properties = stroke.brushProperties;
		for (Object property : properties) {
			if ("color".equals(((BrushProperty) property).name)) {
				paint.setColor(parseColor(((BrushProperty) property).value));
			} else if ("width".equals(((BrushProperty) property).name)) {
				String value = ((BrushProperty) property).value;
				String units = ((BrushProperty) property).units;
				Dimension dimension;
				// Only widths in "cm" are applied: the value times 100 times 360000 goes into
				// Dimension.of(2, ...) and then through getWidthAtIndex. Any other unit keeps the
				// default stroke width.
				if ("cm".equals(units)) {
					dimension = Dimension.of(2, (int)(Float.valueOf(value) * 100 * 360000)); 
					float strokeWidth = this.getContext().getWidthAtIndex(dimension.getValue());
					paint.setStrokeWidth(strokeWidth);					
				}
			}
		}						
	}
	
	/**
	 * Walks the groups depth first, adding the traces of a group's nested groups before its own,
	 * which fixes the index order the parallel lists share.
	 */
	private void collectStrokeIds(List canvas) {
		if (canvas.size() > 0) {
			Iterator iterator = canvas.iterator();
			while(iterator.hasNext()) {
				TraceGroup traceGroup = (TraceGroup) iterator.next();
				List tracesGroups = traceGroup.traceGroups;
				if (tracesGroups.size() > 0) {
					collectStrokeIds(tracesGroups);				
				}
				List traces = traceGroup.traces;
				if (traces.size() > 0) {
					for(Object trace : traces) {
						inkData.add(((Trace)trace).text);
						strokeIds.add(((Trace)trace).brushRef);
						strokes.put(((Trace)trace).brushRef, findStroke(((Trace)trace).brushRef));
					}
				}		
			}
		}
	}
	
	/**
	 * Unions the per-trace bounds, seeding from the first; with no bounds it returns an empty
	 * Rect, which draw then skips.
	 */
	private Rect computeBounds() {
		Rect r = new Rect();
		
		for(int i=0; i!=pathBounds.size(); i++) {
			Rect b = (Rect) pathBounds.get(i);
			if (i==0) {
				r.set(b);
			} else {
				if (b.left < r.left) {
					r.left = b.left; 
				}
				if (b.right > r.right) {
					r.right = b.right; 
				}
				if (b.top < r.top) {
					r.top = b.top; 
				}
				if (b.bottom > r.bottom) {
					r.bottom = b.bottom; 
				}
			}
		}
		return r;
	}
	
	/**
	 * Searches each definitions block's brushes in order and returns the first whose id matches
	 * the reference; it returns null when none matches or the shape has no ink.
	 */
	private Brush findStroke(String strokeId) {
		Brush result = null;
		if(((PlaceholderShape) getShape()).getTextStyle()!=null) {
			List defList = ((PlaceholderShape) getShape()).getTextStyle().definitions;
			for(Object def : defList) {
				List brushes = ((Definitions)def).brushes;
				Iterator i = brushes.iterator();
				while(i.hasNext()) {
					Brush brush = (Brush)i.next();
					// The reference carries a leading '#'.
					if (brush.brushId.equals(strokeId.substring(1))) {
						return brush;
					}
				}
			}
		}
		return result;
	}
	
	private void parsePaths() {
		if (inkData.size() > 0) {
			for(Object data : inkData) {
				Rect r = new Rect();
				List points = new ArrayList();
				// Each trace's text is parsed on its own; a trace that throws InkParseException
				// prints the stack trace and adds nothing to paths or pathBounds.
				ByteArrayInputStream bais = new ByteArrayInputStream(((String)data).getBytes());
				InkParser parser = new InkParser(bais);
				try {
					List trace = parser.parse();
					int x = 0;
					int y = 0;
					int dx = 0;
					int dy = 0;
					for (int j=0; j<trace.size(); j++) {
						List coords = (List)trace.get(j);
						// Coordinates must parse as Integer values, and only the first two of each
						// point are read.
						int nx = (Integer)((InkValue)coords.get(0)).getValue();
						int ny = (Integer)((InkValue)coords.get(1)).getValue();
						
						if (j == 0) {
							x = nx;
							y = ny;
							r.set(x, y, x, y);
						} else {
							// Later points are second-order differences: they change the velocity.
							dx += nx;
							dy += ny;
							
							// Example: points (10,20), (2,1), (1,0) give velocity (2,1) and then
							// (3,1), so the positions are (10,20), (12,21), (15,22).
							x += dx;
							y += dy;
							
							// The rect starts as the first point, so a coordinate cannot be both
							// left of left and right of right, which lets one else-if branch
							// suffice.
							if (x < r.left) {
								r.left = x;
							} else if (x > r.right) {
								r.right = x;
							}
							
							if (y < r.top) {
								r.top = y;
							} else if (y > r.bottom) {
								r.bottom = y;
							}						
						}						
						points.add(new Point(x, y));						
					}
					
					pathBounds.add(r);
					paths.add(points);
					
				} catch (InkParseException e) {
					e.printStackTrace();
				}
			}	
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
	    paint3.setColor(Color.RED);
	    paint3.setAntiAlias(true);
	    

		super.draw(canvas);
		
		if (paths.size() > 0 && paths.size() == pathBounds.size()) {
			Rect b = computeBounds();
			
			if (b.width() > 0 && b.height() > 0) {
				Matrix matrix = new Matrix();			
				// Moves the union's top-left to the origin and stretches it onto the scaled box:
				// bounds 200 wide drawn into a width of 100 give an xScale of 0.5.
				matrix.postTranslate(-b.left, -b.top);
				
				float xScale = getScaledWidth()/b.width();
				float yScale = getScaledHeight()/b.height();			
				matrix.postScale(xScale, yScale);	  
				canvas.concat(matrix);
				
				for(int i=0; i!=paths.size(); i++) {
					List points = (List)paths.get(i);
					Point p0 = (Point) points.get(0);
					Path path = new Path();
					path.moveTo(p0.x, p0.y);
					for(int j=1; j<points.size(); j++) {
						Point p = (Point)points.get(j);
						path.lineTo(p.x, p.y);
					}
					// The paint is rebuilt for each path from the brush found for that trace's
					// reference.
					applyStroke((Brush)strokes.get(strokeIds.get(i)), paint3);				
					canvas.drawPath(path, paint3);				
				}				
			}
		}		
	}
	
    @Override
    public void updateFrom(BaseShapeView source) {
        super.updateFrom(source);
        onStateChanged();
    }
    @Override
    public void updateMatrix() {
        super.updateMatrix();
    }
    @Override
    public void resetTransform() {
        super.resetTransform();
        onStateChanged();
    }

}
