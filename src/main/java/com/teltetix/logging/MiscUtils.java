/*
 * String, file and activity helpers that keep no state, except formatDuration, which reuses one
 * static Formatter and argument array and so must not run on two threads at once.
 */
package com.teltetix.logging;

import android.app.Activity;
import android.app.FragmentManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class MiscUtils {
    public static String getPathFromUri(Activity activity, Uri uri) {
        String path;
        String scheme = uri.getScheme();
        // A file URI already holds the path; any other scheme is resolved by querying the media
        // DATA column.
        if (scheme.equals("file")) {
            path = uri.getPath();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
            if (cursor == null) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The first row is read; a query returning no row gives no path.
            path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
        }
        return path;
    }

    public static String readAll(InputStream is) throws IOException {
        // Decodes with the platform default charset and leaves closing the stream to the caller.
        Reader reader = new InputStreamReader(is);
        StringWriter writer = new StringWriter();
        int bufferLength = 512 ;
        char[] buffer = new char[bufferLength];
        int read ;
        do {
            read = reader.read(buffer, 0, bufferLength);
            if (read == -1) {
                break;
            }
            writer.write(buffer, 0, read);
        } while (true);
        return writer.toString();
    }

    public static String getLastSegment(String path) {
        String[] segments = path.split("/");
        // split drops trailing empty strings, so "a/b/" gives "b", and "/" yields no segments and
        // is returned unchanged.
        return (segments != null && segments.length > 0) ? segments[segments.length - 1]: path;
    }

    private static StringBuilder formatBuffer = new StringBuilder();
    private static Formatter formatter = new Formatter(formatBuffer, Locale.getDefault());
    private final static Object[] formatArgs = new Object[5];
    public static String formatDuration(String format, long value) {
        // Clearing the shared buffer matters because the Formatter appends to it on every call.
        formatBuffer.setLength(0);
        boolean negative = false ;
        if (value < 0) {
            value = -value;
            negative = true;
        }
        // Five arguments: hours, total minutes, minutes within the hour, total seconds, seconds
        // within the minute. For 3725 they are 1, 62, 2, 3725 and 5, so "%1$d:%3$02d:%5$02d" gives
        // "1:02:05".
        formatArgs[0] = value / 3600L;
        formatArgs[1] = value / 60L;
        formatArgs[2] = (value / 60L) % 60L;
        formatArgs[3] = value;
        formatArgs[4] = value % 60L;
        // The sign is added after formatting the absolute value, so -65 with "%2$d:%5$02d" gives
        // "-1:05".
        return negative? "-" + formatter.format(format, formatArgs).toString(): formatter.format(format, formatArgs).toString();
    }

    public static String join(List<String> values, String separator) {
        StringBuilder result = new StringBuilder();
        String localSeparator = "";
        // The separator goes before every value except the first; an empty list gives an empty
        // string.
        for(String value : values) {
            result.append(localSeparator).append(value);
            localSeparator = separator;
        }
        return result.toString() ;
    }

    public static void finishWithBackStack(Activity activity) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            if (fragmentManager != null) {
                // Pops every back stack entry synchronously before finishing the activity.
                while (fragmentManager.popBackStackImmediate()) {}
            }
            activity.finish();
        }
    }

    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            // Children are deleted first because a directory must be empty before its delete
            // succeeds.
            for (File child : file.listFiles()) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static String getExtension(String filename) {
        String name = getLastSegment(filename);
        // Only the last path segment is examined: "dir.v2/archive.tar.gz" gives "gz", while
        // "notes." and "README" give an empty string.
        if (name.contains(".") && !name.endsWith(".")) {
            return name.substring(name.lastIndexOf(".") + 1);
        } else {
            return "";
        }
    }

    public static String md5(String s) {
        String md5 = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Hashes the default-charset bytes; %032x keeps leading zeros, so the result is always
            // 32 hex digits.
            byte[] data = s.getBytes();
            messageDigest.update(data, 0, data.length);
            md5 = String.format("%032x", new BigInteger(1, messageDigest.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5 ;
    }
}
