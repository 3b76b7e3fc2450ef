package com.lanrobex.sdk.word.demo.office.util;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * List of items found by position or by name.
 */
public abstract class NamedItemList implements Externalizable {
    private static final long serialVersionUID = 1L;

    protected ArrayList items = new ArrayList();

    /**
     * Externalizable needs a public no-argument constructor to read an instance back.
     */
    public NamedItemList() {
    }

    /**
     * Copies the items of original; an item whose flag in deleteMap is set is left out, its
     * slot kept as null so the positions of the others stay.
     */
    public NamedItemList(NamedItemList original, boolean[] deleteMap) {
        int size = original.items.size();
        for (int i = 0; i < size; i++) {
            // A null or short deleteMap leaves the items past its end in; only a set flag makes a
            // null slot.
            boolean deleted = deleteMap != null && i < deleteMap.length && deleteMap[i];
            items.add(deleted ? null : original.items.get(i));
        }
    }

    protected abstract String getItemName(Serializable item);

    public int addItem(Serializable item) {
        // No check by name: the same name added twice gets two positions, and indexOf finds the
        // first.
        items.add(item);
        return items.size() - 1;
    }

    /**
     * Null when index is out of range.
     */
    public Serializable getItem(int index) {
        return index >= 0 && index < items.size() ? (Serializable) items.get(index) : null;
    }

    /**
     * Position of the item of that name, or -1.
     */
    public int indexOf(String name) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Serializable item = (Serializable) items.get(i);
            // Null slots are skipped. name must not be null, or equals throws
            // NullPointerException.
            if (item != null && name.equals(getItemName(item))) {
                return i;
            }
        }
        return -1;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Replaces the list with the one writeExternal wrote; any other object in the stream
        // throws ClassCastException.
        items = (ArrayList) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        output.writeObject(items);
    }
}
