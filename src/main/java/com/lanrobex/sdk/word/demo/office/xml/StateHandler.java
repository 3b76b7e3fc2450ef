/*
 * An element handler driven by two stacks. pushState and pushElement save the current end listener
 * and child handler and install new ones, and ExpectEnd and ExpectEndWithElement pop them when the
 * matching end tag arrives. Child start tags go to the current child handler and end tags go to
 * the current state.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.util.Stack;

import org.xml.sax.Attributes;

public class StateHandler extends NamedElementHandler {
    public EndListener currentState;
    public ChildHandler currentElement;
    public Stack stateStack;
    protected Stack elementStack;

    public StateHandler(String name) {
        super(name);
        stateStack = new Stack();
        elementStack = new Stack();
    }

    public void pushState(EndListener state) {
        // The first push stores the initial null, so popping it back leaves the stack empty and
        // end tags return to the inherited onEnd.
        stateStack.push(currentState);
        currentState = state;
    }

    public void pushElement(ChildHandler elementHandler) {
        elementStack.push(currentElement);
        currentElement = elementHandler;
    }

    @Override
    public void onEnd(XmlStreamParser xmlStreamParser, String qName)
            throws XmlParseException {
        // An empty stack means no pushed state is active.
        if (stateStack.empty()) {
            super.onEnd(xmlStreamParser, qName);
            return;
        } else {
            currentState.onEnd(xmlStreamParser, qName);
            return;
        }
    }

    @Override
    public void start(XmlStreamParser xmlStreamParser, String qName,
                      Attributes attributes) throws XmlParseException {
        // With no child handler set, the child start tag is dropped: nothing is pushed and no skip
        // is requested.
        if (currentElement != null) {
            currentElement.start(xmlStreamParser, qName, attributes);
            return;
        }
    }
}
