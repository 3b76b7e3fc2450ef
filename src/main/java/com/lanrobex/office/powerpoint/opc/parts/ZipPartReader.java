/*
 * Base for the readers that parse XML entries from an open zip archive. Each subclass picks the
 * SAX handler for a part and decides whether relationships are read, while this class supplies
 * entry lookup and the entity-disabling factory setup the readers call before building a parser.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class ZipPartReader {

	protected ZipFile zipFile;

	public ZipPartReader(ZipFile file) {
		zipFile = file;
	}

	/**
	 * Implementations return the filled handler, or null for a kind they do not read.
	 */
	public abstract DefaultHandler parsePart(String part)
			throws IOException, ParserConfigurationException, SAXException;;

	public abstract DefaultHandler parseRelationships(String part)
			throws IOException, ParserConfigurationException, SAXException;

	/**
	 * Looks up the entry by its exact name and returns a new stream over it.
	 */
	public InputStream openEntry(String filePath) throws IOException {
		ZipEntry entry = zipFile.getEntry(filePath);
		return zipFile.getInputStream(entry);
	}

	// Turns off external entity resolution where the parser supports it.
	public static void disableExternalEntities(SAXParserFactory factory) {
		// These are the standard SAX feature URIs; setting both to false stops the parser from
		// loading external general and parameter entities.
		String[] features = { "http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities" };
		for (String feature : features) {
			try {
				factory.setFeature(feature, false);
			} catch (ParserConfigurationException e) {
				// feature not supported by this parser
			} catch (SAXException e) {
				// feature not supported by this parser
			}
		}
	}

}
