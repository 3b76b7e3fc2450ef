/*
 * Reads a notes-master entity from an EntityStore and keeps what the ShapeConverter base works
 * with. It stores the entity's name as typeface, a paragraph style derived from the background, a
 * style sheet built from the shape tree, and indent-level effects from the notes style.
 * applyProperties does this work, and loadEffects separately writes the master's colour map into a
 * mapping supplied by the caller. Both methods do nothing when the id is not in the store.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyTypes;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.chartparse.presentationml.NotesMasterElement;
import com.lanrobex.office.powerpoint.theme.IndexedRef;

import java.util.HashMap;

public class TextBodyHandler extends ShapeConverter {
	/**
	 * Null until applyProperties finds a non-null name. A later call whose entity has no name
	 * keeps the previous value.
	 */
	private String typeface;
	/**
	 * Stays null unless the entity has a notes style.
	 */
	private PropertyTypes effects;

	public TextBodyHandler(PPTContext context, EntityId parentRef,
			PresentationEntity parent,
			HashMap<String, String> attributes, Class clz, String name) {
		super(context, clz, name, parentRef, parent, attributes);
	}

	public String getTypeface() {
		return typeface;
	}

	@Override
	public void applyProperties(EntityStore resources, EntityId id) {
		// The entity's slide is assumed to be a NotesMasterElement, and the cast throws
		// ClassCastException otherwise.
		if (resources.contains(id)) {
			PresentationEntity e = (PresentationEntity) resources.get(id);

			NotesMasterElement properties = (NotesMasterElement) e.getSlide();
			if (properties.commonSlideData.name != null) {
				typeface = properties.commonSlideData.name;
			}
			if (properties.commonSlideData.background != null) {
				ShapeStyleHolder bodyFill = null;

				// Direct background properties take priority over a theme reference.
				if (properties.commonSlideData.background.properties != null) {
					// Direct fill.
					FillStyle fs;
					FillConverter fc = new FillConverter(parseContext, this.resources,
							attributes);
					fs = fc.convertFill(properties.commonSlideData.background.properties);

					bodyFill = new ShapeStyleHolder(context,
							properties.commonSlideData.background.properties.shadeToTitle);
					bodyFill.setFill(fs);
				} else if (properties.commonSlideData.background.reference != null) {
					bodyFill = new ShapeStyleHolder(context, false);
					final int fillIndex = (int) properties.commonSlideData.background.reference.index;
					final IndexedRef fillRef = properties.commonSlideData.background.reference;
					ValueResolver resolver = new ValueResolver() {
						private static final long serialVersionUID = -8650011361603805998L;

						@Override
						public BaseColor getFallback() {
							return ColorTransformConverter
									.convertPresetColor(fillRef);
						}

						public FillStyle lookupStyle(FontScheme scheme) {
							return scheme.getTextStyle(fillIndex);
						}

						@Override
						public PropertyValue resolve(FontScheme scheme) {
							return lookupStyle(scheme);
						}
					};
					bodyFill.setFillStyle(resolver);
				}
				// If the background has neither properties nor a reference, bodyFill is still null
				// here and paragraphStyle is cleared.
				this.paragraphStyle = bodyFill;
			}
			// Runs whenever the entity exists, whether or not it has a background.
			styleSheet = buildLockedShape(properties.commonSlideData.tree);

			if (properties.notesStyle != null)
			{
				// Each call builds a new PropertyTypes and fills it through writeIndentLevels.
				effects = new PropertyTypes();
				writeIndentLevels(effects, properties.notesStyle);
			}
		}
	}

	/**
	 * Independent of applyProperties. When the master has a colorMap, writeLevelStyle applies it
	 * to overrideColorMap; otherwise the mapping is left untouched.
	 */
	public void loadEffects(EntityStore resources, EntityId id,
			ColorMapping overrideColorMap) {
		if (resources.contains(id)) {
			PresentationEntity e = (PresentationEntity) resources.get(id);

			NotesMasterElement properties = (NotesMasterElement) e.getSlide();
			if (properties.colorMap != null) {
				writeLevelStyle(overrideColorMap, properties.colorMap);
			}
		}
	}

	public PropertyTypes getEffects()
	{
		return effects;
	}

}
