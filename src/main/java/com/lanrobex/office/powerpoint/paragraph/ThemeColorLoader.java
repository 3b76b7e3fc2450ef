/*
 * Turns the eight-entry color scheme stored in a notes entity or a main master entity into a
 * FontScheme. The EntityId looked up in the given EntityStore is formed from a fixed path, a fixed
 * container name and the loader's instance number. Scheme indices 0 through 7 are copied in order
 * into eight theme slots. The result is built with the current context and cached in a field that
 * getColorScheme returns. Call setInstance and setContext before a load for them to take effect.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeTreeContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Notes;
import com.lanrobex.office.powerpoint.property.BaseColor;
import com.lanrobex.office.powerpoint.support.ThemeColorSlot;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.FontSchemeBuilder;

public class ThemeColorLoader {
	/**
	 * Last scheme that was built. It stays null until a load finds a scheme, and each later
	 * successful load of either kind overwrites it.
	 */
	private FontScheme colorScheme;
	private int instance;
	private PPTContext context;

	public ThemeColorLoader(int i, PPTContext ctx) {
		instance = i;
		context = ctx;
	}

	public PPTContext getContext() {
		return context;
	}

	/**
	 * Returns null when the entity is missing or its model is not Notes. When the Notes model has
	 * no scheme, the cached field is returned unchanged, so the result of an earlier load, or
	 * null, comes back.
	 */
	public FontScheme loadNotesColorScheme(EntityStore store) {
		EntityId masterId = new EntityId("/", "NotesContainer", instance);
		if (store.contains(masterId)) {
			// The cast expects any entity stored under this id to be a SlideEntity; only the
			// model's type is checked afterwards.
			RecordParser model = ((SlideEntity) (store.get(masterId))).getModel();
			if (model instanceof Notes) {
				Notes master = (Notes) model;
				if (master.getColorScheme() != null) {
					ColorScheme scheme = master.getColorScheme();
					FontSchemeBuilder builder = new FontSchemeBuilder();
					builder.setThemeColor(ThemeColorSlot.Background1, BaseColor.fromRgb(scheme.getColor(0)));
					builder.setThemeColor(ThemeColorSlot.Text1, BaseColor.fromRgb(scheme.getColor(1)));
					builder.setThemeColor(ThemeColorSlot.Dark1, BaseColor.fromRgb(scheme.getColor(2)));
					builder.setThemeColor(ThemeColorSlot.Text2, BaseColor.fromRgb(scheme.getColor(3)));
					builder.setThemeColor(ThemeColorSlot.Light1, BaseColor.fromRgb(scheme.getColor(4)));
					builder.setThemeColor(ThemeColorSlot.Accent1, BaseColor.fromRgb(scheme.getColor(5)));
					builder.setThemeColor(ThemeColorSlot.Hyperlink, BaseColor.fromRgb(scheme.getColor(6)));
					builder.setThemeColor(ThemeColorSlot.HyperlinkFollowed, BaseColor.fromRgb(scheme.getColor(7)));

					// The scheme is built with the context held at this moment, then cached before
					// it is returned.
					colorScheme = builder.build(context);
				}
				return colorScheme;
			}
		}
		return null;
	}

	public void setInstance(int instance) {
		this.instance = instance;
	}

	public void setContext(PPTContext ctx) {
		context = ctx;
	}

	public FontScheme getColorScheme() {
		return colorScheme;
	}

	/**
	 * Unlike the notes variant, this returns null whenever no scheme is found and leaves the
	 * cached field untouched. Here the scheme is taken from getLastShape of the ShapeTreeContainer
	 * model.
	 */
	public FontScheme loadMasterColorScheme(EntityStore store) {
		EntityId masterId = new EntityId("/", "MainMasterContainer", instance);
		if (store.contains(masterId)) {
			RecordParser model = ((SlideEntity) (store.get(masterId))).getModel();
			if (model instanceof ShapeTreeContainer) {
				ShapeTreeContainer master = (ShapeTreeContainer) model;
				if (master.getLastShape() != null) {
					ColorScheme scheme = master.getLastShape();
					FontSchemeBuilder builder = new FontSchemeBuilder();
					builder.setThemeColor(ThemeColorSlot.Background1, BaseColor.fromRgb(scheme.getColor(0)));
					builder.setThemeColor(ThemeColorSlot.Text1, BaseColor.fromRgb(scheme.getColor(1)));
					builder.setThemeColor(ThemeColorSlot.Dark1, BaseColor.fromRgb(scheme.getColor(2)));
					builder.setThemeColor(ThemeColorSlot.Text2, BaseColor.fromRgb(scheme.getColor(3)));
					builder.setThemeColor(ThemeColorSlot.Light1, BaseColor.fromRgb(scheme.getColor(4)));
					builder.setThemeColor(ThemeColorSlot.Accent1, BaseColor.fromRgb(scheme.getColor(5)));
					builder.setThemeColor(ThemeColorSlot.Hyperlink, BaseColor.fromRgb(scheme.getColor(6)));
					builder.setThemeColor(ThemeColorSlot.HyperlinkFollowed, BaseColor.fromRgb(scheme.getColor(7)));

					// Overwrites any scheme cached by an earlier load, including one from
					// loadNotesColorScheme.
					colorScheme = builder.build(context);
					return colorScheme;
				}
			}
		}
		return null;
	}

	public int getInstance() {
		return instance;
	}
}
