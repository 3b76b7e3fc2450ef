/*
 * A bare doubly linked cell; sentinels are Nodes with a null value.
 */
package com.lanrobex.office.powerpoint.drawing;

class Node {
	Node next;
	Node prev;
	Object value;
}
