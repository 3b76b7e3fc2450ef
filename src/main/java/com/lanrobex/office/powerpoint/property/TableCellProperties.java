/*
 * Declares a PropertySet for seventeen ids between 501 and 519, registered with PropertyNames
 * under 500, and one shared INSTANCE with a default for each of them. TYPE_CLASSES maps every id
 * to the value class accepts requires: dimensions, enum values, an int, a fill style and six
 * complex properties. Ids 502 and 505 are not declared, so accepts rejects them.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property.style.OptionType;
import com.lanrobex.office.powerpoint.style.model.TextAnchor;
import com.lanrobex.office.powerpoint.style.model.TextDirection;
import com.lanrobex.office.powerpoint.style.model.TextOverflow;

public class TableCellProperties extends PropertySet {

	public static final int TYPE_501 = 501;

	public static final int TYPE_503 = 503;

	public static final int TYPE_504 = 504;

	public static final int TYPE_506 = 506;

	public static final int TYPE_509 = 509;

	public static final int TYPE_507 = 507;

	public static final int TYPE_510 = 510;

	public static final int TYPE_508 = 508;

	public static final int TYPE_512 = 512;

	public static final int TYPE_511 = 511;

	public static final int TYPE_514 = 514;

	public static final int TYPE_513 = 513;

	public static final int TYPE_515 = 515;

	public static final int TYPE_516 = 516;

	public static final int TYPE_517 = 517;

	public static final int TYPE_518 = 518;

	public static final int TYPE_519 = 519;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID19 = 5488845497619965606L;

	public static final TableCellProperties INSTANCE = new TableCellProperties();

	static {
		PropertyNames.getInstance().registerClass(TableCellProperties.class, 500);

		// Entries are appended out of numeric order (509 before 507, 512 before 511);
		// SparseArray.append falls back to a sorted insert when a key is below the last one, so
		// lookups still find them.
		TYPE_CLASSES.append(TYPE_501, Dimension.class);
		TYPE_CLASSES.append(TYPE_503, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_504, IntProperty.class);
		TYPE_CLASSES.append(TYPE_506, FillStyle.class);
		TYPE_CLASSES.append(TYPE_509, Dimension.class);
		TYPE_CLASSES.append(TYPE_507, Dimension.class);
		TYPE_CLASSES.append(TYPE_510, Dimension.class);
		TYPE_CLASSES.append(TYPE_508, Dimension.class);
		TYPE_CLASSES.append(TYPE_512, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_511, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_514, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_513, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_515, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_516, ComplexProperty.class);
		TYPE_CLASSES.append(TYPE_517, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_518, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_519, EnumProperty.class);

		// The five dimension ids, 501 and 507 to 510, all start at EMU_ZERO_DEFAULT, the distinct
		// zero-EMU instance rather than Dimension.EMU_ZERO.
		INSTANCE.setProperty(TYPE_501, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_503, EnumProperty.of(OptionType.NONE));
		INSTANCE.setProperty(TYPE_504, IntProperty.ZERO);
		INSTANCE.setProperty(TYPE_506, AutomaticStyle.getInstance());
		INSTANCE.setProperty(TYPE_509, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_507, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_510, Dimension.EMU_ZERO_DEFAULT);
		INSTANCE.setProperty(TYPE_508, Dimension.EMU_ZERO_DEFAULT);
		// All six complex ids, 511 to 516, default to StyleRegistry.DEFAULT_STYLE wrapped by
		// ComplexProperty.of.
		INSTANCE.setProperty(TYPE_512, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_511, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_514, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_513, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_515, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_516, ComplexProperty.of(StyleRegistry.DEFAULT_STYLE));
		INSTANCE.setProperty(TYPE_517, EnumProperty.of(TextDirection.Horizontal));
		INSTANCE.setProperty(TYPE_518, EnumProperty.of(TextAnchor.TOP_LEFT));
		INSTANCE.setProperty(TYPE_519, EnumProperty.of(TextOverflow.Overflow));
	}

	/**
	 * An undeclared id gets null from SparseArray.get and so false; for example TYPE_504 takes an
	 * IntProperty but rejects a Dimension.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}
}
