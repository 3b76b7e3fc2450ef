/*
 * Collects the ordered drawing commands of one path together with its size and drawing flags.
 * addCommand appends in call order, and getCommands hands back the field itself rather than a
 * copy, so anything a caller adds to that list also changes the path. Until a setter is called,
 * fill is Norm, stroke is on and extrusion is off.
 */
package com.lanrobex.office.powerpoint.geometry;

import java.util.ArrayList;
import java.util.List;

public class GeometryPath {

	/**
	 * Boxed, so width and height stay null until setWidth or setHeight is called, and callers must
	 * handle null.
	 */
	private Double width;
	private Double height;
	private FillMode fill = FillMode.Norm;
	private boolean stroke = true;
	private boolean extrusionOk = false;
	private List commands = new ArrayList();


	public List getCommands() {
		return commands;
	}

	public void addCommand(PathCommand pathCommand) {
		this.commands.add(pathCommand);
	}

	public void setFill(FillMode fill) {
		this.fill = fill;
	}

	public void setWidth(Double width) {
		this.width = width;
	}

	public void setStroke(boolean stroke) {
		this.stroke = stroke;
	}

	public Double getWidth() {
		return width;
	}

	public void setHeight(Double height) {
		this.height = height;
	}

	public void setExtrusionOk(boolean extrusionOk) {
		this.extrusionOk = extrusionOk;
	}

	public Double getHeight() {
		return height;
	}

	public FillMode getFill() {
		return fill;
	}

	public boolean isStroke() {
		return stroke;
	}

	public boolean isExtrusionOk() {
		return extrusionOk;
	}

	@Override
	public String toString() {
		return "Path [width=" + width + ", height=" + height + ", fill=" + fill + ", stroke=" + stroke
				+ ", extrusionOk=" + extrusionOk + ", cmds=" + commands + "]";
	}

}
