/*
 * Root handler for the core-properties part. When given a ParseContext, it holds that context
 * weakly and registers four text handlers under prefix -4, keyed by local name, so that child
 * elements are dispatched to them.
 */
package com.lanrobex.sdk.word.demo.office.word.element.coreprops;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceDispatchHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CoreProperties extends NamespaceDispatchHandler
{
	protected WeakReference document;

    public CoreProperties(ParseContext document)
    {
        super("coreProperties");
        // With a null context, no handlers are registered and document stays null.
        if (document != null)
        {
            this.document = new WeakReference(document);
            HashMap map = new HashMap();
            map.put("subject", new SubjectProperty(this));
            map.put("description", new DescriptionProperty(this));
            map.put("title", new TitleProperty(this));
            map.put("creator", new CreatorProperty(this));
            handlersByPrefix.put(-4, map);
        }
    }
}
