/*
 * Lets an implementer supply a raw List of segments through getSegments.
 */
package com.lanrobex.office.geometry;

import java.util.List;

public interface PathSource
{
	public List getSegments();
}
