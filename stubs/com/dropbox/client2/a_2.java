/*
 * Small replacement for the outside storage service's API (com.dropbox.client2.a_2), serving a
 * local folder instead of a cloud account: the folder named by the system property
 * com.dropbox.client2.root, else "Dropbox" on the external storage. Paths ("/" is the folder
 * itself) give metadata and listings, downloads with progress, thumbnails of images, and media
 * links, which are the files' local paths. Every call needs a linked session.
 */
package com.dropbox.client2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.dropbox.client2.session.Session;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class a_2 {
    public static final String ROOT_PROPERTY = "com.dropbox.client2.root";
    private static final int DEFAULT_FILE_LIMIT = 25000;
    private static final long LINK_LIFETIME_MILLIS = 4 * 60 * 60 * 1000L;

    private final Session session;

    public a_2(Session session) {
        this.session = session;
    }

    public Session getSession() {
        return session;
    }

    private static File root() {
        String root = System.getProperty(ROOT_PROPERTY);
        return root != null ? new File(root) : new File(Environment.getExternalStorageDirectory(), "Dropbox");
    }

    private File fileOf(String path) throws com.dropbox.client2.a.a_2 {
        if (!session.isLinked()) {
            throw new com.dropbox.client2.a.a_2("not signed in");
        }
        File file = new File(root(), path);
        try {
            String rootPath = root().getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + File.separator)) {
                throw new com.dropbox.client2.a.a_2("outside the folder: " + path);
            }
        } catch (IOException e) {
            throw new com.dropbox.client2.a.a_2(path, e);
        }
        if (!file.exists()) {
            throw new com.dropbox.client2.a.a_2("not found: " + path);
        }
        return file;
    }

    private static f entryOf(File file, String path) {
        f entry = new f();
        entry.f = path;
        entry.d = file.isDirectory();
        entry.j = Long.toHexString(file.lastModified());
        if (!entry.d) {
            entry.a = file.length();
            String name = file.getName();
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
            entry.i = type != null ? type : "application/octet-stream";
            entry.k = entry.i.startsWith("image/");
        }
        return entry;
    }

    /** Metadata of the path; a folder's entries too when list is set (fileLimit 0: the default). */
    public f a(String path, int fileLimit, String hash, boolean list, String rev) throws com.dropbox.client2.a.a_2 {
        // hash and rev are ignored in this stub, so the entry always shows the current file and
        // folders are always listed afresh; Dropbox's metadata call fails with a not-modified
        // error while the hash still matches, and it gives the named revision when rev is set.
        File file = fileOf(path);
        f entry = entryOf(file, path);
        if (entry.d && list) {
            String[] names = file.list();
            if (names == null) {
                throw new com.dropbox.client2.a.a_2("cannot list " + path);
            }
            // Like Dropbox, this uses 25000 when fileLimit is 0 or less and fails when a folder
            // holds more entries than the limit.
            if (names.length > (fileLimit > 0 ? fileLimit : DEFAULT_FILE_LIMIT)) {
                throw new com.dropbox.client2.a.a_2("too many entries in " + path);
            }
            Arrays.sort(names);
            entry.m = new ArrayList<f>();
            String prefix = path.endsWith("/") ? path : path + "/";
            for (String name : names) {
                entry.m.add(entryOf(new File(file, name), prefix + name));
            }
        }
        return entry;
    }

    /** A link to stream the file from: its local path. */
    public e a(String path, boolean ssl) throws com.dropbox.client2.a.a_2 {
        // ssl is ignored in this stub, whereas Dropbox's media call uses it to choose between an
        // https and an http link.
        File file = fileOf(path);
        return new e(file.getAbsolutePath(), new Date(System.currentTimeMillis() + LINK_LIFETIME_MILLIS));
    }

    /** Copies the file at the revision (null: the current one) to out, reporting progress. */
    public f a(String path, String rev, OutputStream out, j listener) throws com.dropbox.client2.a.a_2 {
        File file = fileOf(path);
        f entry = entryOf(file, path);
        if (entry.d || (rev != null && !rev.equals(entry.j))) {
            throw new com.dropbox.client2.a.a_2("no such file revision: " + path + " " + rev);
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[32 * 1024];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.a(done, entry.a);
                }
            }
            out.flush();
        } catch (IOException e) {
            throw new com.dropbox.client2.a.a_2("download failed: " + path, e);
        } finally {
            closeQuietly(in);
        }
        return entry;
    }

    /** Writes a thumbnail of the image that fits the size, in the format, to out. */
    public f a(String path, OutputStream out, i size, h format, j listener) throws com.dropbox.client2.a.a_2 {
        // In this stub the listener is never called, unlike Dropbox's thumbnail download, which
        // reports its progress through it.
        File file = fileOf(path);
        f entry = entryOf(file, path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size.size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = entry.k ? BitmapFactory.decodeFile(file.getPath(), options) : null;
        if (bitmap == null) {
            throw new com.dropbox.client2.a.a_2("no thumbnail for " + path);
        }
        float scale = Math.min(1f, (float) size.size / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        try {
            thumbnail.compress(format.format, 90, out);
            out.flush();
        } catch (IOException e) {
            throw new com.dropbox.client2.a.a_2("thumbnail failed: " + path, e);
        }
        return entry;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
