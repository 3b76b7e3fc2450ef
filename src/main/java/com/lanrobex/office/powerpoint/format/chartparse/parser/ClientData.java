package com.lanrobex.office.powerpoint.format.chartparse.parser;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.Extractor;

import java.io.File;
import java.io.IOException;

/**
 * Entry of the .pptx reader: reads the package's parts (opc/parts, chartparse) into the entity
 * store.
 */
public class ClientData {

	/**
	 * Call point for the .pptx part readers, which are not in the build yet; until they are, the
	 * extraction fails with this IOException.
	 */
	public void parse(File file, EntityStore store, Extractor extractor, TempFileManager manager) throws IOException {
		throw new IOException(".pptx reading (opc/parts, chartparse) is not in the build yet: " + file.getName());
	}
}
