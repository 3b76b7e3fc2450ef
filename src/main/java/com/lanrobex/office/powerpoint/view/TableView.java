/*
 * Draws a table element by laying it out into a TableGrid and rendering that grid with
 * TableRenderer. Layout waits until draw and is redone only when the dirty flag is set, and both
 * the constructor and every updateMatrix set that flag. The constructor resolves a table style
 * from the element's table properties, falling back to one built from
 * ConnectorProperties.INSTANCE, and takes PropertyTypes.defaults as the default border; layout and
 * rendering both receive these.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.util.Log;

import com.lanrobex.office.powerpoint.layout.TableLayout;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property2.TableStyle;
import com.lanrobex.office.powerpoint.property2.SlideShapeProperties;
import com.lanrobex.office.powerpoint.property2.StyleCascade;
import com.lanrobex.office.powerpoint.element.RecordCursor;
import com.lanrobex.office.powerpoint.element.TableElement;
import com.lanrobex.office.powerpoint.fontscheme.ShapeBase;
import com.lanrobex.office.powerpoint.view.table.TableGrid;
import com.lanrobex.office.powerpoint.view.text.TableRenderer;
import com.lanrobex.office.powerpoint.view.text2.FontProvider;

public class TableView extends BaseShapeView {

	private SlideShapeProperties tableTree;
	private TableStyle cellStyle;
	private StyleCascade defaultBorder;
	private TableGrid tableBox;
	private boolean dirty;

	public TableView(FontProvider context, ShapeBase slide, TableElement element, ShapeRenderer renderer) {
		super(context, slide, element, renderer);
		tableTree = new SlideShapeProperties(element.getTableProperties());
		cellStyle = tableTree.createShape(slide.getContext(), slide.getShape());
		if (cellStyle == null) {
			cellStyle = new TableStyle(ConnectorProperties.INSTANCE, slide.getShape());
		}
		defaultBorder = PropertyTypes.defaults;
		dirty = true;
	}

	private void computeMatrix() {
		// The flag is cleared first, and the Log.i calls dump the element's property trees before
		// layout. Layout receives the scaled width as its indent and the X and Y scales as zoom
		// and scale.
		dirty = false;
		Log.i("table cell tree", ((TableElement)getShape()).getTableCellProperties().toString());
		Log.i("table content tree", ((TableElement) getShape()).getReader().toString());
		Log.i("table row tree", ((TableElement) getShape()).getTableRowProperties().toString());
		Log.i("span tree:", ((TableElement) getShape()).getSpanProperties().toString());
		Log.i("paragraph tree", ((TableElement) getShape()).getParagraphProperties().toString());
		TableLayout layout = new TableLayout(getContext(), (RecordCursor) getShape());
		layout.setIndent((int) getScaledWidth());
		layout.setZoom(getScaleX());
		layout.setScale(getScaleY());
		tableBox = new TableGrid();
		layout.layoutTable(tableBox, getSlide().getColorResolver(), defaultBorder, tableTree, cellStyle);
		Log.i("table box wrapped", "table box wrapped");
		Log.i("table box", tableBox.toString());
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Layout runs on the first draw after a change.
		if (dirty) {
			computeMatrix();
		}
		// With a grid, a new TableRenderer draws it; otherwise the flag is set again and
		// onStateChanged asks for another pass.
		if (tableBox != null) {
			// draw table boxes on the canvas
			new TableRenderer(null, getContext(), getSlide().getContext(), null,
					(RecordCursor) getShape(), getSlide().getColorResolver(), defaultBorder)
					.draw(tableBox, canvas, tableTree, cellStyle);
		}
		else {
			// invalidate and reschedule
			dirty = true;
			onStateChanged();
		}
	}

	@Override
	public void updateMatrix() {
		super.updateMatrix();
		// A scale change invalidates the grid, and the new layout waits for the next draw.
		dirty = true;
	}

}
