/*
 * A shape holding an ordered list of child shapes, reachable only through childCount and list
 * iterators. Its own hidden and locked fields, set by GroupShapeBuilder, are separate from Shape's
 * hiddenFlag and lockedAspect. So hide3 and hide, or lock3 and lock, do not affect each other.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.property.StyleRegistry;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.GroupLayout;
import com.lanrobex.office.powerpoint.property.GroupTransform;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class GroupShape extends Shape {
	protected FillStyle shapeKey;
	protected StyleRegistry groupKey;
	
	protected GroupLayout layoutInfo;
	protected GroupTransform transform;
	/**
	 * Each group owns this list; the builder copies its children into it with addAll.
	 */
	protected List children = new ArrayList();

	protected ShapeStyleHolder styleHolder;
	
	boolean locked;
	boolean hidden;

	protected GroupShape(PPTContext context, PrefixedId id, String name) {
		super(context, id, name);
	}

	/**
	 * index runs from 0 to childCount() inclusive; outside that range, listIterator throws
	 * IndexOutOfBoundsException. With 3 children, childrenFrom(3) gives an iterator positioned
	 * after the last child.
	 */
	public ListIterator childrenFrom(int index) {
		return children.listIterator(index);
	}

	public int childCount() {
		return children.size();
	}

	/**
	 * The returned ArrayList iterators can also remove, add or replace children in the group's own
	 * list.
	 */
	public ListIterator childIterator() {
		return children.listIterator();
	}
	
	public boolean isVisible() {
		return !hidden;
	}
	
	public void hide3() {
		hidden = true;
	}
	
	public void show3() {
		hidden = false;
	}
	
	public boolean isUnlocked() {
		return !locked;
	}
	
	public void unlock3() {
		locked = false;
	}
	
	public void lock3() {
		locked = true;
	}
	
	@Override
	public final boolean isPlaceholder() {
		return false;
	}
}
