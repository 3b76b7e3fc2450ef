/*
 * Forwards every call on a dynamic proxy to the SAX Attributes last given to setAttributes, so one
 * proxy can serve many elements by swapping the target.
 */
package com.lanrobex.office.powerpoint.extract;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xml.sax.Attributes;

public class AttributesProxy implements InvocationHandler {

    private Attributes attributes;

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // Only getValue with a single String argument is rerouted, to getValue(uri, localName)
        // with an empty namespace URI; getValue(int) has an Integer argument and is forwarded
        // unchanged.
        if (method.getName().equals("getValue") && args.length == 1 && String.class.isInstance(args[0])) {
            method = Attributes.class.getDeclaredMethod("getValue", String.class, String.class);
            if (method != null) {
                return method.invoke(attributes, "", args[0]);
            }
        }
        return method.invoke(attributes, args);
    }

}
