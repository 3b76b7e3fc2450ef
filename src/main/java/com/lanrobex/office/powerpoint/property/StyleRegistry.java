/*
 * Keeps a table of the value class expected for each of fourteen numeric style keys, and uses it
 * to decide which values a style record accepts. The static block fills that table first and then
 * gives DEFAULT_STYLE one value per key. NULL_STYLE reports itself as a null record, so accepts
 * rejects everything for it.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property2.ShapeProperties;
import com.lanrobex.office.powerpoint.style.model.ArrowLength;
import com.lanrobex.office.powerpoint.style.model.ArrowSize;
import com.lanrobex.office.powerpoint.style.model.ArrowType;
import com.lanrobex.office.powerpoint.style.model.FillValue;
import com.lanrobex.office.powerpoint.style.model.LineCap;
import com.lanrobex.office.powerpoint.style.model.LineJoin;
import com.lanrobex.office.powerpoint.style.model.PenAlignment;

public class StyleRegistry extends PropertySet implements StyleLookup {
	private static final long VERSION_ID = -5464104827360288091L;
	
	public static final int KEY_BULLET_STYLE = 1801;
	public static final int KEY_HYPERLINK = 1802;
	public static final int KEY_FILL_STYLE = 1803;
	public static final int KEY_LINE_STYLE = 1804;
	public static final int KEY_SHADOW_STYLE = 1805;
	public static final int KEY_TEXT_STYLE = 1806;
	
	public static final int KEY_ARROW_START = 1807;
	public static final int KEY_ARROW_END = 1808;
	public static final int KEY_LINE_CAP = 1809;
	public static final int KEY_LINE_JOIN = 1810;
	public static final int KEY_TEXT_CAPS = 1811;
	public static final int KEY_TEXT_STRIKE = 1812;
	public static final int KEY_TEXT_UNDERLINE = 1813;
	public static final int KEY_TEXT_ALIGN = 1814;
	
	/**
	 * Anonymous subclass that changes only isNullRecord, so accepts returns false for every key on
	 * this instance.
	 */
	public static final StyleRegistry NULL_STYLE = new StyleRegistry(){ 
		private static final long VERSION_ID = 1L; 
		@Override
		public boolean isNullRecord() { return true; }
	};
	
	/**
	 * Ordinary records answer false here; NULL_STYLE overrides it to return true.
	 */
	@Override
	public boolean isNullRecord() {
		return false;
	}

	public static final StyleRegistry DEFAULT_STYLE = new StyleRegistry();
	
	/**
	 * Built while DEFAULT_STYLE is still empty, because static initializers run in textual order
	 * and the defaults are set later in the static block.
	 */
	public static final ShapeProperties DEFAULT_DELEGATE = new ShapeProperties(DEFAULT_STYLE);

	// Expected value type for each property key.
	private static final SparseArray KEY_TYPES = new SparseArray();
	
	static{
		// The keys declared above are numbered 1801 to 1814, just past the 1800 registered here.
		PropertyNames.getInstance().registerClass(StyleRegistry.class, 1800);
		
		// Each entry maps a key to the class its value must be an instance of; accepts looks keys
		// up here.
		KEY_TYPES.append(KEY_BULLET_STYLE, Dimension.class);
		KEY_TYPES.append(KEY_HYPERLINK, EnumProperty.class);
		KEY_TYPES.append(KEY_FILL_STYLE, PathSegments.class);
		KEY_TYPES.append(KEY_LINE_STYLE, FillStyle.class);
		KEY_TYPES.append(KEY_SHADOW_STYLE, EnumProperty.class);
		
		KEY_TYPES.append(KEY_ARROW_START, EnumProperty.class);
		KEY_TYPES.append(KEY_TEXT_STYLE, EnumProperty.class);
		
		KEY_TYPES.append(KEY_ARROW_END, EnumProperty.class);
		KEY_TYPES.append(KEY_LINE_JOIN, EnumProperty.class);
		KEY_TYPES.append(KEY_LINE_CAP, EnumProperty.class);
		KEY_TYPES.append(KEY_TEXT_CAPS, EnumProperty.class);
		KEY_TYPES.append(KEY_TEXT_STRIKE, FixedValue.class);
		KEY_TYPES.append(KEY_TEXT_UNDERLINE, EnumProperty.class);
		KEY_TYPES.append(KEY_TEXT_ALIGN, EnumProperty.class);

		// Runs after every key has a type entry, and gives each of the fourteen keys its default.
		DEFAULT_STYLE.setProperty(KEY_BULLET_STYLE, Dimension.EMU_ZERO_DEFAULT);
		
		DEFAULT_STYLE.setProperty(KEY_HYPERLINK, EnumProperty.of(FillValue.SINGLE_LINE));
		DEFAULT_STYLE.setProperty(KEY_FILL_STYLE, PathSegments.NULL_PATH);
		DEFAULT_STYLE.setProperty(KEY_LINE_STYLE, AutomaticStyle.getInstance());
		DEFAULT_STYLE.setProperty(KEY_SHADOW_STYLE, EnumProperty.of(ArrowType.NONE));
		DEFAULT_STYLE.setProperty(KEY_TEXT_STYLE, EnumProperty.of(ArrowSize.Small));

		DEFAULT_STYLE.setProperty(KEY_ARROW_START, EnumProperty.of(ArrowLength.Small));
		DEFAULT_STYLE.setProperty(KEY_ARROW_END, EnumProperty.of(ArrowType.NONE));
		DEFAULT_STYLE.setProperty(KEY_LINE_CAP, EnumProperty.of(ArrowSize.Small));
		DEFAULT_STYLE.setProperty(KEY_LINE_JOIN, EnumProperty.of(ArrowLength.Small));
		DEFAULT_STYLE.setProperty(KEY_TEXT_CAPS, EnumProperty.of(LineJoin.Round));
		DEFAULT_STYLE.setProperty(KEY_TEXT_STRIKE, FixedValue.of(0));
		DEFAULT_STYLE.setProperty(KEY_TEXT_UNDERLINE, EnumProperty.of(LineCap.Flat));
		DEFAULT_STYLE.setProperty(KEY_TEXT_ALIGN, EnumProperty.of(PenAlignment.CENTER));
	}
	
	/**
	 * Passes only when this is not the null record, the key has an entry in KEY_TYPES and the
	 * value is an instance of that entry's class; a null value fails isInstance. Example:
	 * KEY_TEXT_STRIKE with FixedValue.of(0) finds FixedValue.class and passes, while key 1800 has
	 * no entry, get returns null and the result is false.
	 */
	@Override
	public boolean accepts(int key, PropertyValue value) {
		Class<?> type = (Class<?>) KEY_TYPES.get(key);
		return !isNullRecord() && type != null && type.isInstance(value);
	}
}
