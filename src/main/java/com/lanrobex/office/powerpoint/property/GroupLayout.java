package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * Layout data of a group or element; the model keeps a slot for it.
 */
public class GroupLayout implements Serializable {

	/**
	 * A fixed id keeps serialized models readable while the class gains no incompatible fields.
	 */
	private static final long serialVersionUID = 1L;

}
