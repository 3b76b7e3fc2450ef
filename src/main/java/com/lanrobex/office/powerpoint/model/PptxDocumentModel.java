package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.extract.EntityStore;

/**
 * Converts the parts that the .pptx reader put in the entity store into the context.
 */
public class PptxDocumentModel extends DocumentModel {

	/**
	 * Call point for the .pptx conversion (attr/parse ShapeConverter), which is not in the build
	 * yet; until it is, conversion reports this as its error.
	 */
	@Override
	protected void doConvert(SynchronizedContext context, EntityStore store) throws Exception {
		throw new UnsupportedOperationException(".pptx conversion (attr/parse) is not in the build yet");
	}
}
