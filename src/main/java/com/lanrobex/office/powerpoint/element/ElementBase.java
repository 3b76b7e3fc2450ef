/*
 * Holds the common state of a slide element: six visibility and interaction flags, a layout mode,
 * a style provider, bounds, fill properties, and three ValueResolvers whose values depend on a
 * FontScheme. Each flag has paired methods that set it and a getter that reads it. The nested
 * Builder collects these values with chained setters. Its build2 first lets ShapeBuilder.build
 * create the shape and then copies the collected values onto it. build is overridden to call
 * build2, so subclasses that override build2 are reached whichever entry point a caller uses.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.model.presentation.settings.ColorMode;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.geometry.ShapeProvider;
import com.lanrobex.office.powerpoint.geometry.TextValueShapeProvider;
import com.lanrobex.office.powerpoint.element.ShapeBuilder;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.AutomaticStyle;
import com.lanrobex.office.powerpoint.property.GroupLayout;
import com.lanrobex.office.powerpoint.property.GroupTransform;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.TextValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.model.element.layout.LayoutMode;

public abstract class ElementBase extends Shape {

	/**
	 * Set in the constructor to the shared AutomaticStyle instance; build2 then replaces it with
	 * the builder's properties value.
	 */
	FillStyle properties;

	/**
	 * Only build2 sets ready, taking it from the builder's visible flag. The other five flags
	 * start false and change through their paired methods, such as hide2/show2 and lock2/unlock2.
	 */
	boolean ready, locked, hidden, disabled, selected, highlighted;

	LayoutMode layoutMode;

	/**
	 * findNode resolves this against a FontScheme. getNodeMapping instead returns its fallback,
	 * which needs no scheme.
	 */
	ValueResolver nodeMapper;

	StyleRegistry bounds;

	/**
	 * build2 fills primaryMapper from the builder's setSecondaryMapper value and secondaryMapper
	 * from its setTertiaryMapper value.
	 */
	ValueResolver primaryMapper, secondaryMapper;

	protected ShapeProvider style;

	protected StyleRegistry outline;

	protected GroupLayout effects;

	protected GroupTransform geometry;

	protected ValueResolver fill;

	protected ElementBase(PPTContext context, PrefixedId drawingId, String name) {
		super(context, drawingId, name);
		properties = AutomaticStyle.getInstance();
	}

	public void hide2() {
		hidden = true;
	}

	public void show2() {
		hidden = false;
	}

	public boolean isEnabled() {
		return !disabled;
	}

	public void enable() {
		disabled = false;
	}

	public void disable() {
		disabled = true;
	}

	public boolean isSelected() {
		return selected;
	}

	public void select3() {
		selected = true;
	}

	public void deselect3() {
		selected = false;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void highlight() {
		highlighted = true;
	}

	public void unhighlight() {
		highlighted = false;
	}

	/**
	 * Returns null without resolving when no node resolver was given; otherwise the resolved value
	 * is cast to FillStyle.
	 */
	public FillStyle findNode(FontScheme context) {
		return nodeMapper != null ? (FillStyle) nodeMapper.resolve(context) : null;
	}

	/**
	 * Resolves with the given scheme, expects a ComplexProperty back and returns its inner value
	 * as a StyleRegistry. Returns null when no resolver is set.
	 */
	public StyleRegistry findPrimaryBounds(FontScheme context) {
		return primaryMapper != null ? (StyleRegistry) (((ComplexProperty) primaryMapper.resolve(context)).getValue()) : null;
	}

	/**
	 * Works like findPrimaryBounds but reads secondaryMapper and casts the inner value to
	 * PropertyRegistry.
	 */
	public PropertyRegistry findSecondaryShape(FontScheme context) {
		return secondaryMapper != null ? (PropertyRegistry) (((ComplexProperty) secondaryMapper.resolve(context)).getValue()) : null;
	}

	public void lock2() {
		locked = true;
	}

	public void unlock2() {
		locked = false;
	}

	/**
	 * Reads the inverse of locked, so an element built without setLocked(true) reports itself as
	 * unlocked.
	 */
	public boolean isUnlocked() {
		return !locked;
	}

	public LayoutMode getLayoutMode() {
		return layoutMode;
	}

	public FillStyle getProperties() {
		return properties;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Gives the resolver's fallback rather than a value resolved against a scheme, so no
	 * FontScheme is needed. Returns null when no resolver is set.
	 */
	public BaseColor getNodeMapping() {
		return nodeMapper != null ? nodeMapper.getFallback() : null;
	}

	public StyleRegistry getBounds() {
		return bounds;
	}

	public BaseColor getPrimaryMapping() {
		return primaryMapper != null ? primaryMapper.getFallback() : null;
	}

	public BaseColor getSecondaryMapping() {
		return secondaryMapper != null ? secondaryMapper.getFallback() : null;
	}

	public boolean isShown() {
		return !hidden;
	}

	/** @return the style */
	public ShapeProvider getStyle() {
		return style;
	}

	/**
	 * bounds starts as a fresh StyleRegistry, the layout mode as Automatic and every flag as
	 * false. Style, properties and the resolvers stay null until their setters run.
	 */
	static public abstract class Builder extends ShapeBuilder {
		
		private ShapeProvider style;

		private FillStyle properties;

		private ValueResolver nodeMapper;

		private StyleRegistry bounds;

		private ValueResolver secondaryMapper;

		private ValueResolver pieceMapper;

		private boolean locked;

		private boolean hidden;

		private boolean disabled;

		private boolean selected;

		private boolean highlighted;

		private LayoutMode layoutMode;

		private ColorMode blackWhiteMode;

		private boolean useBackground;

		private boolean visible;
		
		public Builder(PrefixedId id, String name) {
			super(id, name);
			this.bounds = new StyleRegistry();
			this.layoutMode = LayoutMode.Automatic;
			this.locked = false;
			this.hidden =false;
			this.disabled=false;
			this.highlighted=false;
			this.selected=false;
			this.visible = false;
		}
		
		
		public Builder setStyle(ShapeProvider style) {
			this.style = style;
			return this;
		}
		
		public Builder setLayoutMode(LayoutMode layoutMode) {
			this.layoutMode = layoutMode;
			return this;
		}
		
		/**
		 * Wraps the TextValue in a TextValueShapeProvider. Both this and setStyle write the same
		 * field, so whichever runs last decides the element's style.
		 */
		public Builder setStyleFromAlign(TextValue style) {
			this.style = new TextValueShapeProvider(style);
			return this;
		}

		public Builder setNodeMapper(ValueResolver nodeMapper) {
			this.nodeMapper = nodeMapper;
			return this;
		}

		public Builder setProperties(FillStyle properties) {
			this.properties = properties;
			return this;
		}

		public Builder setBounds(StyleRegistry bounds) {
			this.bounds = bounds;
			return this;
		}

		/**
		 * The cast requires the shape made by ShapeBuilder.build to be an ElementBase. The
		 * collected settings are then copied onto it, overwriting anything the element's
		 * constructor set, such as the default properties.
		 */
		public ElementBase build2(PPTContext context) {
			ElementBase elemBase = (ElementBase) super.build(context);
			elemBase.locked = this.locked;
			elemBase.hidden = this.hidden;
			elemBase.disabled = this.disabled;
			elemBase.selected = this.selected;
			elemBase.highlighted = this.highlighted;
			elemBase.properties = this.properties;
			elemBase.nodeMapper = this.nodeMapper;
			elemBase.bounds = this.bounds;
			elemBase.primaryMapper = this.secondaryMapper;
			elemBase.secondaryMapper = this.pieceMapper;
			elemBase.layoutMode = this.layoutMode;
			elemBase.style = this.style;
			elemBase.ready = this.visible;
			return elemBase;
		}

		/**
		 * Routes the generic build call through build2. Callers holding only a ShapeBuilder still
		 * get the flags and resolvers copied, and a subclass's build2 override is reached as well.
		 */
		@Override
		public Shape build(PPTContext context) {
			return build2(context);
		}

		public Builder setSecondaryMapper(ValueResolver secondaryMapper) {
			this.secondaryMapper = secondaryMapper;
			return this;
		}
		
		/**
		 * Stored as pieceMapper. build2 hands it to the element's secondaryMapper, which
		 * findSecondaryShape and getSecondaryMapping read.
		 */
		public Builder setTertiaryMapper(ValueResolver tertiaryMapper) {
			this.pieceMapper = tertiaryMapper;
			return this;
		}
		
		/**
		 * Drives the element's ready flag through build2, not its hidden flag. isShown reads
		 * hidden, which only setHidden controls here.
		 */
		public Builder setVisible(boolean visible) {
			this.visible = visible;
			return this;
		}

		public Builder setLocked(boolean locked) {
			this.locked = locked;
			return this;
		}

		public Builder setHidden(boolean hidden) {
			this.hidden = hidden;
			return this;
		}

		public Builder setDisabled(boolean disabled) {
			this.disabled = disabled;
			return this;
		}

		public Builder setSelected(boolean selected) {
			this.selected = selected;
			return this;
		}

		public Builder setHighlighted(boolean highlighted) {
			this.highlighted = highlighted;
			return this;
		}

		/** Black-and-white display mode of the shape; nothing draws by it yet. */
		public Builder setBlackWhiteMode(ColorMode blackWhiteMode) {
			this.blackWhiteMode = blackWhiteMode;
			return this;
		}

		/** Whether the shape is filled with the slide background; nothing draws by it yet. */
		public Builder setUseBackground(boolean useBackground) {
			this.useBackground = useBackground;
			return this;
		}

	}
}
