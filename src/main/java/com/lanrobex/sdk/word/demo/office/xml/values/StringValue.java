package com.lanrobex.sdk.word.demo.office.xml.values;

/**
 * String value of an attribute; an absent attribute enables the flag and leaves the value null.
 */
public class StringValue extends ObjectValue {

    public StringValue() {
    }

    @Override
    public String getValue() {
        return (String) value;
    }

    public void setText(String text) {
        // A null text only sets the flag, so any value set earlier stays.
        if (text == null)
            setEnabled(true);
        else
            value = text;
    }
}
