/*
 * Forwards the id and flag that IdBooleanElement hands to setFlag on to the run listener's
 * addEndnoteReference.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

/**
 * 尾注号引用的解析处理
 */
public class EndnoteReferenceElement extends IdBooleanElement {
    public EndnoteReferenceElement(RunListener owner) {
        super("endnoteReference", owner);
    }

    @Override
    public void setFlag(String value, boolean val) {
        ((RunListener) this.owner.get()).addEndnoteReference(value, val);
    }
}
