package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.attr.RelationshipResolver;
import com.lanrobex.office.powerpoint.chartparse.GenericElement;
import com.lanrobex.office.powerpoint.chartparse.QualifiedName;
import com.lanrobex.office.powerpoint.chartparse.presentationml.PresentationElement;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.extract.Entity;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.FileEntity;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.fontscheme.FontScheme;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.fontscheme.ThemeShape;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Converts the parts that ClientData put in the entity store into the context: the presentation
 * properties, the table styles, the pictures, then each master (with its theme) and its layouts, then the slides in
 * the order of the slide list. Masters go in before their layouts and layouts before the slides,
 * as the context requires. The notes master goes in before the slides, each slide's notes page
 * with its slide.
 */
public class PresentationConverter {

	private static final String RELATIONSHIPS_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

	private SynchronizedContext target;

	private PPTContext context;

	private EntityStore store;

	/**
	 * Picture parts by entity id, mapped to the id each has in the context (the image map that the
	 * fill conversions look pictures up in).
	 */
	private HashMap images = new HashMap();

	/** Layout parts by entity id, mapped to the id each has in the context. */
	private Map layouts = new HashMap();

	/** The notes master (the theme of the notes pages) and its id in the context, or null. */
	private ThemeShape notesTheme;

	/**
	 * Set only by convertNotesMaster, together with notesTheme. While it is null, convertNotes
	 * converts no notes pages.
	 */
	private PrefixedId notesMasterId;

	public PresentationConverter(SynchronizedContext target, EntityStore store) {
		this.target = target;
		this.context = target.getContext();
		this.store = store;
	}

	public void convert() {
		// The main part is the target of the package root's officeDocument relationship.
		EntityId presentationId = findPart(new EntityId("/"), "officeDocument");
		PresentationEntity presentation = (PresentationEntity) store.get(presentationId);
		PresentationElement root = (PresentationElement) presentation.getSlide();

		PropertyWriter properties = new PropertyWriter();
		properties.buildProperties(store, presentationId, findPart(presentationId, "presProps"),
				findPart(presentationId, "viewProps"));
		target.addShapeGroup(properties.getProperties());

		// Table styles are kept by their GUID, which tables name.
		EntityId tableStyles = findPart(presentationId, "tableStyles");
		if (tableStyles != null) {
			PropertyListBuilder styles = new PropertyListBuilder();
			styles.load(store, tableStyles);
			for (Object style : styles.getItems()) {
				target.addTextBody((ConnectorProperties) style);
			}
		}

		// Pictures go first, so the images map is full before any theme, master, layout or slide
		// looks a picture up.
		convertPictures();

		// Masters come in the order of sldMasterIdLst; entries whose part is not in the store are
		// left out.
		for (EntityId masterId : listParts(presentation, root.slideMasterIdList)) {
			convertMaster(masterId);
		}
		// This must run before the slides, because convertNotes needs notesMasterId and
		// notesTheme.
		EntityId notesMaster = findPart(presentationId, "notesMaster");
		if (notesMaster != null && store.contains(notesMaster)) {
			convertNotesMaster(notesMaster);
		}
		// index and count refer to this list, which holds only the slides present in the store.
		List slides = listParts(presentation, root.slideIdList);
		for (int i = 0; i < slides.size(); i++) {
			convertSlide((EntityId) slides.get(i), i, slides.size());
		}
	}

	/**
	 * Every picture part gets an id of the context's picture pool; its type is its extension.
	 */
	private void convertPictures() {
		// Every file entity in the store counts as a picture, whatever relationship led to it.
		Iterator i = store.getIds().iterator();
		while (i.hasNext()) {
			EntityId id = (EntityId) i.next();
			Entity entity = store.get(id);
			if (entity instanceof FileEntity) {
				// The type is the text after the last dot, so "image1.png" gives "png"; a name
				// with no dot is used whole.
				String name = id.getName();
				PrefixedId pictureId = context.getGenerators().get(PPTContext.PICTURE_KEY).next();
				target.addFileImage(pictureId,
						new PictureFile(context, ((FileEntity) entity).getFile(), name.substring(name.lastIndexOf('.') + 1)));
				images.put(id, pictureId);
			}
		}
	}

	private void convertMaster(EntityId masterId) {
		PresentationEntity part = (PresentationEntity) store.get(masterId);
		// The theme is built first, because the master takes it in its constructor.
		EntityId themeId = findPart(masterId, "theme");
		FontScheme theme = new ThemeConverter(context, (PresentationEntity) store.get(themeId), themeId, images)
				.buildTheme(store, themeId);

		FillProperties converter = new FillProperties(context, masterId, part, images, MasterShape.class,
				masterId.getPath());
		converter.applyProperties(store, masterId);
		MasterShape master = new MasterShape(converter.getName(), context, theme, converter.styleSheet);
		master.setIndex(converter.paragraphStyle);
		if (converter.getFillStyle() != null) {
			master.setFillStyle(converter.getFillStyle());
		}
		if (converter.getLineStyle() != null) {
			master.setLineStyle(converter.getLineStyle());
		}
		if (converter.getEffectStyle() != null) {
			master.setEffectStyle(converter.getEffectStyle());
		}
		converter.applyTextBody(store, masterId, master.getTextContainer());
		// Taken after the master's own conversion and before its layouts, which draw their ids
		// from this master's pool.
		PrefixedId id = context.getGenerators().get(PPTContext.MASTER_KEY).next();
		target.addMediaElement(id, master);

		// The master's layouts take their ids from the master's own pool.
		Relationships relationships = (Relationships) part.getContent();
		for (Object o : relationships.relationships) {
			Relationship relationship = (Relationship) o;
			if (relationship.type.endsWith("/slideLayout")) {
				// Layout targets are resolved against the master's path.
				EntityId layoutId = new EntityId(masterId.getPath(), relationship.target);
				// A layout already in layouts is not converted again, so a layout shared by two
				// masters stays with the first master that lists it.
				if (store.contains(layoutId) && !layouts.containsKey(layoutId)) {
					convertLayout(layoutId, id, master);
				}
			}
		}
	}

	private void convertLayout(EntityId layoutId, PrefixedId masterId, MasterShape master) {
		PresentationEntity part = (PresentationEntity) store.get(layoutId);
		LineStyle converter = new LineStyle(context, PlaceholderShape.class, layoutId.getPath(), layoutId, part,
				images);
		converter.applyProperties(store, layoutId);
		PlaceholderShape layout = new PlaceholderShape(converter.getName(), context, converter.styleSheet, masterId);
		layout.setIndex(converter.paragraphStyle);
		layout.setVisible(converter.isVisible());
		layout.setEnabled(converter.isLocked());
		if (converter.getLabel() != null) {
			layout.setText(converter.getLabel());
		}
		if (converter.getKind() != null) {
			layout.setType(converter.getKind());
		}
		layout.setInheritsFormat(converter.isPrimary());
		layout.setEditable(converter.isSecondary());
		converter.readTextProperties(store, layoutId, layout.getTextContainer());
		// Layout ids come from the pool keyed by the layout's master.
		PrefixedId id = context.getGenerators().get(master.getKey()).next();
		target.addImageElement(id, layout);
		// Slides look their layout id up here. A slide whose layout was never converted gets null.
		layouts.put(layoutId, id);
	}

	private void convertSlide(EntityId slideId, int index, int count) {
		PresentationEntity part = (PresentationEntity) store.get(slideId);
		FillStyle converter = new FillStyle(index, count, context, NotesShape.class, slideId.getPath(), slideId,
				part, images, store);
		converter.applyProperties(store, slideId);
		// convertNotes runs before the slide is built, so each notes page is added to the target
		// ahead of its slide. A slide with no slideLayout relationship gets a null layout id.
		NotesShape slide = new NotesShape(converter.getName(), context, converter.styleSheet,
				(PrefixedId) layouts.get(findPart(slideId, "slideLayout")), convertNotes(findPart(slideId, "notesSlide")));
		slide.setIndex(converter.paragraphStyle);
		// The master's own shapes show on the slide only when the slide shows them (showMasterSp).
		slide.setLocked(converter.isVisible());
		slide.setSelected(converter.isLocked());
		slide.setHidden(!converter.isEnabled());
		converter.readTextProperties(store, slideId, slide.getTextContainer());
		target.addSlideElement(slide);
	}

	/**
	 * The notes master with its theme becomes the theme of the notes pages, as the .ppt converter does.
	 */
	private void convertNotesMaster(EntityId partId) {
		PresentationEntity part = (PresentationEntity) store.get(partId);
		EntityId themeId = findPart(partId, "theme");
		FontScheme theme = new ThemeConverter(context, (PresentationEntity) store.get(themeId), themeId, images)
				.buildTheme(store, themeId);
		TextBodyHandler converter = new TextBodyHandler(context, partId, part, images, ThemeShape.class,
				partId.getPath());
		converter.applyProperties(store, partId);
		// notesTheme and notesMasterId are set together here; convertNotes relies on this when it
		// draws from notesTheme's pool.
		notesTheme = new ThemeShape(converter.getTypeface(), context, theme, converter.styleSheet);
		notesTheme.setIndex(converter.paragraphStyle);
		if (converter.getEffects() != null) {
			notesTheme.setFillStyle(converter.getEffects());
		}
		converter.loadEffects(store, partId, notesTheme.getTextContainer());
		notesMasterId = context.getGenerators().get(PPTContext.THEME_KEY).next();
		target.addChartElement(notesMasterId, notesTheme);
	}

	/**
	 * A slide's notes page, under the notes master; its id comes from the notes theme's pool. Null
	 * without a notes page or notes master.
	 */
	private PrefixedId convertNotes(EntityId notesId) {
		// Null for a slide with no notes relationship, for a notes part not in the store, or when
		// no notes master was converted.
		if (notesId == null || notesMasterId == null || !store.contains(notesId)) {
			return null;
		}
		PresentationEntity part = (PresentationEntity) store.get(notesId);
		TextBulletHandler converter = new TextBulletHandler(context, LayoutLinkedShape.class, notesId.getPath(),
				notesId, part, images, store);
		converter.applyProperties(store, notesId);
		LayoutLinkedShape notes = new LayoutLinkedShape(converter.getBulletFontName(), context, converter.styleSheet,
				notesMasterId);
		notes.setIndex(converter.paragraphStyle);
		notes.setVisible(converter.isBulletsEnabled());
		notes.setEnabled(converter.isBulletsNumbered());
		converter.loadEffects(store, notesId, notes.getTextContainer());
		// Notes page ids come from the pool keyed by the notes theme.
		PrefixedId id = context.getGenerators().get(notesTheme.getKey()).next();
		target.addTableElement(id, notes);
		return id;
	}

	/**
	 * The parts named by r:id in a list of the presentation ("sldMasterIdLst", "sldIdLst"), in list
	 * order; an absent list gives none.
	 */
	private List<EntityId> listParts(PresentationEntity presentation, GenericElement list) {
		List<EntityId> parts = new ArrayList<EntityId>();
		if (list != null) {
			for (Object o : list.children) {
				// Each list entry names its part by the r:id attribute in the relationships
				// namespace.
				String id = (String) ((GenericElement) o).attributes.get(new QualifiedName(RELATIONSHIPS_NS, "id"));
				EntityId part = new EntityId(presentation.getId().getPath(),
						RelationshipResolver.resolveTarget(presentation, id));
				// Targets missing from the store are dropped, so positions in the returned list
				// count only present parts.
				if (store.contains(part)) {
					parts.add(part);
				}
			}
		}
		return parts;
	}

	/**
	 * The first part related to the given one by a relationship of the given type, or null.
	 */
	private EntityId findPart(EntityId from, String type) {
		Relationships relationships = (Relationships) ((PresentationEntity) store.get(from)).getContent();
		// A part without relationships has no related part, and gives null.
		if (relationships != null) {
			for (Object o : relationships.relationships) {
				Relationship relationship = (Relationship) o;
				// Types are matched by their last segment, so the same name under any type
				// namespace matches. External targets are skipped, as they name no part in the
				// package.
				if (relationship.type.endsWith("/" + type) && !"External".equals(relationship.targetMode)) {
					return new EntityId(from.getPath(), relationship.target);
				}
			}
		}
		return null;
	}
}
