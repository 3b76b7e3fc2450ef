/*
 * Holds a shape handle's position, polar, xrange, yrange and switch settings as raw strings;
 * ShapeDefinitions.loadShapeDefinitions creates one per handle attribute and sets at most one
 * field on it.
 */
package com.lanrobex.office.geometry;

public class ShapeHandle {
	String position;
	String polar;
	String xrange;
	String yrange;
	String switchValue;
	
	
	/**
	 * All fields start empty, not null.
	 */
	public ShapeHandle(){
		position = "";
		polar = "";
		xrange = "";
		yrange = "";
		switchValue = "";
	}
	
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPolar() {
		return polar;
	}
	public void setPolar(String polar) {
		this.polar = polar;
	}
	public String getXrange() {
		return xrange;
	}
	public void setXrange(String xrange) {
		this.xrange = xrange;
	}
	public String getYrange() {
		return yrange;
	}
	public void setYrange(String yrange) {
		this.yrange = yrange;
	}
	public String getSwitchValue() {
		return switchValue;
	}
	public void setSwitchValue(String switchValue) {
		this.switchValue = switchValue;
	}
}
