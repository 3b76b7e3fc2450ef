/*
 * Package-private contract for reading a held value, implemented with strong, soft and weak
 * holding.
 */
package com.lanrobex.office.powerpoint.support;

interface ValueReference {
	Object get();
}
