/*
 * Empty base type that a Visitor receives together with a PropertySet.
 */
package com.lanrobex.office.powerpoint.visitor;

public class Element {


    public Element() {
    }
}
