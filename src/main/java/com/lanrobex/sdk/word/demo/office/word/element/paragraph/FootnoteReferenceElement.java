/*
 * Passes the id and flag received through IdBooleanElement's setFlag to the run listener's
 * addFootnoteReference unchanged.
 */
package com.lanrobex.sdk.word.demo.office.word.element.paragraph;

/**
 * 对脚注引用属性解析处理
 */
public class FootnoteReferenceElement extends IdBooleanElement {
    public FootnoteReferenceElement(RunListener owner) {
        super("footnoteReference", owner);
    }

    @Override
    public void setFlag(String value, boolean val) {
        ((RunListener) this.owner.get()).addFootnoteReference(value, val);
    }
}
