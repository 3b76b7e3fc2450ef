/*
 * Reads the package-level relationships entry and picks out targets by relationship type.
 * readRootRelationships has to run first: it parses "_rels/.rels" into a RelationshipsHandler, and
 * that handler is then passed to the find methods. Each find method casts the handler's root to
 * Relationships, scans its list in order and returns the target of the first entry whose type
 * equals one fixed URI, or null if none matches. The part and relationships methods inherited from
 * ZipPartReader both return null here, so this class is used only through readRootRelationships
 * and the find methods.
 */
package com.lanrobex.office.powerpoint.opc.parts;

import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class PackageRelationshipsReader extends ZipPartReader {

	public PackageRelationshipsReader(ZipFile file) {
		super(file);
	}

	/**
	 * The break makes the first match win: if two entries carry the officeDocument type, the
	 * earlier one in the list is returned. An empty list, or a list with no match, leaves target
	 * null.
	 */
	public String findOfficeDocumentTarget(RelationshipsHandler parser) {
		Relationships relationships = (Relationships) parser.getRoot();
		List<Relationship> list = relationships.relationships;
		String target = null;
		for (Relationship relationship : list) {
			if (relationship
					.type
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument")) {
				target = relationship.target;
				break;
			}
		}
		return target;
	}

	/**
	 * The handler is returned as DefaultHandler, so callers cast it back to RelationshipsHandler
	 * before passing it to the find methods. setNamespaceAware is never called, so the factory
	 * keeps its default.
	 */
	public DefaultHandler readRootRelationships() throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		disableExternalEntities(parserFactory);
		RelationshipsHandler parser = new RelationshipsHandler();

		SAXParser saxParser = parserFactory.newSAXParser();
		// The two literals join into "_rels/.rels", the fixed name of the package root
		// relationships entry. It is read straight from zipFile rather than through openEntry.
		ZipEntry zipEntry = zipFile.getEntry("_rels/" + ".rels");
		InputStream stream = zipFile.getInputStream(zipEntry);
		saxParser.parse(stream, parser);
		stream.close();

		return parser;
	}

	/**
	 * This follows the same first-match scan as findOfficeDocumentTarget, but with the
	 * core-properties type. The target string is returned exactly as it was stored in the
	 * relationship.
	 */
	public String findCorePropertiesTarget(RelationshipsHandler parser) {
		Relationships relationships = (Relationships) parser.getRoot();
		List<Relationship> list = relationships.relationships;
		String target = null;
		for (Relationship relationship : list) {
			if (relationship
					.type
					.equals("http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties")) {
				target = relationship.target;
				break;
			}
		}
		return target;
	}

	/**
	 * This is the same scan, matching the extended-properties type; it returns null when the
	 * package declares no such relationship.
	 */
	public String findExtendedPropertiesTarget(RelationshipsHandler parser) {
		Relationships relationships = (Relationships) parser.getRoot();
		List<Relationship> list = relationships.relationships;
		String target = null;
		for (Relationship relationship : list) {
			if (relationship
					.type
					.equals("http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties")) {
				target = relationship.target;
				break;
			}
		}
		return target;
	}

	@Override
	public DefaultHandler parsePart(String part) {
		return null;
	}

	/**
	 * This is the same scan, matching the thumbnail type; the first match is returned and null
	 * means none was found.
	 */
	public String findThumbnailTarget(RelationshipsHandler parser) {
		Relationships relationships = (Relationships) parser.getRoot();
		List<Relationship> list = relationships.relationships;
		String target = null;
		for (Relationship relationship : list) {
			if (relationship
					.type
					.equals("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail")) {
				target = relationship.target;
				break;
			}
		}
		return target;
	}

	@Override
	public DefaultHandler parseRelationships(String part) {
		// Relationships are read only through readRootRelationships, so this always returns null.
		return null;
	}

}
