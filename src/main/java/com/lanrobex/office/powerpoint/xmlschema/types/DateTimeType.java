/*
 * Turns an element's date-time text into a Date through the static parseDateTime, which setText
 * calls. Attributes are ignored, and a child element throws.
 */
package com.lanrobex.office.powerpoint.xmlschema.types;

import com.lanrobex.office.powerpoint.chartparse.ElementHandler;
import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.xml.sax.Attributes;

public class DateTimeType extends ElementNode implements ElementHandler {

	public Date value;

	static public Date parseDateTime(String string) {
		// Both formatters are created on every call, so no SimpleDateFormat instance is shared
		// between threads.
		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date;
			// Text ending in Z is read as UTC without milliseconds; all other text must carry
			// milliseconds and is read in the default time zone.
			if (string.endsWith("Z")) {
				int idx = string.lastIndexOf('Z');
				format2.setTimeZone(TimeZone.getTimeZone("UTC"));
				// The T separator becomes a space and the trailing Z is cut off; because parse
				// reads only a leading match, any fractional seconds before the Z are ignored.
				date = format2.parse(string.replace('T', ' ').substring(0, idx));
			} else {
				date = format1.parse(string.replace('T', ' '));
			}
			return date;
		} catch (ParseException e) {
			// A parse failure is printed and then rethrown as an unchecked RuntimeException, so
			// setText never leaves value silently unset.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setText(String text) {
		value = parseDateTime(text);
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'dateTimeType' sholdn't have child element '" + uri + "'!");
	}
	
}
