package com.teltetix.ezdisplay.activity;

import android.app.ListFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.actions.gallery3d.app.GalleryApplication;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaPath;
import com.teltetix.ezdisplay.resources.LayoutRes;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The files of the device's camera folder as a list, each row with its thumbnail. A row whose
 * thumbnail is not in the gallery's image cache yet starts a ThumbnailLoadTask, which puts it there
 * and then evicts the file from this list's cache, so the row reads it anew. Nothing in the app
 * opens this screen.
 */
public class MediaListFragment extends ListFragment {
    final Set<File> loadingFiles = new HashSet<File>();
    private final ThumbnailCache thumbnailCache = new ThumbnailCache();

    private GalleryApplication gallery() {
        // Valid only while attached to an activity; getActivity is null otherwise.
        return (GalleryApplication) getActivity().getApplication();
    }

    /** The gallery's item for an image of the media store, else null. */
    MediaItem findMediaItem(File file) {
        return MediaItemResolver.findImageItem(gallery().getDataManager(), Uri.fromFile(file));
    }

    ThumbnailCache getThumbnailCache() {
        return thumbnailCache;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.media_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the list is then
        // empty.
        files = files != null ? files : new File[0];
        Arrays.sort(files);
        setListAdapter(new ArrayAdapter<File>(getActivity(), android.R.layout.simple_list_item_1, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                row.setText(file.getName());
                // A miss calls create. LruCache keeps no null result, so each redraw of a row
                // without a thumbnail calls create again.
                Bitmap thumbnail = thumbnailCache.get(file);
                row.setCompoundDrawablesWithIntrinsicBounds(thumbnail != null ? new BitmapDrawable(getResources(), thumbnail) : null, null, null, null);
                return row;
            }
        });
    }

    /** Thumbnails by file, read from the gallery's image cache; a miss starts the file's decoding once. */
    class ThumbnailCache extends LruCache<File, Bitmap> {
        ThumbnailCache() {
            // sizeOf is not overridden, so the limit is 64 bitmaps whatever their size.
            super(64);
        }

        @Override
        protected Bitmap create(File file) {
            // Runs on the UI thread, from getView.
            byte[] data = gallery().getImageCacheService().get(MediaPath.fromPath(file.getAbsolutePath()), MediaItem.TYPE_MICROTHUMBNAIL);
            if (data != null) {
                return BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            // loadingFiles keeps repeated misses from starting more than one task per file.
            if (loadingFiles.add(file)) {
                new ThumbnailLoadTask(MediaListFragment.this).execute(file);
            }
            return null;
        }

        void evict(File file) {
            // Removing the entry and redrawing makes the row call create again, which reads the
            // gallery cache anew.
            remove(file);
            ((BaseAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }
}
