/*
 * Base fragment that binds a subclass layout's optional capture view to a pooled projector
 * connection. Server version, address and port come from the fragment arguments, are stored
 * through setServerInfo and are pushed to the capture view. onCreateView acquires a connection
 * from ClientPool for the same arguments and registers this fragment as both its error and
 * connection listener. disconnect removes both registrations and releases the connection; it runs
 * on error, on disconnect and in onDestroyView. Connection callbacks drive the capture view:
 * connecting pauses it and shows a tagged alert, a connected-with-status event restarts it and
 * dismisses the alert. onStart and onStop start and stop it.
 */
package com.teltetix.ezdisplay.activity;

import android.app.DialogFragment;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ConnectionListener;
import com.teltetix.client.ErrorListener;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.view.CaptureView;
import com.teltetix.logging.AppLog;

import java.io.IOException;

public abstract class WifiDisplayFragment extends Fragment implements ErrorListener, ConnectionListener {
	private String serverVersion,serverAddress;
	private int serverPort;
	protected CaptureView captureView;
	/**
	 * Held from onCreateView until disconnect; it is null while none is held, so a repeated
	 * disconnect does nothing.
	 */
	private ProjectorConnection connection;
	protected abstract int getLayoutId();
	
	public WifiDisplayFragment() {
	}

	@Override
	public void onError(ProjectorConnection client, Exception e) {
		// Only the error registration is dropped here; disconnect below removes both registrations
		// and releases the connection.
		client.removeListener((ErrorListener)this);
		if (captureView!=null) {
			captureView.stop();
		}
		disconnect();
	}
	
	private void disconnect() {
		if (connection!=null) {
			connection.removeListener((ErrorListener)this);
			connection.removeListener((ConnectionListener)this);
			// Each acquire in onCreateView is paired with exactly one release here, and nulling
			// the field prevents a second release.
			ClientPool.release(connection);
			connection = null;
		}
	}

	@Override
	public void onConnected(ProjectorConnection client) {
		// Like the other callbacks this checks captureView for null, since the layout may have none.
		if (captureView!=null)
			captureView.pause();
		// The alert appears only while the activity window has focus; its tag lets
		// onConnectedWithStatus find and dismiss it later.
		if(getActivity().hasWindowFocus()) {
			PausedByProjectorAlert.newInstance(getActivity()).show(getFragmentManager(), "pausedByProjectorAlert");
		}
	}

	public final void setServerInfo(String serverVersion,String serverAddress,int serverPort) {
		this.serverAddress = serverAddress;
		this.serverPort = serverPort;
		this.serverVersion = serverVersion;
		// setServerInfo is final, but the push to the view goes through overridable
		// applyServerInfo.
		applyServerInfo();
	}
	
	@Override
	public void onConnectedWithStatus(ProjectorConnection client,
			int oldStatus, int newStatus) {
		if (captureView!=null)
			captureView.start();
		// The tag must match the one used when the alert is shown in onConnected.
		DialogFragment pauseAlert = (DialogFragment)getFragmentManager().findFragmentByTag("pausedByProjectorAlert");
		if (pauseAlert!=null)
			pauseAlert.dismiss();
	}

	@Override
	public void onDisconnected(ProjectorConnection client) {
		if (captureView!=null)
			captureView.stop();
		disconnect();
	}

	@Override
	public void onDisconnectedWithStatus(ProjectorConnection client,
			int oldStatus, int newStatus) {
		try {
			// Restart failures are only printed, so the listener registrations stay in place after
			// a failed restart.
			client.restart();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public final String getServerAddress() {
		return serverAddress;
	}

	public final int getServerPort() {
		return serverPort;
	}
	
	/**
	 * When called from onCreate this runs before onCreateView, while captureView is still null,
	 * which is why onCreateView repeats the setServerAddr call.
	 */
	protected void applyServerInfo() {
		if (captureView!=null)
			captureView.setServerAddr(getServerVersion(),getServerAddress(), getServerPort());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        // Arguments must be set; a missing string key yields null and a missing port yields 0.
        setServerInfo(b.getString("com.teltetix.remote.WifiDisplayFragment.server_version"),b.getString("com.teltetix.remote.WifiDisplayFragment.server_address"),b.getInt("com.teltetix.remote.WifiDisplayFragment.server_port_number"));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		captureView = (CaptureView) view.findViewById(IdRes.capture_view);
		// With a null server address the view is left without a server and its drawing cache
		// setting is not changed.
		if (captureView!=null && getServerAddress()!=null) {
			captureView.setServerAddr(getServerVersion(),getServerAddress(), getServerPort());
			captureView.setDrawingCacheEnabled(false);
		}
        Bundle b = getArguments();
        // Uses the same three argument keys as onCreate; each view creation acquires a new
        // connection, which onDestroyView's disconnect releases.
        connection = ClientPool.acquire(b.getString("com.teltetix.remote.WifiDisplayFragment.server_version"),b.getString("com.teltetix.remote.WifiDisplayFragment.server_address"),b.getInt("com.teltetix.remote.WifiDisplayFragment.server_port_number"));
		connection.addListener((ErrorListener)this);
		connection.addListener((ConnectionListener)this);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Nulling captureView makes later connection callbacks and lifecycle calls skip the
		// released view.
		if (captureView!=null) {
			captureView.release();
			captureView = null;
		}
		disconnect();		
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		AppLog.debug("WifiDisplayFragment", "onPause");
	    super.onPause();
	}
	
	@Override
	public void onResume() {
		AppLog.debug("WifiDisplayFragment", "onResume");
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The layout may have no capture view, so this is skipped when onCreateView found none.
		if (captureView!=null)
			captureView.start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Stopping here matches onStart, so capture runs only while the fragment is started,
		// unless a connection callback changes it.
		if (captureView!=null)
			captureView.stop();
	}
}
