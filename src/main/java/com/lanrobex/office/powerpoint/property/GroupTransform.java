package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * Transform of a group or element; the model keeps a slot for it.
 */
public class GroupTransform implements Serializable {

	/**
	 * A fixed id keeps serialized models readable while the class stays compatible.
	 */
	private static final long serialVersionUID = 1L;

}
