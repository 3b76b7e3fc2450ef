/*
 * Declares a PropertySet for ids 1901 to 1921, registered with PropertyNames under 1900, and one
 * shared INSTANCE with a default for every id. TYPE_CLASSES binds each id to one value class among
 * IntegerProperty, IntProperty, BooleanValue, EnumProperty, Dimension and FixedValue, and accepts
 * admits a value only when it is an instance of that class. INSTANCE_VIEW exposes INSTANCE through
 * a TextParagraphProperties. Because static parts run in text order, the table and INSTANCE exist
 * before the static block writes the defaults.
 */
package com.lanrobex.office.powerpoint.property;

import android.util.SparseArray;

import com.lanrobex.office.powerpoint.property2.TextParagraphProperties;
import com.lanrobex.office.powerpoint.style.model.AutoFitType;
import com.lanrobex.office.powerpoint.style.model.TextAnchor;
import com.lanrobex.office.powerpoint.style.model.TextDirection;
import com.lanrobex.office.powerpoint.style.model.TextOverflow;

public class LineProperties extends PropertySet {

	public static final int TYPE_1901 = 1901;

	public static final int TYPE_1902 = 1902;

	public static final int TYPE_1903 = 1903;

	public static final int TYPE_1904 = 1904;

	public static final int TYPE_1905 = 1905;

	public static final int TYPE_1906 = 1906;

	public static final int TYPE_1907 = 1907;

	public static final int TYPE_1908 = 1908;

	public static final int TYPE_1909 = 1909;

	public static final int TYPE_1910 = 1910;

	public static final int TYPE_1911 = 1911;

	public static final int TYPE_1912 = 1912;

	public static final int TYPE_1913 = 1913;

	public static final int TYPE_1914 = 1914;

	public static final int TYPE_1915 = 1915;

	public static final int TYPE_1916 = 1916;

	public static final int TYPE_1917 = 1917;

	public static final int TYPE_1918 = 1918;

	public static final int TYPE_1919 = 1919;

	public static final int TYPE_1920 = 1920;

	public static final int TYPE_1921 = 1921;

	private static final SparseArray TYPE_CLASSES = new SparseArray();

	private static final long serialVersionUID25 = -647008727310806331L;

	public static final LineProperties INSTANCE = new LineProperties();

	/**
	 * Created before the static block runs, so at construction time INSTANCE holds none of the
	 * defaults set below.
	 */
	public static final TextParagraphProperties INSTANCE_VIEW = new TextParagraphProperties(INSTANCE);

	static {
		PropertyNames.getInstance().registerClass(LineProperties.class, 1900);

		TYPE_CLASSES.append(TYPE_1901, IntegerProperty.class);
		TYPE_CLASSES.append(TYPE_1902, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1903, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_1904, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_1905, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_1906, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1907, Dimension.class);
		TYPE_CLASSES.append(TYPE_1908, Dimension.class);
		TYPE_CLASSES.append(TYPE_1909, Dimension.class);
		TYPE_CLASSES.append(TYPE_1910, Dimension.class);
		TYPE_CLASSES.append(TYPE_1911, IntProperty.class);
		TYPE_CLASSES.append(TYPE_1912, Dimension.class);
		TYPE_CLASSES.append(TYPE_1913, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1914, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1915, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_1916, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1917, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1918, BooleanValue.class);
		TYPE_CLASSES.append(TYPE_1919, EnumProperty.class);
		TYPE_CLASSES.append(TYPE_1920, FixedValue.class);
		TYPE_CLASSES.append(TYPE_1921, FixedValue.class);

		INSTANCE.setProperty(TYPE_1901, IntegerProperty.ZERO);
		INSTANCE.setProperty(TYPE_1902, BooleanValue.FALSE_VALUE);
		// Ids 1903 and 1904 start from the same enum constant, TextOverflow.Overflow.
		INSTANCE.setProperty(TYPE_1903, EnumProperty.of(TextOverflow.Overflow));
		INSTANCE.setProperty(TYPE_1904, EnumProperty.of(TextOverflow.Overflow));
		INSTANCE.setProperty(TYPE_1905, EnumProperty.of(TextDirection.Horizontal));
		INSTANCE.setProperty(TYPE_1906, BooleanValue.TRUE_VALUE);
		// The four EMU insets alternate 91440 and 45720, the second pair repeating the first; each
		// Dimension.of call with a nonzero value makes a new object, so these are four separate
		// instances.
		INSTANCE.setProperty(TYPE_1907, Dimension.of(Dimension.UNIT_EMUS, 91440));
		INSTANCE.setProperty(TYPE_1908, Dimension.of(Dimension.UNIT_EMUS, 45720));
		INSTANCE.setProperty(TYPE_1909, Dimension.of(Dimension.UNIT_EMUS, 91440));
		INSTANCE.setProperty(TYPE_1910, Dimension.of(Dimension.UNIT_EMUS, 45720));
		INSTANCE.setProperty(TYPE_1911, IntProperty.of(1));
		// With a zero EMU value, of returns the shared Dimension.EMU_ZERO rather than
		// EMU_ZERO_DEFAULT; the two differ by reference though matches treats them as equal.
		INSTANCE.setProperty(TYPE_1912, Dimension.of(Dimension.UNIT_EMUS, 0));
		INSTANCE.setProperty(TYPE_1913, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1914, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1915, EnumProperty.of(TextAnchor.TOP_LEFT));
		INSTANCE.setProperty(TYPE_1916, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1917, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1918, BooleanValue.FALSE_VALUE);
		INSTANCE.setProperty(TYPE_1919, EnumProperty.of(AutoFitType.ShapeFix));
		// Both FixedValue ids start at the same FixedValue.FULL constant.
		INSTANCE.setProperty(TYPE_1920, FixedValue.FULL);
		INSTANCE.setProperty(TYPE_1921, FixedValue.FULL);
	}

	/**
	 * SparseArray.get yields null for ids without an entry, giving false, and a null value also
	 * fails isInstance; for example TYPE_1911 accepts IntProperty.of(2) and rejects a Dimension.
	 */
	@Override
	public boolean accepts(int id, PropertyValue value) {
		Class type = (Class) TYPE_CLASSES.get(id);
		return type != null && type.isInstance(value);
	}
}
