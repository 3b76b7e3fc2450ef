/*
 * Builds the root node of an InkML document. findChild turns each allowed child element into a new
 * node, appends it to the list for its kind in document order, and returns it for the parser to
 * fill. readAttributes picks up the optional documentID attribute. Unknown children, or known
 * names outside the InkML namespace, throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.inkml;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Node of the InkML root ink element; collects each kind of child element in its own list.
 **/
public class Ink extends ElementNode {
	/**
	 * Stays null when the attribute is absent, because readAttributes assigns only a non-null
	 * value.
	 */
	public String documentId; //attr name = "documentID"
	public List definitions = new ArrayList();
	public List contexts = new ArrayList();
	public List traceGroups = new ArrayList();
	public List traces = new ArrayList();
	public List traceViews = new ArrayList();
	public List annotations = new ArrayList();
	public List annotationXMLs = new ArrayList();

	@Override
	public ElementNode findChild(String ns, String name) {
		ElementNode result;
		if (("definitions").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Definitions();
			this.definitions.add(result);
		} else if (("context").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new InkContext();
			this.contexts.add(result);
		} else if (("trace").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Trace();
			this.traces.add(result);
		} else if (("traceGroup").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new TraceGroup();
			this.traceGroups.add(result);
		} else if (("traceView").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new TraceView();
			this.traceViews.add(result);
		} else if (("annotation").equals(name) && nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			result = new Annotation();
			this.annotations.add(result);
		} else if (("annotationXML").equals(name)
				&& nullSafeEquals("http://www.w3.org/2003/InkML", ns)) {
			// annotationXML is matched case-sensitively and stored as AnnotationXml nodes in
			// annotationXMLs.
			result = new AnnotationXml();
			this.annotationXMLs.add(result);
		} else {
			throw new RuntimeException("Element 'InkType' sholdn't have child element '" + name
					+ "'!");
		}

		return result;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String tmpvar = attributes.getValue("", "documentID");
		if (tmpvar != null)
			this.documentId = new String(tmpvar);
	}

	@Override
	public ElementNode createChild(String name) {
		// This forwards with a null namespace, so a match then depends on how nullSafeEquals
		// treats null.
		return findChild(null, name);
	}

}
