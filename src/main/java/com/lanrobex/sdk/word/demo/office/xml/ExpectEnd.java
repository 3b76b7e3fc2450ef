/*
 * Closes one level of a StateHandler state: at an end tag it checks the element name and restores
 * the state that was current before this one was pushed.
 */
package com.lanrobex.sdk.word.demo.office.xml;

import java.lang.ref.WeakReference;

public class ExpectEnd implements EndListener {
    /**
     * Held weakly, so this listener does not keep its StateHandler reachable.
     */
    WeakReference owner;
    protected String expected;

    public ExpectEnd(StateHandler stateHandler, String s) {
        expected = s;
        if (stateHandler != null)
            owner = new WeakReference(stateHandler);
    }

    @Override
    public void onEnd(XmlStreamParser xmlStreamParser, String qName)
            throws XmlParseException {
        StateHandler stateHandler = (StateHandler) owner.get();
        qName = stateHandler.getLocalName(qName, xmlStreamParser);
        // The name is compared after the handler's getLocalName conversion, and any mismatch
        // aborts parsing with XmlParseException.
        if (expected.compareTo(qName) != 0)
            throw new XmlParseException();
        stateHandler.currentState = (EndListener) stateHandler.stateStack.pop();
    }
}
