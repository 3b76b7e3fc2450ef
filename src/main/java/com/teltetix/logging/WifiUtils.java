/*
 * Wi-Fi status checks: a station connection is read from the assigned IP address, and hotspot
 * state from a WifiManager method looked up by reflection and cached in a static field.
 */
package com.teltetix.logging;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
public class WifiUtils {

    public static boolean isWifiConnected(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            // An address of 0 means no IPv4 address is assigned, which counts as not connected.
            return wifiManager.getConnectionInfo().getIpAddress() != 0;
        }
        return false;
    }

    private static Method wifiApMethod;

    public static boolean isWifiApEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // When the lookup fails the field stays null, so the lookup is retried on every call.
        if (wifiApMethod == null) {
            try {
                wifiApMethod = wifiManager.getClass().getMethod("isWifiApEnabled");
                // A method that does not return primitive boolean is discarded, so the Boolean
                // cast below matches the return type.
                if (wifiApMethod.getGenericReturnType() != boolean.class) {
                    wifiApMethod = null;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }

        if (wifiApMethod != null) {
            try {
                return (Boolean) wifiApMethod.invoke(wifiManager);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Any reflection failure, or the lack of a usable method, reports the hotspot as
            // disabled.
            return false ;
        } else {
            return false ;
        }
    }
}
