/*
 * Computes the effective paragraph formatting for one line of text and returns it as a LineValues
 * keyed by numeric property ids 201 to 219. Each attribute is looked up first in the paragraph's
 * own ShapePropertySet, then in the placeholder level matching the indent level, then, for the
 * title group and the 1/5/7/8 group, in that placeholder's level 0, and otherwise takes a fixed
 * default. The paragraph type picks the placeholder: types 0 and 6 use the body placeholder, 1, 5,
 * 7 and 8 the other placeholder, and 4 the title placeholder. Bullet colours go through
 * resolveColor against the colour scheme, and bullet fonts through indexMap.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.property.RgbColor;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.records2.IndexedEntry;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import com.lanrobex.office.powerpoint.records2.ShapePropertySet;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.property.Alignment;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.CharMatcher;
import com.lanrobex.office.powerpoint.property.IdentityMatcher;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.EnumProperty;
import com.lanrobex.office.powerpoint.property.IntProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.ListWrapper;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.TabStop;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.style.model.ParagraphAlignment;
import com.lanrobex.office.powerpoint.style.model.TextVerticalAlign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PropertyResolver {

	/**
	 * Bullet font index, boxed as Integer, to the PropertyRegistry that becomes key 217.
	 */
	private Map indexMap;
	/**
	 * Source of scheme colours for resolveColor; when it is null, scheme references fall back to
	 * the raw index.
	 */
	private ColorScheme colorScheme;
	
	/**
	 * Both arguments are stored by reference and read on every resolveProperties call.
	 */
	public PropertyResolver(Map indexMap,ColorScheme colorScheme) {
		super();
		this.indexMap = indexMap;
		this.colorScheme = colorScheme;
	}
	
	/**
	 * Turns a stored colour index into an opaque colour; -1 gives opaque white.
	 */
	private RgbColor resolveColor(int index) {
		// The arithmetic shift keeps the sign, so any index with the top bit set gives a negative
		// slot and is taken as a raw colour below.
		int schemeI = index >> 24;
		int rawColor;
		// Only a nonzero value whose low 24 bits are all zero counts as a scheme reference:
		// 0x00FF0000 has nonzero low bits and is used as is, while 0x03000000 names slot 3.
		if (index == 0 || index % (256 * 256 * 256) != 0) {
			rawColor = index;
		} else if (schemeI < 0 || schemeI > 7 || colorScheme == null) {
			rawColor = index;
		} else {
			rawColor = colorScheme.getColor(schemeI);
		}
		RgbColor c = new RgbColor(rawColor);
		// Forces alpha to 0xFF and swaps the lowest and third bytes while the middle byte stays:
		// if getArgb gives 0x00112233, the result is 0xFF332211.
		c = new RgbColor(0xFF000000 | ((c.getArgb() & 0xFF) << 16) | (c.getArgb() & 0xFF00) | ((c.getArgb() >> 16) & 0xFF));
		return c;
	}
	
	/**
	 * An indent level outside a placeholder's defined range leaves the matching level set null, so
	 * lookups drop to level 0 or to defaults. Keys 203, 207 to 211, 219 and the 212 to 214
	 * spacings are written on every call; 205 and the bullet keys depend on type and data.
	 */
	public LineValues resolveProperties(int indentLevel,int paragraphType,ShapePropertySet paraLevel,TextProperties textLevel,PlaceholderAtom bodyPlaceHolder,PlaceholderAtom otherPlaceHolder,PlaceholderAtom titlePlaceHolder) {
		
		// Up to five candidate level sets; only those belonging to the paragraph type's group are
		// filled, the rest stay null.
		ShapePropertySet bodyProps = null;
		ShapePropertySet otherProps = null;
		ShapePropertySet otherProps0 = null;
		ShapePropertySet otherProps1 = null;
		ShapePropertySet titleProps = null;
		
		// Get the body properties list
		if ((6 == paragraphType || paragraphType == 0) && bodyPlaceHolder != null) {
			IndexedEntry[] indexedEntries = bodyPlaceHolder.getEntries();
			// Entry indentLevel is reached only when it is below both getCount() and the array
			// length; body types keep no level-0 copy, so an out-of-range level gives body values
			// their defaults.
			for (int i = 0; i < bodyPlaceHolder.getCount() && i < indexedEntries.length; ++i) {
				if (indentLevel == i) {
					bodyProps = indexedEntries[i].getProperties();
					break;
				}
			}
		}
		
		
		// Types 1, 5, 7 and 8 share the other placeholder and the same fallback chain throughout
		// the method.
		if ((5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) && otherPlaceHolder != null) {
			IndexedEntry[] indexedEntries = otherPlaceHolder.getEntries();

			for (int i = 0; i < otherPlaceHolder.getCount() && i < indexedEntries.length; ++i) {
				// Level 0 is kept as the fallback for levels this placeholder does not define;
				// when indentLevel is 0, otherProps and otherProps0 are the same set.
				if (i == 0) {
					otherProps0 = indexedEntries[i].getProperties();
				}
				if (indentLevel == i) {
					otherProps = indexedEntries[i].getProperties();
					break;
				}
			}
		}
		
		// Titles repeat the same lookup, with their level 0 kept in otherProps1.
		if (4 == paragraphType && titlePlaceHolder != null) {
			IndexedEntry[] indexedEntries = titlePlaceHolder.getEntries();
			for (int i = 0; i < titlePlaceHolder.getCount() && i < indexedEntries.length; ++i) {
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
		
		// Both default to 0 when no source sets them; a value in paraLevel always wins over any
		// placeholder level.
		short marginLeft = 0;
		short indent = 0;
		if (paraLevel != null && paraLevel.hasProperty256()) {
			marginLeft = paraLevel.getProperty256();
		} else {
			// Paragraph types outside 0, 1 and 4 to 8 fall through every branch here, so their
			// margin comes from paraLevel or stays 0.
			if (6 == paragraphType || paragraphType == 0) {
				if (bodyProps != null && bodyProps.hasProperty256()) {
					marginLeft = bodyProps.getProperty256();    
	            }    
	        } else {    
	        	if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
	                if (otherProps != null && otherProps.hasProperty256()) {    
	                	marginLeft = otherProps.getProperty256();    
	                } else if (otherProps0 != null && otherProps0.hasProperty256()) {    
	                	marginLeft = otherProps0.getProperty256();    
	                }    
	            } else if (4 == paragraphType) {    
	                if (titleProps != null && titleProps.hasProperty256()) {    
	                	marginLeft = titleProps.getProperty256();    
	                } else if (otherProps1 != null && otherProps1.hasProperty256()) {    
	                	marginLeft = otherProps1.getProperty256();    
	                }    
	            }    
	        }    
		}
		
		// Same chain as the margin, read from property 1024.
		if (paraLevel != null && paraLevel.hasProperty1024()) {    
			indent = paraLevel.getProperty1024();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty1024()) {    
                    indent = bodyProps.getProperty1024();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty1024()) {    
                    indent = otherProps.getProperty1024();    
                } else if (otherProps0 != null && otherProps0.hasProperty1024()) {    
                    indent = otherProps0.getProperty1024();    
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty1024()) {    
                    indent = titleProps.getProperty1024();    
                } else if (otherProps1 != null && otherProps1.hasProperty1024()) {    
                    indent = otherProps1.getProperty1024();    
                }    
            }    
        }    
		
		// Stored values are scaled by 1587.5 and truncated toward zero by the int cast: a margin
		// of 288 becomes 457200.
		p1.setProperty(201, Dimension.of(2, (int) (marginLeft * 1587.5f)));
		// The indent is written as its offset from the margin: a margin of 288 and an indent of 0
		// give (0 - 288) * 1587.5 = -457200.
		p1.setProperty(204, Dimension.of(2, (int) (((indent - marginLeft) * 1587.5f))));
		// The indent level is recorded as given, even when no placeholder defines that level.
		p1.setProperty(203,IntProperty.of(indentLevel));
		
		
		
		// Without a paraLevel value, the default depends on the group: Center for body, Left for
		// the other and title groups; for any other type key 205 is not written at all.
		if (paraLevel != null && paraLevel.hasProperty2048()) {//ParagraphAlignment:
			p1.setProperty(205, EnumProperty.of(TextUtil.toParagraphAlignment(paraLevel.getProperty2048())));
        } else {    
        	// Body types check only the indent-level set, with no level-0 fallback.
        	if (6 == paragraphType || paragraphType == 0) {    
        		ParagraphAlignment alignment = ParagraphAlignment.Center;
        		if (bodyProps != null && bodyProps.hasProperty2048()) {    
        			alignment = TextUtil.toParagraphAlignment(bodyProps.getProperty2048());    
                }
        		p1.setProperty(205, EnumProperty.of(alignment));
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
            	ParagraphAlignment alignment = ParagraphAlignment.Left;
                if (otherProps != null && otherProps.hasProperty2048()) {    
                    alignment = TextUtil.toParagraphAlignment(otherProps.getProperty2048());    
                } else if (otherProps0 != null && otherProps0.hasProperty2048()) {    
                	alignment = TextUtil.toParagraphAlignment(otherProps0.getProperty2048());    
                }    
                p1.setProperty(205, EnumProperty.of(alignment));
            } else if (4 == paragraphType) {    
            	ParagraphAlignment alignment = ParagraphAlignment.Left;
                if (titleProps != null && titleProps.hasProperty2048()) {    
                    alignment = TextUtil.toParagraphAlignment(titleProps.getProperty2048());
                } else if (otherProps1 != null && otherProps1.hasProperty2048()) {    
                    alignment = TextUtil.toParagraphAlignment(otherProps1.getProperty2048());
                }
                p1.setProperty(205, EnumProperty.of(alignment));
            }    
        }    
        	
		short space = 0;
		// Property 32768 follows the same chain and scaling as the margin; 100 becomes 158750.
		if (paraLevel != null && paraLevel.hasProperty32768()) {    
			space = paraLevel.getProperty32768();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty32768()) {    
                    space = bodyProps.getProperty32768();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty32768()) {    
                    space = otherProps.getProperty32768();    
                } else if (otherProps0 != null && otherProps0.hasProperty32768()) {    
                    space = otherProps0.getProperty32768();    
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty32768()) {    
                    space = titleProps.getProperty32768();    
                } else if (otherProps1 != null && otherProps1.hasProperty32768()) {    
                    space = otherProps1.getProperty32768();    
                }    
            }    
        }   
		p1.setProperty(206, Dimension.of(2, (int) (space * 1587.5f)));
		
		boolean status = false;
		// Only a stored value of exactly 1 counts as true; any other value, or none at all, gives
		// false.
		if (paraLevel != null && paraLevel.hasProperty2097152()) {    
			status = 1 == paraLevel.getProperty2097152();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty2097152()) {    
                	status = 1 == bodyProps.getProperty2097152();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty2097152()) {    
                	status = 1 == otherProps.getProperty2097152();    
                } else if (otherProps0 != null && otherProps0.hasProperty2097152()) {    
                	status = 1 == otherProps0.getProperty2097152();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty2097152()) {    
                	status = 1 == titleProps.getProperty2097152();    
                } else if (otherProps1 != null && otherProps1.hasProperty2097152()) {    
                	status = 1 == otherProps1.getProperty2097152();    
                }    
            }    
        }   
		p1.setProperty(207, BooleanValue.of(status));
		
		// Presence is tested with property 262144, but the value comes from group flag B; with no
		// source, key 208 defaults to true.
		boolean emphasis = true;
		if (paraLevel != null && paraLevel.hasProperty262144()) {    
			emphasis = paraLevel.hasGroupFlagB();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty262144()) {    
                	emphasis = bodyProps.hasGroupFlagB();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty262144()) {    
                	emphasis = otherProps.hasGroupFlagB();    
                } else if (otherProps0 != null && otherProps0.hasProperty262144()) {    
                	emphasis = otherProps0.hasGroupFlagB();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty262144()) {    
                	emphasis = titleProps.hasGroupFlagB();    
                } else if (otherProps1 != null && otherProps1.hasProperty262144()) {    
                	emphasis = otherProps1.hasGroupFlagB();    
                }    
            }    
        } 
		p1.setProperty(208, BooleanValue.of(emphasis));
		
		TextVerticalAlign textVerticalAlign = TextVerticalAlign.Automatic; 
		// With no source, vertical alignment stays Automatic; TextUtil.toFontAlign maps the stored
		// code to the enum.
		if (paraLevel != null && paraLevel.hasProperty65536()) {
			textVerticalAlign = TextUtil.toFontAlign(paraLevel.getProperty65536());
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
        		if (bodyProps != null && bodyProps.hasProperty65536()) {
        			textVerticalAlign = TextUtil.toFontAlign(bodyProps.getProperty65536()); 
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty65536()) {
                	textVerticalAlign = TextUtil.toFontAlign(otherProps.getProperty65536()); 
                } else if (otherProps0 != null && otherProps0.hasProperty65536()) {
                	textVerticalAlign = TextUtil.toFontAlign(otherProps0.getProperty65536());   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty65536()) {
                	textVerticalAlign = TextUtil.toFontAlign(titleProps.getProperty65536());    
                } else if (otherProps1 != null && otherProps1.hasProperty65536()) {
                	textVerticalAlign = TextUtil.toFontAlign(otherProps1.getProperty65536());     
                }    
            }    
        }
		p1.setProperty(209, EnumProperty.of(textVerticalAlign));
		
		
		// The variable is reused: it is reset to true before key 210 is resolved from group flag
		// A, gated by property 131072.
		emphasis = true;
		if (paraLevel != null && paraLevel.hasProperty131072()) {    
			emphasis = paraLevel.hasGroupFlagA();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty131072()) {    
                	emphasis = bodyProps.hasGroupFlagA();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty131072()) {    
                	emphasis = otherProps.hasGroupFlagA();    
                } else if (otherProps0 != null && otherProps0.hasProperty131072()) {    
                	emphasis = otherProps0.hasGroupFlagA();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty131072()) {    
                	emphasis = titleProps.hasGroupFlagA();    
                } else if (otherProps1 != null && otherProps1.hasProperty131072()) {    
                	emphasis = otherProps1.hasGroupFlagA();    
                }    
            }    
        } 
		p1.setProperty(210, BooleanValue.of(emphasis));
		
		// Reset to false; key 211 follows group flag C, gated by property 524288.
		status = false;
		if (paraLevel != null && paraLevel.hasProperty524288()) {    
			status = paraLevel.hasGroupFlagC();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty524288()) {    
                	status = bodyProps.hasGroupFlagC();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty524288()) {    
                	status = otherProps.hasGroupFlagC();    
                } else if (otherProps0 != null && otherProps0.hasProperty524288()) {    
                	status = otherProps0.hasGroupFlagC();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty524288()) {    
                	status = titleProps.hasGroupFlagC();    
                } else if (otherProps1 != null && otherProps1.hasProperty524288()) {    
                	status = otherProps1.hasGroupFlagC();    
                }    
            }    
        } 
		p1.setProperty(211, BooleanValue.of(status));
		
		// Property 8192 feeds key 212; the short is widened to int before multiplying, so even
		// extreme shorts times 1000 fit in an int.
		short fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasProperty8192()) {    
			fixedLineSpacing = paraLevel.getProperty8192();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty8192()) {    
                	fixedLineSpacing = bodyProps.getProperty8192();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty8192()) {    
                	fixedLineSpacing = otherProps.getProperty8192();    
                } else if (otherProps0 != null && otherProps0.hasProperty8192()) {    
                	fixedLineSpacing = otherProps0.getProperty8192();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty8192()) {    
                	fixedLineSpacing = titleProps.getProperty8192();    
                } else if (otherProps1 != null && otherProps1.hasProperty8192()) {    
                	fixedLineSpacing = otherProps1.getProperty8192();    
                }    
            }    
        }
		// space before: negative values are absolute, others relative
		if (fixedLineSpacing < 0) {
			// A stored -20 becomes Dimension.of(3, 240).
			p1.setProperty(212, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			// A stored 80 becomes Dimension.of(1, 80000); an unset value reaches this branch as 0.
			p1.setProperty(212, Dimension.of(1, fixedLineSpacing * 1000));
		}
		
		// Reset to 0 so that an unset property 16384 does not carry over the space-before value.
		fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasProperty16384()) {    
			fixedLineSpacing = paraLevel.getProperty16384();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty16384()) {    
                	fixedLineSpacing = bodyProps.getProperty16384();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty16384()) {    
                	fixedLineSpacing = otherProps.getProperty16384();    
                } else if (otherProps0 != null && otherProps0.hasProperty16384()) {    
                	fixedLineSpacing = otherProps0.getProperty16384();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty16384()) {    
                	fixedLineSpacing = titleProps.getProperty16384();    
                } else if (otherProps1 != null && otherProps1.hasProperty16384()) {    
                	fixedLineSpacing = otherProps1.getProperty16384();    
                }    
            }    
        }
		// space after
		if (fixedLineSpacing < 0) {
			p1.setProperty(213, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			p1.setProperty(213, Dimension.of(1, fixedLineSpacing * 1000));
		}
		
		// Reset again; line spacing for key 214 comes from property 4096 by the same chain.
		fixedLineSpacing = 0;
		if (paraLevel != null && paraLevel.hasProperty4096()) {    
			fixedLineSpacing = paraLevel.getProperty4096();    
        } else {    
        	if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty4096()) {    
                	fixedLineSpacing = bodyProps.getProperty4096();    
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty4096()) {    
                	fixedLineSpacing = otherProps.getProperty4096();    
                } else if (otherProps0 != null && otherProps0.hasProperty4096()) {    
                	fixedLineSpacing = otherProps0.getProperty4096();   
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty4096()) {    
                	fixedLineSpacing = titleProps.getProperty4096();    
                } else if (otherProps1 != null && otherProps1.hasProperty4096()) {    
                	fixedLineSpacing = otherProps1.getProperty4096();    
                }    
            }    
        }
		// line spacing
		if (fixedLineSpacing < 0) {
			p1.setProperty(214, Dimension.of(3, -(fixedLineSpacing * 12)));
		} else {
			p1.setProperty(214, Dimension.of(1, fixedLineSpacing * 1000));
		}
		
		// These defaults take effect only if a bullet character is found: the text colour slot,
		// size 100 and font index 0.
		BaseColor bulletColor = BaseColor.fromStyleColor(ThemeColorSlot.TextColor);
		char mychar;
		short bulletFont = 0;
		short bulletSize = 100;

		Character bulletChar = null;
		
		if (0 == paragraphType || 6 == paragraphType) {
			// body text gets no bullet here
		} else if (5 == paragraphType || 7 == paragraphType || 8 == paragraphType || 1 == paragraphType) {
			// A bullet is considered only when the paragraph's own set exists and has flag1 on, so
			// placeholder bullet settings are never used for a paragraph without paraLevel.
			// Character, colour, size and font then each fall back on their own, from paraLevel to
			// the indent level to level 0.
			if (paraLevel != null && paraLevel.isFlag1()) {    
                if (paraLevel != null && paraLevel.hasProperty128()) {    
                    // The cast keeps the low 16 bits of the stored value as the bullet character.
                    mychar = (char) paraLevel.getProperty128();    
                    bulletChar = mychar;    
                } else {    
                    if (otherProps != null && otherProps.hasProperty128()) {    
                        mychar = (char) otherProps.getProperty128();    
                        bulletChar = mychar;    
                    } else if (otherProps0 != null && otherProps0.hasProperty128()) {    
                        mychar = (char) otherProps0.getProperty128();   
                        bulletChar = mychar;    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty32()) {    
                    // Property 32 holds a colour index; resolveColor maps it through the scheme
                    // and the byte swap before it becomes a BaseColor.
                    bulletColor = BaseColor.fromRgb(resolveColor(paraLevel.getProperty32().getColorIndex()).getArgb());
                } else {    
                    if (otherProps != null && otherProps.hasProperty32()) {    
                        bulletColor = BaseColor.fromRgb(resolveColor(otherProps.getProperty32().getColorIndex()).getArgb());
                    } else if (otherProps0 != null && otherProps0.hasProperty32()) {    
                        bulletColor = BaseColor.fromRgb(resolveColor(otherProps0.getProperty32().getColorIndex()).getArgb());
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty64()) {    
                    // A size read here as 0 is replaced by 100 further down, so 0 never reaches
                    // key 216.
                    bulletSize = paraLevel.getProperty64();    
                } else {    
                    if (otherProps != null && otherProps.hasProperty64()) {    
                        bulletSize = otherProps.getProperty64();    
                    } else if (otherProps0 != null && otherProps0.hasProperty64()) {    
                        bulletSize = otherProps0.getProperty64();    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty16()) {    
                    bulletFont = paraLevel.getProperty16();    
                } else {    
                    if (otherProps != null && otherProps.hasProperty16()) {    
                        bulletFont = otherProps.getProperty16();    
                    } else if (otherProps0 != null && otherProps0.hasProperty16()) {    
                        bulletFont = otherProps0.getProperty16();    
                    }    
                }    
            } else {    
            	// With flag1 off the bullet is cleared, so key 218 gets the identity matcher
            	// below.
            	bulletChar = null; 
            }    
        }else if (4 == paragraphType) {
			// Titles use the same chain through titleProps and title level 0 in otherProps1.
			if (paraLevel != null && paraLevel.isFlag1()) {    
                if (paraLevel != null && paraLevel.hasProperty128()) {    
                    mychar = (char) paraLevel.getProperty128(); 
                    bulletChar = mychar;    
                } else {    
                    if (titleProps != null && titleProps.hasProperty128()) {    
                        mychar = (char) titleProps.getProperty128(); 
                        bulletChar = mychar;   
                    } else if (otherProps1 != null && otherProps1.hasProperty128()) {    
                        mychar = (char) otherProps1.getProperty128();    
                        bulletChar = mychar;
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty32()) {    
                    bulletColor = BaseColor.fromRgb(resolveColor(paraLevel.getProperty32().getColorIndex()).getArgb());
                } else {    
                    if (titleProps != null && titleProps.hasProperty32()) {    
                        bulletColor =BaseColor.fromRgb( resolveColor(titleProps.getProperty32().getColorIndex()).getArgb());    
                    } else if (otherProps1 != null && otherProps1.hasProperty32()) {    
                        bulletColor =BaseColor.fromRgb( resolveColor(otherProps1.getProperty32().getColorIndex()).getArgb());    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty64()) {    
                    bulletSize = paraLevel.getProperty64();    
                } else {    
                    if (titleProps != null && titleProps.hasProperty64()) {    
                        bulletSize = titleProps.getProperty64();    
                    } else if (otherProps1 != null && otherProps1.hasProperty64()) {    
                        bulletSize = otherProps1.getProperty64();    
                    }    
                }    
                if (paraLevel != null && paraLevel.hasProperty16()) {    
                    bulletFont = paraLevel.getProperty16();    
                } else {    
                    if (titleProps != null && titleProps.hasProperty16()) {    
                        bulletFont = titleProps.getProperty16();    
                    } else if (otherProps1 != null && otherProps1.hasProperty16()) {    
                        bulletFont = otherProps1.getProperty16();    
                    }    
                }    
            } else {    
                bulletChar = null;  
            }    
        } else if (paraLevel != null && paraLevel.isFlag1()) {
			// other paragraph types only use the paragraph's own bullet settings
			if (paraLevel.hasProperty128()) {
				mychar = (char) paraLevel.getProperty128();
				bulletChar = mychar;
			}
			if (paraLevel.hasProperty32()) {
				bulletColor = BaseColor.fromRgb(resolveColor(paraLevel.getProperty32().getColorIndex()).getArgb());
			}
			if (paraLevel.hasProperty64()) {
				bulletSize = paraLevel.getProperty64();
			}
			if (paraLevel.hasProperty16()) {
				bulletFont = paraLevel.getProperty16();
			}
		}
		
		// Colour, size and font are written only together with a character; flag1 set without any
		// property 128 source still ends in the identity matcher.
		if (bulletChar != null) {
			p1.setProperty(215, bulletColor);
			
			// A stored size of 0 is treated as 100.
			if (bulletSize == 0) {
                bulletSize = (short) 100;    
            }
			// Size is scaled by 1000 with unit 1, so 100 becomes Dimension.of(1, 100000).
			p1.setProperty(216, Dimension.of(1, bulletSize * 1000));
			// indexMap keys are Integer, so the short font index is widened and boxed to match
			// them.
			p1.setProperty(217, new ComplexProperty((PropertyRegistry) indexMap.get(Integer.valueOf(bulletFont))));
			// The character matcher is stored whether the paragraph names the character itself or
			// inherits it from a placeholder level.
			p1.setProperty(218, CharMatcher.of(bulletChar));
		} else {
			// Both branches set key 218, so readers find it on every returned LineValues.
			p1.setProperty(218, IdentityMatcher.getInstance());
		}
	
		/**tab stop list**/
		ListWrapper parent = new ListWrapper(new ArrayList<TabStop>());
		
		// Tab stops come from the first source in the usual chain that has property 1048576; its
		// list replaces the empty default whole, with no merging across levels.
		if (paraLevel != null && paraLevel.hasProperty1048576()) {    
			List<TabStop> stops = new ArrayList<TabStop>();
            short nCount = paraLevel.getProperty1048576().getCount();    
            com.lanrobex.office.powerpoint.records2.TabStop sT[] = paraLevel.getProperty1048576().getItems();    
            // The loop stops at the smaller of the declared count and the item array length; a
            // null array gives an empty list. Positions are copied as stored, without the 1587.5
            // scaling used for margins.
            for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                short p = sT[i].getPosition();    
                // TextUtil.toTabAlignment maps each stored type code to an Alignment.
                Alignment a = TextUtil.toTabAlignment(sT[i].getType());
                stops.add(new TabStop(p, a));
            }  
            parent = new ListWrapper(stops);
		} else {   
			// Body types again consult only the indent-level set.
			if (6 == paragraphType || paragraphType == 0) {    
                if (bodyProps != null && bodyProps.hasProperty1048576()) { 
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = bodyProps.getProperty1048576().getCount();    
                    com.lanrobex.office.powerpoint.records2.TabStop sT[] = bodyProps.getProperty1048576().getItems();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        Alignment a = TextUtil.toTabAlignment(sT[i].getType());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            } else if (5 == paragraphType || 7 == paragraphType|| 8 == paragraphType || 1 == paragraphType) {    
                if (otherProps != null && otherProps.hasProperty1048576()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps.getProperty1048576().getCount();    
                    com.lanrobex.office.powerpoint.records2.TabStop sT[] = otherProps.getProperty1048576().getItems();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        Alignment a = TextUtil.toTabAlignment(sT[i].getType());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                } else if (otherProps0 != null && otherProps0.hasProperty1048576()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps0.getProperty1048576().getCount();    
                    com.lanrobex.office.powerpoint.records2.TabStop sT[] = otherProps0.getProperty1048576().getItems();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        Alignment a = TextUtil.toTabAlignment(sT[i].getType());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            } else if (4 == paragraphType) {    
                if (titleProps != null && titleProps.hasProperty1048576()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = titleProps.getProperty1048576().getCount();    
                    com.lanrobex.office.powerpoint.records2.TabStop sT[] = titleProps.getProperty1048576().getItems();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        Alignment a= TextUtil.toTabAlignment(sT[i].getType());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                } else if (otherProps1 != null && otherProps1.hasProperty1048576()) {    
                	List<TabStop> stops = new ArrayList<TabStop>();
                    short nCount = otherProps1.getProperty1048576().getCount();    
                    com.lanrobex.office.powerpoint.records2.TabStop sT[] = otherProps1.getProperty1048576().getItems();    
                    for (int i = 0; i < nCount && sT != null && i < sT.length; ++i) {    
                        short p = sT[i].getPosition();    
                        Alignment a= TextUtil.toTabAlignment(sT[i].getType());
                        stops.add(new TabStop(p, a));
                    }  
                    parent = new ListWrapper(stops);
                }    
            }    
        }
		// Key 219 is written for every paragraph, holding an empty list when no source defines tab
		// stops.
		p1.setProperty(219, parent);
		return p1;
	}
}
