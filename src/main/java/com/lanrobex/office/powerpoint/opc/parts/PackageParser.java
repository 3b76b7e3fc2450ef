/*
 * Parses one archive entry into a PropertiesRootHandler and keeps that handler in a field, so
 * getDocument returns it afterwards. parse2 has to be called before getDocument; until then the
 * field is null. Unlike the ZipPartReader subclasses, this class stands on its own, yet it borrows
 * the static entity-disabling setup from ZipPartReader.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.PropertiesRootHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class PackageParser {

	public PackageParser(ZipFile file) {
		zipFile = file;
	}

	private ZipFile zipFile;

	/**
	 * This stays null until parse2 completes. Each successful call replaces it, and if parse
	 * throws the previous value is kept because the assignment is never reached.
	 */
	private PropertiesRootHandler document;

	public PropertiesRootHandler getDocument() {
		return document;
	}

	public void parse2(String partName) throws IOException,
			ParserConfigurationException, SAXException {
		// setNamespaceAware is not called, so the parser uses the factory's default, which is not
		// namespace-aware.
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		ZipPartReader.disableExternalEntities(parserFactory);
		PropertiesRootHandler dh = new PropertiesRootHandler();

		SAXParser parser = parserFactory.newSAXParser();
		InputStream stream = openEntry(partName);

		parser.parse(stream, dh);

		// The field is only set after the whole entry has parsed without error.
		document = dh;
	}

	/**
	 * This looks up the entry by its exact name and returns a new stream over its bytes.
	 */
	public InputStream openEntry(String filePath) throws IOException {
		ZipEntry entry = zipFile.getEntry(filePath);
		return zipFile.getInputStream(entry);
	}

}
