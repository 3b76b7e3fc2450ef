/*
 * Parses a container and, in one pass over its children, keeps the last ShapeFlags, the last
 * ShapeGroupContainer and the last GeometryContainer. It also sorts PropertyEntry children into
 * three slots by record instance. Every slot stays null until a matching child is seen, and the
 * getters return whatever was stored last. The setters change these slots only, not the children
 * array.
 */
package com.lanrobex.office.powerpoint.records;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class ShapeFormatContainer extends ContainerRecord
{
	public static final int VERSION = 0;
	public static final int RECORD_TYPE = 61739;
	/**
	 * These constants equal the instance values that the constructor's switch routes to the
	 * primary, secondary and tertiary slots, although the switch itself uses the literal numbers.
	 */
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
		for (int i = 0; i != this.children.length; i++)
			if ((this.children[i] instanceof ShapeFlags))
				this.shapeFlags = ((ShapeFlags)this.children[i]);
			else if ((this.children[i] instanceof ShapeGroupContainer))
				this.extendedProperties = ((ShapeGroupContainer)this.children[i]);
			else if ((this.children[i] instanceof PropertyEntry))
			{
				PropertyEntry entry = (PropertyEntry)this.children[i];
				// An entry with instance 1, 2 or 3 fills the matching slot and replaces any
				// earlier entry of the same instance. Any other instance is dropped, and of two
				// entries with instance 2 only the later is kept.
				switch (entry.getInstance())
				{
				case 1:
					this.primaryAtom = entry;
					break;
				case 2:
					this.secondaryAtom = entry;
					break;
				case 3:
					this.tertiaryAtom = entry;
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

	public void setExtendedProperties(ShapeGroupContainer extendedProperties)
	{
		this.extendedProperties = extendedProperties;
	}

	public void setGeometryInfo(GeometryContainer geometryInfo)
	{
		this.geometryInfo = geometryInfo;
	}

	public void setPrimaryAtom(PropertyEntry primaryAtom)
	{
		this.primaryAtom = primaryAtom;
	}

	public void setSecondaryAtom(PropertyEntry secondaryAtom)
	{
		this.secondaryAtom = secondaryAtom;
	}

	public void setShapeFlags(ShapeFlags shapeFlags)
	{
		this.shapeFlags = shapeFlags;
	}

	public void setTertiaryAtom(PropertyEntry tertiaryAtom)
	{
		this.tertiaryAtom = tertiaryAtom;
	}
}
