/*
 * Builds field codes from a name#level form and reads name and level back out of them.
 * quoteArgument writes the code as text. parse scans it with scanToken and skipSpaces, which share
 * the position and token bounds fields, and keeps name and level as offsets into source for the
 * getters. An end offset of 0 or less marks a part as absent.
 */
package com.lanrobex.sdk.word.demo.office.word.field;

import com.lanrobex.sdk.word.demo.office.word.properties.Attribute;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;

public class FieldCodeParser {
	private int position;
	private int nameStart, nameEnd;
	private String source;
	private int levelStart, levelEnd;
	private int tokenStart, tokenEnd;

	public static String quoteArgument(String value) {
		// Heading#2 gives FIELD_NAME followed by ' "Heading" \l "2"'. A quoted run is copied up to
		// its closing quote, which is written even when the input lacks one.
		StringBuilder buffer = new StringBuilder(Attribute.FIELD_NAME.length() + value.length() + 10);
		buffer.append(Attribute.FIELD_NAME);

		int p = 0, limit = value.length();
		while (p < limit) {
			char ch = value.charAt(p);
			if (ch == '"') {
				buffer.append(' ');
				buffer.append(ch);

				for (;;) {
					p++;
					if (p >= limit)
						break;

					ch = value.charAt(p);
					if (ch == '"')
						break;

					buffer.append(ch);
				}

				buffer.append('"');
				p++;
			} else if (ch == '#') {
				buffer.append(' ');
				buffer.append('\\');
				buffer.append('l');
				p++;
			} else if (Character.isWhitespace(ch)) {
				p++;
			} else {
				// Switches starting with a backslash are not quoted
				boolean quote = ch != '\\';
				buffer.append(' ');
				if (quote)
					buffer.append('"');

				buffer.append(ch);

				for (;;) {
					p++;
					if (p >= limit)
						break;

					ch = value.charAt(p);
					if (ch == '#' || ch == '"' || Character.isWhitespace(ch))
						break;

					buffer.append(ch);
				}

				if (quote)
					buffer.append('"');
			}
		}

		return buffer.toString();
	}

	/**
	 * A token that starts with a quote runs to the next quote, and both quotes are left out of it.
	 * Otherwise it runs to the next space character only, so tabs stay inside. Position moves past
	 * the delimiter, and the result is false only when nothing but spaces is left.
	 */
	private boolean scanToken() {
		boolean anything = false;

		skipSpaces();

		String src = source;
		int limit = src.length();
		int i = position;
		if (i < limit) {
			tokenStart = i;

			int delim = ' ';
			if (src.charAt(i) == '"') {
				tokenStart++;
				delim = '"';
			}

			i++;
			while (i < limit) {
				if (src.charAt(i) == delim)
					break;

				i++;
			}

			tokenEnd = i;

			anything = true;
			position = i + 1;
		}

		return anything;
	}

	private void skipSpaces() {
		String src = source;
		int limit = src.length();
		int i = position;
		while (i < limit && src.charAt(i) == ' ')
			i++;

		position = i;
	}

	public String getLevelValue() {
		return levelEnd <= 0 ? null : source.substring(levelStart, levelEnd);
	}

	/**
	 * Reads the string at id 700; when it is absent, parse leaves name and level absent.
	 */
	public void parseFromProperties(StyleProperties props) {
		parse(props.getString(700, null));
	}

	public String getNameValue() {
		return nameEnd <= 0 ? null : source.substring(nameStart, nameEnd);
	}

	public void parse(String fieldCode) {
		this.levelEnd = 0;
		this.nameEnd = 0;
		this.position = 0;
		this.source = fieldCode;
		if (fieldCode == null)
			return;

		// Skipping leading spaces
		skipSpaces();
		if (position >= fieldCode.length())
			return;

		// A quoted first token is not a field name
		if (fieldCode.charAt(position) == '"')
			return;

		// First token is the field name
		if (!scanToken())
			return;

		if (!fieldCode.substring(tokenStart, tokenEnd).equals(Attribute.FIELD_NAME))
			return;

		// Look for the \l argument and the name; \o and \t skip their argument
		while ((nameEnd <= 0 || levelEnd <= 0) && scanToken()) {
			if (tokenEnd > tokenStart + 1 && fieldCode.charAt(tokenStart) == '\\') {

				switch (fieldCode.charAt(tokenStart + 1)) {
				case 'l':
					if (scanToken()) {
						levelStart = tokenStart;
						levelEnd = tokenEnd;
					}

					break;

				case 'o':
				case 't':
					scanToken();
					break;
				}
			} else {
				nameStart = tokenStart;
				nameEnd = tokenEnd;
			}
		}
	}

	public String getFullName() {
		String s = null;
		if (nameEnd > 0) {
			s = source.substring(nameStart, nameEnd);
		}

		if (levelEnd > 0) {
			// Name Heading with level 2 yields Heading#2, the form quoteArgument takes, and a
			// level alone yields #2.
			String level = "#" + source.substring(levelStart, levelEnd);
			if (s != null) {
				s = s + level;
			} else {
				s = level;
			}
		}

		return s;
	}

	public boolean hasName() {
		return nameEnd > 0;
	}
}
