/*
 * Gathers the pictures held in a presentation document's blip store and gives each one a reference
 * id. loadPictures walks from the document container entity down to the blip store list, finds the
 * image entity for each entry's blip id, wraps it in a PictureFile and files it under a reference
 * id. loadPictureIds walks the same path but only records each position's blip id. Ids come from
 * the context's picture generator and are kept per list position in the caller-supplied
 * graphicsByIndex, so later loads reuse them.
 */
package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.drawing.art.records.BStoreRecord;
import com.lanrobex.office.drawing.art.records.ContainerRecord;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.format.ppt.record.document.DrawingGroupContainer;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.ImageEntity;
import com.lanrobex.office.powerpoint.extract.SlideEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PictureCache {

	private Map pictureIds;
	private Map pictures;
	private PPTContext context;
	/**
	 * Maps a blip store position to its PrefixedId; loadPictures writes into this caller-supplied
	 * map, so the caller sees any new ids.
	 */
	private Map graphicsByIndex;
	
	public PictureCache(PPTContext context,Map graphics) {
		this();
		this.graphicsByIndex = graphics;
		this.context = context;
	}
	
	/**
	 * With this constructor, setContext and setGraphicsByIndex must be called before loadPictures,
	 * which reads both once an image entity is found.
	 */
	public PictureCache() {
		pictureIds = new HashMap();
		pictures = new HashMap();
	}
	
	public Map getPictureIds() {
		return pictureIds;
	}
	
	/**
	 * Returns the live pictures map, unchanged when the document container or any link down to the
	 * blip list is missing.
	 */
	public Map loadPictures(EntityStore entityStore) {
		EntityId id = new EntityId("/","DocumentContainer");
		if(entityStore.contains(id)) {
			SlideEntity entity = (SlideEntity)entityStore.get(id);
			RecordParser model = entity.getModel();
			if(model instanceof Document) {
				Document doc = (Document)model;
				if(doc.getDrawingGroup() != null) {
					DrawingGroupContainer drawContainer = doc.getDrawingGroup();
					if(drawContainer.getContainer() != null) {
						ContainerRecord drawGroup = drawContainer.getContainer();
						if(drawGroup.getGroupContainer() != null) {
							ContainerRecord blipStore = drawGroup.getGroupContainer();
							if(blipStore!=null) {
								ArrayList bliplist =  blipStore.getShapeDataList();
								if(bliplist!=null) {
									// i counts every blip store entry, including ones with no
									// image entity, so graphicsByIndex keys are list positions
									// rather than counts of found images.
									for(int i=0;i!=bliplist.size();++i) {
										int blip = ((BStoreRecord)bliplist.get(i)).getBlipId();
										EntityId entityId = new EntityId("/","OliveArtPicture",blip);
										if(entityStore.contains(entityId)) {
											ImageEntity entityImage = (ImageEntity)entityStore.get(entityId);
											PictureFile file = new PictureFile(context, entityImage.getFile(), entityImage.getName());
											PrefixedId refId = null;
											// A position seen for the first time takes the
											// generator's next id and records it; later calls
											// reuse that recorded id.
											if(graphicsByIndex.get(i) == null) {
												 if(context.getGenerators().get(PPTContext.PICTURE_KEY)!=null) {
													 	refId = context.getGenerators().get(PPTContext.PICTURE_KEY).next();
													 	graphicsByIndex.put(i, refId);
												 }
											}else {
												refId = (PrefixedId)graphicsByIndex.get(i);
											}
											// An id already present keeps its first file.
											if(pictures.get(refId) == null) {
												pictures.put(refId, file);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return pictures;
	}
	
	public void setContext(PPTContext context) {
		this.context = context;
	}
	
	public void setGraphicsByIndex(Map graphics) {
		this.graphicsByIndex = graphics;
	}
	
	public Map getPictures() {
		return pictures;
	}
	
	/**
	 * Keeps the first blip id recorded per position, so repeat calls add only new positions;
	 * returns the live map, not a copy.
	 */
	public Map loadPictureIds(EntityStore entityStore) {
		EntityId id = new EntityId("/","DocumentContainer");
		if(entityStore.contains(id)) {
			SlideEntity entity = (SlideEntity)entityStore.get(id);
			RecordParser model = entity.getModel();
			if(model instanceof Document) {
				Document doc = (Document)model;
				if(doc.getDrawingGroup() != null) {
					DrawingGroupContainer drawContainer = doc.getDrawingGroup();
					if(drawContainer.getContainer() != null) {
						ContainerRecord drawGroup = drawContainer.getContainer();
						if(drawGroup.getGroupContainer() != null) {
							ContainerRecord blipStore = drawGroup.getGroupContainer();
							ArrayList bliplist =  blipStore.getShapeDataList();
							for(int i=0;i!=bliplist.size();++i) {
								if(pictureIds.get(i) == null) {
									int blip = ((BStoreRecord)bliplist.get(i)).getBlipId();
									pictureIds.put(i, blip);
								}
							}
						}
					}
				}
			}
		}
		return pictureIds;
	}
	
	public PPTContext getContext() {
		return this.context;
	}
	
	public Map getGraphicsByIndex() {
		return graphicsByIndex;
	}
}
