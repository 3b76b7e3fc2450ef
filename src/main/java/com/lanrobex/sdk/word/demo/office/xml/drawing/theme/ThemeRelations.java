/*
 * Reads the relationships file that belongs to one part, if the archive contains one.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.RelationshipManager;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ThemeRelations extends RelationshipManager {

	public ThemeRelations(ZipFile file, String folder, String partName)
			throws IOException, ParserConfigurationException, SAXException {
		// relationships of a part are stored in <folder>_rels/<part>.rels
		folder = new String(folder);
		folder += "_rels/";
		
		folder += partName;
		folder += ".rels";
		
		// With folder theme/ and part theme1.xml this looks up theme/_rels/theme1.xml.rels; when
		// the entry is absent nothing is parsed and no error is raised.
		ZipEntry relEntry = file.getEntry( folder );
		if( relEntry != null ) {
			parseRelationships( file.getInputStream(relEntry) );
		}
	}

}
