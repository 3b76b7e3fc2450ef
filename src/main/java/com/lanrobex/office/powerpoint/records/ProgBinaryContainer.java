/*
 * Parses a container whose children are scanned once, in order. The last AnimationInfoAtom and the
 * last ProgBinaryTagAtom are kept. Each SlideNumberAtom immediately followed by a
 * ShapeTreeContainer is joined with it into a ProgPair. The pairs are stored in file order, and
 * getPairs returns that stored array itself rather than a copy.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class ProgBinaryContainer extends ContainerRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 11016;
	private ProgPair[] pairs;
	private AnimationInfoAtom animationInfo;
	private ProgBinaryTagAtom progBinaryTag;

	public ProgBinaryContainer(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.children = RecordParser.parseRecords(source, start + 8, len - 8);
		ArrayList list = new ArrayList();
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof AnimationInfoAtom))
				this.animationInfo = ((AnimationInfoAtom)this.children[i]);
			else if ((this.children[i] instanceof ProgBinaryTagAtom))
				this.progBinaryTag = ((ProgBinaryTagAtom)this.children[i]);
			else if (((this.children[i] instanceof SlideNumberAtom)) && (i + 1 < this.children.length) && ((this.children[(i + 1)] instanceof ShapeTreeContainer)))
			{
				// a slide number atom directly followed by a shape tree forms one pair
				list.add(new ProgPair((SlideNumberAtom)this.children[i], (ShapeTreeContainer)this.children[(i + 1)]));
				// Skips the shape tree just paired so it is not examined again. For children
				// [SlideNumberAtom, ShapeTreeContainer, SlideNumberAtom, AnimationInfoAtom], i
				// visits 0, 2, 3. One pair is made, the second number atom has no tree after it
				// and is dropped, and the info atom is kept.
				i++;
			}
		this.pairs = ((ProgPair[])list.toArray(new ProgPair[list.size()]));
	}

	public ProgBinaryTagAtom getProgBinaryTag()
	{
		return this.progBinaryTag;
	}

	public ProgPair[] getPairs()
	{
		return this.pairs;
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

	public void setAnimationInfo(AnimationInfoAtom animationInfo)
	{
		this.animationInfo = animationInfo;
	}

	public void setPairs(ProgPair[] pairs)
	{
		this.pairs = pairs;
	}

	public void setProgBinaryTag(ProgBinaryTagAtom progBinaryTag)
	{
		this.progBinaryTag = progBinaryTag;
	}
}
