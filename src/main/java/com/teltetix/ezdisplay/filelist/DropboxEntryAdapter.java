/*
 * Shows Dropbox entries as list rows that hold the text from the entry's a() and f, and an icon.
 * The icon is first picked by MIME type and is then replaced by a cached thumbnail whenever
 * CacheManager returns a file. If no file is returned yet, the DropboxThumbnailCallback passed in
 * calls notifyDataSetChanged when the thumbnail arrives. That call re-sorts the list by name and
 * redraws it, so getView runs again and can find the cached file.
 */
package com.teltetix.ezdisplay.filelist;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.cache.CacheManager;
import com.teltetix.ezdisplay.media.MimeTypes;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.dropbox.client2.i;

import java.io.File;
import java.util.Comparator;

public class DropboxEntryAdapter extends ArrayAdapter {

    /**
     * The comparator is raw, so every item added must be a com.dropbox.client2.f, or sort throws
     * ClassCastException.
     */
    private static final Comparator NAME_COMPARATOR = new DropboxEntryComparator();

    private com.dropbox.client2.a_2 dropboxClient;
    private int resourceId;

    /**
     * textViewResourceId is kept because getView uses it to look up the name TextView. The
     * superclass also binds each item's toString into that same view.
     */
    public DropboxEntryAdapter(com.dropbox.client2.a_2 dropboxClient, Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        resourceId = textViewResourceId;

        this.dropboxClient = dropboxClient;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // re-use an existing view, if one is supplied
        // otherwise create a new one
        View view = super.getView(position, convertView, parent);


        DropboxViewHolder holder;
        // A recycled row already carries the holder set on it by an earlier call, so the
        // findViewById lookups run only for rows that super.getView has just inflated.
        if (convertView != null) {
            holder = (DropboxViewHolder) convertView.getTag();
        } else {
            holder = new DropboxViewHolder(this);
            holder.nameView = (TextView) view.findViewById(this.resourceId);
            holder.detailView = (TextView) view.findViewById(IdRes.text2);
            holder.iconView = (ImageView) view.findViewById(IdRes.imageView1);
            view.setTag(holder);
        }

        final com.dropbox.client2.f item = (com.dropbox.client2.f) this.getItem(position);
        holder.nameView.setText(item.a());
        holder.detailView.setText(item.f);
        final String mimeType = item.i;
        // The PDF test comes first and is an exact string match. Past that test, mimeType must be
        // non-null, because each MimeTypes helper calls a method on it. Types that match nothing
        // get the Dropbox icon.
        if ("application/pdf".equals(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_pdf);
        } else if (MimeTypes.isImage(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_image_file);
        } else if (MimeTypes.isWord(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_word);
        } else if (MimeTypes.isExcel(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_excel);
        } else if (MimeTypes.isPowerPoint(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_powerpoint);
        } else if (MimeTypes.isVideo(mimeType)) {
            holder.iconView.setImageResource(DrawableResourceIds.ic_video_file);
        } else {
            holder.iconView.setImageResource(DrawableResourceIds.ic_dropbox);
        }

        // The type icon is set before this call so the row shows something while the thumbnail is
        // pending. A decoded thumbnail then overwrites that icon.
        final File file = CacheManager.getInstance().getThumbnail(this.getContext(), dropboxClient, item, i.ICON_64x64, new DropboxThumbnailCallback(this));
        if (file != null) {
            holder.iconView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // ArrayAdapter.sort calls notifyDataSetChanged whenever notify-on-change is on, which
        // would re-enter this override without end. Turning it off around the sort avoids that,
        // and super.notifyDataSetChanged then notifies observers exactly once.
        setNotifyOnChange(false);
        sort(NAME_COMPARATOR);
        setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }

}
