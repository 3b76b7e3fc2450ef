/*
 * Lays out a sequence of shape elements as a vertical stack. The constructor stores the sequence
 * and builds one FormulaNode child per element. draw then places each child below the previous one
 * by that child's extent, so extents must be computed before drawing.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.ShapeElement;
import com.lanrobex.office.powerpoint.graphics.ShapeSequence;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

import java.util.List;

public class GroupNode extends ViewNode{

	private ShapeSequence group;

	public GroupNode(ShapeSequence group, FontProvider context, ColorResolver source, int depth, ScriptKind textLevel){
		super(context, source, depth, textLevel);
		
		this.group = group;
		// build reads group, so it must run after the assignment. The superclass constructor does
		// not call it.
		build();
	}
	
	@Override
	public void build(){
		for(ShapeElement tl: (List<ShapeElement>) group.getItems()){
			addChild(new FormulaNode(tl, context, source, depth, textLevel));
		}
		
	}
	
	@Override
	public void draw(float px, float py, Canvas canvas) {
		
		int count = getChildCount();
		
		// Child offsets are ignored here. y starts at py and grows by each child's extent, so
		// extents of 20 and 15 place the children at py, py+20 and py+35.
		float y = py;
		for (int i = 0; i < count; i++) {
			
			ViewNode node = getChild(i);
			node.draw(px, y, canvas);
			y += node.getExtent();
		}
		
	}

	/**
	 * Replacing the sequence does not rebuild the children already created from the old one.
	 */
	public void setGroup(ShapeSequence group) {
		this.group = group;
	}

	public ShapeSequence getGroup() {
		return group;
	}
	
}
