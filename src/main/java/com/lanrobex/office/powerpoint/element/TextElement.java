/*
 * Keeps a text body as a TextTree with PositionalStores of paragraph and span property objects
 * keyed by text position. It also holds a line format, a span format, a graphics sequence and an
 * auto-size flag. The run queries (count, start, remaining length, properties) accept only the
 * span and paragraph types and reject others with IllegalArgumentException. Builder extends
 * ElementBase.Builder: build2 is routed to build4, which runs the base copying and then sets
 * auto-size and the two formats.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.graphics.ShapeSequence;
import com.lanrobex.office.powerpoint.collection.PositionalList;
import com.lanrobex.office.powerpoint.collection.PositionalStore;
import com.lanrobex.office.powerpoint.property.LineProperties;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.text.rope.TextEditor;
import com.lanrobex.office.powerpoint.text.rope.TextTree;

import java.io.IOException;

public class TextElement extends ElementBase implements RecordCursor {

	protected TextEditor reader;

	protected ShapeSequence graphicsData;

	protected LineProperties textFormat;

	protected PropertyTypes spanFormat;

	protected PositionalStore paragraphProperties;

	protected PositionalStore spanProperties;

	/**
	 * Defaults to false on an element made directly, while the Builder starts it at true.
	 */
	protected boolean autoSize;

	/**
	 * Makes fresh formats, stores and a graphics sequence. An IOException from building the
	 * TextTree on the drawing id string is rethrown unchecked.
	 */
	public TextElement(PPTContext context, PrefixedId drawingId, String name) {
		super(context, drawingId, name);
		this.textFormat = new LineProperties();
		this.spanFormat = new PropertyTypes();
		try {
			this.reader = new TextTree(drawingId.toString(), true);
		} catch (IOException ioEx) {
			throw new RuntimeException(ioEx);
		}

		this.paragraphProperties = new PositionalList();
		this.spanProperties = new PositionalList();

		this.graphicsData = new ShapeSequence();
	}

	public ShapeSequence getGraphicsData() {
		return this.graphicsData;
	}

	@Override
	public int length() {
		return this.reader.length();
	}

	@Override
	public int extentOf(int position, int length, ElementType type) {
		int extent;
		switch (type) {
		case SpanProperties:
			extent = this.spanProperties.countBetween(position, length);
			break;
		case ParagraphProperties:
			extent = this.paragraphProperties.countBetween(position, length);
			break;
		default:
			throw new IllegalArgumentException(
					"Such ElementPropertiesType:" + type + "isn't supported.");
		}
		return extent;
	}

	/**
	 * A run starts one past the store's lowerKey of the position; if lowerKey gives 4, the run
	 * starts at 5.
	 */
	@Override
	public int lengthOf(int position, ElementType type) {
		int index;
		switch (type) {
		case SpanProperties:
			index = this.spanProperties.lowerKey(position);
			break;
		case ParagraphProperties:
			index = this.paragraphProperties.lowerKey(position);
			break;
		default:
			throw new IllegalArgumentException(
					"Such ElementPropertiesType:" + type + "isn't supported.");
		}
		index++;
		return index;
	}

	public boolean isAutoSize() {
		return this.autoSize;
	}

	public void enableAutoSize() {
		this.autoSize = true;
	}

	public void disableAutoSize() {
		this.autoSize = false;
	}

	/**
	 * The remaining length runs to just past keyAt(position): keyAt 9 at position 5 gives 9 + 1 -
	 * 5 = 5. A negative keyAt means the run lasts to the end of the text, so length minus position
	 * is returned.
	 */
	@Override
	public int remainingOf(int position, ElementType type) {
		int offset;
		switch (type) {
		case SpanProperties:
			offset = this.spanProperties.keyAt(position);
			if (offset < 0) {
				offset = this.reader.length() - position;
			} else {
				offset++;
				offset -= position;
			}
			break;
		case ParagraphProperties:
			offset = this.paragraphProperties.keyAt(position);
			if (offset < 0) {
				offset = this.reader.length() - position;
			} else {
				offset++;
				offset -= position;
			}
			break;
		default:
			throw new IllegalArgumentException(
					"Such ElementPropertiesType:" + type + "isn't supported.");
		}
		return offset;
	}

	@Override
	public CharSequence text(int position, int size) {
		return this.reader.subSequence(position, size);
	}

	public LineProperties getTextFormat() {
		return this.textFormat;
	}

	@Override
	public PropertyContainer propertiesOf(int offset, ElementType type) {
		PropertyContainer container;
		switch (type) {
		case SpanProperties:
			container = (PropertyContainer) this.spanProperties.get(offset);
			break;
		case ParagraphProperties:
			container = (PropertyContainer) this.paragraphProperties.get(offset);
			break;
		default:
			throw new IllegalArgumentException(
					"Such ElementPropertiesType:" + type + "isn't supported.");
		}
		return container;
	}

	public PropertyTypes getSpanFormat() {
		return this.spanFormat;
	}

	public PositionalStore getParagraphProperties() {
		return this.paragraphProperties;
	}

	public PositionalStore getSpanProperties() {
		return this.spanProperties;
	}

	public TextEditor getReader() {
		return this.reader;
	}

	/**
	 * Starts with autoSize true and fresh formats, so an element built without these setters still
	 * ends up with non-null formats.
	 */
	static public class Builder extends ElementBase.Builder {

		private boolean autoSize;

		private LineProperties textFormat;

		private PropertyTypes spanFormat;

		public Builder(PrefixedId id, String name) {
			super(id, name);
			this.autoSize = true;
			this.textFormat = new LineProperties();
			this.spanFormat = new PropertyTypes();
		}

		public Builder setSpanFormat(PropertyTypes spanFormat) {
			this.spanFormat = spanFormat;
			return this;
		}

		public Builder setTextFormat(LineProperties textFormat) {
			this.textFormat = textFormat;
			return this;
		}

		/**
		 * The stored flag is the argument as given. build4 copies the stored flag onto the
		 * element unchanged.
		 */
		public Builder setAutoSize(boolean autoSize) {
			this.autoSize = autoSize;
			return this;
		}

		/**
		 * super.build2 must yield a TextElement for the cast to succeed. The builder's formats
		 * then replace the ones the constructor made.
		 */
		public TextElement build4(PPTContext context) {
			TextElement factory = (TextElement) super.build2(context);
			factory.autoSize = this.autoSize;
			factory.textFormat = this.textFormat;
			factory.spanFormat = this.spanFormat;
			return factory;
		}

		/**
		 * A subclass can override this to return its own TextElement subtype; createShape reaches
		 * it.
		 */
		protected TextElement create(PPTContext context, PrefixedId id,
				String name) {
			return new TextElement(context, id, name);
		}

		@Override
		protected Shape createShape(PPTContext context, PrefixedId id,
				String name) {
			return this.create(context, id, name);
		}

		/**
		 * Overrides the base entry point, so every build2 call, including one made through build,
		 * also copies the text settings.
		 */
		@Override
		public ElementBase build2(PPTContext context) {
			return build4(context);
		}

	}

}
