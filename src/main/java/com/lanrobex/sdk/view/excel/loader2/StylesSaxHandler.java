/*
 * Reads a spreadsheet styles XML part through SAX callbacks and turns its cell formats into
 * HSSFCellStyle objects in the given HSSFWorkbook. One int field, state, tracks which section the
 * parser is in. validateStartElement and validateEndElement pass each element to a small start or
 * end handler chosen by that state; the handler reads attributes into the current font, fill,
 * border or xf object and moves state down or up. Finished fonts, fills, borders and xfs are
 * appended to lists, and their positions are the ids that xf attributes refer to, while number
 * formats and indexed colors go straight into the workbook. When the root closes, each collected
 * cell xf is merged with its parent style xf into a workbook cell style, which getCellFormat
 * returns by position.
 */
package com.lanrobex.sdk.view.excel.loader2;

import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class StylesSaxHandler extends BaseXmlHandler {
	/**
	 * State values for the parser. The value 0 is both the start and the end state and has no
	 * constant: the first start element seen in state 0 (the root) only moves state to STATE_LIST,
	 * so sections are recognised from the root's children on.
	 */
	private static final int STATE_LIST = 1;
	private static final int STATE_FONTS = 2;
	private static final int STATE_FONT = 3;
	private static final int STATE_CELL_XFS = 4;
	private static final int STATE_XF = 5;
	private static final int STATE_CELL_STYLE_XFS = 6;
	private static final int STATE_NUM_FMTS = 7;
	private static final int STATE_FILLS = 8;
	private static final int STATE_FILL = 9;
	private static final int STATE_GRADIENT_FILL = 10;
	private static final int STATE_PATTERN_FILL = 11;
	private static final int STATE_BORDERS = 12;
	private static final int STATE_BORDER = 13;
	private static final int STATE_COLORS = 14;
	private static final int STATE_INDEXED_COLORS = 15;

    /**
     * Receives registered formats, palette changes and the created cell styles; the constructor
     * rejects null.
     */
    protected HSSFWorkbook workbook;
    /**
     * Source of theme colors; may be null, in which case every theme color resolves to palette
     * index 9.
     */
    protected ThemeColorsReader styleSheet;

    private FontSettings currentFont;

    private int state;

    /**
     * Next palette slot written by readIndexedColor; it is reset to 0 when an indexedColors
     * element starts and again when it ends.
     */
    protected int indexedColorCount;
    private String resourceName;
    
    /**
     * These lists are created on first add, so any of them may still be null. The position of a
     * font, fill or border in its list is the id that an xf attribute such as fontId uses to find
     * it.
     */
    private ArrayList fontList;
    private ArrayList cellXfList;
    private ArrayList cellStyleXfList;
    /**
     * Workbook cell styles built from cellXfList in the same order, read back by getCellFormat.
     */
    private ArrayList cellFormats;
    private ArrayList fillList;
    private ArrayList borderList;
    
    /**
     * Objects being filled by the element that is open now. Each is replaced with a new instance
     * when its element starts and appended to its list when that element ends.
     */
    private CellXfSpec currentXf;
    private FillSpec currentFill;
    private ClientData currentBorder;
    

	/**
	 * id names the entry opened in shouldParse. A null workbook throws AssertionError at once,
	 * while s and id may be null.
	 */
	public StylesSaxHandler(HSSFWorkbook r, 
			                ThemeColorsReader s, 
			                String id) {
		if (r == null) {
			throw new AssertionError();
		}
		styleSheet = s;
		workbook = r;
		resourceName = id;
	}
	
    /**
     * Resolves a theme color slot to the nearest palette index, or returns 9 when no theme reader
     * is set. Slots 0 and 1, and slots 2 and 3, are swapped before the lookup, so index 1 reads
     * theme color 0. The tint is applied to the packed RGB, then the red, green and blue bytes are
     * taken out by mask and shift and matched with findSimilarColor. Example: 0x1F497D left
     * unchanged by the tint gives r 31, g 73, b 125.
     */
    private int themeColor(int index, double tint) {
    	short ret = 9;
    	
    	if (styleSheet != null) {
    		// swap theme indices 0<->1 and 2<->3
        	switch (index) {
            case 0:
            	index = 1;
            	break;
            case 1:
            	index = 0;
            	break;
            case 2:
            	index = 3;
            	break;
            case 3:
            	index = 2;
            	break;
            default:
            	break;
            }

        	int c = styleSheet.getColor(index);
        	
        	c = ColorUtils.applyTint(tint, c);
        	
        	int r = (c & 0xff0000) >> 16;
        	int g = (c & 0xff00) >> 8;
        	int b = (c & 0xff);
        	ret = workbook.getCustomPalette().findSimilarColor(r, g, b).getIndex();
    	}
    	
    	return ret;
	}

	/**
	 * Copies one xf's settings onto a cell style. Font, border and number format are applied only
	 * when their apply flag is set and their id falls inside the matching list; a missing list or
	 * an out-of-range id leaves that part untouched. Fill and alignment are always written: when
	 * the fill is not applied or its id is bad, the pattern is set to 0, and when hasAlignment is
	 * false the horizontal alignment is set to 0.
	 */
	private void applyCellXf(HSSFCellStyle to, CellXfSpec from) {
		if (to == null) {
			throw new AssertionError();
		}
		if (from == null) {
			throw new AssertionError();
		}
		
		if (from.applyFont) {
			if (from.fontId >= 0) {
				if (fontList != null) {
					int count = fontList.size();
					if (from.fontId < count) {
						FontSettings fs = (FontSettings)fontList.get(from.fontId);
						fs.applyTo(workbook, to);
					}
				}
			}
		}

		if (from.applyBorder) {
			if (from.borderId >= 0) {
				if (borderList != null) {
					int count = borderList.size();
					if (from.borderId < count) {
						ClientData border = (ClientData)borderList.get(from.borderId);
						border.applyTo(to);					
					}
				}
			}
		}

		// numFmtId is passed through unchanged as the data format index, so it must name a
		// built-in format or one registered from numFmts.
		if (from.applyNumberFormat) {
			if (from.numFmtId >= 0) {
				to.setDataFormat((short)from.numFmtId);
			}
		}

		if (from.applyFill) {
			if (from.fillId >= 0) {
				if (fillList == null) {
					to.setFillPattern((short)0);
				}
				else {
					int count = fillList.size();
					if (from.fillId >= count) {
						to.setFillPattern((short)0);
					}
					else {
						FillSpec fs = (FillSpec)fillList.get(from.fillId);
						to.setFillPattern(fs.pattern);
						to.setFillBackgroundColor(fs.backgroundColor);
						to.setFillForegroundColor(fs.foregroundColor);
					}
				}
			}
			else {
				to.setFillPattern((short)0);
			}
		}
		else {
			to.setFillPattern((short)0);
		}

		if (! from.hasAlignment) {
			to.setAlignment((short)0);
		}
		else {
			to.setWrapText(from.wrapText);
			to.setAlignment((short)from.horizontalAlignment);
			to.setVerticalAlignment((short)from.verticalAlignment);
		}
	}
	
    /**
     * Starts a new currentXf from an xf element's attributes. Ids are parsed with Integer.valueOf,
     * so a non-numeric value throws NumberFormatException. An applyX flag is turned on only by the
     * text "1". When the attribute is absent, the flag is turned on if the matching id is above
     * -1. So an xf with fontId="2" and no applyFont applies font 2, while applyFont="0" leaves it
     * off.
     */
    private void readXfAttributes(Attributes attributes) {
    	int i;
    	
    	currentXf = null;
    	
    	currentXf = new CellXfSpec();
    	
    	i = attributes.getIndex("borderId");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		currentXf.borderId = Integer.valueOf(id);
    	}

    	i = attributes.getIndex("fillId");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		currentXf.fillId = Integer.valueOf(id);
    	}

    	i = attributes.getIndex("fontId");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		currentXf.fontId = Integer.valueOf(id);
    	}

    	i = attributes.getIndex("numFmtId");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		currentXf.numFmtId = Integer.valueOf(id);
    	}

    	// applyAlignmentSet records that the attribute was present, even as "0". readAlignment
    	// uses it to decide whether a child alignment element may turn alignment on.
    	i = attributes.getIndex("applyAlignment");
    	if (-1 == i) {
    		currentXf.applyAlignmentSet = false;
    	}
    	else {
    		String a = attributes.getValue(i);
    		currentXf.applyAlignmentSet = true;
    		if (a.compareTo("1") == 0) {
        		currentXf.hasAlignment = true;
        	}
    	}

    	i = attributes.getIndex("applyBorder");
    	if (-1 == i) {
    		if (currentXf.borderId > -1) {
    			currentXf.applyBorder = true;
    		}
    	}
    	else {
    		String a = attributes.getValue(i);
    		if (a.compareTo("1") == 0) {
        		currentXf.applyBorder = true;
        	}
    	}

    	i = attributes.getIndex("applyFill");
    	if (-1 == i) {
    		if (currentXf.fillId > -1) {
    			currentXf.applyFill = true;
    		}
    	}
    	else {
    		String a = attributes.getValue(i);
    		if (a.compareTo("1") == 0) {
        		currentXf.applyFill = true;
        	}
    	}

    	i = attributes.getIndex("applyFont");
    	if (-1 == i) {
    		if (currentXf.fontId > -1) {
    			currentXf.applyFont = true;
    		}
    	}
    	else {
    		String a = attributes.getValue(i);
    		if (a.compareTo("1") == 0) {
        		currentXf.applyFont = true;
        	}
    	}

    	i = attributes.getIndex("applyNumberFormat");
    	if (-1 == i) {
    		if (currentXf.numFmtId > -1) {
    			currentXf.applyNumberFormat = true;
    		}
    	}
    	else {
    		String a = attributes.getValue(i);
    		if (a.compareTo("1") == 0) {
        		currentXf.applyNumberFormat = true;
        	}
    	}

    	// xfId points into cellStyleXfList and names the parent style applied first in
    	// addCellXfToFormats.
    	i = attributes.getIndex("xfId");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		currentXf.xfId = Integer.valueOf(id);
    	}

    	i = attributes.getIndex("quotePrefix");
    	if (-1 != i) {
    		String id = attributes.getValue(i);
    		if (id.compareTo("1") == 0) {
    			currentXf.quotePrefix = true;
    		}
    	}
    }

    /**
     * Creates one workbook cell style for a cell xf and appends it to cellFormats. It returns
     * false only when xf is null or createCellStyle returns null. The parent style xf named by
     * xfId is applied first and the cell xf second, so the cell xf's values overwrite the
     * parent's. Because applyCellXf always writes fill pattern and alignment, the parent's fill or
     * alignment is replaced whenever the cell xf does not apply its own. An xfId outside
     * cellStyleXfList skips the parent step.
     */
    private boolean addCellXfToFormats(CellXfSpec xf) {
    	boolean ret = false;
    	
		if (xf != null) {
    		HSSFCellStyle c = workbook.createCellStyle();
    		if (c != null) {
    			if (xf.xfId >= 0) {
    				CellXfSpec from = null;
    				
    				if (cellStyleXfList != null) {
    					int count = cellStyleXfList.size();
    					if (xf.xfId < count) {
    						from = (CellXfSpec)cellStyleXfList.get(xf.xfId);
    					}
    				}
    				
    				if (from != null) {
    					applyCellXf(c, from);
    				}
    			}
    			
    			applyCellXf(c, xf);
    			
    			if (cellFormats == null) {
    				cellFormats = new ArrayList();
    			}
    			cellFormats.add(c);
    			
    			ret = true;
    		}
    	}
    	
    	return ret;
    }

	/**
	 * Sets both fill colors from one color element inside a gradient fill. Attributes are checked
	 * in the order indexed, theme, auto, rgb, and the first one present is used. indexed is taken
	 * as the palette index as it stands, theme goes through themeColor with no tint, auto gives
	 * 64, and rgb is split into bytes and matched against the palette. With none of these the
	 * colors are left unchanged.
	 */
	private void readFillColor(Attributes attributes) {
		if (currentFill != null) {
			int i = attributes.getIndex("indexed");
			if (-1 == i) {
				i = attributes.getIndex("theme");
				if (-1 == i) {
					i = attributes.getIndex("auto");
					if (-1 == i) {
						i = attributes.getIndex("rgb");
						if (-1 != i) {
							int c = (int)Long.parseLong(attributes.getValue(i), 16);
							short r = (short)((c & 0xff0000) >> 16);
							short g = (short)((c & 0xff00) >> 8);
							short b = (short)((c & 0xff));
							currentFill.backgroundColor = workbook.getCustomPalette().findSimilarColor((byte)r, (byte)g, (byte)b).getIndex();
							currentFill.foregroundColor = currentFill.backgroundColor;
						}
					}
					else {
						String s = attributes.getValue(i);
						int id = Integer.valueOf(s);
						currentFill.backgroundColor = 64;
						currentFill.foregroundColor = currentFill.backgroundColor;
					}
				}
				else {
					String color = attributes.getValue(i);
					
					i = Integer.valueOf(color);
					i = themeColor(i, 0);
					currentFill.backgroundColor = (short)i;
					currentFill.foregroundColor = currentFill.backgroundColor;
				}				
			}
			else {
				String color = attributes.getValue(i);
				
				i = Integer.valueOf(color);
				currentFill.backgroundColor = (short)i;
				currentFill.foregroundColor = currentFill.backgroundColor;
			}				
		}
	}

	/**
	 * Writes one rgbColor entry into the custom palette at slot indexedColorCount. The count goes
	 * up even when rgb is missing, so later entries keep their positions. Example: rgb "FFFF0000"
	 * as the third entry sets slot 2 to red byte 0xFF with green and blue 0; the top byte is
	 * masked away.
	 */
	private void readIndexedColor(Attributes attributes) {
		int i = attributes.getIndex("rgb");
		if (-1 != i) {
			long c = Long.parseLong(attributes.getValue(i), 16);
			long r = (c & 0xff0000) >> 16;
			long g = (c & 0xff00) >> 8;
			long b = (c & 0xff);
			workbook.getCustomPalette().setColorAtIndex((short)indexedColorCount, (byte)r, (byte)g, (byte)b);
		}

		indexedColorCount++;
	}

	/**
	 * Maps patternType to a fill pattern code after first resetting it to 0. A missing attribute
	 * or an unlisted name therefore gives 0, even though startFillChild has just set 1. Several
	 * gray names share code 2.
	 */
	private void readPatternType(Attributes attributes) {
		if (currentFill != null) {
			currentFill.pattern = 0;
			int i = attributes.getIndex("patternType");
			if (-1 != i) {
				String p = attributes.getValue(i);
				if ("none".equals(p)) {
					currentFill.pattern = 0;
				}
				else if ("solid".equals(p)) {
					currentFill.pattern = 1;
				}
				else if ("darkGray".equals(p)) {
					currentFill.pattern = 2;
				}
				else if ("gray125".equals(p)) {
					currentFill.pattern = 2;
				}
				else if ("lightGray".equals(p)) {
					currentFill.pattern = 2;
				}
				else if ("mediumGray".equals(p)) {
					currentFill.pattern = 2;
				}
				else if ("darkGrid".equals(p)) {
					currentFill.pattern = 3;
				}
				else if ("gray0625".equals(p)) {
					currentFill.pattern = 4;
				}
				else if ("darkHorizontal".equals(p)) {
					currentFill.pattern = 5;
				}
				else if ("darkVertical".equals(p)) {
					currentFill.pattern = 6;
				}
				else if ("darkDown".equals(p)) {
					currentFill.pattern = 7;
				}
				else if ("darkUp".equals(p)) {
					currentFill.pattern = 8;
				}
				else if ("darkTrellis".equals(p)) {
					currentFill.pattern = 10;
				}
				else if ("lightHorizontal".equals(p)) {
					currentFill.pattern = 11;
				}
				else if ("lightVertical".equals(p)) {
					currentFill.pattern = 12;
				}
				else if ("lightDown".equals(p)) {
					currentFill.pattern = 13;
				}
				else if ("lightUp".equals(p)) {
					currentFill.pattern = 14;
				}
				else if ("lightGrid".equals(p)) {
					currentFill.pattern = 15;
				}
				else if ("lightTrellis".equals(p)) {
					currentFill.pattern = 16;
				}
			}
		}
	}

	/**
	 * The font readers write into currentFont and do nothing when no font element is open.
	 */
	private void readFontName(Attributes attributes) {
		if (currentFont != null) {
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String name = attributes.getValue(i);
				currentFont.setFontName(name);
			}
		}
	}

	private void readFontSize(Attributes attributes) {
		if (currentFont != null) {
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String s = attributes.getValue(i);
				double sz = Double.valueOf(s);
				currentFont.setPointSize(sz);
			}
		}
	}

	/**
	 * The element's presence alone sets bold, and only val="0" clears it, so val="false" still
	 * leaves the font bold. readItalic and readStrike follow the same rule.
	 */
	private void readBold(Attributes attributes) {
		if (currentFont != null) {
			currentFont.setBold(true);
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String sz = attributes.getValue(i);
				if (sz.compareTo("0") == 0) {
					currentFont.setBold(false);
				}
			}
		}
	}

	private void readItalic(Attributes attributes) {
		if (currentFont != null) {
			currentFont.setItalic(true);
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String sz = attributes.getValue(i);
				if (sz.compareTo("0") == 0) {
					currentFont.setItalic(false);
				}
			}
		}
	}

	private void readStrike(Attributes attributes) {
		if (currentFont != null) {
			currentFont.setStrikeout(true);
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String sz = attributes.getValue(i);
				if (sz.compareTo("0") == 0) {
					currentFont.setStrikeout(false);
				}
			}
		}
	}

	/**
	 * Presence alone means single underline (1). The val names map to 2 for double, 33 and 34 for
	 * the single and double accounting styles, and 0 for none; an unknown name keeps 1.
	 */
	private void readUnderline(Attributes attributes) {
		if (currentFont != null) {
			currentFont.setUnderline((byte) 1);
			int i = attributes.getIndex("val");
			if (-1 != i) {
				String sz = attributes.getValue(i);
				if ("double".equals(sz)) {
					currentFont.setUnderline((byte) 2);
				}
				else if ("doubleAccounting".equals(sz)) {
					currentFont.setUnderline((byte) 34);
				}
				else if ("none".equals(sz)) {
					currentFont.setUnderline((byte) 0);
				}
				else if ("single".equals(sz)) {
					currentFont.setUnderline((byte) 1);
				}
				else if ("singleAccounting".equals(sz)) {
					currentFont.setUnderline((byte) 33);
				}
			}
		}
	}

	/**
	 * A val from 0 to 5 picks a family, and any other number leaves the family unchanged. A
	 * non-numeric val throws NumberFormatException.
	 */
	private void readFontFamily(Attributes attributes) {
		if (currentFont != null) {
			int i = attributes.getIndex("val");
			if (-1 != i) {
				int sz = Integer.valueOf(attributes.getValue(i));
				switch (sz) {
				case 0:
					currentFont.setFamily(FontFamily.ENotSet);
					break;
				case 1:
					currentFont.setFamily(FontFamily.ERoman);
					break;
				case 2:
					currentFont.setFamily(FontFamily.ESwiss);
					break;
				case 3:
					currentFont.setFamily(FontFamily.EModern);
					break;
				case 4:
					currentFont.setFamily(FontFamily.EScript);
					break;
				case 5:
					currentFont.setFamily(FontFamily.EDecorative);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Returns 0 when the side element has no style attribute and -1 for a style name that is not
	 * listed.
	 */
	private short readBorderStyle(Attributes attributes) {
		short ret = 0;
		
		int i = attributes.getIndex("style");
		if (-1 != i) {
			String s = attributes.getValue(i);
			if ("none".equals(s)) {
				ret = HSSFCellStyle.BORDER_NONE;
			}
			else if ("thin".equals(s)) {
				ret = HSSFCellStyle.BORDER_THIN;
			}
			else if ("medium".equals(s)) {
				ret = HSSFCellStyle.BORDER_MEDIUM;
			}
			else if ("dashed".equals(s)) {
				ret = HSSFCellStyle.BORDER_DASHED;
			}
			else if ("hair".equals(s)) {
				ret = HSSFCellStyle.BORDER_HAIR;
			}
			else if ("thick".equals(s)) {
				ret = HSSFCellStyle.BORDER_THICK;
			}
			else if ("double".equals(s)) {
				ret = HSSFCellStyle.BORDER_DOUBLE;
			}
			else if ("dotted".equals(s)) {
				ret = HSSFCellStyle.BORDER_DOTTED;
			}
			else if ("mediumDashed".equals(s)) {
				ret = HSSFCellStyle.BORDER_MEDIUM_DASHED;
			}
			else if ("dashDot".equals(s)) {
				ret = HSSFCellStyle.BORDER_DASH_DOT;
			}
			else if ("mediumDashDot".equals(s)) {
				ret = HSSFCellStyle.BORDER_MEDIUM_DASH_DOT;
			}
			else if ("dashDotDot".equals(s)) {
				ret = HSSFCellStyle.BORDER_DASH_DOT_DOT;
			}
			else if ("mediumDashDotDot".equals(s)) {
				ret = HSSFCellStyle.BORDER_MEDIUM_DASH_DOT_DOT;
			}
			else if ("slantDashDot".equals(s)) {
				ret = HSSFCellStyle.BORDER_SLANTED_DASH_DOT;
			}
			else {
				ret = -1;
			}
		}
		
		return ret;
	}

	/**
	 * Only reached in STATE_XF, which is entered right after readXfAttributes creates currentXf,
	 * so currentXf is not null here. If the xf had no applyAlignment attribute, this child element
	 * alone turns alignment on. An explicit applyAlignment="0" keeps alignment off, although the
	 * values below are still stored.
	 */
	private void readAlignment(Attributes attributes) {
		int i;

		if (! currentXf.applyAlignmentSet) {
			if (! currentXf.hasAlignment) {
				currentXf.hasAlignment = true;
			}
		}
		
		i = attributes.getIndex("horizontal");
		if (-1 != i) {
			String h = attributes.getValue(i);
			if ("general".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_GENERAL;
			}
			else if ("left".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_LEFT;
			}
			else if ("center".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_CENTER;
			}
			else if ("right".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_RIGHT;
			}
			else if ("fill".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_FILL;
			}
			else if ("justify".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_JUSTIFY;
			}
			else if ("centerContinuous".equals(h)) {
				currentXf.horizontalAlignment = HSSFCellStyle.ALIGN_CENTER_SELECTION;
			}
			else if ("distributed".equals(h)) {
				// distributed has no named constant in this mapping and is stored as 7 directly.
				currentXf.horizontalAlignment = 7;
			}
		}
		
		i = attributes.getIndex("wrapText");
		if (-1 != i) {
			String w = attributes.getValue(i);
			// Only the text "false" or "0" clears wrapping; any other value turns it on.
			if ("false".equals(w) || "0".equals(w)) {
				currentXf.wrapText = false;
			}
			else {
				currentXf.wrapText = true;
			}
		}

		i = attributes.getIndex("vertical");
		if (-1 != i) {
			String h = attributes.getValue(i);
			if ("top".equals(h)) {
				currentXf.verticalAlignment = HSSFCellStyle.VERTICAL_TOP;
			}
			else if ("center".equals(h)) {
				currentXf.verticalAlignment = HSSFCellStyle.VERTICAL_CENTER;
			}
			else if ("distributed".equals(h)) {
				// Vertical distributed is stored as center.
				currentXf.verticalAlignment = HSSFCellStyle.VERTICAL_CENTER;
			}
			else if ("bottom".equals(h)) {
				currentXf.verticalAlignment = HSSFCellStyle.VERTICAL_BOTTOM;
			}
			else if ("justify".equals(h)) {
				currentXf.verticalAlignment = HSSFCellStyle.VERTICAL_JUSTIFY;
			}
		}
	}

    private void startBorder() {
    	currentBorder = null;
    	
    	currentBorder = new ClientData();
	}

    private void startFont() {
    	currentFont = null;
    	
    	currentFont = new FontSettings();
    }
	
	/**
	 * Registers a number format with the workbook through HssfAdapters right away rather than
	 * collecting it. An element missing numFmtId or formatCode is skipped, and a non-numeric id
	 * throws NumberFormatException.
	 */
	private void startNumFmt(String uri, String localName, Attributes attributes) {
		/*
			<numFmt formatCode="0%" numFmtId="9" />
		 */
		if ("numFmt".equals(localName)) {
			int i;
			int id = 0;
			String code;
			
			i = attributes.getIndex("numFmtId");
			if (-1 != i) {
				String s = attributes.getValue(i);
				id = Integer.valueOf(s);
				
				i = attributes.getIndex("formatCode");
				if (-1 != i) {
					code = attributes.getValue(i);
					
					HssfAdapters.registerFormat(workbook, id, code);
				}
			}
		}
	}
	
	protected void addFontToList() {
		if (currentFont != null) {
			if (fontList == null) {
				fontList = new ArrayList();
			}
			fontList.add(currentFont);
		}
	}

	private void addCellXfToList() {
		if (currentXf != null) {
			if (cellXfList == null) {
				cellXfList = new ArrayList();
			}
			cellXfList.add(currentXf);
		}
	}
	
	private void addCellStyleXfToList() {
		if (currentXf != null) {
			if (cellStyleXfList == null) {
				cellStyleXfList = new ArrayList();
			}
			cellStyleXfList.add(currentXf);
		}
	}
	
	private void startFill() {
		currentFill = null;
		
		currentFill = new FillSpec();
	}

	/**
	 * Gives the fill pattern 1 as soon as any child other than gradientFill opens; readPatternType
	 * then overrides it for patternFill.
	 */
	private void setSolidPattern() {
		if (currentFill != null) {
			currentFill.pattern = 1;
		}
	}
	
	private void addFillToList() {
		if (currentFill != null) {
			if (fillList == null) {
				fillList = new ArrayList();
			}
			fillList.add(currentFill);
		}
	}

	private void addBorderToList() {
		if (currentBorder != null) {
			if (borderList == null) {
				borderList = new ArrayList();
			}
			borderList.add(currentBorder);
		}
	}

	/**
	 * Turns each collected cell xf into a workbook style, in order, and stops at the first one
	 * that fails. Up to that point, cellFormats index i matches the i-th xf in cellXfs.
	 */
	private void flushCellXfs() {
		if (cellXfList != null) {
			int count = cellXfList.size();
			for (int i = 0; i < count; i++) {
				CellXfSpec xf = (CellXfSpec)cellXfList.get(i);
				if (! addCellXfToFormats(xf)) {
					break;
				}
			}
		}
	}
	
	// ==============================================================
	// start section
	// ==============================================================
	private boolean startSection(String uri, String localName, Attributes attributes) {
    	if ("fonts".equals(localName)) {
    		state = STATE_FONTS;
    	}
    	else if ("cellXfs".equals(localName)) {
    		state = STATE_CELL_XFS;
    	}
    	else if ("cellStyleXfs".equals(localName)) {
    		state = STATE_CELL_STYLE_XFS;
    	}
    	else if ("numFmts".equals(localName)) {
    		state = STATE_NUM_FMTS;
    	}
    	else if ("fills".equals(localName)) {
    		state = STATE_FILLS;
    	}
    	else if ("borders".equals(localName)) {
    		state = STATE_BORDERS;
    	}
    	else if ("colors".equals(localName)) {
    		state = STATE_COLORS;
    	}
    	
		return true;
	}

	private boolean startFontElement(String uri, String localName, Attributes attributes) {
    	if ("font".equals(localName)) {
    		startFont();
        	state = STATE_FONT;
    	}
    	
		return true;
	}
	
	/**
	 * One branch for each known font child. color goes through readColor, so the font gets a
	 * palette index.
	 */
	private boolean startFontChild(String uri, String localName, Attributes attributes) {
		if ("b".equals(localName)) {
			readBold(attributes);
		}
		else if ("family".equals(localName)) {
			readFontFamily(attributes);
		}
		else if ("i".equals(localName)) {
			readItalic(attributes);
		}
		else if ("name".equals(localName)) {
			readFontName(attributes);
		}
		else if ("sz".equals(localName)) {
			readFontSize(attributes);
		}
		else if ("strike".equals(localName)) {
			readStrike(attributes);
		}
		else if ("u".equals(localName)) {
			readUnderline(attributes);
		}
		else if ("color".equals(localName)) {
			if (currentFont != null) {
				short c = readColor(attributes);
				currentFont.setColorIndex(c);
			}
		}
		
		return true;
	}
	
	private boolean startXf(String uri, String localName, Attributes attributes) {
		if ("alignment".equals(localName)) {
			readAlignment(attributes);
		}
		
		return true;
	}

	private void startFillElement(String uri, String localName, Attributes attributes) {
    	if ("fill".equals(localName)) {
    		startFill();
        	state = STATE_FILL;
    	}
	}

	/**
	 * gradientFill enters STATE_GRADIENT_FILL, where color children set both fill colors.
	 * patternFill enters STATE_PATTERN_FILL, where fgColor and bgColor each set one color.
	 */
	private boolean startFillChild(String uri, String localName, Attributes attributes) {
    	if ("gradientFill".equals(localName)) {
        	state = STATE_GRADIENT_FILL;
    	}
    	else {
    		setSolidPattern();
    		
    		if ("patternFill".equals(localName)) {
    			readPatternType(attributes);
            	state = STATE_PATTERN_FILL;
    		}
    	}
    	
		return true;
	}
	
	/**
	 * Both xf sections start an xf the same way; endXf decides which list the xf joins.
	 */
	private void startCellXf(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			readXfAttributes(attributes);
			state = STATE_XF;
		}
	}

	private void startCellStyleXf(String uri, String localName, Attributes attributes) {
		if ("xf".equals(localName)) {
			readXfAttributes(attributes);
			state = STATE_XF;
		}
	}

	private void startBorderElement(String uri, String localName, Attributes attributes) {
		if ("border".equals(localName)) {
			startBorder();
			state = STATE_BORDER;
		}
	}

	/**
	 * Side elements store a style from readBorderStyle. A color element takes its side from the
	 * elementStack entry second from the top, read as a ColorSpec name. With fewer than two
	 * entries, error is set to EBadXml and false is returned.
	 */
	private boolean startBorderChild(String uri, String localName, Attributes attributes) {
		int i;
		
		if (currentBorder != null) {
			if ("left".equals(localName)) {
				currentBorder.leftStyle = readBorderStyle(attributes);
			}
			else if ("right".equals(localName)) {
				currentBorder.rightStyle = readBorderStyle(attributes);
			}
			else if ("top".equals(localName)) {
				currentBorder.topStyle = readBorderStyle(attributes);
			}
			else if ("bottom".equals(localName)) {
				currentBorder.bottomStyle = readBorderStyle(attributes);
			}
			else if ("color".equals(localName)) {
				i = elementStack.size() - 2;
				if (i < 0) {
	        		error = ParseResult.EBadXml;
	        		return false;
	        	}
				else {
		        	ColorSpec cs = (ColorSpec)(elementStack.get(i));
		        	String name = cs.name;
		        	
		        	if ("left".equals(name)) {
		        		short c = readColor(attributes);
		        		currentBorder.leftColor = c;
		        	}
		        	else if ("right".equals(name)) {
		        		short c = readColor(attributes);
		        		currentBorder.rightColor = c;
		        	}
		        	else if ("top".equals(name)) {
		        		short c = readColor(attributes);
		        		currentBorder.topColor = c;
		        	}
		        	else if ("bottom".equals(name)) {
		        		short c = readColor(attributes);
		        		currentBorder.bottomColor = c;
		        	}
				}
			}
		}
		
		return true;
	}

	private boolean startPatternColor(String uri, String localName, Attributes attributes) {
		short c;
		
		if ("bgColor".equals(localName)) {
			if (currentFill != null) {
				c = readColor(attributes);
				currentFill.backgroundColor = c;
			}
		}
		else if ("fgColor".equals(localName)) {
			if (currentFill != null) {
				c = readColor(attributes);
				currentFill.foregroundColor = c;
			}
		}
		
		return true;
	}

	private boolean startGradientColor(String uri, String localName, Attributes attributes) {
		if ("color".equals(localName)) {
			readFillColor(attributes);
		}
		
		return true;
	}
	
	/**
	 * Restarts palette slot numbering at 0 for the rgbColor entries that follow.
	 */
	private void startIndexedColors(String uri, String localName, Attributes attributes) {
		if ("indexedColors".equals(localName)) {
			indexedColorCount = 0;
			state = STATE_INDEXED_COLORS;			
		}
	}

	private boolean startRgbColor(String uri, String localName, Attributes attributes) {
		if ("rgbColor".equals(localName)) {
			readIndexedColor(attributes);
		}

		return true;
	}		
	
	/**
	 * Turns a color element into a palette index. It checks indexed, theme, auto and rgb in that
	 * order and uses the first one present, returning 9 when none is. indexed is used as it
	 * stands, theme goes through themeColor with the tint, auto gives 64, and rgb has the tint
	 * applied before palette matching. Example: rgb "FF00B050", left unchanged by the tint, gives
	 * r 0, g 176, b 80, and the nearest palette color's index is returned.
	 */
	private short readColor(Attributes attributes) {
		int i;
		short ret = 9;

		double tint = 0;
		
		// tint defaults to 0 and affects only theme and rgb colors.
		i = attributes.getIndex("tint");
		if (-1 != i) {
			String s = attributes.getValue(i);
			tint = Double.valueOf(s);
		}

		i = attributes.getIndex("indexed");
		if (-1 == i) {
			i = attributes.getIndex("theme");
			if (-1 == i) {
				i = attributes.getIndex("auto");
				if (-1 == i) {
					i = attributes.getIndex("rgb");
					if (-1 == i) {
						ret = 9;
					}
					else {
						int c = (int)Long.parseLong(attributes.getValue(i), 16);
						c = ColorUtils.applyTint(tint, c);
						int r = (c & 0xff0000) >> 16;
						int g = (c & 0xff00) >> 8;
						int b = (c & 0xff);
						ret = workbook.getCustomPalette().findSimilarColor(r, g, b).getIndex();
					}
				}
				else {
					String s = attributes.getValue(i);
					int id = Integer.valueOf(s);
					ret = 64;
				}
			}
			else {
				String color = attributes.getValue(i);
				
				i = Integer.valueOf(color);
				i = themeColor((short)i, tint);
				ret = (short)i;
			}				
		}
		else {
			String color = attributes.getValue(i);
			
			i = Integer.valueOf(color);
			ret = (short)i;
		}				
		
		return ret;
	}
	
	// ==============================================================
	// end section
	// ==============================================================
	private boolean endStyleSheet(String uri, String localName) {
		if ("styleSheet".equals(localName)) {
			flushCellXfs();
			state = 0;
		}
		
    	return true;
	}

	/**
	 * The end handlers compare the closing name. Closing a child such as b in STATE_FONT changes
	 * nothing; only the element's own end tag appends the current object and steps state back.
	 */
	private boolean endFonts(String uri, String localName) {
		if ("fonts".equals(localName)) {
	    	state = STATE_LIST;
		}

		return true;
	}
	
	private boolean endFont(String uri, String localName) {
    	if ("font".equals(localName)) {
    		addFontToList();
    		state = STATE_FONTS;
    	}
    	
    	return true;
	}

	private boolean endGradientFill(String uri, String localName) {
		if ("gradientFill".equals(localName)) {
	    	state = STATE_FILL;
		}

		return true;
	}
	
	private boolean endPatternFill(String uri, String localName) {
		if ("patternFill".equals(localName)) {
			state = STATE_FILL;
		}
		
		return true;
	}
	
	private boolean endFill(String uri, String localName) {
		if ("fill".equals(localName)) {
			addFillToList();
	    	state = STATE_FILLS;
		}
		
		return true;
	}
	
	private boolean endFills(String uri, String localName) {
		if ("fills".equals(localName)) {
			state = STATE_LIST;
		}
		return true;
	}

	private boolean endBorders(String uri, String localName) {
		if ("borders".equals(localName)) {
			state = STATE_LIST;
		}
		return true;
	}

	private boolean endCellXfs(String uri, String localName) {
		if ("cellXfs".equals(localName)) {
			state = STATE_LIST;
		}
		
		return true;
	}

	/**
	 * The xf's parent, taken as the elementStack entry second from the top, decides the list:
	 * under cellStyleXfs the xf joins cellStyleXfList, under anything else cellXfList. Fewer than
	 * two entries sets EBadXml and returns false.
	 */
	private boolean endXf(String uri, String localName) {
		if (localName.compareTo("xf") == 0) {
			int i = elementStack.size() - 2;
			if (i < 0) {
        		error = ParseResult.EBadXml;
        		return false;
        	}
			else {
				ColorSpec s = (ColorSpec)elementStack.get(i);
				if (! "cellStyleXfs".equals(s.name)) {
	    			addCellXfToList();
	    			state = STATE_CELL_XFS;
	    		}
				else {
	    			addCellStyleXfToList();
	    			state = STATE_CELL_STYLE_XFS;
	    		}
			}
		}
		
		return true;
	}

	private boolean endCellStyleXfs(String uri, String localName) {
		if ("cellStyleXfs".equals(localName)) {
			state = STATE_LIST;
		}
		
		return true;
	}

	private boolean endBorder(String uri, String localName) {
		if ("border".equals(localName)) {
			addBorderToList();
			state = STATE_BORDERS;
		}
		
		return true;
	}

	private boolean endNumFmts(String uri, String localName) {
		if ("numFmts".equals(localName)) {
			state = STATE_LIST;
		}
		
		return true;
	}

	private boolean endIndexedColors(String uri, String localName) {
		if ("indexedColors".equals(localName)) {
			indexedColorCount = 0;
			state = STATE_COLORS;
		}
		
		return true;
	}

	private boolean endColors(String uri, String localName) {
		if ("colors".equals(localName)) {
			state = STATE_LIST;
		}
		
		return true;
	}
	
	/**
	 * Sends each start element to the handler for the current state. The handlers' return values
	 * are ignored, and this method always returns true. State 0, which has no handler, is set to
	 * STATE_LIST.
	 */
	@Override
	protected boolean validateStartElement(
			String uri,
			String localName,
			Attributes attributes) {
    	if (state == STATE_LIST) {
    		startSection(uri, localName, attributes);
    	}
    	else if (state == STATE_FONTS) {
    		startFontElement(uri, localName, attributes);
    	}
    	else if (state == STATE_FONT) {
    		startFontChild(uri, localName, attributes);
    	}
    	else if (state == STATE_CELL_XFS) {
    		startCellXf(uri, localName, attributes);
    	}
    	else if (state == STATE_XF) {
    		startXf(uri, localName, attributes);
    	}
    	else if (state == STATE_CELL_STYLE_XFS) {
    		startCellStyleXf(uri, localName, attributes);
    	}
    	else if (state == STATE_NUM_FMTS) {
    		startNumFmt(uri, localName, attributes);
    	}
    	else if (state == STATE_FILLS) {
    		startFillElement(uri, localName, attributes);
    	}
    	else if (state == STATE_FILL) {
    		startFillChild(uri, localName, attributes);
    	}
    	else if (state == STATE_GRADIENT_FILL) {
    		startGradientColor(uri, localName, attributes);
    	}
    	else if (state == STATE_PATTERN_FILL) {
    		startPatternColor(uri, localName, attributes);
    	}
    	else if (state == STATE_BORDERS) {
    		startBorderElement(uri, localName, attributes);
    	}
    	else if (state == STATE_BORDER) {
    		startBorderChild(uri, localName, attributes);
    	}
    	else if (state == STATE_COLORS) {
    		startIndexedColors(uri, localName, attributes);
    	}
    	else if (state == STATE_INDEXED_COLORS) {
    		startRgbColor(uri, localName, attributes);
    	}
    	else {
    		state = STATE_LIST;
    	}
    	
    	return true;
	}
	
	/**
	 * Sends each end element to the end handler for the current state and always returns true;
	 * state 0 has no end handler.
	 */
	@Override
	protected boolean validateEndElement(
			String uri,
			String localName) {
    	if (state == STATE_INDEXED_COLORS) {
    		endIndexedColors(uri, localName);
    	}
    	else if (state == STATE_COLORS) {
    		endColors(uri, localName);
    	}
    	else if (state == STATE_BORDER) {
    		endBorder(uri, localName);
    	}
    	else if (state == STATE_BORDERS) {
    		endBorders(uri, localName);
    	}
    	else if (state == STATE_PATTERN_FILL) {
    		endPatternFill(uri, localName);
    	}
    	else if (state == STATE_GRADIENT_FILL) {
    		endGradientFill(uri, localName);
    	}
    	else if (state == STATE_FILL) {
    		endFill(uri, localName);
    	}
    	else if (state == STATE_FILLS) {
    		endFills(uri, localName);
    	}
    	else if (state == STATE_NUM_FMTS) {
    		endNumFmts(uri, localName);
    	}
    	else if (state == STATE_CELL_STYLE_XFS) {
    		endCellStyleXfs(uri, localName);
    	}
    	else if (state == STATE_XF) {
    		endXf(uri, localName);
    	}
    	else if (state == STATE_CELL_XFS) {
    		endCellXfs(uri, localName);
    	}
    	else if (state == STATE_FONT) {
    		endFont(uri, localName);
    	}
    	else if (state == STATE_FONTS) {
    		endFonts(uri, localName);
    	}
    	else if (state == STATE_LIST) {
    		endStyleSheet(uri, localName);
    	}
    	
    	return true;
	}
	

	
	/**
	 * Returns the cell style built for the pos-th cell xf. It returns null before the root closes,
	 * for a negative pos, and for any pos past the last built style.
	 */
	public HSSFCellStyle getCellFormat(int pos) {
		HSSFCellStyle ret = null;
		
		if (cellFormats != null) {
			if (pos >= 0) {
				int count = cellFormats.size();
				
				if (pos < count) {
					Object o = cellFormats.get(pos);
					ret = (HSSFCellStyle)o;
				}
			}
		}
		
		return ret;
	}

	/**
	 * Parsing goes ahead only when input and the resource name are both set and openEntry on that
	 * name returns true.
	 */
	@Override
	protected boolean shouldParse() {
		boolean ret = false;
		
		if (input != null) {
			if (resourceName != null) {
				ret = input.openEntry(resourceName);
			}
		}
		
		return ret;
	}
}
