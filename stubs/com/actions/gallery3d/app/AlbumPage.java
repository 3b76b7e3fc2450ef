/*
 * Small replacement for the outside gallery library's AlbumPage (com.actions.gallery3d): a grid of
 * the images of the media set named by "media-path", with small thumbnails decoded on the host's
 * thread pool. A tap hands the image to the host (GalleryHost.onItemSelected); with "get-contents"
 * set, the page is a picker instead and returns the image's content URI as the activity's result.
 */
package com.actions.gallery3d.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.actions.gallery3d.data.ContentListener;
import com.actions.gallery3d.data.MediaItem;
import com.actions.gallery3d.data.MediaSet;
import com.actions.gallery3d.util.ThreadPool;

import java.util.ArrayList;

public class AlbumPage implements ContentListener, AdapterView.OnItemClickListener {
    private static final int CELL_DP = 100;

    GalleryHost host;
    Bundle data;
    private MediaSet mediaSet;
    private GridView grid;
    private int cellSize;
    private int firstPosition;
    private ArrayList<MediaItem> items = new ArrayList<MediaItem>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, cellSize));
            }
            MediaItem item = items.get(position);
            view.setImageDrawable(null);
            view.setTag(item.getPath());
            loadThumbnail(view, item);
            return view;
        }
    };

    void create(GalleryHost host, Bundle data, Bundle state) {
        this.host = host;
        this.data = data;
        mediaSet = host.getDataManager().findMediaSet(data.getString("media-path"));
        cellSize = (int) (CELL_DP * host.getAppContext().getResources().getDisplayMetrics().density);
        grid = new GridView(host.getAppContext());
        grid.setColumnWidth(cellSize);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        if (state != null) {
            firstPosition = state.getInt("first-position");
        }
    }

    void resume() {
        host.getGLRoot().setContentPane(grid);
        if (mediaSet != null) {
            mediaSet.addContentListener(this);
        }
        reload();
        grid.setSelection(firstPosition);
    }

    void pause() {
        firstPosition = grid.getFirstVisiblePosition();
        if (mediaSet != null) {
            mediaSet.removeContentListener(this);
        }
    }

    void destroy() {
        if (grid.getParent() != null) {
            ((ViewGroup) grid.getParent()).removeView(grid);
        }
    }

    Bundle saveState() {
        Bundle state = new Bundle();
        state.putInt("first-position", grid.getFirstVisiblePosition());
        return state;
    }

    private void reload() {
        items = mediaSet != null ? mediaSet.getMediaItems(0, mediaSet.getMediaItemCount()) : new ArrayList<MediaItem>();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onContentDirty() {
        reload();
    }

    private void loadThumbnail(final ImageView view, final MediaItem item) {
        host.getThreadPool().submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = item.requestImage(MediaItem.TYPE_MICROTHUMBNAIL).run(ThreadPool.JOB_CONTEXT_STUB);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.getPath().equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem item = items.get(position);
        if (data.getBoolean("get-contents")) {
            Activity activity = (Activity) host.getAppContext();
            activity.setResult(Activity.RESULT_OK, new Intent(null, item.getContentUri()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            activity.finish();
        } else {
            host.onItemSelected(item, mediaSet, position);
        }
    }
}
