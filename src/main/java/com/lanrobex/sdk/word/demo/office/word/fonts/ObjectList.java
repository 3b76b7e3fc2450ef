/*
 * Holds Serializable items in insertion order and uses two notions of sameness. containsIdentical,
 * intersect and equals compare items by reference, while containsAll and remove use the items' own
 * equals through ArrayList. copy makes a new backing list that holds the same item objects.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import java.io.Serializable;
import java.util.ArrayList;

class ObjectList implements Serializable, Cloneable {

	private static final long serialVersionUID = 6480428802953514153L;

	private ArrayList items = new ArrayList();

	public ObjectList() {
	}

	public ObjectList copy() {
		try {
			ObjectList olist = (ObjectList) super.clone();
			olist.items = ((ArrayList) this.items.clone());
			return olist;
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e);
		}
	}

	public Serializable get(int index) {
		return (Serializable) this.items.get(index);
	}

	public void add(Serializable item) {
		this.items.add(item);
	}

	public boolean containsAll(ObjectList other) {
		return this.items.containsAll(other.items);
	}

	/**
	 * Keeps the items of this list that are the very same objects in other, in this list's order.
	 * An item repeated here is kept each time, so [a, a, b] against [a] gives [a, a].
	 */
	public ObjectList intersect(ObjectList other) {
		ObjectList res = new ObjectList();
		int count = this.items.size();

		for (int i = 0; i < count; i++) {
			Serializable item = (Serializable) this.items.get(i);

			if (other.containsIdentical(item))
				res.add(item);
		}
		return res;
	}

	public boolean isEmpty() {
		return this.items.isEmpty();
	}

	public boolean containsIdentical(Serializable arg) {
		boolean found = false;

		for (int i = 0; i < this.items.size(); i++) {
			if (this.items.get(i) == arg) {
				found = true;
				break;
			}
		}
		return found;
	}

	public int size() {
		return this.items.size();
	}

	void remove(Serializable destItem) {
		this.items.remove(destItem);
	}

	/**
	 * Equal only when both lists have the same length and the same object at every position.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof ObjectList))
			return false;
		ObjectList other = (ObjectList) obj;
		int count = this.items.size();

		if (count != other.items.size())
			return false;
		for (int i = 0; i < count; i++) {
			if (this.items.get(i) != other.items.get(i))
				return false;
		}
		return true;
	}
	
	@Override
	public Object clone(){
		return copy();
	}
}
