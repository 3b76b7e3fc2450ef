/*
 * Pattern fill of an image blip with foreground and background colours; matches compares colours
 * through BaseColor.matches, counting two nulls as equal, and the blip by reference, while
 * hashCode combines the three fields' own hashCodes.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.style.model.ImageBlip;

public final class PatternStyle extends FillStyle {

	private static final long serialVersionUID = 1L;
	
	private ImageBlip pattern;
	
	private BaseColor foreground;
	
	private BaseColor background;

	public PatternStyle(ImageBlip pattern, BaseColor foreground,BaseColor background, FixedValue alpha) {
		super();
		this.pattern = pattern;
		this.foreground = foreground;
		this.background = background;
	}

	public PatternStyle(ImageBlip pattern, BaseColor foreground,BaseColor background) {
		super();
		this.pattern = pattern;
		this.foreground = foreground;
		this.background = background;
	}

	/**
	 * Returns false for a null argument or a value that is not a pattern fill.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		
		if (!(value instanceof PatternStyle)) {
			return false;
		}
		PatternStyle other = (PatternStyle) value;
			
		return (foreground == null ? other.foreground == null : foreground.matches(other.foreground)) 
					&& (background == null ? other.background == null : background.matches(other.background))
					&& pattern == other.pattern;
	}

	public ImageBlip getPattern() {
		return pattern;
	}

	public BaseColor getForeground() {
		return foreground;
	}

	public BaseColor getBackground() {
		return background;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With all three fields null each step gives 31 * result + 0, so the hash is 31 * 31 * 31
		// = 29791.
		result = prime * result
				+ ((foreground == null) ? 0 : foreground.hashCode());
		result = prime * result
				+ ((background == null) ? 0 : background.hashCode());
		result = prime * result + ((pattern == null) ? 0 : pattern.hashCode());
		return result;
	}
	
	
}
