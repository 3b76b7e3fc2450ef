package com.lanrobex.office.powerpoint.property;

import java.io.Serializable;

/**
 * One entry of a ListValue.
 */
public interface Item extends Serializable, Cloneable {
}
