/*
 * Builds fresh default property sets: table defaults with three integer entries and run defaults
 * with one. Each call returns a new object, so a caller such as StyleSheet.ensureDefaults may
 * change the result without affecting later calls.
 */
package com.lanrobex.sdk.word.demo.office.word.style;

import com.lanrobex.sdk.word.demo.office.word.properties.BorderProperties;
import com.lanrobex.sdk.word.demo.office.word.properties.DefaultProperty;
import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;

public class DefaultPropertiesFactory {
	public static DefaultProperty createDefaultTableProperties() {
		DefaultProperty tblProps = new DefaultProperty();
		tblProps.setProperty(204, IntProperty.valueOf(200));
		tblProps.setProperty(206, IntProperty.valueOf(276));
		tblProps.setProperty(205, IntProperty.valueOf(0));
		return tblProps;
	}

	public static BorderProperties createDefaultRunProperties() {
		BorderProperties props = new BorderProperties();
		props.setProperty(107, IntProperty.valueOf(22));
		return props;
	}
}
