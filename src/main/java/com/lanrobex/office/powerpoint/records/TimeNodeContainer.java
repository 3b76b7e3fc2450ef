/*
 * Parses a container and, in one pass, keeps the last AnimationInfoAtom and the last SlideTimeAtom
 * among its children. Either field stays null when absent, and any other child is reachable only
 * through children. Setters replace these references without changing the children array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class TimeNodeContainer extends ContainerRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11014;
	private AnimationInfoAtom animationInfo;
	private SlideTimeAtom timeAtom;

	public TimeNodeContainer(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.children = RecordParser.parseRecords(source, start + 8, len - 8);
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof AnimationInfoAtom))
				this.animationInfo = ((AnimationInfoAtom)this.children[i]);
			else if ((this.children[i] instanceof SlideTimeAtom))
				this.timeAtom = ((SlideTimeAtom)this.children[i]);
	}

	/**
	 * Returns the atom found at parse time or set later, not a fresh lookup in children.
	 */
	public AnimationInfoAtom getAnimationInfo()
	{
		return this.animationInfo;
	}

	public SlideTimeAtom getTimeAtom()
	{
		return this.timeAtom;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setAnimationInfo(AnimationInfoAtom animationInfo)
	{
		this.animationInfo = animationInfo;
	}

	public void setTimeAtom(SlideTimeAtom timeAtom)
	{
		this.timeAtom = timeAtom;
	}
}
