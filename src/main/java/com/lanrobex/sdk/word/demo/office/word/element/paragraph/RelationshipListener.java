/*
 * Receives one type and id pair for each element that carries both attributes.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

public interface RelationshipListener
{
	void onRelationship(String a_type, String a_rid);
}
