/*
 * Bundles a ShapeAtom2 with up to two PropertyEntry records, either given directly or picked from
 * a list of child records by their record instance number.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ShapeGroup
{
    public static final int INDEX_ZERO = 0;
    public static final int INDEX_ONE = 1;

    private ShapeAtom2 atom;
    private PropertyEntry first;
    private PropertyEntry second;

    /**
     * This form stores the arguments as given, with no check of their instance numbers.
     */
    public ShapeGroup(ShapeAtom2 atom, PropertyEntry first, PropertyEntry second)
    {
        this.atom = atom;
        this.first = first;
        this.second = second;
    }

    public ShapeGroup(ShapeAtom2 atom, RecordParser[] children)
    {
        this.atom = atom;

        // Only PropertyEntry children with instance 0 or 1 are kept and others are skipped; a
        // later match replaces an earlier one, and a slot with no match stays null.
        for (int j = 0; j != children.length; j++)
        {
            if (children[j] instanceof PropertyEntry && children[j].getRecordInstance() == INDEX_ZERO)
            {
                first = (PropertyEntry) children[j];
            }
            else if (children[j] instanceof PropertyEntry && children[j].getRecordInstance() == INDEX_ONE)
            {
                second = (PropertyEntry) children[j];
            }
        }
    }

    public ShapeAtom2 getAtom()
    {
        return atom;
    }


	public void setFirst(PropertyEntry first) {
		this.first = first;
	}


	public void setAtom(ShapeAtom2 atom) {
		this.atom = atom;
	}


	public PropertyEntry getFirst() {
		return first;
	}


	public void setSecond(PropertyEntry second) {
		this.second = second;
	}


	public PropertyEntry getSecond() {
		return second;
	}
}
