package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.extract.EntityStore;

/**
 * Converts the records that the .ppt loader put in the entity store into slides, masters and
 * layouts of the context.
 */
public class PptDocumentModel extends DocumentModel {

	/**
	 * The per-slide conversion is paragraph/ShapeConverter with its ParagraphWriter, which are
	 * not in the build yet; until they are, conversion reports this as its error.
	 */
	@Override
	protected void doConvert(SynchronizedContext context, EntityStore store) throws Exception {
		throw new UnsupportedOperationException("Binary slide conversion (paragraph/ShapeConverter) is not in the build yet");
	}
}
