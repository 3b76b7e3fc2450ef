package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.ShapeStyleHolder;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.TimingTree;
import com.lanrobex.office.powerpoint.property.PropertyTypes;

import java.util.Map;

/**
 * The ShapeConverter of one slide, main master or notes page, named by its persist id: once
 * initFromContainers has gathered its master, scheme and styles, it gives the page's shape tree,
 * its background and the master's list style of a text type.
 */
public class SlideConverter extends ShapeConverter {

	public SlideConverter(int persistId, int slideNumber, PPTContext context, Map pictureCache,
			EntityStore store, ContainerKind kind) {
		// slideNumber is set only after the super constructor has returned, so that constructor
		// sees its default value.
		super(persistId, context, pictureCache, store, kind);
		this.slideNumber = slideNumber;
	}

	public LockedGroupShape convertShapes(TimingTree drawing) {
		return buildRootShape(drawing);
	}

	/**
	 * The background shape's fill, or null when the page has no background shape.
	 */
	public ShapeStyleHolder convertBackground() {
		// Reads masterShapes, so it gives a result only after initFromContainers has filled it.
		return buildPlaceholderShape(this.masterShapes);
	}

	/**
	 * The master text style of the given text type (0 title, 1 body, 4 other) as a list style,
	 * resolved as buildTextStyleRef resolves a placeholder's; empty when the master has none.
	 */
	public PropertyTypes buildListStyle(int textType) {
		// Without master styles the master text style is not consulted. The result is never null:
		// when no style is found, an empty PropertyTypes is returned.
		PropertyTypes style = this.masterStyles != null ? buildMasterTextStyle(textType) : null;
		return style != null ? style : new PropertyTypes();
	}
}
