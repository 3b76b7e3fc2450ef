/*
 * Draws a base character with a horizontal bar above or below it, as chosen by the TopBot value
 * taken from the item's attribute. The single CharNode child is moved down by one descent for a
 * top bar. layout grows the extent by the same descent on the bar's side. draw paints the child
 * and then the line.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.items.BarItem;
import com.lanrobex.office.powerpoint.math.script.enums.TopBot;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class BarView extends ViewNode {

	private BarItem source3;
	private TopBot position;
	public BarView(BarItem source, FontProvider context,
			ColorResolver ctxt, int depth, ScriptKind kind) {
		super(context, ctxt, depth, kind);
		source3=source;
		// The position is read only when properties exist; otherwise it stays null, and no bar is
		// drawn or offset.
		if(source.getProperties()!=null){
			position=(TopBot)source.getAttribute().getValue();
		}
		build();
		reset();
	}

	@Override
	public void layout() {
		if(source3.getProperties()!=null && source3.getProperties().getContent()!=null) {
			applyTextProperties(source3.getProperties().getContent(),source,depth,textLevel);
		}
		ViewNode n1=getChild(0);
		n1.reset();
		totalHeight = n1.getTotalHeight();
		// One descent of extra room is added, and the side away from the bar keeps the child's
		// metric. For example, a child extent of 20 with maxEnd 5 and a descent of 4 gives extent
		// 24 and, for a top bar, maxStart 19.
		extent=n1.getExtent() + textStyle.getNormalDescent();
		//底线强制与文字底下平齐
		if(TopBot.top==position){
			maxEnd=n1.getMaxEnd();
			maxStart=extent-maxEnd;
		}
		else if (TopBot.bot==position){
			maxStart=n1.getMaxStart();
			maxEnd=extent-maxStart;
		}
	}

	@Override
	public void draw(float startX, float startY, Canvas canvas) {
		if(source3.getProperties()!=null && source3.getProperties().getContent()!=null) {
			applyLineStyle(source3.getProperties().getContent(),source,depth,textLevel);
		}
		ViewNode n1=getChild(0);
		n1.draw(startX + n1.offsetX, startY + n1.offsetY, canvas);
		if(TopBot.top==position){
			canvas.drawLine(startX, startY + textStyle.getNormalDescent(), startX+totalHeight, startY+ textStyle.getNormalDescent(), paint);
		}
		else if (TopBot.bot==position){
			// The bottom bar sits half a descent above the lower edge of the grown extent.
			canvas.drawLine(startX, extent+startY- textStyle.getNormalDescent()/2.0f, startX+totalHeight, extent+startY- textStyle.getNormalDescent()/2.0f, paint);
		}
	}

	/**
	 * Replaces the item only; the child and the position taken in the constructor stay unchanged.
	 */
	public void setTextStyle(BarItem source){
		this.source3=source;
	}
	@Override
	public void positionChildren() {
		if(source3.getProperties()!=null && source3.getProperties().getContent()!=null) {
			applyTextProperties(source3.getProperties().getContent(),source,depth,textLevel);
		}
		ViewNode n1=getChild(0);
		if(TopBot.top==position){
			n1.setOffsetX(offsetX);
			// This matches the descent added in layout, keeping the child clear of the top bar.
			n1.setOffsetY(offsetY + textStyle.getNormalDescent());
		}
		else if (TopBot.bot==position){
			n1.setOffsetX(offsetX);
			n1.setOffsetY(offsetY);
		}
		
	}
	
	public BarItem getSource3() {
		return source3;
	}
	@Override
	public void build() {
		if(source3.getBase()!=null && source3.getBase().getContent()!=null)
		{
			addChild(new CharNode(source3.getBase().getContent(),context,source,depth,textLevel));
		}
	}

}
