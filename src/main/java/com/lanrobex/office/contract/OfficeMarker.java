/*
 * Empty marker interface that declares no methods for implementers to supply.
 */
package com.lanrobex.office.contract;

public interface OfficeMarker {
	
}
