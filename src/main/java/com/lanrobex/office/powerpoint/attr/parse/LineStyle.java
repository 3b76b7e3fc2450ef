/*
 * Fills converter state from a slide-layout entry in an EntityStore. applyProperties copies the
 * layout's flags, matching name, parsed layout type and background, then rebuilds the shape tree
 * via buildLockedShape. readTextProperties separately pushes any color-mapping override into a
 * ColorMapping supplied by the caller. Background handling matches FillStyle: explicit fill
 * properties become a ready ShapeStyleHolder, while a theme reference becomes a resolver that is
 * evaluated later against a FontScheme.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.theme.IndexedRef;
import com.lanrobex.office.powerpoint.ooxml.chartparse.slide.SlideLayout;
import com.lanrobex.office.powerpoint.ooxml.reader.presentation.StyleBlock;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.property.FillStyle;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.ValueResolver;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderType;
import com.lanrobex.office.powerpoint.support.ColorMapping;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;

import java.util.HashMap;

public class LineStyle extends ShapeConverter
{
	private int index;
	private String name;
	private boolean locked;
	private boolean visible;
	private String label;
	private PlaceholderType kind;
	private boolean primary;
	private boolean secondary;

	/**
	 * Delegates to the six-argument constructor, then records index. Used on its own, that
	 * constructor leaves index at 0.
	 */
	public LineStyle(final int index, final PPTContext context, final Class<?> group, final String location,
					 final EntityId name, final PresentationEntity entity, final HashMap resources) {
		this(context, group, location, name, entity, resources);
		this.index = index;
	}

	public LineStyle(final PPTContext context, final Class<?> group, final String location,
			final EntityId name, final PresentationEntity entity, final HashMap resources) {
		super(context, group, location, name, entity, resources);
	}

	public int getIndex() {
		return index;
	}

	@Override
	public void applyProperties(final EntityStore store, final EntityId propertiesId) {
		if (!store.contains(propertiesId)) {
			return;
		}

		// The cast fails unless the stored entity wraps a SlideLayout. commonSlideData is read
		// without a check, so it must be non-null.
		final SlideLayout header = (SlideLayout) ((PresentationEntity) store.get(propertiesId)).getSlide();
		visible = header.showMasterShapes;
		locked = header.showMasterPlaceholderAnimations;
		// label and kind are overwritten only when their attributes are present, so earlier values
		// survive a null. preserve and userDrawn are copied unconditionally.
		if (header.matchingName != null) {
			label = header.matchingName;
		}
		if (header.type != null) {
			kind = AttrValueParser.parseSlideLayout(header.type);
		}
		primary = header.preserve;
		secondary = header.userDrawn;

		final StyleBlock style = header.commonSlideData;
		if (style.name != null) {
			name = style.name;
		}

		if (style.background != null) {
			ShapeStyleHolder fillHolder = null;
			// Properties take precedence over a reference. The fill's shadeToTitle flag goes to
			// the holder, whereas a reference-based holder always gets false.
			if (style.background.properties != null) {
				final FillStyle fillStyle = new FillConverter(parseContext, resources, attributes).convertFill(
						style.background.properties);
				fillHolder = new ShapeStyleHolder(context, style.background.properties.shadeToTitle);
				fillHolder.setFill(fillStyle);
			} else if (style.background.reference != null) {
				fillHolder = new ShapeStyleHolder(context, false);
				// The value is captured once so the resolver sees a fixed slot. This local shadows
				// the index field, which the resolver never reads.
				final int index = (int) style.background.reference.index;
				final IndexedRef source = style.background.reference;
				fillHolder.setFillStyle(new ValueResolver() {
					private static final long serialVersionUID = -8650011361603805998L;

					@Override
					public BaseColor getFallback() {
						return ColorTransformConverter.convertPresetColor(source);
					}

					public FillStyle resolveEntry(final FontScheme fontScheme) {
						return fontScheme.getTextStyle(index);
					}

					@Override
					public PropertyValue resolve(final FontScheme fontScheme) {
						return resolveEntry(fontScheme);
					}
				});
			}
			// Assigned even when both branches were skipped, so a background with neither child
			// leaves paragraphStyle null.
			paragraphStyle = fillHolder;
		}

		styleSheet = buildLockedShape(style.tree);
	}

	public void readTextProperties(final EntityStore store, final EntityId propertiesId, final ColorMapping map) {
		if (!store.contains(propertiesId)) {
			return;
		}

		final SlideLayout header = (SlideLayout) ((PresentationEntity) store.get(propertiesId)).getSlide();
		// Only layouts with an override change the mapping; otherwise it stays as the caller
		// passed it.
		if (header.colorMappingOverride != null) {
			writeLevelStyleOverride(map, header.colorMappingOverride);
		}
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getLabel() {
		return label;
	}

	public PlaceholderType getKind() {
		return kind;
	}

	public boolean isPrimary() {
		return primary;
	}

	public boolean isSecondary() {
		return secondary;
	}
}
