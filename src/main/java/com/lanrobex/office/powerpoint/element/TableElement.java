/*
 * Keeps a table's text in a TextTree and its formatting in four PositionalStores keyed by text
 * position: one each for cells, rows, paragraphs and spans. A single table-wide PictureProperties
 * object covers the whole text. The run queries map an ElementType to its store through
 * selectProperties; TableProperties is answered directly as one run spanning the text. cellBorders
 * combines the row and cell stores to place a cell in the grid, then keeps or drops bits of a
 * border mask by that place. The Builder builds through ToggleShapeBuilder and then installs the
 * table-wide properties.
 */
package com.lanrobex.office.powerpoint.element;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.ToggleShapeBuilder;
import com.lanrobex.office.powerpoint.collection.PositionIterator;
import com.lanrobex.office.powerpoint.collection.PositionalList;
import com.lanrobex.office.powerpoint.collection.PositionalStore;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.ListProperties;
import com.lanrobex.office.powerpoint.property.PictureProperties;
import com.lanrobex.office.powerpoint.property.PropertyContainer;
import com.lanrobex.office.powerpoint.property.TableCellProperties;
import com.lanrobex.office.powerpoint.style.model.ElementType;
import com.lanrobex.office.powerpoint.text.rope.TextEditor;
import com.lanrobex.office.powerpoint.text.rope.TextTree;

import java.io.IOException;

public class TableElement extends ToggleShape implements TableGrid {

	public static final char MARKER_START = 6;

	public static final char MARKER_END = 7;

	/**
	 * propertiesOf returns this object for TableProperties. Builder.build3 replaces this default
	 * with the builder's instance.
	 */
	PictureProperties tableProperties = new PictureProperties();

	private TextEditor reader;

	private PositionalStore tableCellProperties;

	private PositionalStore tableRowProperties;

	private PositionalStore paragraphProperties;

	private PositionalStore spanProperties;

	/**
	 * The TextTree is built from the drawing id's string form. Any IOException is rethrown
	 * unchecked, so a failed text store aborts construction.
	 */
	protected TableElement(PPTContext context, PrefixedId drawingId, String name) {
		super(context, drawingId, name);
		try {
			this.reader = new TextTree(drawingId.toString(), true);
		} catch (IOException ioEx) {
			throw new RuntimeException(ioEx);
		}

		this.tableCellProperties = new PositionalList();
		this.tableRowProperties = new PositionalList();
		this.paragraphProperties = new PositionalList();
		this.spanProperties = new PositionalList();
	}

	/**
	 * Only the four per-position types have stores. Any other type, TableProperties included,
	 * throws IllegalArgumentException, which is why each caller tests for TableProperties first.
	 */
	private PositionalStore selectProperties(ElementType type) {
		PositionalStore properties;
		switch (type) {
		case SpanProperties:
			properties = this.spanProperties;
			break;
		case ParagraphProperties:
			properties = this.paragraphProperties;
			break;
		case TableCellProperties:
			properties = this.tableCellProperties;
			break;
		case TableRowProperties:
			properties = this.tableRowProperties;
			break;
		default:
			throw new IllegalArgumentException();
		}
		return properties;
	}

	@Override
	public int length() {
		return this.reader.length();
	}

	@Override
	public int cellBorders(int position, int bounds) {
		// rowStart is one past the key that lowerKey returns from the row store. nextRow adds
		// remainingOf, which gives keyAt(rowStart) + 1 - rowStart. If lowerKey(12) gives 9 and
		// keyAt(10) gives 19, rowStart is 10 and nextRow is 20.
		int rowStart = this.lengthOf(position, ElementType.TableRowProperties);
		
		int nextRow = rowStart + this.remainingOf(rowStart, ElementType.TableRowProperties);
		
		TableCellProperties cellProperties = (TableCellProperties)this.propertiesOf(position, ElementType.TableCellProperties);
		
		PositionIterator currentRowIter =  this.tableCellProperties.listIterator(rowStart);
		// The first cell entry found from nextRow marks where this row's cells end. When there is
		// no such entry, the walk below runs on to the end of the cell store.
		PositionIterator nextRowIter =  this.tableCellProperties.listIterator(nextRow);
		TableCellProperties nextRowProperties = null;
		
		if(nextRowIter.hasNext()){
			nextRowProperties = (TableCellProperties) nextRowIter.next();
		}
		
		boolean bool_Current_m = false;
		
		// grid: width of the row in grid columns; gridIndex: grid column where the cell starts
		int grid = 0;
		int gridIndex = 1;
		// Cells are matched by identity against the cell at position. Until that match, each
		// cell's count moves gridIndex on; the count is the IntProperty under 504, or 1 when
		// absent. The loop stops at the next row's first cell before adding it to grid. With
		// counts 1, 2, 1 and the position in the third cell, gridIndex is 1+1+2 = 4 and grid is 4.
		while(currentRowIter.hasNext()){
			TableCellProperties currentTableCellProperties = (TableCellProperties) currentRowIter.next();
			if(cellProperties == currentTableCellProperties){
				bool_Current_m = true;
			}
			int num = 1;
			IntProperty intPro = (IntProperty) currentTableCellProperties.getValue(504);
			if(intPro != null){
				num = intPro.getValue();
			}
			if(!bool_Current_m){
				gridIndex += num;
			}
			if(nextRowProperties != null && currentTableCellProperties == nextRowProperties){
				break;
			}
			grid += num;
		}
		
		ListProperties currentRowProperties = (ListProperties)this.propertiesOf(position, ElementType.TableRowProperties);
		
		// headerRow: 1-based index of the cell's row; headerRowNumber: number of rows
		int headerRow = 1;
		int headerRowNumber = 0;
		
		PositionIterator rowIterator = this.tableRowProperties.listIterator(0);
		boolean bool_Row_m = false;
		// Rows are compared by identity with the row properties at position. The whole row store
		// is walked even after the match, so the total row count is complete.
		while(rowIterator.hasNext()){
			ListProperties rP = (ListProperties) rowIterator.next();
			if(currentRowProperties == rP){
				bool_Row_m = true;
			}
			if(!bool_Row_m){
				headerRow++;
			}
			headerRowNumber++;
		}
		
		int innerHorz = bounds & 2;
		int innerVert = bounds & 4;
		int innerHorzRight = bounds & 8;
		int innerHorzLeft = bounds & 0x10;
		int innerVertLeft = bounds & 0x20;
		
		boolean b1 = (bounds & 1) == 1;
		
		boolean b2 = innerHorz  == 2;
		
		boolean b3 = innerVert == 4;
		
		boolean b4 = innerHorzRight == 8;
		
		boolean b5 = innerHorzLeft == 0x10;
		
		boolean b6 = innerVertLeft == 0x20;
		
		int result =  0;
		
		// Only one branch applies, checked in order: the first row, then the last row, then any
		// other row. A one-row table therefore never takes the last-row branch. In the first row,
		// bit 1 alone is returned when set, and likewise bit 2 in the last row. Otherwise the
		// column decides: bit 4 in grid column 1 and bit 8 where gridIndex equals grid, when those
		// bits are set. In all other cases bits 0x10 and 0x20 are copied from bounds.
		if(headerRow == 1){
			if(b1){
				result |= 1;
				
			}else{
				if(gridIndex == 1){
					if(b3){
						result |= 4;
					}else{
						if(b6){
							result |= 0x20;
						}
						if(b5){
							result |= 0x10;
						}
					}
				}
				else if(gridIndex == grid){
					if(b4){
						result |= 8;
					}else{
						if(b6){
							result |= 0x20;
						}
						if(b5){
							result |= 0x10;
						}
					}
				}
				else{
					if(b6){
						result |= 0x20;
					}
					if(b5){
						result |= 0x10;
					}
				}
				
			}
		}
		else if(headerRow == headerRowNumber){
			if(b2){
				result |= 2;
			}
			else{
				if(gridIndex == 1){
					if(b3){
						result |= 4;
					}else{
						if(b6){
							result |= 0x20;
						}
						if(b5){
							result |= 0x10;
						}
					}
				}
				else if(gridIndex == grid){
					if(b4){
						result |= 8;
					}else{
						if(b6){
							result |= 0x20;
						}
						if(b5){
							result |= 0x10;
						}
					}
				}
				else{
					if(b6){
						result |= 0x20;
					}
					if(b5){
						result |= 0x10;
					}
				}
				
			}
		}
		else {
			// Rows between the first and last have no row-level bit and go straight to the column
			// rules.
			if(gridIndex == 1){
				if(b3){
					result |= 4;
				}else{
					if(b6){
						result |= 0x20;
					}
					if(b5){
						result |= 0x10;
					}
				}
			}
			else if(gridIndex == grid){
				if(b4){
					result |= 8;
				}else{
					if(b6){
						result |= 0x20;
					}
					if(b5){
						result |= 0x10;
					}
				}
			}
			else{
				if(b6){
					result |= 0x20;
				}
				if(b5){
					result |= 0x10;
				}
			}
		}
		
		// Bit 0x10 is dropped on alternate rows: on odd rows when bit 1 is set, on even rows
		// otherwise. Masking with 0x2F keeps every other bit. Bit 0x20 below works the same way,
		// using gridIndex and bit 4. Example: bounds 0x30, row 2 of 4, gridIndex 3 of 5. The
		// middle branch gives 0x30, row 2 is even so 0x10 is dropped, and column 3 is odd so 0x20
		// stays, returning 0x20.
		if((result & 0x10) == 0x10){
			if(b1){
				// first row
				if(headerRow % 2  == 1){
					result = result & 0x2F;
				}
			}else{
				if(headerRow % 2  == 0){
					result = result & 0x2F;
				}
				
			}
			
			
		}
		
		if((result & 0x20) == 0x20){
			if(b3){
				// first column
				if(gridIndex % 2  == 1){
					result = result & 0x1F;
				}
			}else{
				if(gridIndex % 2  == 0){
					result = result & 0x1F;
				}
				
			}
		}
		
		return result;
	}

	/**
	 * The table-wide properties count as exactly one run, whatever range is asked.
	 */
	@Override
	public int extentOf(int position, int length, ElementType type) {
		if (type == ElementType.TableProperties) {
			return 1;
		} else {
			return this.selectProperties(type).countBetween(position, length);
		}
	}
	
	
	/**
	 * The table-wide run always starts at 0. Other types start one past the store's lowerKey of
	 * the position.
	 */
	@Override
	public int lengthOf(int position, ElementType type) {
		if (type == ElementType.TableProperties) {
			return 0;
		} else {
			return this.selectProperties(type).lowerKey(position) + 1;
		}
	}

	/**
	 * For a store type, the run ends just past keyAt(position), giving keyAt + 1 - position. A
	 * negative keyAt means the run lasts to the end of the text. The table-wide run reports the
	 * full text length.
	 */
	@Override
	public int remainingOf(int position, ElementType type) {
		if (type == ElementType.TableProperties) {
			return this.length();
		} else {
			int offset = this.selectProperties(type).keyAt(position);
			if (offset < 0) {
				offset = this.reader.length() - position;
			} else {
				offset++;
				offset -= position;
			}
			return offset;
		}
	}
	
	

	public PictureProperties getTableProperties() {
		return this.tableProperties;
	}

	/**
	 * The offset argument is ignored; the lookup uses position alone.
	 */
	public PropertyContainer propertiesAt(int position, int offset,
			ElementType type) {
		return this.propertiesOf(position, type);
	}

	@Override
	public CharSequence text(int position, int size) {
		return this.reader.subSequence(position, size);
	}

	@Override
	public PropertyContainer propertiesOf(int offset, ElementType type) {
		if (type == ElementType.TableProperties)
			return this.tableProperties;
		return (PropertyContainer) this.selectProperties(type).get(offset);
	}

	public PositionalStore getParagraphProperties() {
		return this.paragraphProperties;
	}

	public PositionalStore getSpanProperties() {
		return this.spanProperties;
	}

	public TextEditor getReader() {
		return this.reader;
	}

	public PositionalStore getTableCellProperties() {
		return tableCellProperties;
	}

	public PositionalStore getTableRowProperties() {
		return tableRowProperties;
	}

	/**
	 * Starts with a fresh PictureProperties, so a table built without setTableProperties still
	 * gets a non-null table-wide object. createShape delegates to create, which subclasses can
	 * override.
	 */
	static public class Builder extends ToggleShapeBuilder {

		private PictureProperties tableProperties;

		public Builder(PrefixedId id, String name) {
			super(id, name);
			this.tableProperties = new PictureProperties();
		}

		public Builder setTableProperties(PictureProperties tableProperties) {
			this.tableProperties = tableProperties;
			return this;
		}

		/**
		 * The cast requires the shape from super.build2 to be a TableElement. The builder's
		 * tableProperties then replaces the element's default instance.
		 */
		public TableElement build3(PPTContext context) {
			TableElement table = (TableElement) super.build2(context);
			table.tableProperties = this.tableProperties;
			return table;
		}

		protected TableElement create(PPTContext context, PrefixedId id,
				String name) {
			return new TableElement(context, id, name);
		}

		/**
		 * Overrides the parent entry point, so every build2 call also installs the table
		 * properties.
		 */
		@Override
		public ToggleShape build2(PPTContext context) {
			return build3(context);
		}

		@Override
		protected Shape createShape(PPTContext context, PrefixedId id,
				String name) {
			return this.create(context, id, name);
		}

	}

}
