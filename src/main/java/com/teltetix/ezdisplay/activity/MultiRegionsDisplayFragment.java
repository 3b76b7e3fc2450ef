/*
 * Runs the multi-region display flow inside the IdRes.root container. On first creation it shows
 * MultiRegionsDisplayStatus, and when that status fragment reports a change it pushes
 * MultiRegionsDisplayLayoutPicker onto the back stack. The picker reports a chosen layout and
 * position back here through onLayoutSelected, which requests streaming for that region on the
 * pooled session and then stops streaming. The session is acquired from ClientPool in onCreateView
 * with the server keys from the arguments and released in onDestroyView.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.AppLog;

import java.io.IOException;

public class MultiRegionsDisplayFragment extends Fragment implements MultiRegionsLayoutListener, MultiRegionsStatusListener {
    private ProjectorConnection session;

    /**
     * Does nothing before onCreateView has acquired a session or after onDestroyView has released
     * it.
     */
    private void stopSession() throws IOException {
        if (session != null) {
            session.stopStreaming();
        }
    }

    /**
     * Passes the server details under the status fragment's own keys and replaces the root without
     * a back stack entry; the tag lets onCreateView find the status fragment again after
     * recreation.
     */
    private void showStatus(String aServerVersion, String aServerAddress, int aServerPortNumber) {
        Bundle args = new Bundle();
        args.putString("com.teltetix.remote.MultiRegionsDisplayStatus.server_version", aServerVersion);
        args.putString("com.teltetix.remote.MultiRegionsDisplayStatus.server_address", aServerAddress);
        args.putInt("com.teltetix.remote.MultiRegionsDisplayStatus.server_port_number", aServerPortNumber);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        MultiRegionsDisplayStatus multiRegionStatus = new MultiRegionsDisplayStatus();
        multiRegionStatus.setArguments(args);
        multiRegionStatus.setStatusListener(this);
        ft.replace(IdRes.root, multiRegionStatus, "com.teltetix.exdisplay.activity.MultiRegionsDisplayStatus");
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }
    /**
     * The back stack name "MultiRegionsDisplayLayoutPicker" is what onConfigurationChanged looks
     * for.
     */
    private void showLayoutPicker() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        MultiRegionsDisplayLayoutPicker multiRegionPicker = new MultiRegionsDisplayLayoutPicker();
        multiRegionPicker.setListener(this);
        ft.replace(IdRes.root, multiRegionPicker);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack("MultiRegionsDisplayLayoutPicker");
        ft.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLog.debug("MultiRegionsDisplayFragment", "onConfigurationChanged");
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            String lastTag = fm.getBackStackEntryAt(fm.getBackStackEntryCount()-1).getName();
            if (lastTag != null && lastTag.equals("MultiRegionsDisplayLayoutPicker")) {
                fm.popBackStackImmediate();
                showLayoutPicker();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.multi_regions_display, container, false);
        Bundle args = getArguments();
        session = ClientPool.acquire(args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
                args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"), args.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));

        if (savedInstanceState != null) {
            MultiRegionsDisplayStatus status = (MultiRegionsDisplayStatus)getFragmentManager().findFragmentByTag("com.teltetix.exdisplay.activity.MultiRegionsDisplayStatus");
            if (status != null) {
                status.setStatusListener(this);
            }
        } else {
            showStatus(args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
                    args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"),
                    args.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (session != null) {
            ClientPool.release(session);
            session = null;
        }
    }

    @Override
    public void onLayoutSelected(MultiRegionsDisplayLayoutPicker fragment, int layout, int position) {
        if(layout == 1 && position == 1){
            getActivity().onBackPressed();
        }
        try {
            AppLog.debug("MultiRegionsDisplayFragment", "requestStreaming(" + layout + ", " + position + ") : " + session.requestStreaming(layout, position));
            stopSession();
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionAlertDialogFragment
                    .newInstance(getString(ResourceIds.title_exception_dialog)
                            + " - " + e.getClass().getName(), e)
                    .show(getFragmentManager(), "ExceptionAlertDialogFragment");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        MediaItemResolver.loadRawResource(getResources(),
                DrawableRes.start_quad_split,
                args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_version"),
                args.getString("com.teltetix.remote.MultiRegionsDisplayFragment.server_address"),
                args.getInt("com.teltetix.remote.MultiRegionsDisplayFragment.server_port_number"));
    }

    @Override
    public void onStatusChanged(MultiRegionsDisplayStatus fragment) {
        showLayoutPicker();
    }

}
