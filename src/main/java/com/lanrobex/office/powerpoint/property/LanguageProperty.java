/*
 * Language tag value compared by string equality; SYSTEM_LOCALE is built once, when the class
 * loads, from the default locale's language, a hyphen, then its country.
 */
package com.lanrobex.office.powerpoint.property;

import java.util.Locale;

public class LanguageProperty implements PropertyValue {

    private static final long serialVersionUID = -5960553699644903818L;

    public LanguageProperty() {
        super();
    }

    public LanguageProperty(String value) {
        super();
        this.value = value;
    }

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public boolean matches(PropertyValue other) {
        return other instanceof LanguageProperty ? value
                .equals(((LanguageProperty) other).value) : false;
    }

    /**
     * If the default locale has no country, getCountry returns an empty string and the tag ends
     * with a bare hyphen, such as "en-".
     */
    public static final LanguageProperty SYSTEM_LOCALE = new LanguageProperty(
            new StringBuilder(Locale.getDefault().getLanguage()).append("-")
                    .append(Locale.getDefault().getCountry()).toString());

    public String toString() {
        return getValue();
    }

}
