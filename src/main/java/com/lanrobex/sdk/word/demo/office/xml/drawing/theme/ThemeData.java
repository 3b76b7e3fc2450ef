/*
 * Holds everything parsed from a theme: named colors with an optional name remapping, major and
 * minor fonts, and ordered lists of fill, background fill and effect styles. Parsing handlers fill
 * it through the put and add methods and loadThemeInfo. Readers then fetch values by name or by
 * zero-based index, and an index outside a list yields a fresh default object rather than an
 * error.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.office.color.OfficeColor;
import com.lanrobex.office.color.ColorConverter;
import com.lanrobex.sdk.word.demo.office.shape.StyleContext;
import com.lanrobex.sdk.word.demo.office.style.paragraph.ColorValue;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class ThemeData {
	
	protected String name;
	protected OfficeColor defaultColor;
	protected String majorFont;
	protected String minorFont;
	
	
	/**
	 * The three style lists keep insertion order, so index n in a getter is the n-th style added.
	 */
	protected Vector fillStyles = new Vector(); 
	protected Map colors = new HashMap();
	protected Vector bgFillStyles = new Vector(); 
	protected Vector effectStyles = new Vector(); 
	
	/**
	 * Null until setColorMapping is called; while null, getColor uses names unchanged.
	 */
	protected Map colorMapping;
	private ColorValue[] fontSchemes;
	
	/**
	 * Returns the minor font for names starting with "minor", the major
	 * font for names starting with "major", otherwise null.
	 */
	public String getFontByName( String name ) {
		String font = null;
		if ( name != null ) {
			if ( name.startsWith("minor") ) {
				font = minorFont;
			} else if ( name.startsWith("major") ){
				font = majorFont;
			}
		}
		return font;
	}

	/**
	 * Starts out black (OfficeColor(0)) and stays black when the name is unknown. Tint values of 255 or
	 * more keep the color unchanged. When shade is positive, it recomputes from the original
	 * color, which discards the tint result. For example, component 100 with tint 128 gives
	 * 100*128/255 = 50. Component 100 with shade 200 gives 100 + 155*55/255 = 133.
	 */
	public OfficeColor getTintedColor( String colorName, int tint, int shade ) {
		OfficeColor tintedColor = new OfficeColor(0);
		OfficeColor color = getColor(colorName);
		if ( color != null ) {
			if ( tint < 255 ) {
				int[] lcdRgb = ColorConverter.toComponents(color);
				// Only the third component is scaled and the others pass through unchanged; tint 0
				// sets it to 0.
				lcdRgb[2] = (lcdRgb[2]*tint)/255;
				tintedColor = ColorConverter.fromComponents(lcdRgb);
			} else {
				tintedColor = color;
			}
			
			// Shade 0 or below skips this step. Shade 255 leaves the component as it was, while
			// component 100 with shade 1 becomes 100 + 155*254/255 = 254.
			if ( shade > 0 ) {
				int[] lcdRgb = ColorConverter.toComponents(color);
				lcdRgb[2] = lcdRgb[2] + (255-lcdRgb[2])*(255-shade)/255;
				tintedColor = ColorConverter.fromComponents(lcdRgb);
			}
		}
		
		return tintedColor;
	}

	public OfficeColor getColor( String name ) {
		if ( colorMapping != null ) {
			// Names with no mapping entry are looked up as given.
			String mappedName = (String) colorMapping.get(name);
			if ( mappedName != null ) {
				name = mappedName;
			}
		}
		return (OfficeColor) colors.get( name );
	}

	public void putColor(String name, OfficeColor color ) {
		colors.put( name, color );
	}
	
	/**
	 * Overwrites name, default color and font schemes, so it replaces anything set earlier through
	 * setFontSchemes.
	 */
	public void loadThemeInfo( StyleContext context) {
		this.name = context.getName();
		this.defaultColor = context.getColor();
		
		this.fontSchemes = context.getContext().getColors();
	}

	public StyleState getFillStyle(int id) {
		StyleState fill;		
		// With three fill styles, ids 0 to 2 return stored objects. Id 3 or -1 returns a new
		// StyleState with fillType NONE that is not added to the list, so each such call gets a
		// separate object.
		if ( id >= 0 && id < this.fillStyles.size() ) {
			fill = (StyleState) this.fillStyles.elementAt(id);
		} else {
			fill = new StyleState();
			fill.fillType = StyleState.NONE;
		}
		return fill;
	}
	
	public void addFillStyle( StyleState style ) {
		this.fillStyles.add(style);
	}
	
	public StyleState getBgFillStyle(int id) {
		StyleState fill;		
		if ( id >= 0 && id < this.bgFillStyles.size() ) {
			fill = (StyleState) this.bgFillStyles.elementAt(id);
		} else {
			fill = new StyleState();
			fill.fillType = StyleState.NONE;
		}
		return fill;
	}
	
	public void addBgFillStyle( StyleState style ) {
		this.bgFillStyles.add(style);
	}
	
	public StyleProps getEffectStyle(int id) {
		StyleProps lineStyle;
		if ( id >= 0 && id < this.effectStyles.size() ) {
			lineStyle = (StyleProps) this.effectStyles.elementAt(id);
		} else {
			// Unknown ids give a new StyleProps with its default values, which is not stored.
			lineStyle = new StyleProps();
		}
		return lineStyle;
	}
	
	public void addEffectStyle( StyleProps lineStyle ) {
		this.effectStyles.add(lineStyle);
	}
	
	public String getName() {
		return name;
	}

	public void setColorMapping(Map colorScheme) {
		colorMapping = colorScheme;
	}

	public ColorValue[] getFontSchemes() {
		ColorValue[] schemes = null;
		if ( fontSchemes != null ) {
			// Returns a new array, so changes to it leave the stored one alone, though the
			// ColorValue elements themselves are shared; null stays null.
			schemes = new ColorValue[fontSchemes.length];
			System.arraycopy(fontSchemes, 0, schemes, 0, schemes.length);
		}
		return schemes;
	}

	public void setFontSchemes(ColorValue[] schemes) {
		fontSchemes = schemes;
	}

	public OfficeColor getDefaultColor() {
		return defaultColor;
	}

	public void setMajorFont(String majorFont) {
		this.majorFont = majorFont;
	}

	public String getMajorFont() {
		return majorFont;
	}

	public void setMinorFont(String minorFont) {
		this.minorFont = minorFont;
	}

	public String getMinorFont() {
		return minorFont;
	}
}
