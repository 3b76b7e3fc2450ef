/*
 * Loads and holds the relationships of a zipped package, keyed by relationship id. Parsing uses
 * two SAX content handlers in turn: RelationshipsRootHandler checks the root element and then
 * installs RelationshipHandler, which turns each child into a Relationship in the shared map. New
 * relationships get fresh ids of the form rIdN, and lookups go by id or by type.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

public class RelationshipManager {
    /**
     * Built for each parse and switched in by RelationshipsRootHandler, which reads it from this
     * field.
     */
    protected RelationshipHandler relationshipHandler;
    protected SAXParser saxParser;
    protected XMLReader xmlReader;
    /**
     * Last number tried for a generated id; it starts at 0 and parsing never resets it, so id
     * generation always probes upward from where it last stopped.
     */
    private int nextId;
    protected HashMap relationships;

    protected RelationshipManager() {
        relationships = new HashMap();
        nextId = 0;
    }

    public RelationshipManager(ZipFile zipfile) throws IOException,
            ParserConfigurationException, SAXException {
        relationships = new HashMap();
        nextId = 0;
        // Reads the package-level relationships part, the _rels/.rels entry of the archive.
        parseRelationships(zipfile.getInputStream(zipfile
                .getEntry("_rels/.rels")));
    }

    public Relationship getRelationship(String id) {
        return getById(id);
    }

    public Relationship addRelationship(String target, String type,
                                                  String targetMode) {
        String id;
        // Probes rId1, rId2 and so on until one is free; e.g. with rId1 and rId2 present and
        // nextId at 0, the loop tries rId1 and rId2, then settles on rId3 and leaves nextId at 3.
        do {
            nextId++;
            id = (new StringBuilder()).append("rId").append(nextId).toString();
        } while (getById(id) != null);
        Relationship relationship = new Relationship(
                id, target, new RelationshipType(type), targetMode);
        relationships.put(id, relationship);
        return relationship;
    }

    public void parseRelationships(InputStream inputstream)
            throws IOException, ParserConfigurationException, SAXException {
        // A fresh parser and reader are built on each call, and entries from several calls
        // accumulate in the same map.
        saxParser = SAXParserFactory.newInstance().newSAXParser();
        xmlReader = saxParser.getXMLReader();
        // The handlers compare namespace URIs and local names, which need namespace processing.
        xmlReader.setFeature("http://xml.org/sax/features/namespaces", true);
        try {
            xmlReader.setFeature(
                    "http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXNotRecognizedException | SAXNotSupportedException e) {
            // the parser does not offer these switches
        }
        // Must be set before parsing starts, because the root handler hands control to it at the
        // first element.
        relationshipHandler = new RelationshipHandler(this);
        RelationshipsRootHandler relationshipsroothandler = new RelationshipsRootHandler(
                this);
        xmlReader.setContentHandler(relationshipsroothandler);
        InputSource inputsource = new InputSource(inputstream);
        xmlReader.parse(inputsource);
    }

    public Relationship getById(String id) {
        return (Relationship) relationships.get(id);
    }

    public String getTarget(String s) {
        Relationship relationship = getById(s);
        // An unknown id gives null.
        if (relationship != null)
            s = relationship.target;
        else
            s = null;
        return s;
    }

    public Collection getRelationships() {
        // values() is a live view backed by the map, so later additions show up in it.
        return relationships.values();
    }

    public String findTargetByType(String type) {
        // Returns the target of the first relationship whose type matches, or null when none does;
        // HashMap iteration order is not defined, so when several match, which target is returned
        // is not fixed.
        String target = null;
        Collection collection = relationships.values();
        Iterator iterator = collection.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Relationship relationship = (Relationship) iterator.next();
            if (relationship.type.matches(type)) {
                target = relationship.target;
                break;
            }
        } while (true);
        return target;
    }

}
