/*
 * Reads the package's root relationships in order and parses the target of the first slide-layout
 * relationship as an XML part, returning its root as a SlideLayout. The ZipFile stays owned by the
 * caller, and nothing here closes it.
 */
package com.lanrobex.office.powerpoint.attr.parse;

import com.lanrobex.office.powerpoint.chartparse.ChartSaxHandler;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;
import com.lanrobex.office.powerpoint.ooxml.chartparse.slide.SlideLayout;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.opc.parts.PackageRelationshipsReader;
import com.lanrobex.office.powerpoint.opc.parts.TagsPartReader;

import java.io.IOException;
import java.util.Iterator;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class LayoutLoader
{
	/**
	 * Holds the standard slide-layout relationship type URI. It is compared with equals, so
	 * matching is exact and case-sensitive, and a relationship with a null type is skipped rather
	 * than throwing.
	 */
	private static final String SLIDE_LAYOUT_RELATIONSHIP = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout";

	// Returns the first part linked as a slide layout, or null when there is none.
	public SlideLayout loadLayout(final ZipFile file) throws IOException, ParserConfigurationException, SAXException {
		final PackageRelationshipsReader packageReader = new PackageRelationshipsReader(file);
		final RelationshipsHandler rootRels = (RelationshipsHandler) packageReader
				.readRootRelationships();
		final TagsPartReader masterReader = new TagsPartReader(
				file);
		final Iterator iterator = ((Relationships) rootRels.getRoot()).relationships.iterator();
		// Each pass either skips a non-layout relationship or returns, so the loop stops at the
		// first match and never tries a later one.
		while (true) {
			final ChartSaxHandler master;
			if (!iterator.hasNext()) {
				master = null;
			} else {
                Relationship relationship = (Relationship) iterator.next();
                if (!SLIDE_LAYOUT_RELATIONSHIP.equals(relationship.type)) {
                    continue;
                }
                master = (ChartSaxHandler) masterReader.parsePart(
                        relationship.target);
            }
			// A null parse result also yields null, without falling back to another layout
			// relationship.
			if (master == null) {
				return null;
			}
			return (SlideLayout) master.getRoot();
		}
	}
}
