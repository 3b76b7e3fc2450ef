/*
 * MIME type string helpers. They provide a fixed list of Word, Excel and PowerPoint types, a
 * matcher that resolves a type against a list of accepted types with primary-type and wildcard
 * fallbacks, and prefix or exact-match tests that the file list adapters use to choose icons.
 */
package com.teltetix.ezdisplay.media;

import java.util.Arrays;
import java.util.List;

public class MimeTypes {
    /**
     * Arrays.asList returns a fixed-size list, so add and remove on this list throw
     * UnsupportedOperationException.
     */
    public static final List OFFICE_MIME_TYPES;

    static {
        OFFICE_MIME_TYPES = Arrays.asList("application/msword", // word doc
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // docx
                "application/vnd.ms-excel", // xls
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", //xlsx
                "application/vnd.ms-powerpoint", // ppt
                "application/vnd.openxmlformats-officedocument.presentationml.presentation"); //pptx
    }

    public static final String matchMimeType(String mime, List availMimeTypes) {
        if (mime == null) {
            return null;
        }

        if (!availMimeTypes.contains(mime)) {
            int len = mime.length();
            if (!availMimeTypes.contains("*")) {
                int idx = mime.indexOf('/');
                // idx must be greater than 0, so a string with no slash or one starting with "/"
                // resolves to null.
                if (idx > 0) {
                    // try matching the primary type alone
                    if (availMimeTypes.contains(mime.substring(0, idx))) {
                        mime = mime.substring(0, idx);
                    } else if (len == idx + 2 && mime.charAt(idx + 1) == '*') {
                        int sz = availMimeTypes.size();
                        for (int i = 0; i < sz; ++i) {
                            // wildcard subtype: take the first entry with the same primary type
                            String subType = (String) availMimeTypes.get(i);
                            if (mime.regionMatches(0, subType, 0, idx + 1)) {
                                mime = subType;
                                return mime;
                            }
                        }
                        mime = null;
                    } else {
                        mime = null;
                    }
                } else {
                    mime = null;
                }
            }
        }
        return mime;
    }

    /**
     * These tests require a non-null argument and throw NullPointerException on null. The image
     * and video tests include the slash, so "imagex" does not count as an image.
     */
    public static boolean isImage(String mimeType) {
        return mimeType.startsWith("image/");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType.startsWith("video/");
    }

    public static boolean isWord(String mimeType) {
        return mimeType.equals("application/msword")
                || mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    }

    public static boolean isExcel(String mimeType) {
        return mimeType.equals("application/vnd.ms-excel")
                || mimeType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
    }

    public static boolean isPowerPoint(String mimeType) {
        return mimeType.equals("application/vnd.ms-powerpoint")
                || mimeType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation");
    }
}
