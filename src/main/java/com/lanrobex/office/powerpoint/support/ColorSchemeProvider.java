/*
 * Supplies the resolver that the mapping and scheme resolvers delegate slot lookups to.
 */
package com.lanrobex.office.powerpoint.support;

public interface ColorSchemeProvider {
	ColorResolver getColorResolver();
}
