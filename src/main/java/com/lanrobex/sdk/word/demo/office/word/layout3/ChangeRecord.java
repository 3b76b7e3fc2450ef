/*
 * One queued document change: a KIND constant plus the start offset and length it covers.
 */
package com.lanrobex.sdk.word.demo.office.word.layout3;

class ChangeRecord {
    public static final int KIND_SYNC = 4;
    public static final int KIND_MARK = 3;
    public static final int KIND_DELETE = 2;
    public static final int KIND_END = 6;
    public static final int KIND_INSERT = 1;
    public static final int KIND_BEGIN = 5;
    int length;
    int start;
    int kind;
}
