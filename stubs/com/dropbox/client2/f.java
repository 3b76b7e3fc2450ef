/*
 * Small replacement for the outside storage service's entry metadata (com.dropbox.client2.f): a
 * size in bytes, d a folder, f the path, i the MIME type, j the revision, k whether a thumbnail
 * can be made, m a listed folder's entries; a() gives the name.
 */
package com.dropbox.client2;

import java.util.List;

public class f {
    public long a;
    public boolean d;
    public String f;
    public String i;
    public String j;
    public boolean k;
    public List<f> m;

    public String a() {
        return f.substring(f.lastIndexOf('/') + 1);
    }
}
