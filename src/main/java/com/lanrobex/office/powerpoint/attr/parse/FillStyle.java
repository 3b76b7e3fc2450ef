/*
 * Reads a slide entry from an EntityStore into converter state. applyProperties copies three
 * header flags and an optional name, turns the slide background into a ShapeStyleHolder, and
 * rebuilds the shape tree through buildLockedShape. readTextProperties is a separate pass that
 * only applies the slide's color-mapping override to a ColorMapping supplied by the caller. index
 * and count come only from the constructors; neither parsing method changes them.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.chartparse.presentationml.SlideElement;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;

import java.util.HashMap;

public class FillStyle extends ShapeConverter
{
	private String name;
	private boolean locked;
	private boolean visible;
	private boolean enabled;
	private int index;
	private int count;

	/**
	 * Leaves index and count at 0. PropertyWriter creates an instance this way only to call the
	 * inherited paragraph and run writers.
	 */
	public FillStyle() {
	}

	public FillStyle(final int index, final int count, final PPTContext context, final Class<?> group,
			final String location, final EntityId name, final PresentationEntity entity, final HashMap resources) {
		super(context, group, location, name, entity, resources);
		this.index = index;
		this.count = count;
	}

	public FillStyle(final int index, final int count, final PPTContext context, final Class<?> group,
			final String location, final EntityId name, final PresentationEntity entity, final HashMap resources, final EntityStore store) {
		super(context, group, location, name, entity, resources, store);
		this.index = index;
		this.count = count;
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void applyProperties(final EntityStore store, final EntityId propertiesId) {
		// If the id is not in the store, every field keeps its current value, so a missing entry
		// is not treated as an error.
		if (!store.contains(propertiesId)) {
			return;
		}

		// The stored entity must wrap a SlideElement, or the cast throws. commonSlideData is
		// dereferenced below without a check, so it must be present.
		final SlideElement header = (SlideElement) ((PresentationEntity) store.get(propertiesId)).getSlide();
		locked = header.showMasterPlaceholderAnimations;
		enabled = header.show;
		visible = header.showMasterShapes;

		final StyleBlock style = header.commonSlideData;
		// A null name keeps whatever name was already set.
		if (style.name != null) {
			name = style.name;
		}

		// Explicit background properties take precedence over a theme reference. If neither is
		// set, entry stays null and paragraphStyle is cleared.
		if (style.background != null) {
			ShapeStyleHolder entry = null;
			if (style.background.properties != null) {
				final com.lanrobex.office.powerpoint.property.FillStyle fillStyle = new FillConverter(parseContext, resources, attributes).convertFill(
						style.background.properties);
				entry = new ShapeStyleHolder(context,
						style.background.properties.shadeToTitle);
				entry.setFill(fillStyle);
			} else if (style.background.reference != null) {
				entry = new ShapeStyleHolder(context, false);
				// This local shadows the index field. It is read once here so the resolver
				// captures a fixed slot number.
				final int index = (int) style.background.reference.index;
				final IndexedRef source = style.background.reference;
				// The fill is resolved lazily. resolve looks up the slot in whichever FontScheme
				// the caller passes later, and getFallback derives a color from the reference
				// itself.
				entry.setFillStyle(new ValueResolver() {
					private static final long serialVersionUID = -8650011361603805998L;

					@Override
					public BaseColor getFallback() {
						return ColorTransformConverter.convertPresetColor(source);
					}

					public com.lanrobex.office.powerpoint.property.FillStyle resolveEntry(final FontScheme fontScheme) {
						return fontScheme.getTextStyle(index);
					}

					@Override
					public PropertyValue resolve(final FontScheme fontScheme) {
						return resolveEntry(fontScheme);
					}
				});
			}
			paragraphStyle = entry;
		}

		// Runs on every call that passes the store check, whether or not a background exists.
		styleSheet = buildLockedShape(style.tree);
	}

	public void readTextProperties(final EntityStore store, final EntityId propertiesId, final ColorMapping mapping) {
		if (!store.contains(propertiesId)) {
			return;
		}

		final SlideElement header = (SlideElement) ((PresentationEntity) store.get(propertiesId)).getSlide();
		// Without an override, the mapping is left untouched.
		if (header.colorMappingOverride != null) {
			writeLevelStyleOverride(mapping, header.colorMappingOverride);
		}
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
