/*
 * Builds an ElementNode tree from SAX events for an ink document. Any root element is accepted:
 * one named ink in the InkML namespace becomes an Ink node, and anything else becomes a
 * GenericElement. Nested elements are created by findChild on the node atop nodeStack and pushed,
 * then popped at their end tag; text goes to the top node only if it is an ElementHandler.
 */
package com.lanrobex.office.powerpoint.chartparse;

import java.util.Stack;

import org.xml.sax.Attributes;

@SuppressWarnings("rawtypes")
public class InkRootHandler extends SaxElementHandler {
    public InkRootHandler() {
        nodeStack = new Stack<ElementNode>();
    }

    /**
     * With no local name from the parser, the part of qName after the first colon is used, so
     * "inkml:trace" gives "trace"; a null qName gives "".
     */
    private String localName(String localName, String qName) {
        if (localName == null || "".equals(localName)) {
            if (qName != null) {
                localName = qName.substring(qName.indexOf(':') + 1);
            } else {
                localName = "";
            }
        }
        return localName;
    }

    @Override
    protected void handleElement(String namespaceURI, String localName,
            String qName, Attributes attributes) {
        localName = localName(localName, qName);
        boolean isEmpty = "".equals(localName);

        try {
            // An element whose name resolves to "" gets no node and pushes nothing, so its
            // children attach to the enclosing node.
            if (isEmpty) {

            } else {
                if (nodeStack.isEmpty()) {

                    if (root != null) {
                        throw new RuntimeException("What happen?");
                    }
                    // The namespace must match as well, so a parser without namespace processing,
                    // which reports an empty URI, always produces a GenericElement root.
                    if ("http://www.w3.org/2003/InkML".equals(namespaceURI) && "ink".equals(localName)) {
                        root = new com.lanrobex.office.powerpoint.inkml.Ink();
                    } else {
                        root = new GenericElement();
                    }
                    nodeStack.push(root);
                    root.readAttributes(attributes);
                } else {
                    // The open parent decides the child's type; a failing readAttributes leaves
                    // the child off the stack when the state is printed.
                    ElementNode cup = (ElementNode) nodeStack.peek();
                    ElementNode newNode = cup.findChild(namespaceURI,
                            localName);

                    newNode.readAttributes(attributes);
                    nodeStack.push(newNode);
                }
            }
        } catch (RuntimeException exp) {
            // print current parse state.
            for (ElementNode n : (Stack<ElementNode>) nodeStack) {
                System.out.println(n);
            }
            throw exp;
        }
    }

    /**
     * @see #handleElement(String, String, String, Attributes)
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        if (ElementHandler.class.isAssignableFrom(((ElementNode) nodeStack.peek()).getClass())) {
            String charactersAdd = new String(ch, start, length);
            ((ElementHandler) nodeStack.peek()).setText(charactersAdd);
        }
    }

    /**
     * @see #handleElement(String, String, String, Attributes)
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) {
        String name = localName(localName, qName);

        // Pops only for names that handleElement accepted, keeping pushes and pops balanced.
        if (!"".equals(name)) {
            nodeStack.pop();
        }
    }

}
