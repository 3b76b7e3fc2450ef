/*
 * Base for the core-property text handlers: each registers under a prefix and local name and holds
 * its owning CoreProperties only weakly.
 */
package com.lanrobex.sdk.word.demo.office.word.element.coreprops;

import com.lanrobex.sdk.word.demo.office.xml.TextElement;

import java.lang.ref.WeakReference;

abstract class BaseProperty extends TextElement
{
	/**
	 * Null when no owner was passed.
	 */
	WeakReference reference;

	public BaseProperty(int prefix, String localName, CoreProperties owner)
    {
        super(prefix, localName);
        if (owner != null)
            reference = new WeakReference(owner);
    }
}
