/*
 * Holds one value and falls back through a parent chain: getValue returns the first non-null value
 * up the chain, or null.
 */
package com.lanrobex.office.powerpoint.view;

public class ValueChain {
	
	private ValueChain parent;
	
	private Object value;
	
	public ValueChain(Object value) {
		this.value = value;
	}
	
	public Object getValue() {
		return value != null ? value : parent != null ? parent.getValue() : null;
	}
	
	public void setParent(ValueChain parent) {
		this.parent = parent;
	}
	
	public void clearParent() {
		this.parent = null;
	}

}
