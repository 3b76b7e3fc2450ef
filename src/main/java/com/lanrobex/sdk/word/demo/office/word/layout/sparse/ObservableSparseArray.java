package com.lanrobex.sdk.word.demo.office.word.layout.sparse;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class ObservableSparseArray extends ChunkedSparseArray {
	private ItemListener listener;
    public ObservableSparseArray() {
	    super();
    }
	public ObservableSparseArray(ItemListener lisener) {
		super();
		this.listener=lisener;
	}
	@Override
	public Serializable getValue(int key) {
		Object value = super.getValue(key);
		// Each non-null lookup is reported to the listener, when one is set; with the no-argument
		// constructor the listener is null and nothing is reported.
		if (value!=null && listener!=null) listener.accept(value);
		return (Serializable) value;
	}
	@Override
	public Object get(int key) {
		return getValue(key);
	}
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    	super.readExternal(in);
    	this.listener=(ItemListener) in.readObject();
    }
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// The listener is written after the entries and so must be serializable itself.
		out.writeObject(this.listener);
    }
}
