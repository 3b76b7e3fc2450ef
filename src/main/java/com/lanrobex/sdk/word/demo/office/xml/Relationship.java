package com.lanrobex.sdk.word.demo.office.xml;

import org.xml.sax.Attributes;

/**
 * One relationship of a package part: its id, the target part and the relationship type.
 */
public class Relationship {
    public String id;
    public String target;
    public RelationshipType type;
    public String targetMode;

    public Relationship(String id, String target, RelationshipType type, String targetMode) {
        this.id = id;
        this.target = target;
        this.type = type;
        this.targetMode = targetMode;
    }

    /**
     * Reads the Id, Target, Type and TargetMode attributes of a Relationship element.
     */
    public Relationship(Attributes attributes) {
        // An absent attribute leaves its field null; a missing Type gives a RelationshipType whose
        // matches is always false.
        this(attributes.getValue("Id"), attributes.getValue("Target"),
                new RelationshipType(attributes.getValue("Type")), attributes.getValue("TargetMode"));
    }
}
