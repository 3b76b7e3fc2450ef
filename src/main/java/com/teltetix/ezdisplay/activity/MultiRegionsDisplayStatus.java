/*
 * Shows the connection state of one projector session, chosen by version, address and port from
 * the fragment arguments, and keeps that display current. onCreateView acquires the session from
 * ClientPool and registers this fragment as its listener, and onDestroyView undoes both. The first
 * build and the connection callbacks all go through refreshStatus, which hands the text and icon
 * updates to runnables posted on the two views. getQuadrantResId maps a region count and a 1-based
 * region index to a drawable id.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ConnectionListener;
import com.teltetix.client.Dimensions;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;

public class MultiRegionsDisplayStatus extends Fragment implements ConnectionListener {
    /**
     * Non-null from onCreateView until onDestroyView hands it back to the pool.
     */
    private ProjectorConnection session;
    /**
     * Same object as session, used through its Dimensions type.
     */
    Dimensions controller;
    TextView statusTextView;
    ImageView statusImageView;
    MultiRegionsStatusListener statusListener;

    /**
     * Only region counts 0, 1, 2 and 4 are mapped. The index matters only for 2 and 4, and must be
     * 1 to count there. Any other pair returns 0: for example, (4, 3) gives quad_4_3, but (3, 1)
     * or (2, 5) gives 0.
     */
    final int getQuadrantResId(int num_regions, int index) {
        int value = 0;
        if (num_regions == 0) {
            value = DrawableResourceIds.quad_0;
        } else if (num_regions == 1) {
            value = DrawableResourceIds.quad_1_1;
        } else if (num_regions == 2) {
            switch (index) {
                case 1:
                    value = DrawableResourceIds.quad_2_1;
                    break;
                case 2:
                    value = DrawableResourceIds.quad_2_2;
                default:
                    break;
            }
        } else if (num_regions == 4) {
            switch (index) {
                case 4:
                    value = DrawableResourceIds.quad_4_4;
                    break;
                case 3:
                    value = DrawableResourceIds.quad_4_3;
                    break;
                case 2:
                    value = DrawableResourceIds.quad_4_2;
                    break;
                case 1:
                    value = DrawableResourceIds.quad_4_1;
                    break;
                default:
                    break;
            }
        }
        return value;
    }

    private void refreshStatus() {
        // View.post queues each updater on the UI thread, so this can be called from connection
        // callbacks on any thread. Both views must already be looked up, which is why onCreateView
        // calls it last.
        statusTextView.post(new StatusTextUpdater(this));
        statusImageView.post(new StatusIconUpdater(this));
    }

    @Override
    public View onCreateView(final LayoutInflater layoutinflater, final ViewGroup container, final Bundle savedInstanceSate) {
        View layout = layoutinflater.inflate(LayoutRes.multi_regions_display_status, container, false);
        Bundle bundle = getArguments();
        // Requires arguments holding the version string, the address string and the port int. The
        // pooled connection acquired here is released in onDestroyView.
        session = ClientPool.acquire(bundle.getString("com.teltetix.remote.MultiRegionsDisplayStatus.server_version"), bundle.getString("com.teltetix.remote.MultiRegionsDisplayStatus.server_address"), bundle.getInt("com.teltetix.remote.MultiRegionsDisplayStatus.server_port_number"));
        session.addConnectionListener(this);
        controller = session;
        statusTextView = (TextView) layout.findViewById(IdRes.statusTextView);
        statusImageView = (ImageView) layout.findViewById(IdRes.imageViewStatus);
        ((Button) layout.findViewById(IdRes.buttonSelectLayout)).setOnClickListener(new StatusClickListener(this));
        refreshStatus();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset limit listener removal and pool release to one per acquire,
        // even if the view is destroyed again.
        if (session != null) {
            session.removeConnectionListener(this);
            ClientPool.release(session);
            session = null;
        }
    }

    @Override
    public void onConnected(final ProjectorConnection client) {
        refreshStatus();
    }

    @Override
    public void onConnectedWithStatus(final ProjectorConnection client, final int nPrevStatus, final int nCode) {
        refreshStatus();
    }

    /**
     * Only the WithStatus disconnect variant refreshes the display; this one leaves it unchanged.
     */
    @Override
    public void onDisconnected(final ProjectorConnection client) {
    }

    @Override
    public void onDisconnectedWithStatus(final ProjectorConnection client, final int newStatus, final int errorCode) {
        refreshStatus();
    }

    public void setStatusListener(final MultiRegionsStatusListener statusListener) {
        this.statusListener = statusListener;
    }
}
