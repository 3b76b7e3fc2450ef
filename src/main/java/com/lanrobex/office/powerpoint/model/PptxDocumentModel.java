package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.attr.parse.PresentationConverter;
import com.lanrobex.office.powerpoint.extract.EntityStore;

/**
 * Converts the parts that the .pptx reader put in the entity store into the context.
 */
public class PptxDocumentModel extends DocumentModel {

	/**
	 * Cancel takes effect only if set before this call, since nothing here checks it while
	 * PresentationConverter runs.
	 */
	@Override
	protected void doConvert(SynchronizedContext context, EntityStore store) throws Exception {
		new PresentationConverter(context, store).convert();
	}
}
