/*
 * A ListValue subtype that passes the given list straight to ListValue.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.List;

public class ListWrapper extends ListValue {

	private static final long serialVersionUID = -7505738752262762157L;

	public ListWrapper(List list) {
		super(list);
	}
}
