package com.lanrobex.office.powerpoint.attr;

import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;

/**
 * Looks up a relationship id among the relationships of a stored part.
 */
public class RelationshipResolver {

	/**
	 * Returns the target as written in the part's relationships (relative to the part's folder),
	 * or null when the part has no relationships or none with that id.
	 */
	public static String resolveTarget(PresentationEntity part, String id) {
		// Null content means no relationships; content of another type fails the cast.
		Relationships relationships = (Relationships) part.getContent();
		if (relationships != null) {
			for (Object o : relationships.relationships) {
				Relationship relationship = (Relationship) o;
				// The first relationship with an equal id wins; a null id matches none.
				if (relationship.id.equals(id)) {
					return relationship.target;
				}
			}
		}
		return null;
	}
}
