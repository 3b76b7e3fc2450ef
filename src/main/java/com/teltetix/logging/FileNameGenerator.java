/*
 * Formats timestamps into file names with a SimpleDateFormat pattern and appends a counter when
 * several names fall in the same second.
 */
package com.teltetix.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FileNameGenerator {
    private int counter ;
    private long lastTimeMillis ;

    private SimpleDateFormat formatter ;

    public FileNameGenerator(String nameFormat) {
        formatter = new SimpleDateFormat(nameFormat, Locale.US);
    }

    public String nextName(long timeMillis) {
        Date date = new Date(timeMillis);
        String name = formatter.format((date));
        // Whole seconds are compared: calls at 5000, 5400 and 5900 ms give no suffix, then _1,
        // then _2.
        if (timeMillis / 1000 == lastTimeMillis / 1000) {
            counter ++ ;
            name += "_"+counter ;
        } else {
            lastTimeMillis = timeMillis ;
            counter = 0 ;
        }
        return name ;
    }
}
