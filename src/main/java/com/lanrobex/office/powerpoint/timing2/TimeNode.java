/*
 * Timing node state covering behavior, start and end conditions and times, repeat, delay,
 * duration, fill and restart modes, preset identity, target, trigger and run flags, along with
 * lists of child and sub nodes.
 */
package com.lanrobex.office.powerpoint.timing2;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;

import java.util.List;

public class TimeNode extends TimeNodeBase {

	private TimeBehavior behavior;
	private List startConditions;
	private List endConditions;
	private PrefixedId startTime;
	private PrefixedId endTime;
	private TimeFilter timeFilter;
	private int nodeType;
	/**
	 * The parent and the previous and next siblings are held as NodeRef handles, each of which
	 * wraps a TimeNode, rather than as direct node fields.
	 */
	private NodeRef parent;
	private NodeRef previous;
	private NodeRef next;
	private int repeatCount;
	private int delay;
	private int duration;
	private boolean autoReverse;
	private FillMode fill;
	private RestartMode restart;
	private PresetClass presetClass;
	private String presetId;
	private String presetName;
	private boolean running;
	private TargetElement target;
	private int priority;
	private PrefixedId clampTime;
	private boolean skippable;
	private TriggerEvent eventTrigger;
	private boolean ended;
	private List childNodes;
	private List subNodes;
	private NodeContext nodeContext;

	public TimeNode() {
	}//<init>_2()

}
