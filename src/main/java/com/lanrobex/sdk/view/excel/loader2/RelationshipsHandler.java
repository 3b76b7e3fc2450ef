/*
 * Parses a relationships XML part into an id-to-target lookup. Every Relationship element that
 * carries both Id and Target becomes a Relationship, with its target resolved against baseTarget,
 * and is inserted in sorted order into pendingRelations. At endDocument, buildIndex copies these
 * into the parallel lists sortedIds and sortedTargets and drops the pending list. findTarget then
 * binary-searches sortedIds and assumes they are in ascending String order. setBaseTarget must be
 * called before parsing for targets to be resolved against it.
 */
package com.lanrobex.sdk.view.excel.loader2;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class RelationshipsHandler extends BaseXmlHandler {

    /**
     * Inserts rel after every element that does not compare greater than it, which keeps the list
     * sorted and puts duplicates after existing equals. For example, inserting b into [a, c] stops
     * at c and places b at index 1.
     */
    protected void insertRelationship(Relationship rel) {
        if (pendingRelations == null) {
            pendingRelations = new ArrayList<Relationship>();
        }
        int maxIdx = pendingRelations.size();
        int i = 0;
        int relativeCompare = -1;
        while (i < maxIdx) {
            Relationship comprel = (Relationship) pendingRelations.get(i);
            relativeCompare = rel.compareTo(comprel);
            if (relativeCompare < 0) {
                break;
            }
            i++;
        }
        pendingRelations.add(i, rel);
    }

    protected boolean validateEndElement(String uri, String localName) {
        return true;
    }

    /**
     * The element was already pushed by startElement, so peekElement returns it. Elements without
     * Id or Target are skipped, and the method always returns true.
     */
    protected boolean validateStartElement(String uri, String localName, Attributes attrs) {
        boolean validate = true;
        if (attrs != null) {
            ColorSpec se = peekElement();
            if (se.name.compareTo("Relationship") == 0) {
                int idIdx = attrs.getIndex("Id");
                if (-1 != idIdx) {
                    String idVal = attrs.getValue(idIdx);
                    int targetIdx = attrs.getIndex("Target");
                    if (-1 != targetIdx) {
                        String val = attrs.getValue(targetIdx);
                        if ((idVal != null) && (val != null)) {
                            Relationship rel = new Relationship();
                            rel.setId(idVal);
                            rel.setTarget(val, baseTarget);
                            insertRelationship(rel);
                        }
                    }
                }
            }
        }
        return validate;
    }

    /**
     * Set only by buildIndex, so it stays 0 until the document ends and findTarget returns null
     * before then.
     */
    protected int relationshipCount;

    protected String baseTarget;

    /**
     * Returns null for a null id or an empty index. Example with ids [a, b, c] and id c: search 1
     * finds b < c so low becomes 1; search 0 finds b again and ends the loop; the fallback checks
     * index 1 (b), then index 2 (c), matches, and returns sortedTargets at 2.
     */
    String findTarget(String id) {
        String result = null;
        boolean found = false;
        if (id != null && relationshipCount > 0) {
            int low = 0;
            int high = relationshipCount - 1;
            int search = -1;

            do {
                search = (high - low) / 2;

                String token = (String) sortedIds.get(low + search);
                int relativeCompare = token.compareTo(id);
                if (relativeCompare >= 0) {
                    if (relativeCompare > 0) {
                        high = low + search;
                    } else {
                        low = low + search;
                        found = true;
                        break;
                    }
                } else {
                    low = low + search;
                }
            } while (search > 0);
            int idx = -1;
            if (found) {
                idx = low;
            } else if (high - low > 1) {
                idx = low + search;
            } else {
                String candidate = (String) sortedIds.get(low);
                int compare = candidate.compareTo(id);
                if (compare != 0) {
                    candidate = (String) sortedIds.get(high);
                    compare = candidate.compareTo(id);
                    if (compare == 0) {
                        idx = high;
                        found = true;
                    }
                } else {
                    idx = low;
                    found = true;
                }
            }

            if (found) {
                result = (String) sortedTargets.get(idx);
            }

        }
        return result;
    }

    protected ArrayList sortedIds = null;

    protected ArrayList sortedTargets = null;

    protected void setBaseTarget(String path) {
        baseTarget = null;
        if (path != null) {
            baseTarget = new String(path);
        }
    }

    /**
     * Overrides the base to build the lookup once all relationships have been read.
     */
    public void endDocument() {
        documentEnded = true;
        buildIndex();
    }

    protected void clearPending() {
        if (pendingRelations != null) {
            pendingRelations.clear();
            pendingRelations = null;
        }
    }

    /**
     * The id and target of each relationship share one index across the two lists. With no
     * relationships the lists are left as they were, but relationshipCount becomes 0, so
     * findTarget ignores them.
     */
    protected void buildIndex() {

        int count = 0;
        if (pendingRelations != null) {
            count = pendingRelations.size();
        }
        if (count != 0) {
            sortedIds = new ArrayList<String>();
            sortedTargets = new ArrayList<String>();
            for (int i = 0; i < count; i++) {
                Relationship rel = (Relationship) pendingRelations.get(i);

                sortedIds.add(rel.id);
                sortedTargets.add(rel.target);
            }
        }
        relationshipCount = count;
        clearPending();
    }

    protected ArrayList pendingRelations = null;
}
