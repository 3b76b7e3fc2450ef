/*
 * Base class for entries that keep a name, an integer kind and a size; kind and size stay zero
 * until their setters are called.
 */
package com.lanrobex.office.powerpoint.io.metadata;

public abstract class NamedEntry {
	
	/**
	 * The KIND_ constants are the plain values 0 to 5; setKind does not check against them, so it
	 * accepts any int.
	 */
	public static final int KIND_5 = 5;
	public static final int KIND_4 = 4;
	public static final int KIND_3 = 3;
	public static final int KIND_2 = 2;
	public static final int KIND_1 = 1;
	public static final int KIND_0 = 0;

	protected int kind;
	protected int size;
	protected String name;
	
	
	public NamedEntry(String name) {
		this.name = name;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}


	public void setSize(int size) {
		this.size = size;
	}
	
	public int getKind() {
		return kind;
	}
	
	public int getSize() {
		return size;
	}
}
