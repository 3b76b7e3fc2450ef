/*
 * Maps a paragraph jc element's val attribute to an integer alignment and passes it to a weakly
 * held listener.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

import com.lanrobex.sdk.word.demo.office.word.properties.IntProperty;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.SizeElement;
import com.lanrobex.sdk.word.demo.office.xml.XmlStreamParser;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class JustificationHandler extends SizeElement {
	protected WeakReference listenerRef;

	public JustificationHandler(JustificationListener callback) {
		super("jc");

		listenerRef = new WeakReference(callback);
	}

	@Override
	public void startElement(String name, Attributes attributes,
			XmlStreamParser parser) throws XmlParseException {
		super.startElement(name, attributes, parser);

		JustificationListener callback = (JustificationListener) listenerRef
				.get();
		// If the listener has been collected, the element is read but nothing is reported.
		if (callback != null) {
			String val = getAttribute(attributes, "val", parser);
			// Matching is case-sensitive: left 0, center 1, right 2, both 3, distribute 4. Any
			// other value makes no setAlignment call, leaving the listener's alignment unchanged.
			if (val.compareTo("left") == 0)
				callback.setAlignment(IntProperty.valueOf(0));

			if (val.compareTo("center") == 0)
				callback.setAlignment(IntProperty.valueOf(1));

			if (val.compareTo("right") == 0)
				callback.setAlignment(IntProperty.valueOf(2));

			if (val.compareTo("both") == 0)
				callback.setAlignment(IntProperty.valueOf(3));

			if (val.compareTo("distribute") == 0)
				callback.setAlignment(IntProperty.valueOf(4));
		}
	}
}
