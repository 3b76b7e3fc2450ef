package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.property.ComplexProperty;
import com.lanrobex.office.powerpoint.property.LineValues;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.TextProperties;
import com.lanrobex.office.powerpoint.records2.IndexedEntry;
import com.lanrobex.office.powerpoint.records2.PlaceholderAtom;
import java.util.Map;

/**
 * Builds the list style of a placeholder from a master text style: each level of the style gives
 * its paragraph properties (with the level's run properties under 220) at 805 for level one up
 * to 813 for level nine, as ParagraphWriter resolves master runs.
 */
public class TextStyleBuilder {
	private Map fontMap;
	private ColorScheme colorScheme;

	public TextStyleBuilder(Map fontMap, ColorScheme colorScheme) {
		this.fontMap = fontMap;
		this.colorScheme = colorScheme;
	}

	public PropertyTypes build(int textType, PlaceholderAtom masterStyle, PlaceholderAtom titleStyle,
			PlaceholderAtom bodyStyle, PlaceholderAtom otherStyle) {
		PropertyTypes listStyle = new PropertyTypes();
		PropertyResolver paragraphBuilder = new PropertyResolver(fontMap, colorScheme);
		ParagraphPropertiesBuilder charBuilder = new ParagraphPropertiesBuilder(fontMap, colorScheme);
		IndexedEntry[] levels = masterStyle.getEntries();
		// The bound is the smallest of the declared count, the entry array and CHILD_IDS. A count
		// larger than the array therefore never indexes past it, and levels beyond the ninth are
		// dropped.
		for (int i = 0; i < masterStyle.getCount() && i < levels.length && i < PropertyTypes.CHILD_IDS.length; i++) {
			// Run properties are built first because the paragraph resolver takes them as input.
			TextProperties charProps = charBuilder.buildProperties(i, textType, levels[i].getRecord(),
					titleStyle, bodyStyle, otherStyle);
			LineValues paraProps = paragraphBuilder.resolveProperties(i, textType, levels[i].getProperties(),
					charProps, titleStyle, bodyStyle, otherStyle);
			// The level's run properties go inside its paragraph properties, under 220.
			paraProps.setProperty(220, ComplexProperty.of(charProps));
			// CHILD_IDS[i] is the id of level i + 1, so i = 0 gives 805 and i = 8 gives 813.
			listStyle.setProperty(PropertyTypes.CHILD_IDS[i], ComplexProperty.of(paraProps));
		}
		return listStyle;
	}
}
