/*
 * Common base for the matcher value types below; it declares no behavior beyond PropertyValue.
 */
package com.lanrobex.office.powerpoint.property;

public abstract class AbstractMatcher implements PropertyValue {

	private static final long serialVersionUID = -5561824651781333247L;
}
