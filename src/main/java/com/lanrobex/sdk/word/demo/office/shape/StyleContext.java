/*
 * Gathers the properties of one shape while its XML is parsed: size, crop, extents, origin, guide
 * data, path, fill and line style, name, color and span. reset binds a theme and a renderer and
 * clears most fields. It must come before setSize and setCrop, which call the renderer. applyStyle
 * and applyLineProps only fill in what is still unset, so earlier values win. The ColorListState
 * shares the theme and is flagged by setSpan.
 */
package com.lanrobex.sdk.word.demo.office.shape;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.sdk.word.demo.office.drawing.canvas.render.ClientData;
import com.lanrobex.sdk.word.demo.office.shape.fill.LayoutHost;
import com.lanrobex.sdk.word.demo.office.xml.shape.fill.paint.StyleHost;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleProps;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.StyleState;
import com.lanrobex.sdk.word.demo.office.xml.drawing.theme.ThemeData;

import java.util.Vector;

public class StyleContext implements StyleHost, LayoutHost {
	private static final int SCALE_STEP = 2;
	private static final int MAX_EXTENT = 20000;
	protected int cropX;
	protected int cropY;
	protected int width;
	protected int height;
	protected int extentX;
	protected int extentY;
	protected int originX;
	protected int originY;
	protected int offsetY;
	protected int rotation;
	protected int startIndex;
	protected int endIndex;
	protected int index;
	protected int count;
	protected int colSpan;
	protected int rowSpan;
	protected Vector children;
	protected Vector attributes;
	protected Vector rowElements;
	protected Vector rowAttributes;
	protected OfficeColor color;
	protected StyleState target;
	protected String name;
	protected StyleProps styleProps;
	protected ThemeData layout;
	protected PathContext textContext;
	protected ClientData renderer;
	protected boolean selected;
	protected boolean hidden;
	protected boolean locked;
	protected boolean visible;
	protected boolean spanSet;
	/**
	 * Created once and never replaced, so its entries outlive reset unless it is reset itself.
	 */
	protected ColorListState context = new ColorListState();

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	/**
	 * Uses the crop already set, so setCrop should come first. Example with crop 0: 30000 by 10000
	 * exceeds 20000, so one halving gives 15000 by 5000 and scale 2. The renderer is then told
	 * scale 2. When both new sizes are 0, the renderer is not called.
	 */
	public void setSize(int newWidth, int newHeight) {
		this.width = newWidth;
		this.height = newHeight;
		int scale = 1;
		// Halve crop and size until both axes fit within the maximum extent.
		while ((this.cropX + this.width > MAX_EXTENT)
				|| (this.cropY + this.height > MAX_EXTENT)) {
			this.cropX /= SCALE_STEP;
			this.cropY /= SCALE_STEP;
			this.width /= SCALE_STEP;
			this.height /= SCALE_STEP;
			scale *= SCALE_STEP;
		}
		if ((newWidth != 0) || (newHeight != 0))
			this.renderer.setScale(true, scale);
	}

	public void setIndexRange(int start, int group, int end, int count) {
		this.startIndex = start;
		this.index = group;
		this.endIndex = end;
		this.count = count;
	}

	public void setColor(OfficeColor color) {
		this.color = color;
	}

	@Override
	public void applyStyle(StyleState parent) {
		if ((this.target == null) || (this.target.fillType == -1))
			this.target = parent;
	}

	@Override
	public void applyLineProps(StyleProps style) {
		if (this.styleProps == null) {
			this.styleProps = style;
			return;
		}
		if (this.styleProps.width == -1)
			this.styleProps.width = style.width;
		if (this.styleProps.color == null)
			this.styleProps.color = style.color;
		if (this.styleProps.dashStyle == -1)
			this.styleProps.dashStyle = style.dashStyle;
		if (this.styleProps.fillType == -1)
			this.styleProps.fillType = style.fillType;
	}

	/**
	 * Rotation, colSpan, the row vectors and the path keep their previous values here.
	 * GeometryElement sets rotation to 0 when it starts.
	 */
	public void reset(ThemeData layout, ClientData renderer) {
		this.renderer = renderer;
		this.layout = layout;
		this.children = null;
		this.attributes = null;
		this.extentX = 0;
		this.extentY = 0;
		this.originX = 0;
		this.originY = 0;
		this.cropX = 0;
		this.cropY = 0;
		this.width = 0;
		this.height = 0;
		this.offsetY = 0;
		this.visible = false;
		this.selected = false;
		this.target = null;
		this.styleProps = null;
		this.name = null;
		this.color = null;
		this.hidden = false;
		this.locked = false;
		this.context.setLayout(layout);
		this.spanSet = false;
		this.context.setFlagSet(false);
		this.rowSpan = 0;
		this.startIndex = -1;
		this.endIndex = -1;
		this.index = -1;
		this.count = -1;
	}

	public void setPath(PathContext fillType) {
		this.textContext = fillType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setChildren(Vector columnCount, Vector attrs) {
		this.children = columnCount;
		this.attributes = attrs;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getName() {
		return this.name;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * Any nonzero crop tells the renderer scale 1 at once; setSize may later report a larger
	 * scale.
	 */
	public void setCrop(int cropX, int cropY) {
		this.cropX = cropX;
		this.cropY = cropY;
		if ((cropX != 0) || (cropY != 0))
			this.renderer.setScale(true, 1);
	}

	public void setAttributes(Vector elements, Vector attrs) {
		this.rowElements = elements;
		this.rowAttributes = attrs;
	}

	public void setEnabled(boolean enabled) {
		this.locked = enabled;
	}

	public OfficeColor getColor() {
		return this.color;
	}

	/**
	 * Also marks the shared ColorListState, so its isDefaultStyle returns true until the next
	 * reset.
	 */
	public void setSpan(int rowSpan, int colSpan) {
		this.spanSet = true;
		this.context.setFlagSet(true);
		this.rowSpan = rowSpan;
		this.colSpan = colSpan;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public ClientData getRenderer() {
		return this.renderer;
	}

	public void setOrigin(int originX, int originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Refreshes the context's theme, so it follows the layout from the latest reset.
	 */
	public ColorListState getContext() {
		this.context.setLayout(this.layout);
		return this.context;
	}

	public void setExtent(int extentX, int extentY) {
		this.extentX = extentX;
		this.extentY = extentY;
	}

	@Override
	public ThemeData getRoot() {
		return this.layout;
	}

	public StyleContext() {
	}
}
