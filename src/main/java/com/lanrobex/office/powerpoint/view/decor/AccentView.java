/*
 * Draws a math accent over a single base character: build wraps the base content of the
 * FractionItem in one CharNode child, and layout and positionChildren shift that child down by
 * 1.75 normal descents to leave a band above it for the mark. draw paints the child first, then
 * applies the item's text and line style, and draws the mark in that band. Some marks are drawn as
 * font glyphs and the others as strokes through drawAccent. Each pass calls applyTextProperties
 * before reading textStyle metrics, so the descent used always comes from the item's own
 * properties.
 */
package com.lanrobex.office.powerpoint.view.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.lanrobex.office.powerpoint.math.items.FractionItem;
import com.lanrobex.office.powerpoint.math.script.ScriptKind;
import com.lanrobex.office.powerpoint.support.ColorResolver;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class AccentView extends ViewNode {
	
	private FractionItem source2;

	public AccentView(FractionItem source, FontProvider context,
			ColorResolver ctxt, int depth, ScriptKind kind) {
		super(context, ctxt, depth, kind);
		source2=source;
		build();
		reset();
	}

	/**
	 * Strokes the mark inside the box (startX,startY)-(endX,endY), scaling every offset by the box
	 * height diffY. For example, with x 0..30 and y 0..12, the caret apex is at (15,4) and its
	 * feet are at (11,12) and (19,12). An escape not matched here draws nothing.
	 */
	private void drawAccent(float startX,float startY,float endX,float endY,String escape,Canvas canvas){
		float diffX=endX-startX;
		float diffY=endY-startY;
		if("\\u0302".equals(escape)){
			//针对表达式 a&#770; 这里也就是画了个^
			PointF p1=new PointF(startX+diffX/2,startY+diffY/3);
			PointF p2=new PointF(startX+diffX/2-diffY/3,endY);
			PointF p3=new PointF(startX+diffX/2+diffY/3,endY);
			
			canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
			canvas.drawLine(p1.x, p1.y, p3.x, p3.y, paint);
		}
		else if("\\u030c".equals(escape)){
			//针对表达式 a&#780; 这里也就是画了个倒^
			PointF p1=new PointF(startX+diffX/2,endY);
			PointF p2=new PointF(startX+diffX/2-diffY/3,startY+diffY/3);
			PointF p3=new PointF(startX+diffX/2+diffY/3,startY+diffY/3);
			
			canvas.drawLine(p1.x, p1.y, p2.x, p2.y, paint);
			canvas.drawLine(p1.x, p1.y, p3.x, p3.y, paint);
		}
		else if("\\u0305".equals(escape)){
			//针对表达式 a&#773; 这里也就是在中间画一条线
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
		}
		else if("\\u033f".equals(escape)){
			//针对表达式 a&#831; 这里也就是画两条线
			canvas.drawLine(startX, startY+diffY/6, endX, startY+diffY/6, paint);
			// endY-diffY/2 lies at mid-height, so the two lines sit at 1/6 and 1/2 of the box
			// height.
			canvas.drawLine(startX, endY-diffY/2, endX, endY-diffY/2, paint);
		}
		else if("\\u20d6".equals(escape)){
			//针对表达式 a&#8406; 这里也就是画了个左箭头
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
			// Each arrowhead stroke runs diffY/4 inward from the tip, to the 1/4 and 3/4 height
			// marks.
			canvas.drawLine(startX, startY+diffY/2, startX+diffY/4, startY+diffY/4, paint);
			canvas.drawLine(startX, startY+diffY/2, startX+diffY/4, endY-diffY/4, paint);
		}
		else if("\\u20d7".equals(escape)){
			//针对表达式 a&#8407; 右箭头
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
			canvas.drawLine(endX, startY+diffY/2, endX-diffY/4, startY+diffY/4, paint);
			canvas.drawLine(endX, startY+diffY/2, endX-diffY/4, endY-diffY/4, paint);
		}
		else if("\\u20e1".equals(escape)){
			//针对表达式 a&#8417; 双向箭头
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
			
			canvas.drawLine(startX, startY+diffY/2, startX+diffY/4, startY+diffY/4, paint);
			canvas.drawLine(startX, startY+diffY/2, startX+diffY/4, endY-diffY/4, paint);
			
			canvas.drawLine(endX, startY+diffY/2, endX-diffY/4, startY+diffY/4, paint);
			canvas.drawLine(endX, startY+diffY/2, endX-diffY/4, endY-diffY/4, paint);
		}
		else if("\\u20d0".equals(escape)){
			//针对表达式 a&#8400; 只有上半箭头的左箭头
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
			
			canvas.drawLine(startX, startY+diffY/2, startX+diffY/4, startY+diffY/4, paint);
			
		}
		else if("\\u20d1".equals(escape)){
			//针对表达式 a&#8401; 只有上半箭头的右箭头
			paint.setStrokeCap(Paint.Cap.SQUARE);
			canvas.drawLine(startX, startY+diffY/2, endX, startY+diffY/2, paint);
			
			canvas.drawLine(endX, startY+diffY/2, endX-diffY/4, startY+diffY/4, paint);
		}
	}
	
	
	
	/**
	 * Reserves the accent band by adding 1.75 descents to the child's maxStart, while maxEnd stays
	 * the child's, so the bottom stays level with the text.
	 */
	@Override
	public void layout() {
		if(source2.getProperties()!=null && source2.getProperties().getContent()!=null) {
			applyTextProperties(source2.getProperties().getContent(),source,depth,textLevel);
		}
		ViewNode n1=getChild(0);
		totalHeight = n1.getTotalHeight();
		// The 1.75 factor must match the child offset in positionChildren, or the reserved band
		// and the drawn child would disagree.
		maxStart=n1.getMaxStart() + textStyle.getNormalDescent()*1.75f;
		//底线强制与文字底下平齐
		maxEnd=n1.getMaxEnd();
		extent=maxStart+maxEnd;
	}

	@Override
	public void draw(float startX, float startY, Canvas canvas) {
		ViewNode n1=getChild(0);
		n1.draw(startX+n1.offsetX, startY+n1.offsetY, canvas);
		//再画一次 line类型会被覆盖
		if(source2.getProperties()!=null && source2.getProperties().getContent()!=null) {
			// Reapplied here because the child's own draw may have changed the shared style, and
			// applyLineStyle then sets the stroke that drawAccent uses.
			applyTextProperties(source2.getProperties().getContent(),source,depth,textLevel);
			applyLineStyle(source2.getProperties().getContent(),source,depth,textLevel);
		}
		// A mark is drawn only when both properties and attribute are present, and an attribute
		// alone is not enough.
		if(source2.getProperties()!=null && source2.getAttribute()!=null)
		{
			String type=source2.getAttribute().getValue();
			String escapeStr=escapeUnicode(type);
			// Marks in this list are drawn as text glyphs, and every other escape goes to
			// drawAccent as strokes.
			if("\\u0307".equals(escapeStr) ||
			   "\\u0308".equals(escapeStr) ||
			   "\\u20db".equals(escapeStr) ||
			   "\\u0301".equals(escapeStr) ||
			   "\\u0300".equals(escapeStr) ||
			   "\\u0303".equals(escapeStr) ||
			   "\\u0306".equals(escapeStr)){
				
				String text = CharNode.toDisplayText(source2.getAttribute().getValue());
				// Centres the glyph on the span: half of totalHeight, used as the width, minus
				// half the measured glyph width.
				float ww=n1.totalHeight/2.0f - textStyle.measureText((CharSequence) text)/2.0f;
				float hh=textStyle.getNormalAscent()*1.2f;
				
				if("\\u0307".equals(escapeStr)){
					// The replacement glyph sits lower, with its baseline at 2.85 descents instead
					// of 1.2 ascents.
					text=CharNode.toDisplayText(source2.getAttribute().getValue().replace("\u0307", "\u22c5"));
					ww=n1.totalHeight/2.0f - textStyle.measureText((CharSequence) text)/2.0f;
					hh=textStyle.getNormalDescent()*2.85f;
				}
				
				ww=ww+startX;
				hh=hh+startY;
				canvas.drawText(text, ww, hh, textStyle.getPaint());
			}
			
			else
				drawAccent(startX, startY+ textStyle.getNormalDescent()*0.75f, startX+totalHeight, startY+ textStyle.getNormalDescent()*2.5f,escapeStr,canvas);
			
		}
	}

	/**
	 * Only swaps the item that layout and draw read; the child built in the constructor is kept.
	 */
	public void setSource(FractionItem source){
		source2=source;
	}
	@Override
	public void positionChildren() {
		if(source2.getProperties()!=null && source2.getProperties().getContent()!=null) {
			applyTextProperties(source2.getProperties().getContent(),source,depth,textLevel);
		}
		ViewNode n1=getChild(0);
		//down offset relative to char
		n1.setOffsetX(offsetX);
		n1.setOffsetY(offsetY + textStyle.getNormalDescent()*1.75f);
	}
	
	public FractionItem getSource2() {
		return source2;
	}
	@Override
	public void build() {
		if(source2.getBase()!=null && source2.getBase().getContent()!=null)
		{
			addChild(new CharNode(source2.getBase().getContent(),context,source,depth,textLevel));
		}
	}

}
