package com.lanrobex.office.powerpoint.extract;

/**
 * Something known by a string identifier.
 */
public interface Identifiable {

	String getIdentifier();

}
