package com.lanrobex.sdk.view.excel.loader2;

/**
 * A relationship of a package part: its id and the package path of its target.
 */
public class Relationship implements Comparable<Relationship> {
    public String id;
    public String target;

    public void setId(String id) {
        this.id = id;
    }

    /** Resolves the target against the folder of the part that holds the relationship. */
    public void setTarget(String target, String base) {
        this.target = resolve(target, base);
    }

    public int compareTo(Relationship other) {
        // Plain string order on ids, so "rId10" sorts before "rId2".
        return id.compareTo(other.id);
    }

    /** "/xl/a.xml" is package-absolute; "../media/b.png" from "xl/drawings/" is "xl/media/b.png". */
    static String resolve(String target, String base) {
        // A leading slash ignores the base; a null base means the package root.
        String path = target.startsWith("/") ? target.substring(1) : (base == null ? "" : base) + target;
        java.util.LinkedList<String> parts = new java.util.LinkedList<String>();
        for (String p : path.split("/")) {
            // A ".." above the root is dropped instead of failing, so "../../a.xml" from "xl/"
            // gives "a.xml".
            if ("..".equals(p)) {
                if (!parts.isEmpty()) {
                    parts.removeLast();
                }
            } else if (p.length() > 0 && !".".equals(p)) {
                parts.add(p);
            }
        }
        StringBuilder b = new StringBuilder();
        for (String p : parts) {
            if (b.length() > 0) {
                b.append('/');
            }
            b.append(p);
        }
        return b.toString();
    }

    /** Folder of a part path, with its trailing slash: "xl/worksheets/sheet1.xml" gives "xl/worksheets/". */
    static String folderOf(String partPath) {
        // A path without a slash gives "", the package root.
        return partPath.substring(0, partPath.lastIndexOf('/') + 1);
    }

    /** Relationships part of a part: "xl/workbook.xml" gives "xl/_rels/workbook.xml.rels". */
    static String relsOf(String partPath) {
        // A root-level part gives "_rels/<name>.rels".
        return folderOf(partPath) + "_rels/" + partPath.substring(partPath.lastIndexOf('/') + 1) + ".rels";
    }
}
