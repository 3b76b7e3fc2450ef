/*
 * Lists projectors found on the network and passes taps to a listener. Once the activity exists,
 * refresh reads the discovery target from the host activity's meta-data and runs a Falcon
 * discovery on a worker thread. It keeps the answers the optional filter accepts and posts them to
 * the main thread, where they replace projectors and MainListRefreshTask runs. A pull on the list
 * goes to MainListRefreshListener, and getProjector indexes the same projectors list.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.ListFragment;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.markupartist.android.widget.PullToRefreshListView;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.falcon.Falcon;
import com.teltetix.falcon.Falcon.ProjectorInfo;
import com.teltetix.logging.AppLog;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The projector list under MainActivity. Discovery sends to the address and port in the host
 * activity's meta-data "discovery_address" and "discovery_port"; the projectors the filter keeps
 * are listed, and a tap hands one to the select listener.
 */
public class MainListFragment extends ListFragment {
    /**
     * Milliseconds one discovery waits for answers; the worker thread blocks about this long
     * before it posts.
     */
    static final int DISCOVERY_TIME = 1000;

    PullToRefreshListView refreshView;
    BaseAdapter adapter;
    /**
     * Only ever replaced as a whole on the main thread, never changed in place; it holds
     * ProjectorInfo items, which getProjector casts back.
     */
    List projectors = new ArrayList();
    private ProjectorSelectListener selectListener;
    private ProjectorFilter filter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void setProjectorSelectListener(ProjectorSelectListener listener) {
        selectListener = listener;
    }

    public void setProjectorFilter(ProjectorFilter filter) {
        this.filter = filter;
    }

    public ProjectorInfo getProjector(int position) {
        return (ProjectorInfo) projectors.get(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.main_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshView = (PullToRefreshListView) getListView();
        // The cast relies on the layout supplying a PullToRefreshListView.
        refreshView.setOnRefreshListener(new MainListRefreshListener(this));
        adapter = new ProjectorListAdapter(this);
        setListAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first discovery runs once the activity is created, since refresh reads that
        // activity's meta-data.
        refresh();
    }

    @Override
    public void onDestroyView() {
        refreshView = null;
        super.onDestroyView();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // A negative id marks a row with no adapter item, such as a header, so it is skipped; the
        // id, not the position, indexes projectors.
        if (selectListener != null && id >= 0) {
            selectListener.onProjectorSelected(this, getProjector((int) id));
        }
    }

    /** Looks for projectors on a worker thread, then shows the ones the filter keeps. */
    void refresh() {
        final Falcon falcon;
        try {
            Activity activity = getActivity();
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(),
                    PackageManager.GET_META_DATA);
            falcon = new Falcon(InetAddress.getByName(info.metaData.getString("discovery_address")),
                    info.metaData.getInt("discovery_port"));
        } catch (PackageManager.NameNotFoundException e) {
            // A missing activity entry or an unresolvable address is rethrown unchecked, before
            // any thread starts.
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Thread(new Runnable() {
            public void run() {
                final List found = new ArrayList();
                try {
                    for (ProjectorInfo info : falcon.discover(DISCOVERY_TIME)) {
                        // The filter, if set, is checked on this worker thread.
                        if (filter == null || filter.matches(info)) {
                            found.add(info);
                        }
                    }
                } catch (IOException e) {
                    // found stays empty on failure and is still posted, so a failed discovery
                    // shows an empty list.
                    AppLog.error("MainListFragment", "discovery: " + e);
                }
                handler.post(new Runnable() {
                    public void run() {
                        // The swap happens on the main thread, where the adapter reads the list.
                        projectors = found;
                        new MainListRefreshTask(MainListFragment.this).run();
                    }
                });
            }
        }, "discovery").start();
    }
}
