/*
 * Timing node for media that adds an interactive flag, skip and seek modes, an effects list and a
 * children list to TimeNode.
 */
package com.lanrobex.office.powerpoint.timing2;

import java.util.List;

public class MediaNode extends TimeNode {

	private boolean interactive;
	private SkipMode skipMode;
	private SeekMode seekMode;
	private List effects;
	private List children;

	public MediaNode() {
		super();
	}// <init>_2()
}
