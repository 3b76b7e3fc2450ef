/*
 * Base for work bound to a PPTContext: subclasses implement execute using the context field, which
 * setContext can replace between runs.
 */
package com.lanrobex.office.powerpoint.support;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class ContextualTask {
	protected PPTContext context;

	public ContextualTask(PPTContext context) {
		this.context = context;
	}

	abstract public Object execute();

	public void setContext(PPTContext context) {
		this.context = context;
	}

	public PPTContext getContext() {
		return context;
	}

}
