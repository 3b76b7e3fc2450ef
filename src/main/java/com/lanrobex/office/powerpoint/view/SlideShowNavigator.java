/*
 * Builds the SlideView for one slide id from three nested containers: those of MasterShape,
 * PlaceholderShape and NotesShape. Shape views are created for each container's children.
 * Placeholders at the first two levels are indexed both by an Integer key and by a string key, and
 * each later-level placeholder copies from its closest earlier match through updateFrom. The same
 * pass turns the NotesShape placeholder text into a styled note and picks the innermost background
 * that is set.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.lanrobex.office.Units;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.Shape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.element.TextElement;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property2.FillProperties;
import com.lanrobex.office.powerpoint.property2.ParagraphProperties;
import com.lanrobex.office.powerpoint.property2.ShapeAttributes;
import com.lanrobex.office.powerpoint.property2.SpanProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.style.model.ColorMode;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.style.model.PlaceholderType;
import com.lanrobex.office.powerpoint.style.model.UnderlineType;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.text.rope.TextEditor;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;
import com.lanrobex.office.powerpoint.view.text2.TextMeasurer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SlideShowNavigator {
	private PPTContext          context;
	private ShapeAttributes		settings;

	public SlideShowNavigator(PPTContext context) {
		this.context = context;
		this.settings = this.context.getShapeAttributes();
	}

	private SpannableStringBuilder buildNoteText(FontProvider contextProvider, NotesShape notesShape) {
		TextElement sp = notesShape.getPlaceholderElement();

		if (sp != null) {
			LayoutLinkedShape layoutShape = notesShape.getLinkedShape();
			ColorResolver colorResolver = layoutShape.getColorResolver();
			TextEditor editor = sp.getReader();
			ParagraphProperties paragraphProperties;
			SpanProperties spanProperties;
			StyleCascade paragraphStyle;
			paragraphStyle = new StyleCascade(layoutShape.getLineStyle());
			paragraphProperties = new ParagraphProperties(paragraphStyle);
			spanProperties = new SpanProperties(paragraphStyle);

			SpannableStringBuilder result = new SpannableStringBuilder();
			// offset runs up to, but not including, the last character position.
			int offset = 0, index = editor.length() - 1;
			int newOffset = 0;

			while (offset < index) {
				// Each pass handles one paragraph: its start comes from lengthOf and its length
				// from remainingOf, and the paragraph properties are loaded once for all of its
				// spans.
				int paragraphOffset = sp.lengthOf(offset, ElementType.ParagraphProperties);
				int paragraphLength = sp.remainingOf(paragraphOffset, ElementType.ParagraphProperties);

				paragraphProperties.load(sp, paragraphOffset);
				for (int i = paragraphOffset; i < paragraphOffset + paragraphLength;) {
					// j is the span's length. newOffset tracks the position in the result
					// separately from i, because Br spans add one character and EmptyText spans
					// add none.
					int j = sp.remainingOf(i, ElementType.SpanProperties);
					spanProperties.load(sp, paragraphProperties, i);
					if (spanProperties.hasHighlight()) {
						ColorMode color = spanProperties.getUnderlineStyle();
						if (color == ColorMode.Br) {
							result.append('\n');
							newOffset++;
							i+=j;
							continue;
						} else if (color == ColorMode.EmptyText) {
							i+=j;
							continue;
						}
					}
					// render pushes the span style into contextProvider, and the measurer is read
					// back for weight, slant and underline; bold plus italic gives BOLD|ITALIC.
					spanProperties.render(contextProvider, colorResolver);
					TextMeasurer measurer = contextProvider.getTextMeasurer();

					result.append(editor.subSequence(i, j));
					int styleMode = Typeface.NORMAL;
					if (measurer.isBold()) {
						styleMode |= Typeface.BOLD;
					}
					if (measurer.isItalic()) {
						styleMode |= Typeface.ITALIC;
					}
					result.setSpan(new StyleSpan(styleMode), newOffset, newOffset + j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					if (measurer.getEffect() != UnderlineType.NONE) {
						result.setSpan(new UnderlineSpan(), newOffset, newOffset + j, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					newOffset+=j;
					i+=j;
				}

				offset += paragraphLength;
				// Each processed paragraph ends with a newline. If no paragraph is processed the
				// result is an empty builder, and it is null when there is no placeholder element.
				result.append('\n');
				newOffset++;
			}

			return result;

		}

		return null;
	}

	public int getFirstSlideNumber() {
		return this.settings.getWidth();
	}

	public int getSlideCount() {
		return this.context.getSlideCount();
	}

	public float getSlideFullHeight(FontProvider p) {
		// Height comes from the margin-right attribute and width from margin-left, the same
		// pairing SlideView uses for its size.
		return Units.emuToInches(this.context.getShapeAttributes().getMarginRight(), p.getMaxDescent());
	}

	public float getSlideFullWidth(FontProvider p) {
		return Units.emuToInches(this.context.getShapeAttributes().getMarginLeft(), p.getMaxDescent());
	}

	private String makeSlideKey(PlaceholderType place, Integer index) {
		// The index never enters the key, so placeholders of the same type share one entry and a
		// later put replaces an earlier one; a null type with an index yields "null_0".
		if (place == null && index == null) throw new IllegalArgumentException();
		return place + "_" + 0;
	}

	public SlideView navigateToSlide(final FontProvider contextProvider, int slideId) {
		NotesShape notesShape = this.context.getSlide(slideId);

		if (notesShape != null) {
			SpannableStringBuilder note = this.buildNoteText(contextProvider, notesShape);
			final PlaceholderShape slideShape = Preconditions.checkNotNull(notesShape.getPlaceholder());
			final MasterShape masterShape = Preconditions.checkNotNull(slideShape.getPlaceholderShape());
			StyleCascade defaultStyle = PropertyTypes.defaults;
			new StyleCascade(this.context.getShapeAttributes().getDefaults()).setFallback(defaultStyle);

			Map<String, BaseShapeView> masterMappingMap = new HashMap<String, BaseShapeView>();
			Map<Integer, BaseShapeView> masterIndexMappingMap = new HashMap<Integer, BaseShapeView>();
			LockedGroupShape drawingGroup = masterShape.getContainer();
			// At the master and slide levels, placeholders only go into the lookup maps as
			// templates and are never appended. Master non-placeholders are appended only when
			// notesShape.isLocked() and slideShape.isVisible() are both true.
			ConnectorShapeView masterGroup = new ConnectorShapeView(contextProvider, masterShape, drawingGroup);
			Iterator<Shape> iterator = drawingGroup.childIterator();
			while (iterator.hasNext()) {
				Shape shape = iterator.next();
				BaseShapeView shapeView2 = ShapeViewFactory.create(contextProvider, masterShape, shape, masterGroup);

				if (shape.isPlaceholder()) {
					FillProperties shapeWrapper = shape.getShapeWrapper();
					String id1 = this.makeSlideKey(shapeWrapper.getGradientFill(), shapeWrapper.getOpacity());
					masterMappingMap.put(id1, shapeView2);
					Integer key = shapeWrapper.getOpacity();
					if (key != null) {
						masterIndexMappingMap.put(key, shapeView2);
					}
				} else {
					if (notesShape.isLocked() && slideShape.isVisible()) {
						masterGroup.appendChild(shapeView2);
					}
				}
			}
			Map<String, BaseShapeView> layoutMappingMap = new HashMap<String, BaseShapeView>();
			Map<Integer, BaseShapeView> layoutIndexMappingMap = new HashMap<Integer, BaseShapeView>();
			drawingGroup = slideShape.getContainer();
			ConnectorShapeView slideShapeGroup = new ConnectorShapeView(contextProvider, slideShape, drawingGroup);
			iterator = drawingGroup.childIterator();
			while (iterator.hasNext()) {
				Shape shape = iterator.next();
				BaseShapeView shapeView2 = ShapeViewFactory.create(contextProvider, slideShape, shape, slideShapeGroup);

				if (shape.isPlaceholder()) {
					FillProperties shapeWrapper = shape.getShapeWrapper();
					Integer key2 = shapeWrapper.getOpacity();
					String id2 = this.makeSlideKey(shapeWrapper.getGradientFill(), key2);
					BaseShapeView shapeView3 = null;
					if (key2 != null) {
						// Lookup prefers the Integer key, then falls back to the string key; a
						// match copies its properties into the new view.
						shapeView3 = masterIndexMappingMap.get(key2);
					}
					if (shapeView3 == null) {
						shapeView3 = masterMappingMap.get(id2);
					}

					if (shapeView3 != null) {
						shapeView2.updateFrom(shapeView3);
					}

					layoutMappingMap.put(id2, shapeView2);
					if (key2 != null) {
						layoutIndexMappingMap.put(key2, shapeView2);
					}

				} else {
					// At this level, non-placeholders are appended only when notesShape.isLocked()
					// is true.
					if (notesShape.isLocked()) {
						slideShapeGroup.appendChild(shapeView2);
					}
				}
			}

			drawingGroup = notesShape.getContainer();
			ConnectorShapeView notesShapeGroup = new ConnectorShapeView(contextProvider, notesShape, drawingGroup);
			iterator = drawingGroup.childIterator();
			while (iterator.hasNext()) {
				Shape shape = iterator.next();
				// At this last level, every shape is appended. Placeholders first inherit,
				// searching in this order: layout by index, master by index, layout by key, master
				// by key. When nothing matches, the key is logged.
				BaseShapeView shapeView2 = ShapeViewFactory.create(contextProvider, notesShape, shape, notesShapeGroup);
				if (shape.isPlaceholder()) {
					FillProperties shapeWrapper = shape.getShapeWrapper();
					Integer key3 = shapeWrapper.getOpacity();
					String id3 = this.makeSlideKey(shapeWrapper.getGradientFill(), key3);

					BaseShapeView shapeView3 = null;
					if (key3 != null) {
						shapeView3 = layoutIndexMappingMap.get(key3);
						if (shapeView3 == null) {
							shapeView3 = masterIndexMappingMap.get(key3);
						}
					}
					if (shapeView3 == null) {
						shapeView3 = layoutMappingMap.get(id3);
						if (shapeView3 == null) {
							shapeView3 = masterMappingMap.get(id3);
						}
					}
					if (shapeView3 != null) {
						shapeView2.updateFrom(shapeView3);
					} else {
						Log.w("Lanrobex", id3);
					}
				}
				notesShapeGroup.appendChild(shapeView2);
			}
			// The three groups become the master, layout and slide layers, drawn in that order.
			SlideView result = new SlideView(context, masterGroup, slideShapeGroup, notesShapeGroup);
			result.setNote(note);

			// The innermost background that is set wins: NotesShape over PlaceholderShape over
			// MasterShape.
			ShapeStyleHolder background = masterShape.getIndex();
			if (slideShape.getIndex() != null) {
				background = slideShape.getIndex();
			}
			if (notesShape.getIndex() != null) {
				background = notesShape.getIndex();
			}
			if (background != null) {
				result.setBackground(background.getFillFor(masterShape.getShape()), background.getFill());
			}
			return result;

		}

		return null;
	}

}
