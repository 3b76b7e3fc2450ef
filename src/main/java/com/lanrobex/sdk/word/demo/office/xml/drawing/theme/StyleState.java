/*
 * Mutable holder for one fill and line style parsed from a theme; NONE is the fillType of the
 * placeholder that ThemeData returns for an unknown index.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.office.color.OfficeColor;

import java.util.Vector;

public class StyleState {
	public static final int NONE = -1;

	public int fillType;
	public OfficeColor fillColor;
	
	public Vector fillLayers = new Vector();
	
	public int lineWidth;
	
	public OfficeColor lineColor;
	public int lineAlpha;
	public int lineStyle;
	
	public Vector lineLayers = new Vector();
	
	public int effectCount;
	public int fillAlpha;
	
	public boolean hasOutline;
	
	/**
	 * Shallow copy: scalars and color references are copied, but both layer Vectors are shared, so
	 * adding a layer to the copy also adds it to the original.
	 */
	public StyleState copy() {
		StyleState newState = new StyleState();
		
		newState.fillColor = this.fillColor;
		newState.fillAlpha = this.fillAlpha;
		newState.lineWidth = this.lineWidth;
		newState.lineAlpha = this.lineAlpha;
		newState.lineStyle = this.lineStyle;
		newState.fillType = this.fillType;
		
		newState.lineColor = this.lineColor;
		
		newState.effectCount = this.effectCount;
		newState.hasOutline = this.hasOutline;
		
		newState.fillLayers = this.fillLayers;
		newState.lineLayers = this.lineLayers;
		
		return newState;
	}
}
