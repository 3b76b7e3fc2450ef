/*
 * Reads one archive entry into a ChartSpaceParser and reads the relationships entry that belongs
 * to it into a RelationshipsHandler. Both paths create a fresh SAXParserFactory, disable external
 * entities before building the parser, turn on namespace awareness, open the entry through
 * openEntry, and close the stream after parsing. parseRelationships derives the .rels entry name
 * from the part path, so the caller passes the same string it gave parsePart. Each call returns a
 * new handler and keeps nothing in the reader.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.ChartSpaceParser;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PresentationPartReader extends ZipPartReader {

	public PresentationPartReader(ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler parsePart(String part) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		// The handler type fixes what this reader extracts; callers read the results from the
		// returned object.
		DefaultHandler dh = new ChartSpaceParser();

		// Namespace aware, so attributes such as r:id are found by namespace and local name.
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

		// For "d/e/f.xml" the last slash is at index 3, so parentPath is "d/e/" and partName is
		// "f.xml", which gives "d/e/_rels/f.xml.rels".
		int parent = part.lastIndexOf("/");
		CharSequence parentPath = part.subSequence(0, parent + 1);
		// With no slash, parent is -1: parentPath becomes the empty string and partName the whole
		// input, so the result is "_rels/" plus the name plus ".rels".
		CharSequence partName = part.subSequence(parent + 1, part.length());

		// relationships of "dir/name" are stored in "dir/_rels/name.rels"
		StringBuilder sb = new StringBuilder();
		sb.append(parentPath).append("_rels/").append(partName).append(".rels");

		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		parserFactory.setNamespaceAware(true);

		SAXParser parser = parserFactory.newSAXParser();

		// The derived name must exist as an entry in the archive for the lookup to find a stream.
		InputStream stream = openEntry(sb.toString());
		parser.parse(stream, opcRelationshipsHandler);

		// The stream is closed after parse returns, and the collected relationships remain in the
		// handler.
		stream.close();

		return opcRelationshipsHandler;
	}

}
