package com.lanrobex.sdk.word.demo.office.word.binary.property;

/**
 * One comment author entry of the comment reference table: the author's initials, flags and
 * the tag that ties the comment to its bookmark.
 */
public class ClientData {
    /**
     * Plain fields, null or 0 until filled in.
     */
    public String name;
    public int flags;
    public int code;
}
