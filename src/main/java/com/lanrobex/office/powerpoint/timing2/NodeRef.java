/*
 * Package-private handle to its owning TimeNode, fixed at construction.
 */
package com.lanrobex.office.powerpoint.timing2;

class NodeRef {

	final TimeNode owner;

	NodeRef(TimeNode owner) {
		this.owner = owner;
	}// NodeRef

}
