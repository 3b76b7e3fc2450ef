/*
 * One line's boxes plus cached sums of their lengths and heights.
 */
package com.lanrobex.sdk.word.demo.office.word.table;

import com.lanrobex.sdk.word.demo.util.ObjectList;

public class Line {
	ObjectList boxes;
	int length, height;
	
	protected Line() {
		boxes = new ObjectList ();
	}
}
