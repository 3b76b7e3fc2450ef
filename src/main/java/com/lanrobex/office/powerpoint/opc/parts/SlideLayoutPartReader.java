/*
 * Reads one archive entry into a NotesMasterHandler and reads its companion relationships entry
 * into a RelationshipsHandler. Each method configures a new namespace-aware factory with external
 * entities turned off, opens the entry through openEntry, parses it fully and then closes the
 * stream. The relationships entry name is built from the part path, so the caller passes the
 * part's own name to both methods. The reader holds only the zip archive and creates a new handler
 * for each call.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.NotesMasterHandler;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SlideLayoutPartReader extends ZipPartReader {

	public SlideLayoutPartReader(ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler parsePart(String part) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		// A fresh handler is created on each call, so earlier parses leave nothing behind in it.
		DefaultHandler dh = new NotesMasterHandler();

		parserFactory.setNamespaceAware(true);
		SAXParser parser = parserFactory.newSAXParser();
		InputStream stream = openEntry(part);

		parser.parse(stream, dh);

		stream.close();

		return dh;
	}

	@Override
	public DefaultHandler parseRelationships(String part) throws IOException,
			ParserConfigurationException, SAXException {
		RelationshipsHandler opcRelationshipsHandler = new RelationshipsHandler();

		// Splitting at the last slash keeps the trailing slash in the directory, so "p/q.xml"
		// gives "p/" and "q.xml", which becomes "p/_rels/q.xml.rels".
		int parent = part.lastIndexOf("/");
		CharSequence parentPath = part.subSequence(0, parent + 1);
		// A name with no slash gives index -1, an empty directory and the whole name as partName.
		CharSequence partName = part.subSequence(parent + 1, part.length());

		// relationships of "dir/name" are stored in "dir/_rels/name.rels"
		StringBuilder sb = new StringBuilder();
		sb.append(parentPath).append("_rels/").append(partName).append(".rels");

		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		parserFactory.setNamespaceAware(true);

		SAXParser parser = parserFactory.newSAXParser();

		// This opens the derived relationships entry, not the part itself.
		InputStream stream = openEntry(sb.toString());
		parser.parse(stream, opcRelationshipsHandler);

		stream.close();

		return opcRelationshipsHandler;
	}

}
