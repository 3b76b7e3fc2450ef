package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.graphics.color.RgbaColor;
import com.lanrobex.office.powerpoint.io.ppt.records.scheme.ColorScheme;
import com.lanrobex.office.powerpoint.records2.IndexedEntry;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.records2.ShapePropertySet;
import com.lanrobex.office.powerpoint.model.SchemeColors.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.BulletValue.CharMatcher;
import com.lanrobex.office.powerpoint.property.BulletValue.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.property.style.Alignments.ParagraphAlignment;
import com.lanrobex.office.powerpoint.property.style.Alignments.TextVerticalAlign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds the paragraph-level property set for one line of slide text, letting the paragraph's own
 * settings win over the placeholder defaults picked by its paragraph type.
 */
public class PropertyResolver {

	private Map indexMap;
	private ColorScheme colorScheme;
	
	public PropertyResolver(Map indexMap,ColorScheme colorScheme) {
		super();
		this.indexMap = indexMap;
		this.colorScheme = colorScheme;
	}
	
	/**
	 * Turns a stored colour index into an opaque colour; -1 means no colour and gives null, so
	 * callers that call getRgb() on the result need a colour index other than -1.
	 */
	private RgbaColor resolveColor(int index) {
		if (index == -1) {
			return null;
		}
		// The top byte picks a scheme slot; an arithmetic shift keeps the sign, so an index with
		// its top bit set gives a negative slot and takes the raw-value branch.
		int schemeI = index >> 24;
		int rawColor;
		// Only values whose low three bytes are all zero count as scheme references, for example
		// 0x03000000 gives slot 3; zero and any value with low bits set are used as literal
		// colours.
		if (index == 0 || index % (256 * 256 * 256) != 0) {
			rawColor = index;
		} else if (schemeI < 0 || schemeI > 7 || colorScheme == null) {
			rawColor = index;
		} else {
			rawColor = colorScheme.getColor(schemeI);
		}
		RgbaColor c = new RgbaColor(rawColor, true);
		// The stored value keeps red and blue in swapped byte positions, so they are exchanged
		// here and alpha is forced to fully opaque.
		c = new RgbaColor(c.getBlue(), c.getGreen(), c.getRed(), 255);
		return c;
	}
	
	/**
	 * Returns a new LineValues on every call; only paragraph types 0, 1 and 4 to 8 inherit from a
	 * placeholder, and every other type uses the paragraph's own values or the fixed defaults.
	 */
	public LineValues resolveProperties(int indentLevel,int paragraphType,ShapePropertySet paraLevel,TextProperties textLevel,PlaceholderAtom bodyPlaceHolder,PlaceholderAtom otherPlaceHolder,PlaceholderAtom titlePlaceHolder) {
		
		ShapePropertySet bodyProps = null;
		ShapePropertySet otherProps = null;
		ShapePropertySet otherProps0 = null;
		ShapePropertySet otherProps1 = null;
		ShapePropertySet titleProps = null;
		
		// Get the body properties list
		if ((6 == paragraphType || paragraphType == 0) && bodyPlaceHolder != null) {
			IndexedEntry[] indexedEntries = bodyPlaceHolder.getEntries();
			for (int i = 0; i < bodyPlaceHolder.getLevelCount() && i < indexedEntries.length; ++i) {
				if (indentLevel == i) {
					bodyProps = indexedEntries[i].getProperties();
					break;
				}
			}
		}
		
		
		// Types 1, 5, 7 and 8 also remember level 0, which serves as the fallback when the indent
		// level's own entry is missing or lacks a value.
		if ((5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) && otherPlaceHolder != null) {
			IndexedEntry[] indexedEntries = otherPlaceHolder.getEntries();

			for (int i = 0; i < otherPlaceHolder.getLevelCount() && i < indexedEntries.length; ++i) {
				// Level 0 is captured before the indent test, so it is set even when the indent
				// level is 0 or out of range.
				if (i == 0) {
					otherProps0 = indexedEntries[i].getProperties();
				}
				if (indentLevel == i) {
					otherProps = indexedEntries[i].getProperties();
					break;
				}
			}
		}
		
		// Title type 4 follows the same two-tier lookup as the other types, using the title
		// placeholder and its level 0.
		if (4 == paragraphType && titlePlaceHolder != null) {
			IndexedEntry[] indexedEntries = titlePlaceHolder.getEntries();
			for (int i = 0; i < titlePlaceHolder.getLevelCount() && i < indexedEntries.length; ++i) {
				if (i == 0) {
					otherProps1 = indexedEntries[i].getProperties();
				}
				if (indentLevel == i) {
					titleProps = indexedEntries[i].getProperties();
					break;
				}
			}
		}
		
		
		LineValues p1 = new LineValues();
		
		// Each property below is resolved in the same order: paragraph, then the indent level's
		// placeholder entry, then that placeholder's level 0, then the literal default.
		short marginLeft = 0;
		short indent = 0;
		if (paraLevel != null && paraLevel.hasLeftMargin()) {
			marginLeft = paraLevel.getLeftMargin();
		} else {
			if (6 == paragraphType || paragraphType == 0) {
				if (bodyProps != null && bodyProps.hasLeftMargin()) {
					marginLeft = bodyProps.getLeftMargin();    
	            }    
	        } else {    
	        	if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
	                if (otherProps != null && otherProps.hasLeftMargin()) {    
	                	marginLeft = otherProps.getLeftMargin();    
	                } else if (otherProps0 != null && otherProps0.hasLeftMargin()) {    
	                	marginLeft = otherProps0.getLeftMargin();    
	                }    
	            } else if (4 == paragraphType) {    
	                if (titleProps != null && titleProps.hasLeftMargin()) {    
	                	marginLeft = titleProps.getLeftMargin();    
	                } else if (otherProps1 != null && otherProps1.hasLeftMargin()) {    
	                	marginLeft = otherProps1.getLeftMargin();    
	                }    
	            }    
	        }    
		}
		
		if (paraLevel != null && paraLevel.hasIndent()) {    
			indent = paraLevel.getIndent();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasIndent()) {    
                    indent = bodyProps.getIndent();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasIndent()) {    
                    indent = otherProps.getIndent();    
                } else if (otherProps0 != null && otherProps0.hasIndent()) {    
                    indent = otherProps0.getIndent();    
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasIndent()) {    
                    indent = titleProps.getIndent();    
                } else if (otherProps1 != null && otherProps1.hasIndent()) {    
                    indent = otherProps1.getIndent();    
                }    
            }    
        }    
		
		// The multiplier 1587.5 converts master units to the Dimension unit, for example a margin
		// of 8 gives 12700.
		p1.setProperty(201, Dimension.of(2, (int) (marginLeft * 1587.5f)));
		// Stored as indent minus margin, so a hanging first line comes out negative, for example
		// indent 0 and margin 8 give -12700.
		p1.setProperty(204, Dimension.of(2, (int) (((indent - marginLeft) * 1587.5f))));
		p1.setProperty(203,IntProperty.of(indentLevel));
		
		
		
		if (paraLevel != null && paraLevel.hasAlignment()) {//ParagraphAlignment:
			p1.setProperty(205, EnumProperty.of(EnumConverter.toParagraphAlignment(paraLevel.getAlignment())));
        } else {    
        	// Body text defaults to centred when nothing specifies an alignment, while other and
        	// title text default to left; any other type sets no alignment at all.
        	if (6 == paragraphType || paragraphType == 0) {    
        		ParagraphAlignment alignment = ParagraphAlignment.Center;
        		if (bodyProps != null && bodyProps.hasAlignment()) {    
        			alignment = EnumConverter.toParagraphAlignment(bodyProps.getAlignment());    
                }
        		p1.setProperty(205, EnumProperty.of(alignment));
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
            	ParagraphAlignment alignment = ParagraphAlignment.Left;
                if (otherProps != null && otherProps.hasAlignment()) {    
                    alignment = EnumConverter.toParagraphAlignment(otherProps.getAlignment());    
                } else if (otherProps0 != null && otherProps0.hasAlignment()) {    
                	alignment = EnumConverter.toParagraphAlignment(otherProps0.getAlignment());    
                }    
                p1.setProperty(205, EnumProperty.of(alignment));
            } else if (4 == paragraphType) {    
            	ParagraphAlignment alignment = ParagraphAlignment.Left;
                if (titleProps != null && titleProps.hasAlignment()) {    
                    alignment = EnumConverter.toParagraphAlignment(titleProps.getAlignment());
                } else if (otherProps1 != null && otherProps1.hasAlignment()) {    
                    alignment = EnumConverter.toParagraphAlignment(otherProps1.getAlignment());
                }
                p1.setProperty(205, EnumProperty.of(alignment));
            }    
        }    
        	
		short space = 0;
		if (paraLevel != null && paraLevel.hasDefaultTabSize()) {    
			space = paraLevel.getDefaultTabSize();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasDefaultTabSize()) {    
                    space = bodyProps.getDefaultTabSize();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasDefaultTabSize()) {    
                    space = otherProps.getDefaultTabSize();    
                } else if (otherProps0 != null && otherProps0.hasDefaultTabSize()) {    
                    space = otherProps0.getDefaultTabSize();    
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasDefaultTabSize()) {    
                    space = titleProps.getDefaultTabSize();    
                } else if (otherProps1 != null && otherProps1.hasDefaultTabSize()) {    
                    space = otherProps1.getDefaultTabSize();    
                }    
            }    
        }   
		p1.setProperty(206, Dimension.of(2, space));
		
		boolean status = false;
		if (paraLevel != null && paraLevel.hasStatus()) {    
			// Only a stored value of exactly 1 counts as true; any other number reads as false.
			status = 1 == paraLevel.getStatus();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasStatus()) {    
                	status = 1 == bodyProps.getStatus();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasStatus()) {    
                	status = 1 == otherProps.getStatus();    
                } else if (otherProps0 != null && otherProps0.hasStatus()) {    
                	status = 1 == otherProps0.getStatus();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasStatus()) {    
                	status = 1 == titleProps.getStatus();    
                } else if (otherProps1 != null && otherProps1.hasStatus()) {    
                	status = 1 == otherProps1.getStatus();    
                }    
            }    
        }   
		p1.setProperty(207, BooleanValue.of(status));
		
		// Italic falls back to true, not false, when no level supplies a value; the same holds for
		// underline below.
		boolean emphasis = true;
		if (paraLevel != null && paraLevel.hasItalic()) {    
			emphasis = paraLevel.isItalic();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasItalic()) {    
                	emphasis = bodyProps.isItalic();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasItalic()) {    
                	emphasis = otherProps.isItalic();    
                } else if (otherProps0 != null && otherProps0.hasItalic()) {    
                	emphasis = otherProps0.isItalic();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasItalic()) {    
                	emphasis = titleProps.isItalic();    
                } else if (otherProps1 != null && otherProps1.hasItalic()) {    
                	emphasis = otherProps1.isItalic();    
                }    
            }    
        } 
		p1.setProperty(208, BooleanValue.of(emphasis));
		
		TextVerticalAlign textVerticalAlign = TextVerticalAlign.Automatic; 
		if (paraLevel != null && paraLevel.hasVerticalAlign()) {
			textVerticalAlign = EnumConverter.toTextVerticalAlign(paraLevel.getVerticalAlign());
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
        		if (bodyProps != null && bodyProps.hasVerticalAlign()) {
        			textVerticalAlign = EnumConverter.toTextVerticalAlign(bodyProps.getVerticalAlign()); 
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasVerticalAlign()) {
                	textVerticalAlign = EnumConverter.toTextVerticalAlign(otherProps.getVerticalAlign()); 
                } else if (otherProps0 != null && otherProps0.hasVerticalAlign()) {
                	textVerticalAlign = EnumConverter.toTextVerticalAlign(otherProps0.getVerticalAlign());   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasVerticalAlign()) {
                	textVerticalAlign = EnumConverter.toTextVerticalAlign(titleProps.getVerticalAlign());    
                } else if (otherProps1 != null && otherProps1.hasVerticalAlign()) {
                	textVerticalAlign = EnumConverter.toTextVerticalAlign(otherProps1.getVerticalAlign());     
                }    
            }    
        }
		p1.setProperty(209, EnumProperty.of(textVerticalAlign));
		
		
		// The same variable is reused for underline, so it has to be reset to the default before
		// the lookup.
		emphasis = true;
		if (paraLevel != null && paraLevel.hasUnderline()) {    
			emphasis = paraLevel.isUnderline();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasUnderline()) {    
                	emphasis = bodyProps.isUnderline();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasUnderline()) {    
                	emphasis = otherProps.isUnderline();    
                } else if (otherProps0 != null && otherProps0.hasUnderline()) {    
                	emphasis = otherProps0.isUnderline();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasUnderline()) {    
                	emphasis = titleProps.isUnderline();    
                } else if (otherProps1 != null && otherProps1.hasUnderline()) {    
                	emphasis = otherProps1.isUnderline();    
                }    
            }    
        } 
		p1.setProperty(210, BooleanValue.of(emphasis));
		
		// The status variable is reused for emboss and reset to false first.
		status = false;
		if (paraLevel != null && paraLevel.hasEmboss()) {    
			status = paraLevel.isEmboss();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasEmboss()) {    
                	status = bodyProps.isEmboss();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasEmboss()) {    
                	status = otherProps.isEmboss();    
                } else if (otherProps0 != null && otherProps0.hasEmboss()) {    
                	status = otherProps0.isEmboss();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasEmboss()) {    
                	status = titleProps.isEmboss();    
                } else if (otherProps1 != null && otherProps1.hasEmboss()) {    
                	status = otherProps1.isEmboss();    
                }    
            }    
        } 
		p1.setProperty(211, BooleanValue.of(status));
		
		short fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasSpaceBefore()) {    
			fixedLineSpacing = paraLevel.getSpaceBefore();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasSpaceBefore()) {    
                	fixedLineSpacing = bodyProps.getSpaceBefore();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasSpaceBefore()) {    
                	fixedLineSpacing = otherProps.getSpaceBefore();    
                } else if (otherProps0 != null && otherProps0.hasSpaceBefore()) {    
                	fixedLineSpacing = otherProps0.getSpaceBefore();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasSpaceBefore()) {    
                	fixedLineSpacing = titleProps.getSpaceBefore();    
                } else if (otherProps1 != null && otherProps1.hasSpaceBefore()) {    
                	fixedLineSpacing = otherProps1.getSpaceBefore();    
                }    
            }    
        }
		// space before: negative values are absolute, others relative
		if (fixedLineSpacing < 0) {
			p1.setProperty(212, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			p1.setProperty(212, Dimension.of(1, fixedLineSpacing * 1000));
		}
		
		// Reset so that an earlier space-before value never leaks into space after when no level
		// supplies one.
		fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasSpaceAfter()) {    
			fixedLineSpacing = paraLevel.getSpaceAfter();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasSpaceAfter()) {    
                	fixedLineSpacing = bodyProps.getSpaceAfter();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasSpaceAfter()) {    
                	fixedLineSpacing = otherProps.getSpaceAfter();    
                } else if (otherProps0 != null && otherProps0.hasSpaceAfter()) {    
                	fixedLineSpacing = otherProps0.getSpaceAfter();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasSpaceAfter()) {    
                	fixedLineSpacing = titleProps.getSpaceAfter();    
                } else if (otherProps1 != null && otherProps1.hasSpaceAfter()) {    
                	fixedLineSpacing = otherProps1.getSpaceAfter();    
                }    
            }    
        }
		// space after
		if (fixedLineSpacing < 0) {
			p1.setProperty(213, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			p1.setProperty(213, Dimension.of(1, fixedLineSpacing * 1000));
		}
		
		// Reset again before the line spacing lookup, for the same reason.
		fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasLineSpacing()) {    
			fixedLineSpacing = paraLevel.getLineSpacing();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasLineSpacing()) {    
                	fixedLineSpacing = bodyProps.getLineSpacing();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasLineSpacing()) {    
                	fixedLineSpacing = otherProps.getLineSpacing();    
                } else if (otherProps0 != null && otherProps0.hasLineSpacing()) {    
                	fixedLineSpacing = otherProps0.getLineSpacing();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasLineSpacing()) {    
                	fixedLineSpacing = titleProps.getLineSpacing();    
                } else if (otherProps1 != null && otherProps1.hasLineSpacing()) {    
                	fixedLineSpacing = otherProps1.getLineSpacing();    
                }    
            }    
        }
		// line spacing
		if (fixedLineSpacing < 0) {
			p1.setProperty(214, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			p1.setProperty(214, Dimension.of(3, fixedLineSpacing * 100));
		}
		
		// Bullet defaults: theme text colour, font index 0 and size 100; a bullet is emitted only
		// when a bullet character is found.
		Color2 bulletColor = Color2.fromScheme(ThemeColorSlot.TextColor);
		char mychar;
		short bulletFont = 0;
		short bulletSize = 100;

		Character bulletChar = null;
		
		if (0 == paragraphType || 6 == paragraphType) {
			// body text gets no bullet here
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			// Character, colour, size and font are each resolved separately, so a paragraph can
			// override one and inherit the rest; without hasBullet on the paragraph there is never
			// a bullet, whatever the placeholders hold.
			if (paraLevel != null && paraLevel.hasBullet()) {    
                if (paraLevel != null && paraLevel.hasBulletChar()) {    
                    mychar = (char) paraLevel.getBulletChar();    
                    bulletChar = mychar;    
                } else {    
                    if (otherProps != null && otherProps.hasBulletChar()) {    
                        mychar = (char) otherProps.getBulletChar();    
                        bulletChar = mychar;    
                    } else if (otherProps0 != null && otherProps0.hasBulletChar()) {    
                        mychar = (char) otherProps0.getBulletChar();   
                        bulletChar = mychar;    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletColor()) {    
                    // resolveColor returns null for index -1, so that index here would throw on
                    // getRgb().
                    bulletColor = Color2.fromRgb(resolveColor(paraLevel.getBulletColor().getColorIndex()).getRgb());
                } else {    
                    if (otherProps != null && otherProps.hasBulletColor()) {    
                        bulletColor = Color2.fromRgb(resolveColor(otherProps.getBulletColor().getColorIndex()).getRgb());
                    } else if (otherProps0 != null && otherProps0.hasBulletColor()) {    
                        bulletColor = Color2.fromRgb(resolveColor(otherProps0.getBulletColor().getColorIndex()).getRgb());
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletSize()) {    
                    bulletSize = paraLevel.getBulletSize();    
                } else {    
                    if (otherProps != null && otherProps.hasBulletSize()) {    
                        bulletSize = otherProps.getBulletSize();    
                    } else if (otherProps0 != null && otherProps0.hasBulletSize()) {    
                        bulletSize = otherProps0.getBulletSize();    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletFont()) {    
                    bulletFont = paraLevel.getBulletFont();    
                } else {    
                    if (otherProps != null && otherProps.hasBulletFont()) {    
                        bulletFont = otherProps.getBulletFont();    
                    } else if (otherProps0 != null && otherProps0.hasBulletFont()) {    
                        bulletFont = otherProps0.getBulletFont();    
                    }    
                }    
            } else {    
            	bulletChar = null; 
            }    
        }else if (4 == paragraphType) {
			if (paraLevel != null && paraLevel.hasBullet()) {    
                if (paraLevel != null && paraLevel.hasBulletChar()) {    
                    mychar = (char) paraLevel.getBulletChar(); 
                    bulletChar = mychar;    
                } else {    
                    if (titleProps != null && titleProps.hasBulletChar()) {    
                        mychar = (char) titleProps.getBulletChar(); 
                        bulletChar = mychar;   
                    } else if (otherProps1 != null && otherProps1.hasBulletChar()) {    
                        mychar = (char) otherProps1.getBulletChar();    
                        bulletChar = mychar;
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletColor()) {    
                    bulletColor = Color2.fromRgb(resolveColor(paraLevel.getBulletColor().getColorIndex()).getRgb());
                } else {    
                    if (titleProps != null && titleProps.hasBulletColor()) {    
                        bulletColor =Color2.fromRgb( resolveColor(titleProps.getBulletColor().getColorIndex()).getRgb());    
                    } else if (otherProps1 != null && otherProps1.hasBulletColor()) {    
                        bulletColor =Color2.fromRgb( resolveColor(otherProps1.getBulletColor().getColorIndex()).getRgb());    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletSize()) {    
                    bulletSize = paraLevel.getBulletSize();    
                } else {    
                    if (titleProps != null && titleProps.hasBulletSize()) {    
                        bulletSize = titleProps.getBulletSize();    
                    } else if (otherProps1 != null && otherProps1.hasBulletSize()) {    
                        bulletSize = otherProps1.getBulletSize();    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasBulletFont()) {    
                    bulletFont = paraLevel.getBulletFont();    
                } else {    
                    if (titleProps != null && titleProps.hasBulletFont()) {    
                        bulletFont = titleProps.getBulletFont();    
                    } else if (otherProps1 != null && otherProps1.hasBulletFont()) {    
                        bulletFont = otherProps1.getBulletFont();    
                    }    
                }    
            } else {    
                bulletChar = null;  
            }    
        } else if (paraLevel != null && paraLevel.hasBullet()) {
			// other paragraph types only use the paragraph's own bullet settings
			if (paraLevel.hasBulletChar()) {
				mychar = (char) paraLevel.getBulletChar();
				bulletChar = mychar;
			}
			if (paraLevel.hasBulletColor()) {
				bulletColor = Color2.fromRgb(resolveColor(paraLevel.getBulletColor().getColorIndex()).getRgb());
			}
			if (paraLevel.hasBulletSize()) {
				bulletSize = paraLevel.getBulletSize();
			}
			if (paraLevel.hasBulletFont()) {
				bulletFont = paraLevel.getBulletFont();
			}
		}
		
		if (bulletChar != null) {
			p1.setProperty(215, bulletColor);
			
			// A size of zero is treated as unset and replaced by 100.
			if (bulletSize == 0) {
                bulletSize = (short) 100;    
            }
			// Scaled like relative spacing, for example size 100 gives 100000.
			p1.setProperty(216, Dimension.of(1, bulletSize * 1000));
			// The font index is looked up in indexMap, boxed as an Integer; a missing entry passes
			// null into the ComplexProperty.
			p1.setProperty(217, new ComplexProperty((PropertyRegistry) indexMap.get(Integer.valueOf(bulletFont))));
			// The character matcher is stored only when the paragraph itself names the character;
			// an inherited character sets colour, size and font but no matcher.
			if (paraLevel != null && paraLevel.hasBulletChar()) {    
                p1.setProperty(218, CharMatcher.of(bulletChar));
            }   
		} else {
			// With no bullet, the identity matcher is stored so that the bullet slot is never
			// empty.
			p1.setProperty(218, IdentityMatcher.getInstance());
		}
	
		/**tab stop list**/
		ListWrapper parent = new ListWrapper(new ArrayList<TabStop>());
		
		if (paraLevel != null && paraLevel.hasTabStops()) {    
			List<TabStop> stops = new ArrayList<TabStop>();
            short nCount = paraLevel.getTabStops().getCount();    
            com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = paraLevel.getTabStops().getStops();    
            // Copying stops at the smaller of the declared count and the array length, and a null
            // array gives an empty list.
            for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                short p = sT[i].getPosition();    
                TabStop.Alignment a = EnumConverter.toTabAlignment(sT[i].getAlignment());
                stops.add(new TabStop(p, a));
            }  
            parent = new ListWrapper(stops);
		} else {   
			if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasTabStops()) { 
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = bodyProps.getTabStops().getCount();    
                    com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = bodyProps.getTabStops().getStops();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        TabStop.Alignment a = EnumConverter.toTabAlignment(sT[i].getAlignment());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasTabStops()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps.getTabStops().getCount();    
                    com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = otherProps.getTabStops().getStops();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        TabStop.Alignment a = EnumConverter.toTabAlignment(sT[i].getAlignment());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                } else if (otherProps0 != null && otherProps0.hasTabStops()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps0.getTabStops().getCount();    
                    com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = otherProps0.getTabStops().getStops();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        TabStop.Alignment a = EnumConverter.toTabAlignment(sT[i].getAlignment());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasTabStops()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = titleProps.getTabStops().getCount();    
                    com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = titleProps.getTabStops().getStops();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        TabStop.Alignment a= EnumConverter.toTabAlignment(sT[i].getAlignment());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                } else if (otherProps1 != null && otherProps1.hasTabStops()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps1.getTabStops().getCount();    
                    com.lanrobex.office.powerpoint.io.ppt.records.text.TabStop sT[] = otherProps1.getTabStops().getStops();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        TabStop.Alignment a= EnumConverter.toTabAlignment(sT[i].getAlignment());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            }    
        }
		p1.setProperty(219, parent);
		return p1;
	}
}
