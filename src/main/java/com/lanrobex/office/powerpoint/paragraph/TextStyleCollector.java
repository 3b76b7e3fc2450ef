package com.lanrobex.office.powerpoint.paragraph;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.property.PropertyRegistry;
import com.lanrobex.office.powerpoint.property.StringValue;
import com.lanrobex.office.powerpoint.records2.DocumentTextInfoContainer;
import com.lanrobex.office.powerpoint.records2.RecordGroup;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects the document's fonts: the font collection of the document's environment gives, for
 * each font index, a font entry whose name (1701) is the face name of its font atom.
 */
public class TextStyleCollector {
	private PPTContext context;

	public TextStyleCollector(PPTContext context) {
		this.context = context;
	}

	public Map collect(EntityStore store) {
		Map fonts = new HashMap();
		// Any missing link (no document container, a model that is not a Document, no environment
		// or no font collection) gives an empty map, never null.
		EntityId documentId = new EntityId("/", "DocumentContainer");
		if (!store.contains(documentId))
			return fonts;
		RecordParser record = ((SlideEntity) store.get(documentId)).getModel();
		if (!(record instanceof Document))
			return fonts;
		DocumentTextInfoContainer environment = ((Document) record).getDefaults();
		if (environment == null || environment.getFontCollection() == null)
			return fonts;
		RecordGroup[] groups = environment.getFontCollection().getGroups();
		// Keys are the 0-based positions in the font collection, which are the font indexes that
		// text records refer to.
		for (int i = 0; i != groups.length; ++i) {
			// The face name is the atom's first 32 UTF-16 characters, ended by a zero character.
			byte[] data = groups[i].getHeader().getData();
			int len = 0;
			// Reads two bytes per character and stops at the first zero pair or after 64 bytes.
			// "Arial" followed by zeros gives len 10, which is 5 characters. An odd trailing byte
			// is never read.
			while (len + 1 < Math.min(data.length, 64) && (data[len] != 0 || data[len + 1] != 0))
				len += 2;
			PropertyRegistry font = new PropertyRegistry();
			// The bytes are taken as UTF-16 with the low byte first.
			font.setProperty(1701, new StringValue(new String(data, 0, len, Charset.forName("UTF-16LE"))));
			fonts.put(Integer.valueOf(i), font);
		}
		return fonts;
	}
}
