/*
 * Holds a non-null list of Item objects as a property value, compared element by element in order.
 */
package com.lanrobex.office.powerpoint.property;

import com.google.common.base.Preconditions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListValue implements PropertyValue {
    private static final long serialVersionUID = 7099267587748802728L;
    protected List items;

    public ListValue(List list) {
        // Preconditions.checkNotNull throws NullPointerException for a null list, so items is
        // never null.
        this.items = (List) Preconditions.checkNotNull(list);
    }

    /**
     * The cast assumes the list holds Item objects; an index outside 0..size()-1 throws from
     * List.get.
     */
    public Item getItem(int i) {
        return (Item) this.items.get(i);
    }

    /**
     * Builds a new ArrayList holding the same element references in the same order. Later adds or
     * removes on either list do not affect the other.
     */
    public List copyItems() {
        List retList = new ArrayList<Object>();

        for(Iterator<?> it = items.iterator(); it.hasNext(); ) {
            Object o = it.next();
            retList.add(o);
        }
        return retList;
    }

    @Override
    public boolean matches(PropertyValue otherValue) {
        if (!(otherValue instanceof ListValue))
            return false;
        ListValue other = (ListValue) otherValue;

        // Because the sizes are checked first, the paired loop below can advance i2 without
        // calling hasNext.
        if (items.size() != other.size())
            return false;

        Iterator<?> i1 = items.iterator();
        Iterator<?> i2 = other.items.iterator();

        while (i1.hasNext()) {
            Item item1 = (Item) i1.next();
            Item item2 = (Item) i2.next();
            // Uses Item.equals, so two lists match only if every position holds equal items; [a,
            // b] and [b, a] do not match.
            if (!item1.equals(item2))
                return false;
        }
        return true;
    }

    public int size() {
        return items.size();
    }
}
