/*
 * Parses a container whose children are read by RecordParser and then scanned once to remember the
 * info atom and the data atom it holds. Each field starts null and stays null when no child of
 * that type exists. If several children share a type, the last one wins.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class BuildContainer extends ContainerRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11012;
	private AnimationInfoAtom animationInfo;
	private AnimationDataAtom animationData;

	public BuildContainer(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.children = RecordParser.parseRecords(source, start + 8, len - 8);
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof AnimationInfoAtom))
				this.animationInfo = ((AnimationInfoAtom)this.children[i]);
			else if ((this.children[i] instanceof AnimationDataAtom))
				this.animationData = ((AnimationDataAtom)this.children[i]);
	}

	public AnimationDataAtom getAnimationData()
	{
		return this.animationData;
	}

	public AnimationInfoAtom getAnimationInfo()
	{
		return this.animationInfo;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	/**
	 * Replaces only the cached reference. The children array still holds the parsed atom, so the
	 * two can differ after this call.
	 */
	public void setAnimationData(AnimationDataAtom animationData)
	{
		this.animationData = animationData;
	}

	public void setAnimationInfo(AnimationInfoAtom animationInfo)
	{
		this.animationInfo = animationInfo;
	}
}
