package com.lanrobex.sdk.word.demo.office.word.properties;

import java.util.Calendar;

/**
 * Simple Property to store date value.
 */
public class CalendarValue extends Property {
    /**
     * contains the serial version id for versioning in serialization.
     */
    private static final long serialVersionUID = 5138449895698223446L;

    /**
     * contains the calendar value stored in this object.
     */
    protected Calendar calendar;

    /**
     * Constructor sets the stored value.
     * 
     * @param calendar
     *            The calendar to store.
     */
    public CalendarValue(final Calendar calendar) {
        super();
        if (calendar != null) {
            this.calendar = calendar;

        }
    }

    /**
     * Getter for the calendar stored in the object.
     * 
     * @return The stored (set) calendar.
     */
    public Calendar getCalendar() {
        return calendar;

    }

    /**
     * Returns if this property is equal to the given object.
     * 
     * @param object
     *            The object to campare this one to.
     * @return The given object is an instance of the CalendarValue and the
     *         values are equal or not.
     */
    @Override
    public boolean equalTo(final Property object) {
        if (object instanceof CalendarValue) {

            // Equality is by time instant through Calendar.compareTo.
            return calendar.compareTo(((CalendarValue) object).calendar) == 0;
        }
        return false;
    }

    /**
     * Returns an valid easy tu understand string of this property.
     * 
     * @return An valid easy tu understand string of this property.
     */
    @Override
    public String toString() {

        return calendar.getTime().toString();
    }
}
