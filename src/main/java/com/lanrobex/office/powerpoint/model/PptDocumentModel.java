package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;
import com.lanrobex.office.powerpoint.element.LockedGroupShapeBuilder;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.fontscheme.ThemeShape;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeTreeContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Notes;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide;
import com.lanrobex.office.powerpoint.format.records.document.DocumentRecord;
import com.lanrobex.office.powerpoint.format.records.document.list.SlideList;
import com.lanrobex.office.powerpoint.paragraph.ContainerKind;
import com.lanrobex.office.powerpoint.paragraph.PictureCache;
import com.lanrobex.office.powerpoint.paragraph.SlideConverter;
import com.lanrobex.office.powerpoint.paragraph.ThemeColorLoader;
import com.lanrobex.office.powerpoint.property.Dimension;
import com.lanrobex.office.powerpoint.property.ShapeProperties;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts the records that the .ppt loader put in the entity store into slides, masters and
 * layouts of the context.
 */
public class PptDocumentModel extends DocumentModel {

	/**
	 * The document atom gives the slide size, the blip store the pictures. The document's lists
	 * name each page by persist id: every main master of the master list becomes a master with a
	 * layout of its own (a .ppt has no layouts), every title master a layout under its main
	 * master; then every slide of the slide list a slide under the layout of the master its slide
	 * atom names, with its notes page under the notes master.
	 */
	@Override
	protected void doConvert(SynchronizedContext context, EntityStore store) throws Exception {
		// The cast fails unless the DocumentContainer entity holds a Document.
		PPTContext ppt = context.getContext();
		RecordParser record = ((SlideEntity) store.get(new EntityId("/", "DocumentContainer"))).getModel();
		Document document = (Document) record;
		// The converters of every page share this map, and PictureCache fills it.
		Map pictures = new HashMap();
		Map layouts = new HashMap();
		DocumentRecord atom = document.getDocumentRecord();
		ShapeProperties size = new ShapeProperties();
		// master units to EMU, as ShapeConverter turns shape bounds
		size.setProperty(2202, Dimension.of(2, (int) (atom.getSlideWidth() * 1587.5F)));
		size.setProperty(2203, Dimension.of(2, (int) (atom.getSlideHeight() * 1587.5F)));
		context.addShapeGroup(size);
		// The blip store's pictures, by store position: the converters name them by these ids.
		Map files = new PictureCache(ppt, pictures).loadPictures(store);
		for (Iterator it = files.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			context.addFileImage((PrefixedId) entry.getKey(), (PictureFile) entry.getValue());
		}

		// Both maps are keyed by the slide id in the master list atom, which is the id that slide
		// headers name as their master.
		Map masterIds = new HashMap();
		Map masterShapes = new HashMap();
		SlideList.PersistEntry[] masters = document.getMasterList() == null ? new SlideList.PersistEntry[0]
				: document.getMasterList().getPersistEntries();
		// A master whose container is not in the store is skipped. Slides that name it then find
		// no layout and get a null layout id.
		for (int i = 0; i != masters.length; ++i) {
			int persistId = masters[i].getAtom().getPersistId();
			EntityId id = new EntityId("/", "MainMasterContainer", persistId);
			if (!store.contains(id))
				continue;
			ShapeTreeContainer master = (ShapeTreeContainer) ((SlideEntity) store.get(id)).getModel();
			SlideConverter converter = new SlideConverter(persistId, 0, ppt, pictures, store, ContainerKind.Master);
			converter.initFromContainers();
			MasterShape masterShape = new MasterShape(ppt,
					new ThemeColorLoader(persistId, ppt).loadMasterColorScheme(store),
					converter.convertShapes(master.getAnimation()));
			masterShape.setFillStyle(converter.buildListStyle(0));
			masterShape.setLineStyle(converter.buildListStyle(1));
			masterShape.setEffectStyle(converter.buildListStyle(4));
			masterShape.setIndex(converter.convertBackground());
			PrefixedId masterId = ppt.getGenerators().get(PPTContext.MASTER_KEY).next();
			context.addMediaElement(masterId, masterShape);
			masterIds.put(Integer.valueOf(masters[i].getAtom().getSlideId()), masterId);
			masterShapes.put(Integer.valueOf(masters[i].getAtom().getSlideId()), masterShape);

			// A master's layouts take their ids from the master's own pool.
			PrefixedId layoutId = ppt.getGenerators().get(masterShape.getKey()).next();
			LockedGroupShape empty = (LockedGroupShape) new LockedGroupShapeBuilder(layoutId, "Layout").build(ppt);
			context.addImageElement(layoutId, new PlaceholderShape(ppt, empty, masterId));
			// Every main master gets an empty layout of its own, so slides that name a main master
			// directly still resolve to a layout.
			layouts.put(Integer.valueOf(masters[i].getAtom().getSlideId()), layoutId);
		}
		// A title master (a slide in the master list) is the layout of the slides that follow it,
		// under the main master it follows.
		for (int i = 0; i != masters.length; ++i) {
			int persistId = masters[i].getAtom().getPersistId();
			EntityId id = new EntityId("/", "SlideContainer", persistId);
			if (!store.contains(id))
				continue;
			Slide titleMaster = (Slide) ((SlideEntity) store.get(id)).getModel();
			SlideConverter converter = new SlideConverter(persistId, 0, ppt, pictures, store, ContainerKind.Master);
			converter.initFromContainers();
			// The header's master id is a slide id of the master list, matching the keys of
			// masterIds and masterShapes.
			Integer mainMaster = Integer.valueOf(titleMaster.getSlideHeader().getMasterId());
			PlaceholderShape layout = new PlaceholderShape(ppt, converter.convertShapes(titleMaster.getDrawing()),
					(PrefixedId) masterIds.get(mainMaster));
			layout.setVisible(titleMaster.getSlideHeader().isFollowMasterObjects());
			layout.setIndex(converter.convertBackground());
			// The main master must have been converted by the first loop, because getKey is called
			// on what masterShapes returns.
			PrefixedId layoutId = ppt.getGenerators().get(((MasterShape) masterShapes.get(mainMaster)).getKey()).next();
			context.addImageElement(layoutId, layout);
			layouts.put(Integer.valueOf(masters[i].getAtom().getSlideId()), layoutId);
		}

		// The notes master is the theme of the notes pages; each slide's notes page is found in the
		// notes list by the notes id of its slide atom.
		PrefixedId notesMasterId = null;
		ThemeShape notesTheme = null;
		int notesMaster = atom.getNotesMasterId();
		// Without a notes master, notesMasterId stays null. The notes loop below then never runs,
		// and every slide gets a null notes id.
		if (store.contains(new EntityId("/", "NotesContainer", notesMaster))) {
			Notes notes = (Notes) ((SlideEntity) store.get(new EntityId("/", "NotesContainer", notesMaster))).getModel();
			SlideConverter converter = new SlideConverter(notesMaster, 0, ppt, pictures, store,
					ContainerKind.NotesMaster);
			converter.initFromContainers();
			notesTheme = new ThemeShape(ppt, new ThemeColorLoader(notesMaster, ppt).loadNotesColorScheme(store),
					converter.convertShapes(notes.getDrawing()));
			notesTheme.setIndex(converter.convertBackground());
			notesMasterId = ppt.getGenerators().get(PPTContext.THEME_KEY).next();
			context.addChartElement(notesMasterId, notesTheme);
		}
		SlideList.PersistEntry[] notesPages = document.getNotesList() == null ? new SlideList.PersistEntry[0]
				: document.getNotesList().getPersistEntries();

		SlideList.PersistEntry[] slides = document.getSlideList() == null ? new SlideList.PersistEntry[0]
				: document.getSlideList().getPersistEntries();
		for (int i = 0; i != slides.length; ++i) {
			int persistId = slides[i].getAtom().getPersistId();
			EntityId id = new EntityId("/", "SlideContainer", persistId);
			if (!store.contains(id))
				continue;
			Slide slide = (Slide) ((SlideEntity) store.get(id)).getModel();
			ShapeHeader header = slide.getSlideHeader();
			PrefixedId notesId = null;
			// The notes list is searched in full for each slide, and the first match wins.
			for (int j = 0; j != notesPages.length && notesMasterId != null; ++j) {
				int notesPersistId = notesPages[j].getAtom().getPersistId();
				EntityId notesEntity = new EntityId("/", "NotesContainer", notesPersistId);
				// A notes page matches when its list atom's slide id equals the slide header's
				// notes id. A matching page missing from the store is passed over.
				if (notesPages[j].getAtom().getSlideId() == header.getNotesId() && store.contains(notesEntity)) {
					Notes notes = (Notes) ((SlideEntity) store.get(notesEntity)).getModel();
					// i + 1 is the slide's 1-based position in the slide list, where masters pass
					// 0.
					SlideConverter converter = new SlideConverter(notesPersistId, i + 1, ppt, pictures, store,
							ContainerKind.Notes);
					converter.initFromContainers();
					LayoutLinkedShape notesPage = new LayoutLinkedShape(ppt, converter.convertShapes(notes.getDrawing()),
							notesMasterId);
					notesPage.setIndex(converter.convertBackground());
					// notesTheme is non-null here, since notesMasterId is set only together with
					// it.
					notesId = ppt.getGenerators().get(notesTheme.getKey()).next();
					context.addTableElement(notesId, notesPage);
					break;
				}
			}
			// Positions count skipped slides too, so slide numbers keep their list position.
			SlideConverter converter = new SlideConverter(persistId, i + 1, ppt, pictures, store, ContainerKind.Slide);
			converter.initFromContainers();
			NotesShape slideShape = new NotesShape(ppt, converter.convertShapes(slide.getDrawing()),
					(PrefixedId) layouts.get(Integer.valueOf(header.getMasterId())), notesId);
			slideShape.setLocked(header.isFollowMasterObjects());
			slideShape.setIndex(converter.convertBackground());
			context.addSlideElement(slideShape);
		}
	}
}
