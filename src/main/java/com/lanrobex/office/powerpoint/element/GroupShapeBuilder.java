/*
 * Collects children and group flags and builds a GroupShape. build routes to buildGroupShape,
 * which calls ShapeBuilder.build; that in turn calls createShape, here createGroupShape.
 * buildGroupShape then copies the hidden and locked flags, children, shape key and style holder
 * onto the result. Subclasses can swap the instance through createGroupShape and loosen the child
 * check through rejectPlaceholderChild, as LockedGroupShapeBuilder does.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyGroupB;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.model.presentation.settings.ColorMode;

import java.util.ArrayList;
import java.util.List;

public class GroupShapeBuilder extends ShapeBuilder {
	private FillStyle shapeKey;
	private ShapeStyleHolder styleHolder;
	
	private boolean locked = false;
	private boolean hidden = false;
	private List children = new ArrayList();
	private ColorMode blackWhiteMode;

	public GroupShapeBuilder(PrefixedId id, String name) {
		super(id, name);
	}

	public GroupShapeBuilder withStyleHolder(ShapeStyleHolder styleHolder) {
		this.styleHolder = styleHolder;
		return this;
	}

	/**
	 * A child whose isPlaceholder() is true goes to rejectPlaceholderChild, which throws
	 * IllegalStateException in this class. When a subclass lets that hook return normally, the
	 * child is added anyway. A null child fails with NullPointerException.
	 */
	public GroupShapeBuilder addChild(Shape child) {
		if(child.isPlaceholder()) {
			rejectPlaceholderChild();
		}
		children.add(child);
		return this;
	}

	public GroupShapeBuilder withShapeKey(FillStyle shapeKey) {
		this.shapeKey = shapeKey;
		return this;
	}

	/**
	 * Sets the group's own hidden field, not Shape's hiddenFlag, which withHiddenFlag sets.
	 */
	public GroupShapeBuilder withHidden(boolean hidden) {
		this.hidden = hidden;
		return this;
	}

	/**
	 * addAll copies the child references into the group's own list, so children added to the
	 * builder after this call do not reach the built group.
	 */
	public GroupShape buildGroupShape(PPTContext context) {
		GroupShape e = (GroupShape) super.build(context);
		e.hidden = hidden;
		e.locked = locked;
		e.children.addAll(children);
		e.shapeKey = shapeKey;
		e.styleHolder = styleHolder;
		return e;
	}

	protected GroupShape createGroupShape(PPTContext context, PrefixedId id, String name) {
		return new GroupShape(context, id, name);
	}

	protected void rejectPlaceholderChild() {
		throw new IllegalStateException();
	}

	/** Black-and-white display mode of the group; nothing draws by it yet. */
	public GroupShapeBuilder setBlackWhiteMode(ColorMode blackWhiteMode) {
		this.blackWhiteMode = blackWhiteMode;
		return this;
	}

	public GroupShapeBuilder withLocked(boolean locked) {
		this.locked = locked;
		return this;
	}

	public GroupShapeBuilder rejectPlaceholder(PropertyGroupB placeholder) {
		throw new IllegalStateException("GroupShape is a placeHolder??");
	}

	/**
	 * Refuses every placeholder with IllegalStateException, matching GroupShape.isPlaceholder
	 * being fixed to false.
	 */
	@Override
	public ShapeBuilder withPlaceholder(PropertyGroupB placeholder) {
		return rejectPlaceholder(placeholder);
	}

	@Override
	protected Shape createShape(PPTContext context, PrefixedId id, String name) {
		return createGroupShape(context, id, name);
	}

	@Override
	public Shape build(PPTContext context) {
		return buildGroupShape(context);
	}
}
