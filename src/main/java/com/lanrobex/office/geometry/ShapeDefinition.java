/*
 * Holds one shape's settings as strings plus an array of handles;
 * ShapeDefinitions.loadShapeDefinitions creates one per shape element, adds handles through
 * addHandle and stores it keyed by shape id, and buildPathData later reads its path data, guide
 * formulas and adjustment values. Fields are package-private, so classes in the same package can
 * read them directly.
 */
package com.lanrobex.office.geometry;

public class ShapeDefinition {
	
	short shapeId;
	String name;
	String concentricFill;
	String joins;
	String endcaps;
	String pathData;
	String guideFormulas;
	String adjustmentValues;
	String connectorLocations;
	String connectorAngles;
	String textBoxRectangle;
	
	/**
	 * handles and handleCount must stay in step, since addHandle sizes the new array from
	 * handleCount; callers of setHandles or setHandleCount must keep them consistent.
	 */
	private ShapeHandle[] handles = null ;
	private int handleCount=0;
	String limo;
	

	
	/**
	 * Getters return non-null strings until a setter stores null.
	 */
	public ShapeDefinition(){
		
		shapeId = -1;
		
		name = "";
		concentricFill = "";
		joins="";
		endcaps="";
		pathData="";
		guideFormulas="";
		adjustmentValues="";
		connectorLocations="";
		connectorAngles="";
		textBoxRectangle="";
		limo="";
	
	}

	public short getShapeId() {
		return shapeId;
	}
	
	public void setHandleCount(int cnt){
		this.handleCount = cnt;
	}
	
	public void addHandle(ShapeHandle handle){
		// The first handle gets a one-slot array; each later call allocates handleCount + 1 slots
		// and copies the old array in, so the third call makes three slots and stores at index 2.
		if(handles==null&&handleCount==0){
			handles = new ShapeHandle[handleCount+1];
		}else{
			// grow the array by one and keep the existing handles
			ShapeHandle[] tmp = new ShapeHandle[handleCount+1];
			ShapeHandle[] tmp2 = handles;
			
			handles = tmp;
			System.arraycopy(tmp2, 0, handles, 0, tmp2.length);
		}
		
		handles[handleCount]=handle;
		handleCount++;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShapeId(short shapeId) {
		this.shapeId = shapeId;
	}

	public void setHandles(ShapeHandle[] handles) {
		this.handles = handles;
	}

	public String getName() {
		return name;
	}

	public void setConcentricFill(String concentricFill) {
		this.concentricFill = concentricFill;
	}

	public String getConcentricFill() {
		return concentricFill;
	}

	public void setJoins(String joins) {
		this.joins = joins;
	}

	public String getJoins() {
		return joins;
	}

	public void setEndcaps(String endcaps) {
		this.endcaps = endcaps;
	}

	public String getEndcaps() {
		return endcaps;
	}

	public void setPathData(String pathData) {
		this.pathData = pathData;
	}

	public String getPathData() {
		return pathData;
	}

	public void setGuideFormulas(String guideFormulas) {
		this.guideFormulas = guideFormulas;
	}

	public String getGuideFormulas() {
		return guideFormulas;
	}

	public void setAdjustmentValues(String adjustmentValues) {
		this.adjustmentValues = adjustmentValues;
	}

	public String getAdjustmentValues() {
		return adjustmentValues;
	}

	public void setConnectorLocations(String connectorLocations) {
		this.connectorLocations = connectorLocations;
	}

	public String getConnectorLocations() {
		return connectorLocations;
	}

	public void setConnectorAngles(String connectorAngles) {
		this.connectorAngles = connectorAngles;
	}

	public String getConnectorAngles() {
		return connectorAngles;
	}

	public void setTextBoxRectangle(String textBoxRectangle) {
		this.textBoxRectangle = textBoxRectangle;
	}

	public String getTextBoxRectangle() {
		return textBoxRectangle;
	}

	public void setLimo(String limo) {
		this.limo = limo;
	}

	/**
	 * Returns the internal array itself, so changes by the caller affect this shape.
	 */
	public ShapeHandle[] getHandles() {
		return handles;
	}

	public int getHandleCount() {
		return handleCount;
	}

	public String getLimo() {
		return limo;
	}
}
