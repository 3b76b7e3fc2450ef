/*
 * Represents a record that holds other records. read parses the body into child records one after
 * another through the supplied factory, and the type from the header decides which accessors
 * apply. Most accessors find the first child with a given type code and return it cast, or return
 * null when this container has the wrong type or no matching child. Shape containers give bounds
 * from their anchor children, group containers give bounds from their first child, and the
 * recursive checks walk nested groups looking for text-box sub-records. Size is recomputed from
 * the children plus an 8-byte header.
 */
package com.lanrobex.office.drawing.art.records;

import com.lanrobex.office.drawing.util.AbstractBounds;
import com.lanrobex.office.drawing.util.Bounds;
import com.lanrobex.office.drawing.util.FloatBounds;
import com.lanrobex.office.exceptions.InvalidDataException;
import com.lanrobex.office.powerpoint.records2.TextRecord;
import com.lanrobex.office.drawing.art.properties.OfficeArtProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContainerRecord extends Record {

	public static final short DGG_CONTAINER_TYPE = (short) -4096;//(short)0xF000
	public static final short BSTORE_CONTAINER_TYPE = (short) -4095;//(short)0xF001
	public static final short DG_CONTAINER_TYPE = (short) -4094;//(short)0xF002
	public static final short SPGR_CONTAINER_TYPE = (short) -4093;//(short)0xF003
	public static final short SP_CONTAINER_TYPE = (short) -4092;//(short)0xF004
	public static final short SOLVER_CONTAINER_TYPE = (short) -4091;//(short)0xF005
	
	public static final int SCREEN_DPI = 96;
	/**
	 * Six times the screen value, which is 576.
	 */
	public static final int PRINT_DPI = 6 * SCREEN_DPI;	

	/**
	 * Set by read to the container's name.
	 */
	private String text;
	/**
	 * Owned list of children in read order. getChildRecords hands out a copy, and setChildRecords
	 * refuses this very list.
	 */
	private final List children = new ArrayList();

	
	/**
	 * Like the other accessors, checks this container's own type first. A non-shape container
	 * therefore gives null even if it holds such a child.
	 */
	public OptionsRecord getOptions() {
		OptionsRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -3806//(short)0xF122
					);
			// The instanceof test keeps a child that has the right type code but a different class
			// from being cast.
			if ((null != found) && (found instanceof OptionsRecord)) 
				result = (OptionsRecord)found;						
		}		
		return result;
	}
	
	public ClientAnchorRecord getClientAnchor() {
		ClientAnchorRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -4081//(short)0xF00F
					);
			if ((null != found) && (found instanceof ClientAnchorRecord)) 
				result = (ClientAnchorRecord)found;						
		}		
		return result;
	}

	public ChildAnchorRecord getChildAnchor() {
		ChildAnchorRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4080//(short)0xF010
					);
			if ((null != found) && (found instanceof ChildAnchorRecord)) 
				result = (ChildAnchorRecord)found;
		}
		return result;		
	}

	public ClientTextBoxRecord getClientTextBox() {
		ClientTextBoxRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					ClientTextBoxRecord.TYPE
					);
			if ((null != found) && (found instanceof ClientTextBoxRecord)) 
				result = (ClientTextBoxRecord)found;
						
		}
		return result;
	}

	public ClientDataRecord getClientData() {
		ClientDataRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild((short)0xF011
					);
			if ((null != found) && (found instanceof ClientDataRecord)) 
				result = (ClientDataRecord)found;
		}
		return result;
	}

	/**
	 * A shape-properties child must be present, because its flag picks the source. With client
	 * anchoring, only the client anchor is used. Otherwise the child anchor is preferred and the
	 * client anchor is the fallback. Right and bottom become width and height, so left 10 with
	 * right 40 gives width 30. With no usable anchor, the method returns the conversion of a newly
	 * made default Bounds.
	 */
	public Bounds getShapeBounds() {
		if (SP_CONTAINER_TYPE == this.getType()) {
			ShapePropertiesRecord rec = this.getShapeProperties();
			AbstractBounds result = new Bounds();
			if (rec.usesClientAnchor()) {
				ClientAnchorRecord car = this.getClientAnchor();
				if (car != null) {
					result = new FloatBounds(car.getLeft(), car.getTop(), car.getRight() - car.getLeft(), car.getBottom() - car.getTop());
				}
			} else {
				ChildAnchorRecord ch = this.getChildAnchor();
				if (ch != null) {
				result = new FloatBounds(ch.getLeft(), ch.getTop(), ch.getRight() - ch.getLeft(), ch.getBottom() - ch.getTop());
				} else {
					ClientAnchorRecord car = this.getClientAnchor();
					if (car != null) {
						result = new FloatBounds(car.getLeft(), car.getTop(), car.getRight() - car.getLeft(), car.getBottom() - car.getTop());
					}
				}
			}
			if (result != null)
				return result.toBounds();
		}
		return null;
	}
	
	/**
	 * Takes the group's first child when it is a shape container and builds the bounds from that
	 * shape's client-shape record. Right and bottom become width and height as in getShapeBounds.
	 */
	public Bounds getGroupBounds() {
		if (SPGR_CONTAINER_TYPE == this.getType()) {
			ContainerRecord sp = this.getGroupShape();
			if (sp != null) {
				ClientShapeRecord gp = sp.getClientShape();
				if (gp != null) {
					AbstractBounds result = new FloatBounds(gp.getLeft(), gp.getTop(), gp.getRight() - gp.getLeft(), gp.getBottom()- gp.getTop());	
					if (result != null)
						return result.toBounds();
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same first child, but reads its child anchor and falls back to its client anchor.
	 * Returns null when neither exists or this is not a group container.
	 */
	public Bounds getChildBounds() {
		if (SPGR_CONTAINER_TYPE == this.getType()) {
			ContainerRecord sp = this.getGroupShape();
			if (sp != null) {
				ChildAnchorRecord ch = sp.getChildAnchor();
				if (ch != null) {
					AbstractBounds result = new FloatBounds(ch.getLeft(), ch.getTop(), ch.getRight() - ch.getLeft(), ch.getBottom() - ch.getTop());
					if (result != null)
						return result.toBounds();
				}else {
					ClientAnchorRecord car = sp.getClientAnchor();
					if (car != null) {
						AbstractBounds result = new FloatBounds(car.getLeft(), car.getTop(), car.getRight() - car.getLeft(), car.getBottom() - car.getTop());
						if (result != null)
							return result.toBounds();
					}
				}
			}
		}
		return null;	
	}
	
	
	/**
	 * Wraps the client text box in a new TextRecord tagged with this shape's id. The id is -1 when
	 * there is no shape-properties child.
	 */
	public TextRecord getDgsl() {
		if (SP_CONTAINER_TYPE == this.getType()) {
			ClientTextBoxRecord rec = this.getClientTextBox();
			if (rec != null) {
				TextRecord newrec = new TextRecord(rec);
				newrec.setShapeId(getShapeId());
	
				return newrec;
			}
		}
		return null;
	}

	@Override
	public List getChildRecords() {
		// Returns a copy, so callers can change the returned list without touching this
		// container's children.
		return new ArrayList(children);
	}

	public Iterator iterator() {
		// Iterates the live list rather than a copy, and the iterator cannot remove children.
		return new ChildIterator(children);
	}

	/**
	 * Keeps only the nested containers, in child order.
	 */
	public List getChildContainers() {
		List result = new ArrayList();
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Record next = (Record) iterator.next();
			if (next instanceof ContainerRecord) {
				result.add((ContainerRecord) next);
			}
		}
		return result;
	}

	public String getText() {
		return text;
	}

	@Override
	public int read(byte[] raw, int off, RecordFactory factory) {

		// After the header, each loop step creates a child at ptr through the factory, lets the
		// child read itself, and advances by the byte count the child reports.
		int reclen = readHeader(raw, off);
		text = getName();
		int offset = 8;
		int ptr = off + 8;
		// A zero-length body reads no children, and the method returns 8.
		while (reclen > 0 && ptr < raw.length) {
			Record ddf = factory.createRecord(raw, ptr);
			int length = ddf.read(raw, ptr, factory);
			offset += length;
			ptr += length;
			reclen -= length;
			addChild(ddf);
			// Running out of buffer while declared body bytes remain throws.
			if (ptr >= raw.length && reclen > 0) {
				throw new InvalidDataException("WARNING: " + reclen + " bytes remaining but no space left");
			}			
		}

		// 8 plus the total bytes consumed by the children.
		return offset;
	}
	
	/**
	 * Only group containers are searched; any other type gives null.
	 */
	public ContainerRecord findShapeById(int shapeId) {
		ContainerRecord result = null;
		if (SPGR_CONTAINER_TYPE == this.getType()) {
			result = findShapeRecursive(this, shapeId);
		}
		return result;
	}
	
	/**
	 * Looks at the group's first child and searches the remaining children only when that first
	 * child is a shape container that isGroup reports as not a group. Later shape containers are
	 * matched by shape id, and nested group containers are searched recursively. The first match
	 * wins. A group with no children makes the first next call throw.
	 */
	public ContainerRecord findShapeRecursive(ContainerRecord grouprec, int shapeid) {
		ContainerRecord result = (ContainerRecord) null;
		// walk the given group's children; without a group, this container's children
		Iterator ite = (grouprec != null ? grouprec : this).children.iterator() ;
		
		Record rec = (Record)ite.next();
		if ((rec instanceof ContainerRecord) && 
				(SP_CONTAINER_TYPE == rec.getType())) { //GroupShape	
			ContainerRecord sprec = (ContainerRecord) rec;
			if (! sprec.isGroup()) {
				while (ite.hasNext()) {
					rec =  (Record)ite.next();
					if (SP_CONTAINER_TYPE == rec.getType()) {
						ContainerRecord srec = (ContainerRecord)rec;
						if (shapeid == srec.getShapeId())
							return srec;
					} else if (SPGR_CONTAINER_TYPE == rec.getType()) {
						result = findShapeRecursive((ContainerRecord)rec, shapeid);
						if (result != (ContainerRecord) null)
							return result;
					}
				} 
			}
		}
		
		return result;
	}
	
	/**
	 * Maps the bounds through each record in the getPreviousSibling chain in turn. Each record
	 * must be a container with both group and child bounds. The scale is group size over child
	 * size. With group width 200 and child width 100, xfactor is 2, so a left of 50 against group
	 * left 0 and child left 10 becomes 10 + 50/2 = 35, and the width halves.
	 */
	public Bounds toAbsolute(Bounds relativebound) {
		if (SP_CONTAINER_TYPE == this.getType()) {
			Record cur = getPreviousSibling();
			Bounds rb = relativebound;
			while(cur != null) {				
				Bounds gb = ((ContainerRecord)cur).getGroupBounds();
				Bounds cb = ((ContainerRecord)cur).getChildBounds();
				float xfactor =  gb.width / cb.width;
				float yfactor  = gb.height / cb.height;
				float left = cb.left + ( rb.left - gb.left) / xfactor;
				float top =  cb.top + (rb.top - gb.top) / yfactor;
				float width  = rb.width / xfactor;
				float height = rb.height / yfactor;
				AbstractBounds result = new FloatBounds(left, top, width, height);
				rb = result.toBounds();					
				
				cur = cur.getPreviousSibling();
			}
			return rb;
		}
		return null;
	}

	public void addChild(Record child) {
		children.add(child);
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void setChildRecords(List childRecords) {
		// Passing in the live list would clear it before the copy and lose every child, so that
		// case throws.
		if (childRecords == children) {
			throw new IllegalStateException("Child records private data member has escaped");
		}
		children.clear();
		children.addAll(childRecords);
	}

	/**
	 * Skips the group's first child. Returns true as soon as a shape container has a client text
	 * box with a ParaNumbering sub-record, and recurses into nested groups. hasSecondLayout,
	 * hasAttributeA and hasAttributeB do the same walk with ColorRecord, FieldRecord and IntAtom.
	 * A group with no children makes the skipping next call throw.
	 */
	public  boolean hasFirstLayout(ContainerRecord grouprec) {
		if (SPGR_CONTAINER_TYPE == grouprec.getType()) {
			Iterator ite = grouprec.iterator();
			ite.next(); //skip groupshape
			while (ite.hasNext()) {
				Record rec = (Record)ite.next();
				if (SP_CONTAINER_TYPE == rec.getType()) { //shape	
					ContainerRecord sprec = (ContainerRecord) rec;
						if (	(sprec.getClientTextBox() != null) &&
								(sprec.getClientTextBox().findLayoutAtom()!=null))	//text box
						return true;															
				}else if (SPGR_CONTAINER_TYPE == rec.getType()) { //GroupShape
					if (hasFirstLayout((ContainerRecord) rec))
						return true;
				}
			}			
		}
		return false;
	}
	
	public boolean hasChildType( short type) {
		Iterator<Record> cite = children.iterator();
		while (cite.hasNext()) {
			Record child = cite.next();
			if (child.getType() == type)
				return true;
		}
		
		return false;
	}
	
	@Override
	public int getSize() {
		// Recomputed on each call from the children's own sizes, so added or removed children show
		// up at once. An empty container is 8.
		int size = 0;
		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Record r = (Record) iterator.next();
			size += r.getSize();
		}
		
		return size +  8;
	}

	@Override
	public Record getChild(int index) {
		return (Record) children.get(index);
	}

	/**
	 * Linear search that returns the first child whose type equals id, or null.
	 */
	public Record findChild(short id) {
		Record child = null;

		for (Iterator iterator = children.iterator(); iterator.hasNext();) {
			Record r = (Record) iterator.next();
			if (r.getType() == id) {
				child = r;
				break;
			}
		}

		return child;
	}
	

	public  boolean hasSecondLayout(ContainerRecord grouprec) {
		if (SPGR_CONTAINER_TYPE == grouprec.getType()) {
			Iterator ite = grouprec.iterator();
			ite.next(); //skip groupshape
			while (ite.hasNext()) {
				Record rec = (Record)ite.next();
				if (SP_CONTAINER_TYPE == rec.getType()) { //shape	
					ContainerRecord sprec = (ContainerRecord) rec;
						if (	(sprec.getClientTextBox() != null) &&
								(sprec.getClientTextBox().findCellAtom()!=null))	//text box
						return true;															
				}else if (SPGR_CONTAINER_TYPE == rec.getType()) { //GroupShape
					if (hasSecondLayout((ContainerRecord) rec))
						return true;
				}
			}			
		}
		return false;
	}
	

	public boolean removeChild(Record record) {
		return children.remove(record);
	}

	@Override
	public String getName() {
		
		// The six known container types map to fixed names; any other type keeps this default.
		String name = "UnknownContainer";
		switch (this.getType()) {
			case DGG_CONTAINER_TYPE:
				name = "OliveArtDggContainer";
				break;
			case BSTORE_CONTAINER_TYPE:
				name = "OliveArtBStoreContainer";
				break;
			case DG_CONTAINER_TYPE:
				name = "OliveArtDgContainer";
				break;
			case SPGR_CONTAINER_TYPE:
				name = "OliveArtSpgrContainer";
				break;
			case SP_CONTAINER_TYPE:
				name = "OliveArtSpContainer";
				break;
			case SOLVER_CONTAINER_TYPE:
				name = "OliveArtSolverContainer";
				break;
		}
		return name;
	}

	@Override
	public int getDataSize() {
		return getSize() - 8; // 8 for header length
	}
	
	public  boolean hasAttributeA(ContainerRecord grouprec) {
		if (SPGR_CONTAINER_TYPE == grouprec.getType()) {
			Iterator ite = grouprec.iterator();
			ite.next(); //skip groupshape
			while (ite.hasNext()) {
				Record rec = (Record)ite.next();
				if (SP_CONTAINER_TYPE == rec.getType()) { //shape	
					ContainerRecord sprec = (ContainerRecord) rec;
						if (	(sprec.getClientTextBox() != null) &&
								(sprec.getClientTextBox().findStyleAtom() !=null))	//text box
						return true;															
				}else if (SPGR_CONTAINER_TYPE == rec.getType()) { //GroupShape
					if (hasAttributeA((ContainerRecord) rec))
						return true;
				}
			}			
		}
		return false;
	}
	
	public  boolean hasAttributeB(ContainerRecord grouprec) {
		if (SPGR_CONTAINER_TYPE == grouprec.getType()) {
			Iterator ite = grouprec.iterator();
			ite.next(); //skip groupshape
			while (ite.hasNext()) {
				Record rec = (Record)ite.next();
				if (SP_CONTAINER_TYPE == rec.getType()) { //shape	
					ContainerRecord sprec = (ContainerRecord) rec;
						if (	(sprec.getClientTextBox() != null) &&
								(sprec.getClientTextBox().findAnchorAtom() !=null))	//text box
						return true;															
				}else if (SPGR_CONTAINER_TYPE == rec.getType()) { //GroupShape
					if (hasAttributeB((ContainerRecord) rec))
						return true;
				}
			}			
		}
		return false;
	}

	/**
	 * Works only for the store container. It collects every child of type -4089 as a BStoreRecord,
	 * and any other container type returns null rather than an empty list.
	 */
	public ArrayList getShapeDataList() {
		ArrayList result = null;
		if (BSTORE_CONTAINER_TYPE == this.getType()) {
			result  = new ArrayList();
			Iterator ite = this.children.iterator();
			while (ite.hasNext()) {
				Record rec = (Record)ite.next();
				if (-4089 == rec.getType()) { //bstore
					result.add((BStoreRecord)rec);
				}				
			}
		}	
		return result;
	}
	
	
	/**
	 * Looks up a child by type code only in a DGG container. The lookups below that also check for
	 * the DGG type work the same way.
	 */
	public TextBoxRecord getTextBox() {
		TextBoxRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4090//(short)0xF006
					);
			if ((null != found) && (found instanceof TextBoxRecord)) 
				result = (TextBoxRecord)found;
						
		}
		return result;
	}


	
	/**
	 * Returns the first child whose type is the store container type, and only when this is a DGG
	 * container.
	 */
	public ContainerRecord getGroupContainer() {
		ContainerRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					BSTORE_CONTAINER_TYPE
					);
			if ((null != found) && (found instanceof ContainerRecord)) 
				result = (ContainerRecord)found;						
		}
		return result;
	}

	public ShapeRecord getTextProperties() {
		ShapeRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4085//(short)0xF00B
					);
			if ((null != found) && (found instanceof ShapeRecord)) 
				result = (ShapeRecord)found;						
		}
		return result;
	}
	
	/**
	 * Uses the same options type code as getOptions, but only in a DGG container.
	 */
	public OptionsRecord getOptionsOfGroup() {
		OptionsRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -3806//(short)0xF122
					);
			if ((null != found) && (found instanceof OptionsRecord)) 
				result = (OptionsRecord)found;						
		}		
		return result;
	}
	
	public ColorMruRecord getColorMru() {
		ColorMruRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -3814//(short)0xF11A
					);
			if ((null != found) && (found instanceof ColorMruRecord)) 
				result = (ColorMruRecord)found;						
		}		
		return result;
	}	
	
	public SplitMenuColorsRecord getSplitMenuColors() {
		SplitMenuColorsRecord result = null;
		if (DGG_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -3810//(short)0xF11E
					);
			if ((null != found) && (found instanceof SplitMenuColorsRecord)) 
				result = (SplitMenuColorsRecord)found;						
		}		
		return result;
	}

	/**
	 * Returns the first group container child of a drawing container.
	 */
	public ContainerRecord getDgContainer() {
		ContainerRecord result = null;
		if (DG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					SPGR_CONTAINER_TYPE
					);
			if ((null != found) && (found instanceof ContainerRecord)) 
				result = (ContainerRecord)found;						
		}
		return result;
	}
	
	public ContainerRecord getSpContainerOfDg() {
		ContainerRecord result = null;
		if (DG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					SP_CONTAINER_TYPE
					);
			if ((null != found) && (found instanceof ContainerRecord)) 
				result = (ContainerRecord)found;						
		}
		return result;
	}

	public DgRecord getDgInfo() {
		DgRecord result = null;
		if (DG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short)0xF008
					);
			if ((null != found) && (found instanceof DgRecord)) 
				result = (DgRecord)found;						
		}
		return result;
	}

	public WordArtRecord getWordArt() {
		WordArtRecord result = null;
		if (DG_CONTAINER_TYPE == this.getType()) {
			Record found = findChild(
					(short) -3816//(short)0xF118
					);
			if ((null != found) && (found instanceof WordArtRecord)) 
				result = (WordArtRecord)found;
		}
		return result;
	}

	public ContainerRecord getSolverContainer() {
		ContainerRecord result = null;
		if (DG_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					SOLVER_CONTAINER_TYPE
					);
			if ((null != found) && (found instanceof ContainerRecord)) 
				result = (ContainerRecord)found;						
		}
		return result;
	}
	
	/**
	 * Reads the id from the shape-properties child. -1 means this is not a shape container or it
	 * has no such child.
	 */
	public int getShapeId() {
		if (SP_CONTAINER_TYPE == this.getType()) {
			ShapePropertiesRecord rec = (ShapePropertiesRecord)findChild((short) -4086);//(short)0xF00A
			if (rec != null)
				return rec.getShapeId();
		}
		return -1;
	}
	
	public String getShapeName() {
		if (SP_CONTAINER_TYPE == this.getType()) {
			ShapePropertiesRecord rec = (ShapePropertiesRecord)findChild((short) -4086);//(short)0xF00A
			if (rec != null)
				return rec.getShapeName();
		}
		return null;
	}
	
	/**
	 * True only when option 927 in the options child carries complex data of positive size.
	 */
	public boolean isGroup() {
		if (SP_CONTAINER_TYPE == this.getType()) {
			OptionsRecord opt = (OptionsRecord)findChild((short) -3806);//(short)0xF122
			if (opt != null) {
				final OfficeArtProperty exOp = opt.getOption(927);
				if ((exOp != null) && (exOp.getComplexDataSize() > 0))
					return true;
			}
		}
		
		return false;
	}				

	/**
	 * Treats child 0 as the group's own shape. A group with no children makes getChild throw.
	 */
	public ContainerRecord getGroupShape() {
		if (SPGR_CONTAINER_TYPE == this.getType()) {
			Record rec = this.getChild(0);
			if (SP_CONTAINER_TYPE == rec.getType())
				return (ContainerRecord)rec;
		}
		return null;
	}
	
	public ClientShapeRecord getClientShape() {
		ClientShapeRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4087//(short)0xF009
					);
			if ((null != found) && (found instanceof ClientShapeRecord)) 
				result = (ClientShapeRecord)found;						
		}
		return result;
	}
	
	public ShapePropertiesRecord getShapeProperties() {
		ShapePropertiesRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4086//(short)0xF00A
					);
			if ((null != found) && (found instanceof ShapePropertiesRecord)) 
				result = (ShapePropertiesRecord)found;						
		}
		return result;
	}

	public BlipStoreRecord getBlipStore() {
		BlipStoreRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -3811//(short)0xF11D
					);
			if ((null != found) && (found instanceof BlipStoreRecord)) 
				result = (BlipStoreRecord)found;						
		}
		return result;
	}

	/**
	 * Uses the same type code as getTextProperties, but only in shape containers.
	 */
	public ShapeRecord getSpShape() {
		ShapeRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -4085//(short)0xF00B
					);
			if ((null != found) && (found instanceof ShapeRecord)) 
				result = (ShapeRecord)found;						
		}
		return result;
	}

	public BlipRecord getBlipRecord() {
		BlipRecord result = null;
		if (SP_CONTAINER_TYPE == this.getType()) {			
			Record found = findChild(
					(short) -3807//(short)0xF121
					);
			if ((null != found) && (found instanceof BlipRecord)) 
				result = (BlipRecord)found;						
		}
		return result;
	}
	
}
