/*
 * Fill value made of a shape id with a start crop rectangle and either an end rectangle, a
 * BoundedRange, or both. Only the five-argument constructor sets enabled and builds a default
 * range; the other constructors leave enabled false. matches chooses its comparison from the other
 * value: by its bounds when present, else by its end, else no match.
 */
package com.lanrobex.office.powerpoint.property;

import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.style.model.AlignmentPosition;
import com.lanrobex.office.powerpoint.style.model.GradientTileFlip;

public final class LineStyle extends FillStyle {

	private static final long serialVersionUID = -3259568313407555210L;
	
	private PrefixedId shape;
	
	private CropRect start;
	
	private CropRect end;
	
	private BoundedRange bounds;
	
	private boolean enabled = false;
	
	public LineStyle(PrefixedId shape, CropRect start, CropRect end) {
		super();
		this.shape = shape;
		this.start = start;
		this.end = end;
	}

	public LineStyle(PrefixedId shape, CropRect start, CropRect end,FixedValue alpha) {
		super();
		this.shape = shape;
		this.start = start;
		this.end = end;
	}

	public LineStyle(PrefixedId shape, CropRect start, CropRect end,FixedValue alpha,boolean enabled) {
		super();
		this.shape = shape;
		this.start = start;
		this.end = end;
		this.enabled = enabled;
		
		// Default range built from fixed values: top-left alignment, no flip, both scales at
		// 100000 and both offsets from Dimension.of(2, 0).
		EnumProperty alignment = EnumProperty.of(AlignmentPosition.TopLeft);
		EnumProperty flip = EnumProperty.of(GradientTileFlip.None);
		FixedValue scaleX = FixedValue.of(100000);
		FixedValue scaleY = FixedValue.of(100000);
		Dimension offsetX = Dimension.of(2, 0);
		Dimension offsetY = Dimension.of(2, 0);
		
		bounds = new BoundedRange(alignment, flip, scaleX, scaleY, offsetX, offsetY);
	}
	
	public LineStyle(PrefixedId shape, CropRect start, BoundedRange bounds) {
		super();
		this.shape = shape;
		this.start = start;
		this.bounds = bounds;
	}

	@Override
	public boolean matches(PropertyValue value) {
		if (value instanceof LineStyle) {
			LineStyle other = (LineStyle) value;
			// The other value's bounds take priority, so a style built with end rectangles and the
			// default range is compared by range, not by end.
			if (other.bounds != null) {
				return shape.equals(other.shape) && start.matches(other.start) && 
						bounds != null && bounds.matches(other.bounds);
			} else if (other.end != null) {
				
				return shape.equals(other.shape) && start.matches(other.start) && 
						end != null && end.matches(other.end);

			}
		}
		
		// Also reached when the other style has neither bounds nor end.
		return false;
	}

	public PrefixedId getShape() {
		return shape;
	}

	public CropRect getStart() {
		return start;
	}

	public CropRect getEnd() {
		return end;
	}

	public BoundedRange getBounds() {
		return bounds;
	}

	public boolean isEnabled() {
		return enabled;
	}

	
}
