package com.teltetix.ezdisplay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.WifiUtils;

/**
 * Watches Wi-Fi network state broadcasts and shows a non-cancelable dialog about the missing Wi-Fi
 * connection when the network is neither connected nor connecting. The dialog is skipped while
 * WifiUtils.isWifiApEnabled returns true for the activity.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final TabActivity activity;

    WifiStateReceiver(TabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Other broadcast actions are ignored.
        if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            AppLog.debug("TabActivity", "EXTRA_NETWORK_INFO :" + info);
            // A broadcast with no NetworkInfo extra is ignored.
            if (info != null) {
                // A connecting state counts as online, so the dialog does not appear during a
                // normal reconnect.
                if (!info.isConnectedOrConnecting()) {
                    if (!WifiUtils.isWifiApEnabled(activity)) {
                        // A new dialog is shown for each matching broadcast; nothing here checks
                        // whether one is already on screen.
                        NonCancelableDialogFragment
                                .newInstance(ResourceIds.title_no_wifi_connection,
                                        activity.getString(ResourceIds.message_no_wifi_connection),
                                        android.R.drawable.ic_dialog_alert)
                                .show(activity.getFragmentManager(), "NonCancelableDialogFragment");
                    }
                }
            }
        }
    }
}
