/*
 * A PositionalList that reports each non-null element read through getElement, and so through get,
 * to an AccessListener. When externalized, it writes that listener after the list's own data.
 */
package com.lanrobex.office.powerpoint.collection;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;

public class ObservedList extends PositionalList {

	private AccessListener listener;

	/**
	 * Externalizable needs a public no-argument constructor; readExternal then sets the listener.
	 */
	public ObservedList() {
	}

	public ObservedList(final AccessListener listener) {
		this.listener = listener;
	}

	@Override
	public Serializable getElement(final int position) {
		Serializable result = super.getElement(position);
		if (result != null) {
			listener.onAccess(result);
		}
		return result;
	}

	@Override
	public void readExternal(final ObjectInput in) throws IOException,
			ClassNotFoundException {
		super.readExternal(in);
		listener = (AccessListener) in.readObject();
	}

	@Override
	public void writeExternal(final ObjectOutput out) throws IOException {
		super.writeExternal(out);
		out.writeObject(listener);
	}

}
