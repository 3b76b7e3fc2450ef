/*
 * Holds the per-shape transform used when drawing a slide. The constructor builds a property
 * object from the shape's line properties. It then computes a Matrix from that object's offset,
 * size, flip flags and rotation, converted through the FontProvider and scaled by the
 * ShapeRenderer. draw applies the matrix to the canvas, so subclasses that call it first can draw
 * in the shape's local box. updateFrom links the properties to another view's as parent and
 * resetTransform unlinks them; both recompute the matrix and then call the onStateChanged hook.
 */
package com.lanrobex.office.powerpoint.view;

import com.lanrobex.office.Units;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property2.TextCharacterProperties;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public abstract class BaseShapeView {

    private FontProvider context;
    private ShapeBase slide;
    private Shape shape;
    private ShapeRenderer scale;
    private Paint paint;
    private Matrix matrix;
    private TextCharacterProperties transform;

    /**
     * Every field is set before computeMatrix runs at the end, because it reads the context, the
     * properties object, the scale and the matrix.
     */
    public BaseShapeView(FontProvider context, ShapeBase slide, Shape shape, ShapeRenderer scale) {
        this.context = context;
        this.slide = slide;
        this.shape = shape;
        this.transform = new TextCharacterProperties(shape.getLineProps());
        this.scale = scale;
        this.matrix = new Matrix();
        this.paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        computeMatrix();
    }

    private void computeMatrix() {

        // The offsets come from getSpacingBefore and getSpacingAfter, each converted by
        // getWidthAtIndex and multiplied by that axis's scale.
        float x = ((float) (this.context.getWidthAtIndex(transform.getSpacingBefore()) * getScaleX()));
        float y = ((float) (this.context.getWidthAtIndex(transform.getSpacingAfter()) * getScaleY()));
        float width = getScaledWidth();
        float height = getScaledHeight();

        // Rotation is stored in 60000ths of a degree.
        float degree = transform.getMarginLeft() / Units.ANGLE_UNITS_PER_DEGREE;

        matrix.reset();

        // Flip about the center, then offset, then rotate about the center.

        boolean flipH = transform.isBold();
        boolean flipV = transform.isItalic();

        // The flip is applied in local space before the offset, so it mirrors within the box: with
        // width 100, local x 10 becomes 90. A zero or negative size skips the flip.
        if (flipH && width > 0) {
            matrix.postScale(-1, 1, width / 2, 0);
        }

        if (flipV && height > 0) {
            matrix.postScale(1, -1, 0, height / 2);
        }

        matrix.postTranslate(x, y);
        // Rotation pivots on the box centre in slide space, so the box turns in place after it has
        // been moved.
        matrix.postRotate(degree, x + width / 2, y + height / 2);
    }

    public void draw(Canvas canvas) {
        Matrix mat = canvas.getMatrix();
        // preConcat makes the shape matrix act first on drawn coordinates and the existing canvas
        // transform after it. The canvas is left changed, since this method does not save or
        // restore it.
        mat.preConcat(matrix);
        canvas.setMatrix(mat);
    }

    public void updateFrom(BaseShapeView source) {
        // Only placeholder shapes may inherit; any other shape throws IllegalStateException before
        // anything changes.
        Preconditions.checkState(getShape().isPlaceholder());
        this.transform.setParent(source.transform);
        this.computeMatrix();
        onStateChanged();
    }

    public void updateMatrix() {
        computeMatrix();
    }

    public double getScaleX() {
        return this.scale.getScaleX();
    }

    public double getScaleY() {
        return this.scale.getScaleY();
    }

    /**
     * Width and height come from getLineSpacingValue and getAlignmentValue, converted and scaled
     * like the offsets in computeMatrix.
     */
    public float getScaledWidth() {
        return (float) (this.context.getWidthAtIndex(transform.getLineSpacingValue()) * getScaleX());
    }

    public float getScaledHeight() {
        return (float) (this.context.getWidthAtIndex(transform.getAlignmentValue()) * getScaleY());
    }

    public void resetTransform() {
        this.transform.resetParent();
        computeMatrix();
        onStateChanged();
    }

    /**
     * Empty hook, run by updateFrom and resetTransform after the matrix has been recomputed.
     */
    public void onStateChanged() {

    }

    /**
     * Frees what the view holds outside the Java heap; a later draw that needs it sets it up again.
     */
    public void release() {
    }

    @Override
    public String toString() {
        return "ShapeView [shape=" + shape + "]";
    }

    public boolean isVisible() {
        return !shape.isFlagged();
    }

    protected Shape getShape() {
        return shape;
    }

    protected ShapeBase getSlide() {
        return slide;
    }

    protected FontProvider getContext() {
        return context;
    }

    protected TextCharacterProperties getTransform() {
        return transform;
    }

}
