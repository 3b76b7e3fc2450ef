/*
 * parseUri returns null for a null path instead of parsing it. replaceAll replaces non-overlapping
 * matches from left to right, optionally ignoring case, and reports the match count.
 */
package com.lanrobex.sdk.word.demo.b;

import android.net.Uri;

import com.lanrobex.sdk.word.demo.office.util.IntHolder;

public class StringUtils {
	public static Uri parseUri(String path) {
		return path != null ? Uri.parse(path) : null;
	}
	
	public static String replaceAll(String source, String pattern, String replacement, boolean sensitive, IntHolder count) {
		int start = 0;
		int patLen = pattern.length();
		// Matches are searched in searchIn, but the text is copied from source
		String searchIn;
		if (!sensitive) {
			searchIn = source.toLowerCase();
			pattern = pattern.toLowerCase();
		} else {
			searchIn = source;
		}
		StringBuilder buffer = new StringBuilder();
		int last = 0;
		int n = 0;
		// An empty pattern skips the loop and returns the source unchanged. Example: source "aXa",
		// pattern "x", replacement "-", case-insensitive: a match at 1, then the tail from 2,
		// giving "a-a" with count 1.
		while (start != -1 && patLen > 0) {
			int found = searchIn.indexOf(pattern, start);
			if (found != -1) {
				buffer.append(source.subSequence(start, found));
				buffer.append(replacement);
				n++;
				start = found + patLen;
			} else {
				last = start;
				start = found;
			}
		}
		buffer.append(source.subSequence(last, source.length()));
		if (count != null) {
			count.value = n;
		}
		return buffer.toString();
	}
}
