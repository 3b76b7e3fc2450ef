/*
 * Defines eight constants; nothing in this enum gives them behavior or ordering rules beyond
 * declaration order.
 */
package com.lanrobex.office.powerpoint.math.script;

public enum ScriptKind {
    Sup, Sub, Arg, Lim, Rad, Bigger, SBigger, Normal
}
