/*
 * Adds text to a geometric shape. After AbstractShapeView draws the outline, the element's
 * paragraphs are laid out into a TextParagraphBox when needsLayout is set, then drawn by
 * TextDecorationRenderer inside the shape's clip bounds. Formatting comes from a
 * TextParagraphProperties and a StyleCascade; for placeholders the cascade falls back to the
 * slide's fill, line or effect style for Title, Body or any other kind. updateFrom chains both to
 * another TextBodyView, resetTransform restores the slide fallbacks, and updateMatrix, updateFrom
 * and resetTransform all force a fresh layout.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.layout.TableLayout;
import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.property2.TextParagraphProperties;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.table.TextParagraphBox;
import com.lanrobex.office.powerpoint.view.text.TextDecorationRenderer;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class TextBodyView extends AbstractShapeView {
	
	private TextParagraphProperties textBody;
	TextParagraphBox paragraphs = null;
	private StyleCascade placeholderStyle;
	private boolean needsLayout;

	public TextBodyView(FontProvider context, ShapeBase slide, TextElement element,
			ShapeRenderer renderer) {
		// AbstractShapeView's constructor has already built geometry and paints at this point; the
		// text fields below are set only afterwards.
		super(context, slide, element, renderer);
		textBody = new TextParagraphProperties(element.getTextFormat());
		placeholderStyle = new StyleCascade(element.getSpanFormat());
		// The placeholder kind picks the fallback: Title uses the slide fill style, Body the line
		// style, and anything else the effect style.
		if (element.isPlaceholder()) {	
			if(element.getShapeWrapper().getGradientFill() == PlaceholderType.Title){
				placeholderStyle.setFallback(new StyleCascade(slide.getFillStyle()));
			}else if(element.getShapeWrapper().getGradientFill() == PlaceholderType.Body){
				placeholderStyle.setFallback(new StyleCascade(slide.getLineStyle()));
			}else{
				placeholderStyle.setFallback(new StyleCascade(slide.getEffectStyle()));
			}
		}
		needsLayout = true;
	}

	private void drawText(Canvas canvas) {
		// Text starts at the clip rectangle's left edge plus the left margin converted by
		// getWidthAtIndex. The vertical start adds the converted value of getRightMargin to the
		// clip top.
		int left = getClipBounds().getLeft() + (int) getContext().getWidthAtIndex(textBody.getLeftMargin());
		int top = getClipBounds().getTop();
		int x = left;
		int y = top + (int) getContext().getWidthAtIndex(textBody.getRightMargin());

		if (textBody.hasBullet()) {
			ParagraphProperties style = new ParagraphProperties(placeholderStyle);
			style.load((RecordCursor) getShape(), 0);
			int indent = style.getBulletSizeMin();
			int intent = style.getBulletSizeValue();
			// Properties are loaded for the first character; unless getBulletSizeMin is 1, the
			// start moves up by getSegmentAdvance of the bullet size value.
			if (indent != 1) {
				y = (int) (y - getContext().getSegmentAdvance(intent));
			}
			style.load((RecordCursor) getShape(), ((TextElement) getShape()).getReader().length() - 1);
			style.getTabMin();
			style.getTabValue();
		}
		new TextDecorationRenderer(getClipBounds(), getContext(), paragraphs, (RecordCursor) getShape(),
				getSlide().getColorResolver(), placeholderStyle).draw(x, y, 0, canvas);
	}

	/**
	 * This is private, so it stays separate from AbstractShapeView's resetGeometry, which still
	 * runs from updateMatrix. It clears needsLayout and lays the whole text out into a new box.
	 */
	private void resetGeometry() {
		needsLayout = false;
		paragraphs = new TextParagraphBox();
		FontProvider context = getContext();
		TableLayout layout = new TableLayout(getContext(), (RecordCursor) getShape());
		// When isBulletFollowText holds, the indent is the clip width minus the left margin and
		// first-line indent, for example 500 − 40 − 20 = 440; otherwise Integer.MAX_VALUE is
		// passed.
		if (textBody.isBulletFollowText()) {
			layout.setIndent((int) (getClipBounds().getWidth()
					- context.getWidthAtIndex(textBody.getLeftMargin()) - context
					.getWidthAtIndex(textBody.getFirstLineIndent())));
			layout.layoutContent(paragraphs, getSlide().getColorResolver(), placeholderStyle);
		} else {
			layout.setIndent(Integer.MAX_VALUE);
			layout.layoutContent(paragraphs, getSlide().getColorResolver(), placeholderStyle);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Layout waits until draw, so several updates in a row cost a single layout.
		if (needsLayout) {
			resetGeometry();
		}
		drawText(canvas);
	}

	@Override
	public void updateFrom(BaseShapeView sv) {
		super.updateFrom(sv);
		Preconditions.checkArgument(TextBodyView.class.isInstance(sv));
		TextBodyView from = (TextBodyView) sv;
		// The parent is reset before it is pointed at the other view's properties, and the
		// placeholder fallback becomes the other view's cascade in place of a slide style.
		textBody.resetParent();
		textBody.setParent(from.textBody);
		placeholderStyle.setFallback(from.placeholderStyle);
		needsLayout = true;
		onStateChanged();
	}

	@Override
	public void updateMatrix() {
		super.updateMatrix();
		needsLayout = true;
	}

	@Override
	public void resetTransform() {
		super.resetTransform();
		textBody.resetParent();
		placeholderStyle.clearFallback();
		// Same fallback choice as the constructor, restoring the slide style that updateFrom
		// replaced.
		if (((TextElement) getShape()).isPlaceholder()) {
			if(((TextElement) getShape()).getShapeWrapper().getGradientFill() == PlaceholderType.Title){
				placeholderStyle.setFallback(new StyleCascade(getSlide().getFillStyle()));
			}else if(((TextElement) getShape()).getShapeWrapper().getGradientFill() == PlaceholderType.Body){
				placeholderStyle.setFallback(new StyleCascade(getSlide().getLineStyle()));
			}else{
				placeholderStyle.setFallback(new StyleCascade(getSlide().getEffectStyle()));
			}
		}
		needsLayout = true;
		onStateChanged();
	}

}
