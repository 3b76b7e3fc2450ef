/*
 * Renders a group of shapes by drawing its own base view and then each child view under an extra
 * translation. The constructor derives x and y scale factors from the group transform, creates one
 * child view per element through ShapeViewFactory, and then builds that translation. updateMatrix
 * recomputes the translation and passes down to the children, while release only forwards to them.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lanrobex.office.powerpoint.element.GroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property2.TextCharacterProperties;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupShapeView extends BaseShapeView implements ShapeRenderer {

	protected List children;

	/**
	 * The translation applied to the children, rebuilt by updateTransform.
	 */
	private Matrix transform2;

	/**
	 * Ratio of getLineSpacingValue to getKerning from the transform, or 1.0 when the divisor is 0;
	 * it is multiplied into getScaledWidth2.
	 */
	private double scaleX;

	private double scaleY;

	public GroupShapeView(FontProvider fontProvider, ShapeBase shape,
			GroupShape element, ShapeRenderer parent) {
		super(fontProvider, shape, element, parent);
		final TextCharacterProperties xfrm = getTransform();
		float coordw = xfrm.getKerning();
		float coordh = xfrm.getBaseline();
		// scale from the children's coordinate space to the group's extent
        if(coordw != 0){
			scaleX = (double) xfrm.getLineSpacingValue() / coordw;
		}else{
			scaleX = 1.0;
		}
        if(coordh != 0){
			scaleY = (double) xfrm.getAlignmentValue() / coordh;
		}else{
			scaleY = 1.0;
		}
		children = new ArrayList();
		// computeMatrix returns true here; a subclass returning false gets no child views, though
		// appendChild can still add some.
		if(computeMatrix()){
			Iterator it = element.childIterator();
	        while(it.hasNext()) {
	        	Shape e = (Shape) it.next();
	        	children.add(ShapeViewFactory.create(fontProvider, shape, e, this));
	        }
		}

		// Runs after the scale fields are set, because getScaledWidth2 and getScaledHeight2 read
		// them.
		updateTransform();
	}
	
    private void updateTransform() {
    	final TextCharacterProperties xfrm = getTransform();
		float offX = (float)(getContext().getWidthAtIndex(xfrm.getFontIndex()) * getScaledWidth2());
		float offY = (float)(getContext().getWidthAtIndex(xfrm.getCharSpacing()) * getScaledHeight2());
    	transform2 = new Matrix();
    	// Negative offsets move child drawing back by the scaled offsets.
    	transform2.setTranslate(-offX, -offY);
    }
    
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		canvas.save();
		Matrix m = canvas.getMatrix();
		// preConcat applies the translation before the canvas's current matrix, so it acts in the
		// group's local coordinates.
		m.preConcat(transform2);
		canvas.setMatrix(m);
		for(BaseShapeView child : (List<BaseShapeView>)children) {
			// Each child is wrapped in save and restore, so matrix or clip changes it makes do not
			// reach its siblings.
			canvas.save();
			child.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}

	@Override
	public void updateFrom(BaseShapeView s) {
		throw new UnsupportedOperationException();
	}

	public void appendChild(BaseShapeView child) {
		children.add(child);
	}

	protected boolean computeMatrix(){
		return true;
	}

	public double getScaledWidth2() {
		return getScaleX() * scaleX;
	}

	@Override
	public void updateMatrix(){
		// Refreshes the group's own matrix first, then its translation, then each child in turn.
		super.updateMatrix();
		updateTransform();
		for(BaseShapeView child : (List<BaseShapeView>)children) {
			child.updateMatrix();
		}
	}
	@Override
	public void release() {
		for(BaseShapeView child : (List<BaseShapeView>)children) {
			child.release();
		}
	}
	public double getScaledHeight2() {
		return getScaleY() * scaleY;
	}
	@Override
	public void resetTransform() {
		throw new UnsupportedOperationException();
		
	}

}
