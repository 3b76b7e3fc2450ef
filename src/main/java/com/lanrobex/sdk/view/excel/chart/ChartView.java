/*
 * Shows a chart inside a zoomable view and hands all layout and drawing to a ChartLoader.
 * setChartData loads a workbook group into the loader. After each data or size change the loader
 * gets the view's current bounds and the view is invalidated, so that onDraw lets the loader
 * paint. Clamped scroll positions are forwarded to the loader.
 */
package com.lanrobex.sdk.view.excel.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lanrobex.sdk.view.excel.util.ChartData;
import com.lanrobex.sdk.view.excel.view.ZoomView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class ChartView extends ZoomView {
    protected ChartLoader renderer;
    protected int subIndex;
    protected ChartData chartData;
    protected HSSFWorkbook chart;
    protected ChartGroup series;
    protected int typeIndex;
    protected boolean visible;

    private static final int ZOOM_STEP = 25;
    private static final int MARGIN = 25;
    private static final int DEFAULT_SIZE = 150;

    /**
     * Starting zoom level; the zoom-in and zoom-out requests move it by ZOOM_STEP.
     */
    int zoomLevel = 75;

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        subIndex = 0;
        visible = false;
        renderer = null;
        series = null;
        typeIndex = 0;
        chart = null;
        // setChartData and refresh dereference the renderer and
        // would throw before this has run.
        createRenderer();
    }

    /**
     * Before layout, getWidth and getHeight are 0, so this first rectangle is empty until
     * onSizeChanged supplies the real size.
     */
    protected void createRenderer() {
        renderer = new ChartLoader();
        renderer.setRect(getBounds());
		invalidate();
    }

    public void setZoomLevel(int zoomLevel) {
    }

	@Override
	public void zoomTo(int focusX, int focusY, int targetZoomLevel) {
	}

	/**
	 * The group is loaded with the chosen type index and then the rectangle is refreshed; subIndex
	 * is only stored for getSubIndex.
	 */
	public void setChartData(HSSFWorkbook chart, ChartGroup group, int typeIndex, int subIndex) {
		this.typeIndex = typeIndex;
	    this.subIndex = subIndex;
	    this.series = group;
	    renderer.load(chart, this.series, typeIndex);
		renderer.setRect(getBounds());
		invalidate();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getSubIndex() {
		return subIndex;
	}

	public int getTypeIndex() {
		return typeIndex;
	}

	public boolean isVisible() {
		return visible;
	}
	
    /**
     * Passes the stored group to the loader again and reapplies the current size.
     */
    public void refresh() {
    	renderer.update(series);
		renderer.setRect(getBounds());
		invalidate();
    }

	public ChartGroup getSeries() {
		return series;
	}

	/**
	 * Both ranges come from the chart-area edges that the loader last computed.
	 */
	@Override
	public int getHorizontalRange() {
		return renderer.getChartAreaTop();
	}

	@Override
	public int getVerticalRange() {
		return renderer.getChartAreaBottom();
	}

	public Rect getBounds() {
		return new Rect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Requests the current level plus ZOOM_STEP, for example 75 to 100.
	 */
	@Override
	public void onZoomIn() {		
		setZoomLevel(zoomLevel + ZOOM_STEP);
	}

	@Override
	public void onZoomOut() {
		setZoomLevel(zoomLevel - ZOOM_STEP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (renderer != null) {
			renderer.draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (renderer != null) {
			renderer.setRect(getBounds());
			invalidate();
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		int oldX = scrollX, oldY = scrollY;
		scrollX = x;
		scrollY = y;
		clampScroll();
		
		// Clamped values are compared, so pushing past an edge again posts no redraw;
		// postInvalidate may also be called off the UI thread.
		if (scrollX != oldX || scrollY != oldY) {
			renderer.setAreaColor(scrollX);
			renderer.setTitleColor(scrollY);
			postInvalidate();
		}
	}
}
