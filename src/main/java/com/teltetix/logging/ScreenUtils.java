/*
 * Reports a tablet when the screen size class is large or extra large; masking screenLayout with
 * SCREENLAYOUT_SIZE_MASK isolates the size bits from the other layout flags.
 */
package com.teltetix.logging;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {

    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }
}
