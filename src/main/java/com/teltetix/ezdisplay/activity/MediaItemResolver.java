/*
 * Finds the image media item behind a content Uri, and sends a raw resource to a projector on a
 * new background thread.
 */
package com.teltetix.ezdisplay.activity;

import android.content.res.Resources;
import android.net.Uri;

import com.actions.gallery3d.data.DataManager;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaObject;
import com.actions.gallery3d.data.MediaPath;

public class MediaItemResolver {
    public static MediaItem findImageItem(DataManager manager, Uri data) {
        if (manager != null) {
	        MediaPath mediaPath = manager.findPathByUri(data, "image/*");
	
	        if (mediaPath != null) {
	            MediaObject item = manager.getMediaObject(mediaPath);
	            if (item != null && item instanceof MediaItem) {
	                return (MediaItem) item;
	            }
	        }
    	}

        return null;
    }

    public static void loadRawResource(Resources resources, int resId, String address, String serverName, int serverPort) {
        final String sourceName = address;
        final String sourceType = serverName;
        final int sourcePort = serverPort;

        // A null server name means no thread is started.
        if (sourceType == null)
            return;

        // The raw resource is sent on its own thread, so this method returns before the send is
        // done.
        Thread thread = new Thread(new RawResourceLoadTask(sourceName, sourceType, sourcePort, resources, resId));
        thread.start();
    }
}
