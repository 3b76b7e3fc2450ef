package com.lanrobex.office.powerpoint.visitor;

/**
 * Carries no state; the argument type that Visitor.visit receives.
 */
public class Element2 {


    public Element2() {
    }
}
