/*
 * Reads a notes-slide entity from an EntityStore and records its two display flags, its name, a
 * paragraph style derived from the background and a style sheet from the shape tree. It follows
 * the same steps as TextBodyHandler but builds no indent-level effects. loadEffects applies the
 * slide's colour-mapping override to a mapping supplied by the caller. Both methods ignore ids
 * that are missing from the store, so the getters then keep their earlier values.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.chartparse.presentationml.NotesElement;
import com.lanrobex.office.powerpoint.theme.IndexedRef;

import java.util.HashMap;

public class TextBulletHandler extends ShapeConverter {
	/**
	 * Copied from showMasterShapes on each applyProperties call, and false before the first call.
	 */
	private boolean bulletsEnabled;
	/**
	 * Copied from showMasterPlaceholderAnimations on each applyProperties call.
	 */
	private boolean bulletsNumbered;
	/**
	 * Set only when the entity has a name, so a later call with no name keeps the old value.
	 */
	private String bulletFontName;

	/**
	 * Unlike TextBodyHandler, this constructor also passes the entity store to the superclass.
	 */
	public TextBulletHandler(PPTContext context, Class clz, String name,
			EntityId parentRef, PresentationEntity parent,
			HashMap<String, String> attributes, EntityStore resources) {
		super(context, clz, name, parentRef, parent, attributes, resources);
	}

	@Override
	public void applyProperties(EntityStore resources, EntityId id) {
		if (resources.contains(id)) {
			PresentationEntity e = (PresentationEntity) resources.get(id);

			// The cast throws ClassCastException if the slide is not a NotesElement.
			NotesElement properties = (NotesElement) e.getSlide();
			// Both flags are overwritten on every call, whereas the name is set only when
			// non-null.
			bulletsEnabled = properties.showMasterShapes;
			bulletsNumbered = properties.showMasterPlaceholderAnimations;
			if (properties.commonSlideData.name != null) {
				bulletFontName = properties.commonSlideData.name;
			}
			if (properties.commonSlideData.background != null) {
				ShapeStyleHolder paragraphStyle = null;
				// Direct background properties take priority over a theme reference.
				if (properties.commonSlideData.background.properties != null) {
					// Direct fill.
					FillStyle fs;
					FillConverter fc = new FillConverter(parseContext, this.resources,
							attributes);
					fs = fc.convertFill(properties.commonSlideData.background.properties);

					paragraphStyle = new ShapeStyleHolder(context,
							properties.commonSlideData.background.properties.shadeToTitle);
					paragraphStyle.setFill(fs);
				} else if (properties.commonSlideData.background.reference != null) {
					paragraphStyle = new ShapeStyleHolder(context, false);
					// The index and reference are captured as final locals for the anonymous
					// resolver. The resolver returns the FontScheme style at that index and falls
					// back to a colour converted from the reference.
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
					paragraphStyle.setFillStyle(resolver);
				}
				// A background with neither properties nor a reference leaves the local null,
				// which clears paragraphStyle.
				this.paragraphStyle = paragraphStyle;
			}
			// Runs whenever the entity exists, with or without a background.
			styleSheet = buildLockedShape(properties.commonSlideData.tree);
		}
	}

	/**
	 * Separate from applyProperties. It writes the slide's colorMappingOverride into
	 * overrideColorMap through writeLevelStyleOverride, and does nothing when there is no
	 * override.
	 */
	public void loadEffects(EntityStore resources, EntityId id,
			ColorMapping overrideColorMap) {
		if (resources.contains(id)) {
			PresentationEntity e = (PresentationEntity) resources.get(id);

			NotesElement properties = (NotesElement) e.getSlide();
			if (properties.colorMappingOverride != null) {
				writeLevelStyleOverride(overrideColorMap, properties.colorMappingOverride);
			}
		}
	}

	public boolean isBulletsEnabled() {
		return bulletsEnabled;
	}

	public boolean isBulletsNumbered() {
		return bulletsNumbered;
	}

	public String getBulletFontName() {
		return bulletFontName;
	}

}
