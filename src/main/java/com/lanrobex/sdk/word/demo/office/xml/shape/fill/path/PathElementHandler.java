/*
 * Abstract base for path commands built from `pt` points. Each `pt` child is parsed by a
 * GuidePointParser, which reports to the subclass through the GuidePointListener methods.
 */
package com.lanrobex.sdk.word.demo.office.xml.shape.fill.path;

import com.lanrobex.sdk.word.demo.office.xml.ElementDef;
import com.lanrobex.sdk.word.demo.office.xml.SequenceHandler;
import com.lanrobex.sdk.word.demo.office.shape.PathContext;
import com.lanrobex.sdk.word.demo.office.shape.fill.GuidePointListener;
import com.lanrobex.sdk.word.demo.office.shape.fill.GuidePointParser;

/**
 * <p>
 * 路径元素处理元素
 */
public abstract class PathElementHandler extends SequenceHandler implements GuidePointListener {

    protected PathContext context;

    public PathElementHandler(PathContext name) {
        super(null);
        this.context = name;
        handlers = new ElementDef[1];
        // A single handler serves every `pt` child, so the points reach the subclass in document
        // order.
        handlers[0] = new ElementDef(
                -1000, "pt", new GuidePointParser(this));
    }
}
