/*
 * Parses a container and sorts its children into named slots in one pass in the constructor.
 * Single records of six types go into their own fields: a later child of the same type replaces an
 * earlier one, and a missing type leaves its field null. OptionsContainer children are split by
 * record instance into two arrays, and PairAtom children are gathered into a third. All three
 * arrays keep file order and are empty rather than null when nothing matches. Getters return the
 * stored references, and setters replace them without changing the children array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

public class ShapeAnimationContainer extends ContainerRecord
{
	public static final int INSTANCE = 1;
	public static final int RECORD_TYPE = 61765;
	private OptionsContainer[] firstRecords;
	private OptionsContainer[] secondRecords;
	private PairAtom[] clientRecords;
	private ShapeBlock shapeProperties;
	private PropertyTable shapeBounds;
	private FillContainer fillInfo;
	private ClientContainer effectInfo;
	private ShapeContainer clientAnchor;
	private ClientDataContainer clientData;

	public ShapeAnimationContainer(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.children = RecordParser.parseRecords(source, start + 8, len - 8);
		ArrayList firstList = new ArrayList();
		ArrayList secondList = new ArrayList();
		ArrayList clientList = new ArrayList();
		// Each child lands in the first branch whose instanceof test it passes, so the order of
		// the tests decides its slot if one of these types extends another. A child of none of
		// these types is kept only in children.
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof ShapeBlock))
				this.shapeProperties = ((ShapeBlock)this.children[i]);
			else if ((this.children[i] instanceof PropertyTable))
				this.shapeBounds = ((PropertyTable)this.children[i]);
			else if ((this.children[i] instanceof FillContainer))
				this.fillInfo = ((FillContainer)this.children[i]);
			else if ((this.children[i] instanceof ClientContainer))
				this.effectInfo = ((ClientContainer)this.children[i]);
			else if ((this.children[i] instanceof ShapeContainer))
				this.clientAnchor = ((ShapeContainer)this.children[i]);
			else if ((this.children[i] instanceof ClientDataContainer))
				this.clientData = ((ClientDataContainer)this.children[i]);
			else if ((this.children[i] instanceof OptionsContainer))
			{
				OptionsContainer options = (OptionsContainer)this.children[i];
				// Only instances 2 and 3 are kept, and an OptionsContainer with any other
				// instance, such as 1 or 4, is skipped. The case 3 branch needs no break because
				// it is the last one.
				switch (options.getInstance())
				{
				case 2:
					firstList.add(options);
					break;
				case 3:
					secondList.add(options);
				}
			}
			else if ((this.children[i] instanceof PairAtom))
			{
				clientList.add((PairAtom)this.children[i]);
			}
		// The arrays are fixed at parse time. getFirstRecords and its siblings return these same
		// arrays, so a caller that edits one changes what later calls see.
		this.firstRecords = ((OptionsContainer[])firstList.toArray(new OptionsContainer[firstList.size()]));
		this.secondRecords = ((OptionsContainer[])secondList.toArray(new OptionsContainer[secondList.size()]));
		this.clientRecords = ((PairAtom[])clientList.toArray(new PairAtom[clientList.size()]));
	}

	public ShapeBlock getShapeProperties()
	{
		return this.shapeProperties;
	}

	public PropertyTable getShapeBounds()
	{
		return this.shapeBounds;
	}

	public FillContainer getFillInfo()
	{
		return this.fillInfo;
	}

	public ClientContainer getEffectInfo()
	{
		return this.effectInfo;
	}

	public ShapeContainer getClientAnchor()
	{
		return this.clientAnchor;
	}

	public ClientDataContainer getClientData()
	{
		return this.clientData;
	}

	public OptionsContainer[] getFirstRecords()
	{
		return this.firstRecords;
	}

	public OptionsContainer[] getSecondRecords()
	{
		return this.secondRecords;
	}

	public PairAtom[] getClientRecords()
	{
		return this.clientRecords;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setClientAnchor(ShapeContainer clientAnchor)
	{
		this.clientAnchor = clientAnchor;
	}

	public void setClientData(ClientDataContainer clientData)
	{
		this.clientData = clientData;
	}

	public void setClientRecords(PairAtom[] clientRecords)
	{
		this.clientRecords = clientRecords;
	}

	public void setEffectInfo(ClientContainer effectInfo)
	{
		this.effectInfo = effectInfo;
	}

	public void setFillInfo(FillContainer fillInfo)
	{
		this.fillInfo = fillInfo;
	}

	public void setFirstRecords(OptionsContainer[] firstRecords)
	{
		this.firstRecords = firstRecords;
	}

	public void setSecondRecords(OptionsContainer[] secondRecords)
	{
		this.secondRecords = secondRecords;
	}

	public void setShapeBounds(PropertyTable shapeBounds)
	{
		this.shapeBounds = shapeBounds;
	}

	public void setShapeProperties(ShapeBlock shapeProperties)
	{
		this.shapeProperties = shapeProperties;
	}
}
