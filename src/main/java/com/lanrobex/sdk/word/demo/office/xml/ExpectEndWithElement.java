/*
 * Works like ExpectEnd, but on a matching end tag it also restores the StateHandler's previous
 * child handler, undoing both a pushState and a pushElement.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.lang.ref.WeakReference;

public class ExpectEndWithElement implements EndListener {
    WeakReference owner;
    protected String expected;

    public ExpectEndWithElement(StateHandler stateHandler, String s) {
        expected = s;
        if (stateHandler != null)
            owner = new WeakReference(stateHandler);
    }

    @Override
    public void onEnd(XmlStreamParser xmlStreamParser, String qName)
            throws XmlParseException {
        StateHandler stateHandler = (StateHandler) owner.get();
        qName = stateHandler.getLocalName(qName, xmlStreamParser);
        if (expected.compareTo(qName) != 0)
            throw new XmlParseException();
        // Both stacks are popped here, so a state push and an element push must have been made
        // together for the two stacks to stay in step.
        stateHandler.currentState = (EndListener) stateHandler.stateStack.pop();
        stateHandler.currentElement = (ChildHandler) stateHandler.elementStack
                .pop();
    }
}
