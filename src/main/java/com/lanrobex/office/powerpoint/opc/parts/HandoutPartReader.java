/*
 * Parses one archive entry into a PropertiesHandler and returns it; parseRelationships always
 * returns null.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.PropertiesHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class HandoutPartReader extends ZipPartReader {

	public HandoutPartReader(ZipFile file) {
		super(file);
	}

	@Override
	public DefaultHandler parsePart(String part) throws IOException,
			ParserConfigurationException, SAXException {
		DefaultHandler dh = new PropertiesHandler();
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		// Unlike the other readers in this package, this factory is never made namespace-aware, so
		// it keeps the factory default and element names reach the handler as prefixed qualified
		// names.
		SAXParser parser = parserFactory.newSAXParser();

		InputStream stream = openEntry(part);

		parser.parse(stream, dh);

		// The stream is closed after parsing; dh already holds what was read.
		stream.close();

		return dh;
	}

	@Override
	public DefaultHandler parseRelationships(String part) {
		// No relationships are read for this reader, so the result is null.
		return null;
	}

}
