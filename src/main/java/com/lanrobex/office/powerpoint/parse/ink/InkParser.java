package com.lanrobex.office.powerpoint.parse.ink;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the text of an InkML trace: points are separated by commas, and the values of a point by
 * white space or by the sign of the next value ("10-5" is 10 and -5). A value may carry a prefix:
 * "!" explicit, "'" first difference, '"' second difference.
 */
public class InkParser {

	private final InputStream input;

	public InkParser(InputStream input) {
		this.input = input;
	}

	/**
	 * Returns one List of InkValue per point, in trace order.
	 */
	public List parse() throws InkParseException {
		String text;
		try {
			// The stream is decoded as UTF-8 and read whole before splitting, since points are cut
			// at commas.
			Reader reader = new InputStreamReader(input, "UTF-8");
			StringBuilder sb = new StringBuilder();
			char[] buffer = new char[1024];
			int n;
			while ((n = reader.read(buffer)) > 0) {
				sb.append(buffer, 0, n);
			}
			text = sb.toString();
		} catch (IOException e) {
			throw new InkParseException(e.getMessage());
		}
		List trace = new ArrayList();
		// Blank pieces are skipped, so ",,", a trailing comma or empty text add no empty point
		// lists.
		for (String point : text.split(",")) {
			if (point.trim().length() == 0) {
				continue;
			}
			trace.add(parsePoint(point));
		}
		return trace;
	}

	private List parsePoint(String point) throws InkParseException {
		List values = new ArrayList();
		int i = 0;
		int length = point.length();
		// Each pass consumes at least one character or throws, so the loop always ends.
		while (i < length) {
			char c = point.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
				continue;
			}
			int order = 0;
			if (c == '!' || c == '\'' || c == '"') {
				order = c == '\'' ? 1 : c == '"' ? 2 : 0;
				i++;
			}
			int start = i;
			if (i < length && (point.charAt(i) == '-' || point.charAt(i) == '+')) {
				i++;
			}
			boolean fraction = false;
			// Only the first '.' joins a number: "1.5.2" reads as 1.5 and then .2 (0.2).
			while (i < length && (Character.isDigit(point.charAt(i)) || (point.charAt(i) == '.' && !fraction))) {
				fraction |= point.charAt(i) == '.';
				i++;
			}
			String number = point.substring(start, i);
			// A prefix or sign with no digits, or any stray character, leaves the number empty or
			// bare and lands here.
			if (number.length() == 0 || number.equals("-") || number.equals("+") || number.equals(".")) {
				throw new InkParseException("Bad trace value in '" + point + "'");
			}
			values.add(new InkValue(fraction ? (Object) Double.valueOf(number) : (Object) Integer.valueOf(number), order));
		}
		return values;
	}
}
