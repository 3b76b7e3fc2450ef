package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import java.util.ArrayList;

/**
 * Shape container that sorts its children by class, like ShapeTreeContainer, but with fewer slots
 * and no nesting.
 */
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
		ArrayList localArrayList1 = new ArrayList();
		ArrayList localArrayList2 = new ArrayList();
		ArrayList localArrayList3 = new ArrayList();
		// Branch order matters when classes share a parent type. For single slots the last child
		// wins, and unlisted classes stay only in children.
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
				OptionsContainer localOptionsContainer = (OptionsContainer)this.children[i];
				// Only instance 2 goes to firstRecords and only instance 3 to secondRecords. Every
				// other instance is dropped, including 4, 5 and 6, which ShapeTreeContainer does
				// keep.
				switch (localOptionsContainer.getInstance())
				{
				case 2:
					localArrayList1.add(localOptionsContainer);
					break;
				case 3:
					localArrayList2.add(localOptionsContainer);
				}
			}
			else if ((this.children[i] instanceof PairAtom))
			{
				localArrayList3.add((PairAtom)this.children[i]);
			}
		// Lists become arrays in parse order, and are empty rather than null when nothing matched.
		this.firstRecords = ((OptionsContainer[])localArrayList1.toArray(new OptionsContainer[localArrayList1.size()]));
		this.secondRecords = ((OptionsContainer[])localArrayList2.toArray(new OptionsContainer[localArrayList2.size()]));
		this.clientRecords = ((PairAtom[])localArrayList3.toArray(new PairAtom[localArrayList3.size()]));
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

	public void setClientAnchor(ShapeContainer paramShapeContainer)
	{
		this.clientAnchor = paramShapeContainer;
	}

	public void setClientData(ClientDataContainer paramClientDataContainer)
	{
		this.clientData = paramClientDataContainer;
	}

	public void setClientRecords(PairAtom[] paramArrayOfPairAtom)
	{
		this.clientRecords = paramArrayOfPairAtom;
	}

	public void setEffectInfo(ClientContainer paramClientContainer)
	{
		this.effectInfo = paramClientContainer;
	}

	public void setFillInfo(FillContainer paramFillContainer)
	{
		this.fillInfo = paramFillContainer;
	}

	public void setFirstRecords(OptionsContainer[] paramArrayOfOptionsContainer)
	{
		this.firstRecords = paramArrayOfOptionsContainer;
	}

	public void setSecondRecords(OptionsContainer[] paramArrayOfOptionsContainer)
	{
		this.secondRecords = paramArrayOfOptionsContainer;
	}

	public void setShapeBounds(PropertyTable paramPropertyTable)
	{
		this.shapeBounds = paramPropertyTable;
	}

	public void setShapeProperties(ShapeBlock paramShapeBlock)
	{
		this.shapeProperties = paramShapeBlock;
	}
}
