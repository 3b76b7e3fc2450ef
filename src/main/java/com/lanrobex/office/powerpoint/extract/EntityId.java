/*
 * Identifies an extracted item by an absolute, slash-separated path plus an optional index. The
 * constructors normalise the given path against the root or against a parent path's directory,
 * resolving '.', '..' and leading slashes. Ids built from relative references therefore compare
 * equal to ids built from absolute ones.
 */
package com.lanrobex.office.powerpoint.extract;

public class EntityId implements Identifiable {

    private String path;

    private Integer index;

    public EntityId(String path) {
        this.path = resolve("/", path);
    }

    public EntityId(String path, int index) {
        this(path);
        this.index = index;
    }

    public EntityId(String parent, String path) {
        // The path is resolved against the parent's directory, not the parent itself: parent
        // "/ppt/slides/slide1.xml" with "../media/image1.png" gives "/ppt/media/image1.png".
        this.path = resolve(parent(resolve("/", parent)), path);
    }

    public EntityId(String parent, String path, int index) {
        this(parent, path);
        this.index = index;
    }

    private static String parent(String path) {
        String parent;

        // The root and single-segment paths such as "/ppt" map to "/"; "/ppt/slides" maps to
        // "/ppt".
        if (path.length() == 1) {
            parent = "/";
        } else {
            parent = path.substring(0, path.lastIndexOf('/'));

            if (parent.length() < 1) {
                parent = "/";
            }
        }

        return parent;
    }

    private static String indexedPath(String path, int index) {
        return path + '_' + index;
    }

    private static String resolve(String parent, String relative) {
        if ((parent == null) || parent.equals("")) {
            parent = "/";
        }

        // pos marks where the current segment starts, name counts its non-dot characters and dots
        // counts dots since the last non-dot, so a segment made only of dots is told apart from a
        // name containing dots.
        int pos = 0;
        int name = 0;
        int dots = 0;

        for (int i = 0; i < relative.length(); ++i) {
            char c = relative.charAt(i);

            if (c == '/') {
                if (name > 0) {
                    if (parent.length() != 1) {
                        parent += '/';
                    }

                    parent += relative.substring(pos, i);
                } else if (dots == 0) {
                    // An empty segment matters only at index 0, where a leading slash restarts
                    // from the root; doubled slashes elsewhere are skipped.
                    if (i == 0) {
                        parent = "/";
                    }
                } else if (dots == 1) {
                    // "." stays in the current directory
                } else {
                    // Two or more dots climb one directory; at the root, parent keeps the result
                    // at "/".
                    parent = parent(parent);
                }

                pos = i + 1;
                name = dots = 0;
            } else if (c == '.') {
                ++dots;
            } else {
                ++name;
                dots = 0;
            }
        }

        // The text after the last slash becomes the final segment: "../media/image1.png" from
        // "/ppt/slides" goes to "/ppt", then "/ppt/media", and this tail yields
        // "/ppt/media/image1.png".
        String path = relative.substring(pos);

        if (!path.equals("")) {
            if (parent.length() > 1) {
                parent += '/' + path;
            } else {
                parent += path;
            }
        }

        return parent;
    }

    @Override
    public String getIdentifier() {
        return getPath();
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        // For example "image1.png" for "/ppt/media/image1.png"; the root gives an empty name.
        return "/".equals(path) ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    public String getUri() {
        // Path "/ppt/slides/slide1.xml" with index 2 yields "/ppt/slides/slide1.xml_2".
        return (index == null) ? getPath() : indexedPath(path, index);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null)
            return false;

        if (getClass() != obj.getClass()) {
            return false;
        }

        EntityId other = (EntityId) obj;

        if (path == null) {
            if (path != other.path) {
                return false;
            }
        } else if (!path.equals(other.path)) {
            return false;
        }

        if (index == null) {
            if (index != other.index) {
                return false;
            }
        } else if (!index.equals(other.index)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Example: "/a" hashes to 1554; adding 31 gives 1585, times 31 gives 49135, and index 2
        // makes 49137.
        int result = (path == null) ? 0 : path.hashCode();
        result += prime;
        result = prime * result + ((index == null) ? 0 : index.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return getUri();
    }
}
