/*
 * Routes each child element of an InkML definitions block to a new node of the matching type and
 * keeps that node in a list for its kind, so the parser can fill it and callers can read all of
 * them later. findChild does the routing, and createChild calls it with a null namespace. An
 * unlisted name, or a listed name in another namespace, ends in a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node of the InkML definitions element; collects each kind of child element in its own list.
 **/
public class Definitions extends ElementNode {
	/**
	 * Raw lists filled in document order that keep duplicates, so two brush elements give a
	 * brushes list of size two.
	 */
	public List brushes = new ArrayList();
	public List canvases = new ArrayList();
	public List canvasTransforms = new ArrayList();
	public List contexts = new ArrayList();
	public List inkSources = new ArrayList();
	public List mappings = new ArrayList();
	public List timestamps = new ArrayList();
	public List traces = new ArrayList();
	public List traceFormats = new ArrayList();
	public List traceGroups = new ArrayList();
	public List traceViews = new ArrayList();

	@Override
	public ElementNode findChild(String ns, String name) {
		// The name is compared first, so the namespace test runs only for a matching name. Each
		// branch creates the node and records it before returning it.
		ElementNode result;
		if (("brush").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Brush();
			this.brushes.add(result);
		} else if (("canvas").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			// canvas and context map to InkCanvas and InkContext, not to classes named after the
			// element.
			result = new InkCanvas();
			this.canvases.add(result);
		} else if (("canvasTransform").equals(name)
				&& nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new CanvasTransform();
			this.canvasTransforms.add(result);
		} else if (("context").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new InkContext();
			this.contexts.add(result);
		} else if (("inkSource").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new InkSource();
			this.inkSources.add(result);
		} else if (("mapping").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Mapping();
			this.mappings.add(result);
		} else if (("timestamp").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Timestamp();
			this.timestamps.add(result);
		} else if (("trace").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Trace();
			this.traces.add(result);
		} else if (("traceFormat").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new TraceFormat();
			this.traceFormats.add(result);
		} else if (("traceGroup").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new TraceGroup();
			this.traceGroups.add(result);
		} else if (("traceView").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new TraceView();
			this.traceViews.add(result);
		} else {
			// Nothing is added to any list before this throw, so a rejected child leaves this node
			// unchanged.
			throw new RuntimeException("Element 'DefinitionsType' sholdn't have child element '"
					+ name + "'!");
		}

		return result;
	}

	@Override
	public void readAttributes(Attributes attributes) {
	}

	@Override
	public ElementNode createChild(String name) {
		// Whether a null namespace can match depends on how nullSafeEquals treats null.
		return findChild(null, name);
	}

}
