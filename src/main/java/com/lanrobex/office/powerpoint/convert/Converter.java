package com.lanrobex.office.powerpoint.convert;

import com.lanrobex.office.powerpoint.SynchronizedContext;
import com.lanrobex.office.powerpoint.extract.EntityStore;

/**
 * Turns the entities read from a file into the slides, layouts and masters of the context.
 */
public interface Converter {

	/**
	 * The listener receives the start, error, cancel and finish events of convert.
	 */
	void setListener(ConverterListener listener);

	void convert(SynchronizedContext context, EntityStore store);

	void cancel();

}
