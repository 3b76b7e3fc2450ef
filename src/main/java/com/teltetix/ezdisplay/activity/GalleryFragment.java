/*
 * Gallery shown while connected to a projector. It starts at an album page. When an item is
 * chosen, it replaces the activity's content with a PhotoPagerFragment that carries the chosen
 * item, its set, the index and the projector's version, address and port. The projector info is
 * read from the "projector_info" argument in onActivityCreated, and the three getters fall back to
 * null or 0 when there is none.
 */
package com.teltetix.ezdisplay.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.actions.gallery3d.app.AlbumPage;
import com.actions.gallery3d.app.GalleryHost;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.falcon.Falcon;

public class GalleryFragment extends GalleryFragmentBase implements GalleryHost, BackPressHandler {
    /**
     * Null until onActivityCreated, and stays null when the arguments lack "projector_info".
     */
    Falcon.ProjectorInfo projectorInfo;

    @Override
    protected void startInitialState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("get-content", true);
        bundle.putInt("type-bits", 5);
        bundle.putString("media-path", getDataManager().getMediaPath(5));
        getStateManager().startState(AlbumPage.class, bundle);
    }

    @Override
    public void onItemSelected(MediaItem item, MediaSet mediaSet, int index) {
        PhotoPagerFragment data = new PhotoPagerFragment();
        // Starts from a copy of this fragment's arguments, so the pager also receives everything
        // this fragment was given.
        Bundle bundle = new Bundle(getArguments());
        bundle.putString("com.teltetix.remote.WifiDisplayFragment.server_version", getServerVersion());
        bundle.putString("com.teltetix.remote.WifiDisplayFragment.server_address", getServerAddress());
        bundle.putInt("com.teltetix.remote.WifiDisplayFragment.server_port_number", getServerPort());
        bundle.putString("media-item-path", item.getPath().toString());
		bundle.putString("media-set-path", mediaSet.getPath().toString());
        bundle.putInt("index-hint", index);
        data.setArguments(bundle);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // put the new fragment in the front of what is current
        ft.replace(android.R.id.content, data);
        // Back returns to this gallery.
        ft.addToBackStack(null);

        ft.commit();
    }

    final String getServerVersion() {
        return projectorInfo != null ? projectorInfo.getServerVersion() : null;
    }

    final String getServerAddress() {
        return projectorInfo != null ? projectorInfo.getAddress().getHostAddress() : null;
    }

    final int getServerPort() {
        return projectorInfo != null ? projectorInfo.getPort() : 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState); 
        if (getArguments() != null) {
            projectorInfo = (Falcon.ProjectorInfo) getArguments().getParcelable("projector_info");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; without projector info it passes null, null and 0.
        MediaItemResolver.loadRawResource(getResources(), DrawableRes.start_pix_viewer, getServerVersion(), getServerAddress(), getServerPort());
    }
}
