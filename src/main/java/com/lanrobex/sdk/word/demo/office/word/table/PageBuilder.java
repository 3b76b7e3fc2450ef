/*
 * Fills one page with layout boxes, cuts tables by rows when they do not fit, and draws the page.
 * Callers offer boxes in order through addOrSplit, passing the list each box came from and its
 * index. A table that does not fit whole leaves its leading rows here, and its remaining rows are
 * inserted into that list for the next page. currentLength starts at baseLength and grows by each
 * placed box's length. The split and overflowed flags stay set once set, while nodeAdded reflects
 * only the latest offer.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.sdk.word.demo.office.word.view.support.Padding;
import com.lanrobex.sdk.word.demo.office.word.view.support.SectionSize;
import com.lanrobex.sdk.word.demo.office.word.layout3.ParagraphRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PageBuilder {
	
	final List boxes = new ArrayList ();

	final int baseLength;
	
	public final SectionSize pageSize;
	final Padding padding;
	final SectionSize contentSize;
	
	public int currentLength;
	
	final Paint paint = new Paint ();
	
	boolean dirty = false;
		
	private boolean split = false;
	
	private boolean overflowed = false;

	/**
	 * Whether the box last offered to addOrSplit was placed here, whole or in part.
	 */
	private boolean nodeAdded = false;
	
	public PageBuilder (int baseLength, 
			SectionSize pageSize, 
			Padding padding) {
		this.baseLength = baseLength;
		this.currentLength = baseLength;
		this.pageSize = pageSize;
		this.padding = padding;
		// Example: a 600 by 800 page with 50 padding on each side leaves a 500 by 700 content
		// area.
		this.contentSize = new SectionSize (pageSize.width - padding.left - padding.right, 
				pageSize.height - padding.top - padding.bottom);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF0000FF);
	}

	private Rect makeRect (int x, int y, int x1, int y1) {
		return new Rect (x, y, x1, y1);
	}
	
	private TableBox splitBox(TableBox box, int start, int length) {
		return box.subTable(start, length);
	}
	
	/**
	 * Draws a 20 pixel L-shaped mark 5 pixels outside each corner of the content area; each save
	 * and restore pair drops the translate before the next corner.
	 */
	private void drawCorners (Canvas canvas) {
		paint.setColor (Color.rgb(0xAA, 0xAA, 0xAA));
		paint.setStrokeWidth(1);
		canvas.save ();
		canvas.translate (padding.left - 5, padding.top - 5);
		canvas.drawLine (0, 0, -20, 0, paint);
		canvas.drawLine (0, 0, 0, -20, paint);
		canvas.restore();
		
		canvas.save ();
		canvas.translate (pageSize.width - padding.right + 5, padding.top - 5);
		canvas.drawLine (0, 0, 20, 0, paint);
		canvas.drawLine (0, 0, 0, -20, paint);
		canvas.restore();
		
		canvas.save ();
		canvas.translate (padding.left - 5, pageSize.height - padding.bottom + 5);
		canvas.drawLine (0, 0, -20, 0, paint);
		canvas.drawLine (0, 0, 0, 20, paint);
		canvas.restore();
		
		canvas.save ();
		canvas.translate (pageSize.width - padding.right + 5, pageSize.height - padding.bottom + 5);
		canvas.drawLine (0, 0, 20, 0, paint);
		canvas.drawLine (0, 0, 0, 20, paint);
		canvas.restore();
	}
	
	private boolean addIfFits (LayoutNode box) {
		int used = getUsedHeight();
		
		// A hyperlink field is placed on an empty page whatever its height.
		if (box instanceof HyperlinkField && boxes.size() == 0) {
			boxes.add(box);
			currentLength += box.getLength();
			return true;
		}
		
		if (used + box.getHeight() > contentSize.height) {
			return false;
		} else {
			boxes.add(box);
			currentLength += box.getLength();
			return true;
		}
	}
	

	private TableBox splitToFit (LayoutNode box, List nodes, int index) {
		int used = getUsedHeight();
		
		TableBox table = null;
		if (!(box instanceof TableBox)) {
			throw new RuntimeException ("should not be other type box");
		}
		
		table = (TableBox) box;
		
		// first row that no longer fits, or rowCount when all rows fit
		int pos;
		
		// Adds each row's columnWidth to the used height and stops at the first row that passes
		// the content height: with height 100, 40 used and rows of 30, 25, 20, the totals run 70,
		// 95, 115, so pos is 2.
		for (pos = 0; pos < table.rowCount; pos++) {
			used += table.columnWidth(pos);
			if (used > contentSize.height) {
				break;
			}
		}
		
		// On an empty page, a table whose first row already overflows still gives up that row, or
		// is placed whole when it has only one row.
		if (pos == 0 && boxes.size() == 0) {
			if(table.rowCount > 1) {
				TableBox first = splitBox(table, 0, 1);
				TableBox second = splitBox(table, 1, table.rowCount-1);
				nodes.set(index, first);
				nodes.add(index + 1, second);
				split = true;
				table = first;
			} else {
				split = true;
			}
		} else if (pos != 0) {
			// The first pos rows replace the table at index in the caller's list, and the rest go
			// in at index + 1, where the caller's next offer finds them.
			split = true;
			
			TableBox first = splitBox(table, 0, pos);
			TableBox second = splitBox(table, pos, table.rowCount-pos);
			
			nodes.set(index, first);
			nodes.add(index + 1, second);

			table = first;
		} else {
			// A page that already holds boxes and has no room for the first row takes nothing;
			// addOrSplit then marks it overflowed.
			split = true;
			table = null;
		}
		
		return table;
	}
	
	public int getStartLength() {
		return baseLength;
	}

	public Padding getPadding() {
		return padding;
	}

	public boolean isSplit () {
		return split;
	}
	
	/**
	 * Returns true without drawing when the page holds no boxes or its rectangle is rejected by
	 * the canvas clip, and false after drawing.
	 */
	public boolean draw(Canvas canvas, ParagraphRenderer renderer, boolean thumnail) {
		
		if(boxes.isEmpty()) {
			return true;
		}
		
		if(canvas.quickReject(0, 0, pageSize.width, pageSize.height, Canvas.EdgeType.AA)) {
			return true;
		}
			
		Rect rect = makeRect (0, 0, pageSize.width, pageSize.height);
		
		if (!thumnail)
		{
			paint.setColor (Color.WHITE);
			paint.setStyle (Paint.Style.STROKE);
			paint.setShadowLayer(5, 0, 6, Color.BLACK);
			canvas.drawRect (rect, paint);
			paint.setShadowLayer(0, 0, 0, Color.BLACK);
		}

		paint.setColor (Color.WHITE);
		paint.setStyle (Paint.Style.FILL);
		canvas.drawRect (rect, paint);
		
		if (!thumnail)
		{
			paint.setColor (Color.rgb(0xAA, 0xAA, 0xAA));
			paint.setStrokeWidth(1);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(0, 0, pageSize.width, 0, paint);
		}
		
		// The translate and clip put the origin at the content corner for the renderer;
		// restoreToCount undoes both before the corner marks, which use page coordinates.
		int save = canvas.save ();
		canvas.translate (padding.left, padding.top);

		canvas.clipRect (0, 0, contentSize.width, contentSize.height);

		renderer.getDocument().setBounds(0, 0, contentSize.width, contentSize.height);
		
		renderer.setPendingWidth(contentSize.width);
		// The renderer gets the content height along with baseLength and currentLength, which
		// bound the lengths placed on this page.
		renderer.renderDocument(0, 0, baseLength, contentSize.height, currentLength);
		
		canvas.restoreToCount (save);
		if (!thumnail)
		{
			drawCorners (canvas);
		}
		
		return false;
	}

	/**
	 * Returns false when the box fitted whole and true otherwise. The parameter boxes is the
	 * caller's list, distinct from the field this.boxes.
	 */
	public boolean addOrSplit (LayoutNode box, List boxes, int i) {
		
		boolean added = true;
		nodeAdded = true;
		if (addIfFits (box)) {
			added = false;
		} else {
			if (box instanceof HyperlinkField) {
				//units won't split
				nodeAdded = false;
			} else if (box instanceof TableBox){
				
				// The piece from splitToFit is placed without another height check, because it was
				// sized for this page or forced onto an empty one.
				TableBox spilld = splitToFit(box, boxes, i);
				if(spilld != null) {
					this.boxes.add(spilld);
					
					currentLength += spilld.getLength();
				} else {
					overflowed = true;
					nodeAdded = false;
				}
			} else {
				throw new RuntimeException ("should not be other type box");
			}
		}
		
		
		return added;
	}
	
	public boolean isNodeAdded() {
		return nodeAdded;
	}

	public boolean isOverflowed() {
		return overflowed;
	}

	/**
	 * @return the summed height of the boxes placed on this page
	 */
	private int getUsedHeight() {
		int used = 0;
		for(Iterator it = boxes.iterator(); it.hasNext();) {
			Object obj = it.next();
			used += ((LayoutNode)obj).getHeight();
		}
		return used;
	}
}
