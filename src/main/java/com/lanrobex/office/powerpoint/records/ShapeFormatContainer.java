package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

/**
 * Container holding the flags atom, a group container, a geometry container, and up to three
 * property entries chosen by instance.
 */
public class ShapeFormatContainer extends ContainerRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 61739;
	public static final int OPTION_1 = 1;
	public static final int OPTION_2 = 2;
	public static final int OPTION_3 = 3;
	private PropertyEntry tertiaryAtom;
	private ShapeFlags shapeFlags;
	private ShapeGroupContainer extendedProperties;
	private PropertyEntry primaryAtom;
	private PropertyEntry secondaryAtom;
	private GeometryContainer geometryInfo;

	public ShapeFormatContainer(byte[] source, int start, int len)
	{
		readHeader(source, start);
		this.children = RecordParser.parseRecords(source, start + 8, len - 8);
		// For each slot the last matching child wins, and missing children leave their field null.
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof ShapeFlags))
				this.shapeFlags = ((ShapeFlags)this.children[i]);
			else if ((this.children[i] instanceof ShapeGroupContainer))
				this.extendedProperties = ((ShapeGroupContainer)this.children[i]);
			else if ((this.children[i] instanceof PropertyEntry))
			{
				PropertyEntry localPropertyEntry = (PropertyEntry)this.children[i];
				// Instances 1, 2 and 3 fill the primary, secondary and tertiary slots. Any other
				// instance is dropped.
				switch (localPropertyEntry.getInstance())
				{
				case 1:
					this.primaryAtom = localPropertyEntry;
					break;
				case 2:
					this.secondaryAtom = localPropertyEntry;
					break;
				case 3:
					this.tertiaryAtom = localPropertyEntry;
					break;
				}
			}
			else if ((this.children[i] instanceof GeometryContainer))
			{
				this.geometryInfo = ((GeometryContainer)this.children[i]);
			}
	}

	public PropertyEntry getTertiaryAtom()
	{
		return this.tertiaryAtom;
	}

	public ShapeFlags getShapeFlags()
	{
		return this.shapeFlags;
	}

	public GeometryContainer getGeometryInfo()
	{
		return this.geometryInfo;
	}

	public PropertyEntry getPrimaryAtom()
	{
		return this.primaryAtom;
	}

	public PropertyEntry getSecondaryAtom()
	{
		return this.secondaryAtom;
	}

	public ShapeGroupContainer getExtendedProperties()
	{
		return this.extendedProperties;
	}

	@Override
	public long getRecordType()
	{
		return RECORD_TYPE;
	}

	public void setExtendedProperties(ShapeGroupContainer paramShapeGroupContainer)
	{
		this.extendedProperties = paramShapeGroupContainer;
	}

	public void setGeometryInfo(GeometryContainer paramGeometryContainer)
	{
		this.geometryInfo = paramGeometryContainer;
	}

	public void setPrimaryAtom(PropertyEntry paramPropertyEntry)
	{
		this.primaryAtom = paramPropertyEntry;
	}

	public void setSecondaryAtom(PropertyEntry paramPropertyEntry)
	{
		this.secondaryAtom = paramPropertyEntry;
	}

	public void setShapeFlags(ShapeFlags paramShapeFlags)
	{
		this.shapeFlags = paramShapeFlags;
	}

	public void setTertiaryAtom(PropertyEntry paramPropertyEntry)
	{
		this.tertiaryAtom = paramPropertyEntry;
	}
}
