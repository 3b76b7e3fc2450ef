/*
 * Hosts the content screens once access is granted. onCreate reads the server and projector
 * details from the starting intent, takes a shared connection from ClientPool, listens to it, and
 * builds the tabs; onDestroy removes the listeners and releases the connection. Each tab's
 * fragment gets a Bundle from arguments, built from those intent values. A back press goes first
 * to the shown fragment, then to the back stack, and only then arms a two-second exit window.
 * Wi-Fi changes are watched only while resumed.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Toast;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ConnectionListener;
import com.teltetix.client.ErrorListener;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.falcon.Falcon;

/**
 * The hub that MainActivity starts once the projector allowed access: one action-bar tab per
 * content screen, each fragment added into android.R.id.content. It listens to the projector
 * connection for errors and for the projector stopping this device, shows a dialog when Wi-Fi goes
 * down, and exits on a second back press.
 */
public class TabActivity extends Activity implements ErrorListener, ConnectionListener {
    /**
     * Set by the first unhandled back press; while it is set, the next press leaves instead of
     * showing the toast again.
     */
    boolean backPressPending;
    /**
     * Kept so cancelBackPressCallback can remove the pending exit callback from handler.
     */
    Runnable backPressRunnable;
    /**
     * Once set, onDisconnected shows no second dialog.
     */
    AlertDialog alertDialog;
    /**
     * Created while onCreate runs on the UI thread, so delayed callbacks run there.
     */
    private final Handler handler = new Handler();
    private final WifiStateReceiver wifiStateReceiver = new WifiStateReceiver(this);
    private ProjectorConnection connection;
    private String serverVersion;
    private String serverAddress;
    private int remotePort;
    private int displayPort;
    private Falcon.ProjectorInfo projectorInfo;

    /**
     * The content screens, one line each, in tab order: the title, then the tab listener with the
     * arguments its fragment reads (arguments(prefix): the server keys under prefix, and
     * projector_info). Add a line when a screen's fragment is in the build, e.g.
     * addTab(ResourceIds.title_remote_control, new TabActivityTabListener(this, this, "remote_control", RemoteControlFragment.class, arguments("com.teltetix.remote.WifiDisplayFragment")));
     */
    private void addTabs() {
        // Several tabs share the WifiDisplayFragment prefix, so their fragments read the same
        // keys.
        addTab(ResourceIds.title_web_viewer, new WebViewerTabListener(this, arguments("com.teltetix.remote.WifiDisplayFragment")));
        addTab(ResourceIds.title_photo_viewer, new TabActivityTabListener(this, this, "com.teltetix.remote.TabActivity.photo_viewer", GalleryFragment.class, arguments("com.teltetix.remote.WifiDisplayFragment")));
        addTab(ResourceIds.title_doc_viewer, new TabActivityTabListener(this, this, "doc_viewer", DocViewerFragment.class, arguments("com.teltetix.remote.WifiDisplayFragment")));
        addTab(ResourceIds.title_media_streaming, new TabActivityTabListener(this, this, "com.teltetix.remote.TabActivity.media_streaming", MediaStreamingFragment.class, arguments("com.teltetix.remote.MediaStreamingFragment")));
        addTab(ResourceIds.title_live_cam_viewer, new TabActivityTabListener(this, this, "com.teltetix.remote.TabActivity.live_cam_viewer", LiveCamViewerFragment.class, arguments("com.teltetix.remote.LiveCamViewerFragment")));
        addTab(ResourceIds.title_dropbox, new TabActivityTabListener(this, this, "com.teltetix.remote.TabActivity.dropbox", DropboxFragment.class, arguments("com.teltetix.remote.WifiDisplayFragment")));
        addTab(ResourceIds.title_multi_regions_display, new TabActivityTabListener(this, this, "multi_regions_display", MultiRegionsDisplayFragment.class, arguments("com.teltetix.remote.MultiRegionsDisplayFragment")));
        addTab(ResourceIds.title_remote_control, new TabActivityTabListener(this, this, "remote_control", RemoteControlFragment.class, arguments("com.teltetix.remote.WifiDisplayFragment")));
    }

    private void addTab(int title, ActionBar.TabListener listener) {
        ActionBar bar = getActionBar();
        bar.addTab(bar.newTab().setText(title).setTabListener(listener));
    }

    /**
     * server_port_number holds the display port and remote_port_number the remote port; all values
     * come from the intent, so this must run after onCreate has read them.
     */
    Bundle arguments(String prefix) {
        Bundle args = new Bundle();
        args.putString(prefix + ".server_version", serverVersion);
        args.putString(prefix + ".server_address", serverAddress);
        args.putInt(prefix + ".server_port_number", displayPort);
        args.putInt(prefix + ".remote_port_number", remotePort);
        args.putParcelable("projector_info", projectorInfo);
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        setProgressBarIndeterminateVisibility(false);
        // The name in projector_info becomes the title, and the version, address and display port
        // select the pooled connection.
        Bundle extras = getIntent().getExtras();
        serverVersion = extras.getString("com.teltetix.remote.TabActivity.server_version");
        serverAddress = extras.getString("com.teltetix.remote.TabActivity.server_address");
        remotePort = extras.getInt("com.teltetix.remote.TabActivity.ez_remote_port_number");
        displayPort = extras.getInt("com.teltetix.remote.TabActivity.ez_display_port_number");
        projectorInfo = (Falcon.ProjectorInfo) extras.getParcelable("com.teltetix.remote.TabActivity.projector_info");
        setTitle(projectorInfo.getName());
        setResult(RESULT_OK);

        // Acquired here and released in onDestroy; the listeners go on after acquire and come off
        // before release.
        connection = ClientPool.acquire(serverVersion, serverAddress, displayPort);
        connection.addErrorListener(this);
        connection.addConnectionListener(this);

        ActionBar bar = getActionBar();
        bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        addTabs();
        // The saved index refers to tabs, so this comes after addTabs and is skipped when none
        // exist.
        if (savedInstanceState != null && bar.getNavigationItemCount() > 0) {
            bar.setSelectedNavigationItem(savedInstanceState.getInt("tab"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", getActionBar().getSelectedNavigationIndex());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so WifiStateReceiver only hears Wi-Fi changes
        // while this activity is in front.
        registerReceiver(wifiStateReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(wifiStateReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed first, so the exit callback cannot fire after destruction.
        cancelBackPressCallback();
        connection.removeErrorListener(this);
        connection.removeConnectionListener(this);
        ClientPool.release(connection);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPress()) {
            return;
        }
        // With screens on the back stack, or with an exit already armed, the press pops or leaves;
        // cancelling first keeps the armed callback from running later.
        if (getFragmentManager().getBackStackEntryCount() > 0 || backPressPending) {
            cancelBackPressCallback();
            // Pops a screen the way Activity.onBackPressed does (Robolectric's stand-in for it
            // only finishes the activity).
            if (!getFragmentManager().popBackStackImmediate()) {
                super.onBackPressed();
            }
            return;
        }
        backPressPending = true;
        Toast.makeText(this, ResourceIds.message_press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        backPressRunnable = new BackPressExitRunnable(this);
        // Example: a first press at 0 ms shows the toast and schedules BackPressExitRunnable for
        // 2000 ms; a press before then finds backPressPending set and takes the branch above.
        handler.postDelayed(backPressRunnable, 2000);
    }

    /**
     * Does nothing when no callback is armed, and leaves backPressPending unchanged.
     */
    void cancelBackPressCallback() {
        if (backPressRunnable != null) {
            handler.removeCallbacks(backPressRunnable);
            backPressRunnable = null;
        }
    }

    @Override
    public void onError(ProjectorConnection client, Exception e) {
        // The connection may call back from another thread, so the handling moves to the UI
        // thread.
        runOnUiThread(new ProjectorErrorRunnable(this, e));
    }

    @Override
    public void onConnected(ProjectorConnection client) {
    }

    @Override
    public void onConnectedWithStatus(ProjectorConnection client, int status, int type) {
    }

    /** The projector ended this device's session. */
    @Override
    public void onDisconnected(ProjectorConnection client) {
        // Only one dialog, and only while this window has focus; otherwise this disconnect shows
        // nothing.
        if (alertDialog == null && hasWindowFocus()) {
            // Not cancelable, so the only way out is OK, handled by PausedByProjectorListener.
            alertDialog = new AlertDialog.Builder(this)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setMessage(ResourceIds.message_stopped_by_projector)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new PausedByProjectorListener(this))
                    .show();
        }
    }

    @Override
    public void onDisconnectedWithStatus(ProjectorConnection client, int status, int type) {
    }
}
