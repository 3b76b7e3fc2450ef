/*
 * Draws the shape frame through the base view, then lays out its text body inside the clip bounds.
 * The text is inset by margins read from paragraph properties built from the shape's text format.
 * updateFrom and resetTransform keep those properties' parent in step with the base transform's.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.support.IntRect;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.property2.TextParagraphProperties;
import com.lanrobex.office.powerpoint.graphics.ShapeSequence;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.view.decor.GroupNode;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class TextBoxView extends AbstractShapeView {
	
	private ShapeSequence textBody;
	
	private TextParagraphProperties bodyProperties;

	public TextBoxView(FontProvider context, ShapeBase slide, TextElement shape, ShapeRenderer scale) {
		super(context, slide, shape, scale);
		textBody = shape.getGraphicsData();
		bodyProperties = new TextParagraphProperties(shape.getTextFormat());
	}
	
	private void drawText(Canvas canvas) {
		// A fresh text layout is built on every draw from the stored graphics data.
		GroupNode textBox = new GroupNode(textBody, getContext(), getSlide().getColorResolver(), 0, ScriptKind.Normal);
		
		IntRect clip = this.getClipBounds();
		
		// The available height is the clip height less the converted getRightMargin and
		// getLineSpacing insets; for example, 500 minus 20 minus 30 leaves 450.
		float extent = clip.getHeight() - getContext().getWidthAtIndex(bodyProperties.getRightMargin()) - getContext().getWidthAtIndex(bodyProperties.getLineSpacing());
		textBox.setExtent(extent);
		textBox.draw(clip.getLeft() + getContext().getWidthAtIndex(bodyProperties.getLeftMargin()), clip.getTop() + getContext().getWidthAtIndex(bodyProperties.getRightMargin()), canvas);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawText(canvas);
	}
	
    @Override
    public void updateFrom(BaseShapeView source) {
        super.updateFrom(source);

        // The source must also be a TextBoxView, or IllegalArgumentException is thrown after the
        // base update has already run.
        Preconditions.checkArgument(TextBoxView.class.isInstance(source));
        TextBoxView textbox = (TextBoxView) source;

        // Clearing first means the properties end up inheriting only from the source's.
        this.bodyProperties.resetParent();
        this.bodyProperties.setParent(textbox.bodyProperties);

        onStateChanged();
    }
    
    @Override
    public void updateMatrix() {
        super.updateMatrix();
    }
    @Override
    public void resetTransform() {
        super.resetTransform();
        this.bodyProperties.resetParent();
        onStateChanged();
    }
	
}
