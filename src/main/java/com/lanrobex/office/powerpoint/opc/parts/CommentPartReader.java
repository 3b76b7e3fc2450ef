/*
 * Parses one archive entry into an InkRootHandler with a namespace-aware SAX parser that has
 * external entities turned off, then returns the handler; parseRelationships always returns null
 * here.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.InkRootHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CommentPartReader extends ZipPartReader {

	public CommentPartReader(ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler parsePart(String part) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		DefaultHandler dh = new InkRootHandler();

		// With namespace awareness the handler receives elements by namespace URI and local name,
		// not by their prefix.
		parserFactory.setNamespaceAware(true);
		SAXParser parser = parserFactory.newSAXParser();
		InputStream stream = openEntry(part);

		parser.parse(stream, dh);

		stream.close();

		// The caller reads the parsed results from the returned handler.
		return dh;
	}

	@Override
	public DefaultHandler parseRelationships(String part) {
		// Relationships are not read for this reader, so callers get null instead of a handler.
		return null;
	}

}
