/*
 * Start screen. It lists projectors through the MainListFragment, keeps only those that pass
 * matches, and connects to the one the user picks. It asks for the projector's passcode first
 * unless the projector has the passcode disabled. Connecting acquires a connection from ClientPool
 * on port 2425 and asks for access. On ALLOW it opens TabActivity with the projector's details;
 * otherwise it releases the connection and shows a denial dialog. The connection stays held while
 * TabActivity runs and is released when that activity returns or this one is destroyed. The
 * projector waiting for a passcode is kept in the saved instance state.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.client.ResponseCode;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.falcon.Falcon;
import com.teltetix.logging.ScreenUtils;

public class MainActivity extends Activity implements ProjectorFilter, ProjectorSelectListener, PasscodeCallback {
    /**
     * Set only on the passcode path, for onPasscodeEntered to compare against; kept across
     * recreation through onSaveInstanceState.
     */
    private Falcon.ProjectorInfo projectorInfo;
    /**
     * Held by this activity from acquire until cancelPendingConnection hands it back to the pool.
     */
    private ProjectorConnection projectorConnection;

    /**
     * Does nothing on a second call, because the field is cleared after release.
     */
    private void cancelPendingConnection() {
        if (projectorConnection != null) {
            ClientPool.release(projectorConnection);
            projectorConnection = null;
        }
    }

    private void connectToProjector(Falcon.ProjectorInfo projectorInfo) {
        Intent intent = new Intent(this, TabActivity.class);
        intent.putExtra("com.teltetix.remote.TabActivity.server_version", projectorInfo.getServerVersion());
        intent.putExtra("com.teltetix.remote.TabActivity.server_address", projectorInfo.getAddress().getHostAddress());
        intent.putExtra("com.teltetix.remote.TabActivity.ez_remote_port_number", Falcon.REMOTE_PORT);
        // The display port 2425 is used both in this extra and for the connection acquired below;
        // the remote port comes from Falcon.REMOTE_PORT.
        intent.putExtra("com.teltetix.remote.TabActivity.ez_display_port_number", 2425);
        intent.putExtra("com.teltetix.remote.TabActivity.projector_info", projectorInfo);
        projectorConnection = ClientPool.acquire(projectorInfo.getServerVersion(), projectorInfo.getAddress().getHostAddress(), 2425);
        // Only an exact ALLOW result opens the tabs. Any other code releases the connection before
        // the dialog is shown.
        if (projectorConnection.requestAccess(0, 0) == ResponseCode.ALLOW) {
            startActivityForResult(intent, 0);
        } else {
            // shows request denied dialog
            cancelPendingConnection();
            new AlertDialog.Builder(this)
                    .setTitle(ResourceIds.title_request_denied)
                    .setMessage(ResourceIds.message_request_denied)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(android.R.string.ok, null)
                    .create()
                    .show();
        }
    }

    /**
     * Reads the "vendor" meta-data of this activity's manifest entry. Returns null when the entry
     * has no meta-data, lacks the key, or the lookup fails.
     */
    private String getVendor() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString("vendor");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int getMinDiscoveryProtocol() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.getInt gives 0 when the key is missing, so every protocol version of 0 or
                // above then passes the check in matches.
                return info.metaData.getInt("min_discovery_protocol");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onProjectorSelected(MainListFragment mainListFragment, Falcon.ProjectorInfo projectorInfo) {
        if (projectorInfo.isPasscodeDisabled()) {
            connectToProjector(projectorInfo);
        } else {
            this.projectorInfo = projectorInfo;
            PasscodeDialogFragment dialog = PasscodeDialogFragment.newInstance();
            dialog.setListener(this);
            dialog.show(getFragmentManager(), "passcodeDialogFragment");
        }
    }

    @Override
    public void onPasscodeEntered(String passcode) {
        // An exact, case-sensitive match; a null passcode counts as wrong.
        if (passcode != null && passcode.equals(projectorInfo.getPasscode())) {
            connectToProjector(projectorInfo);
        } else {
            final NonCancelableDialogFragment errorMessage = NonCancelableDialogFragment.newInstance(ResourceIds.title_passcode,
                    getString(ResourceIds.message_incorrect_passcode),
                    android.R.drawable.ic_dialog_alert);
            errorMessage.show(getFragmentManager(), "NonCancelableDialogFragment");
            errorMessage.setPositiveListener(new MainDialogClickListener(this));
        }
    }

    /**
     * Example: with a minimum protocol of 1 and manifest vendor "abc", a projector on protocol 2
     * with port 2425 and vendor "ABC" matches, while the same projector with port 0 does not. A
     * projector on protocol 0 is rejected before its port or vendor are looked at. If the protocol
     * is at least the minimum but below 1, only the port decides.
     */
    @Override
    public boolean matches(Falcon.ProjectorInfo projectorInfo) {
        // check if a projector supports displaying
        boolean supportsProject = projectorInfo.getPort() != 0;

        if (projectorInfo.getDiscoveryProtocolVersion() >= getMinDiscoveryProtocol()) {
            if (projectorInfo.getDiscoveryProtocolVersion() >= 1) {
                // the vendor is only checked from discovery protocol 1 on
                String vendorName = getVendor();
                if (vendorName != null) {
                    return supportsProject && projectorInfo.getVendor().equalsIgnoreCase(vendorName);
                } else {
                    return supportsProject;
                }
            } else {
                return supportsProject;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code and result are ignored; any return from TabActivity ends the
        // connection.
        cancelPendingConnection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main);

        MainListFragment mainListFragment = (MainListFragment) getFragmentManager().findFragmentById(IdRes.main_list);
        mainListFragment.setProjectorSelectListener(this);

        mainListFragment.setProjectorFilter(this);

        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            getActionBar().setSubtitle(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (ScreenUtils.isTablet(this)) {
            // Tablets are locked to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (savedInstanceState != null) {
            projectorInfo = savedInstanceState.getParcelable("projectorInfo");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelPendingConnection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // re-register listener in case the activity was recreated.
        PasscodeDialogFragment dialog = (PasscodeDialogFragment) getFragmentManager().findFragmentByTag("passcodeDialogFragment");
        if (dialog != null) {
            dialog.setListener(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written even when null, in which case the restored field is null as well.
        outState.putParcelable("projectorInfo", projectorInfo);
    }
}
