/*
 * Lists local File objects sorted by name, with an optional "go to parent" row at position 0 that
 * has its own layout and view type. Positions pass through getFileAt, which shifts them by one
 * whenever showParent is set, so getCount, getItem and getView all agree with the underlying
 * ArrayAdapter list. A file row's icon is the ThumbnailProvider's drawable when a provider is set
 * and returns one. Otherwise the icon is a resource chosen from whether the file is a directory,
 * its extension and its MIME type.
 */
package com.teltetix.ezdisplay.filelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltetix.client.FileMediaSource;
import com.teltetix.ezdisplay.media.MimeTypes;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.logging.MiscUtils;

import java.io.File;
import java.util.Comparator;

public class FileListAdapter extends ArrayAdapter {

	/**
	 * Raw comparator: every item in the list must be a File, or sort throws ClassCastException.
	 */
	private static final Comparator NAME_COMPARATOR = new FileNameComparator();

    private final int resourceId;

    private ThumbnailProvider thumbnailProvider;

	/**
	 * The type is looked up from the extension alone, and the result is null when MimeTypeMap has
	 * no entry for that extension.
	 */
	private static String getMimeType(File file) {
		MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
		String extension = MiscUtils.getExtension(file.getAbsolutePath());
		String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);

		return mimeType;
	}

	/**
	 * The checks run in this order: directory, then video by FileMediaSource's extension test,
	 * then MIME type. A file whose type is null or unmatched falls to ic_file.
	 */
	private static int getIconResource(File file) {
		int res;

		if (file.isDirectory()) {
			res = DrawableResourceIds.ic_folder;
		} else {
			if (FileMediaSource.isVideoFile(MiscUtils.getExtension(file.getAbsolutePath()))) {
				res = DrawableResourceIds.ic_video_file;
			} else {
				String mimeType = getMimeType(file);
				if (mimeType != null) {
					if ("application/pdf".equals(mimeType)) {
						res = DrawableResourceIds.ic_pdf;
					} else if (MimeTypes.isImage(mimeType)) {
						res = DrawableResourceIds.ic_image_file;
					} else if (MimeTypes.isWord(mimeType)) {
						res = DrawableResourceIds.ic_word;
					} else if (MimeTypes.isExcel(mimeType)) {
						res =  DrawableResourceIds.ic_excel;
					} else if (MimeTypes.isPowerPoint(mimeType)) {
                        res = DrawableResourceIds.ic_powerpoint;
					} else if (mimeType.startsWith("video")) {
						res = DrawableResourceIds.ic_video_file;
					} else {
                        res = DrawableResourceIds.ic_file;
					}
				} else {
					res = DrawableResourceIds.ic_file;
				}
			}

		}

		return res;
	}

	public FileListAdapter(Context context, int resource, int textViewResourceId) {
		super(context, resource, textViewResourceId);
		resourceId = textViewResourceId;
	}

    /**
     * With showParent set, position 0 is the parent row and yields null, and position n reads list
     * index n-1. For example, with three files getCount is 4, and position 3 returns index 2.
     */
    public File getFileAt(int position) {
        if (showParent) {
            if (position == 0) {
                return null;
            } else {
                return (File) super.getItem(position - 1);
            }
        } else {
            return (File) super.getItem(position);
        }
    }

    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
    }

    /**
     * setShowParent does not notify observers, so a ListView sees the changed count and positions
     * only after the next notifyDataSetChanged.
     */
    private boolean showParent;

    public void setShowParent(boolean showParent) {
        this.showParent = showParent;
    }

    @Override
    public int getCount() {
        if (showParent) {
            return super.getCount() + 1;
        } else {
            return super.getCount();
        }
    }

    /**
     * getItem returns null for the parent row, so callers must check before using the result as a
     * File.
     */
    @Override
    public Object getItem(int position) {
        return getFileAt(position);
    }

    /**
     * Type 1 marks the parent row and type 0 marks file rows. Together with getViewTypeCount
     * returning 2, this makes ListView hand each branch of getView only a convertView of its own
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (showParent && position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // re-use an existing view, if one is supplied
        // otherwise create a new one

        View view;
        // The parent row holds no per-item data, so a recycled view is reused unchanged and a new
        // one is inflated only when none is supplied.
        if (showParent && position == 0) {
            LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                convertView = inflater.inflate(LayoutRes.go_to_parent_list_item, parent, false);
            }
            view = convertView;
        } else {
            // super.getView calls the overridden getItem, so the one-position shift applies here
            // as well. It binds the file's toString, which the setText below then replaces with
            // the bare name.
            view = super.getView(position, convertView, parent);


            FileViewHolder holder;
            if (convertView != null) {
                holder = (FileViewHolder) convertView.getTag();
            } else {
                holder = new FileViewHolder(this);
                holder.nameView = (TextView) view.findViewById(this.resourceId);
                holder.iconView = (ImageView) view.findViewById(IdRes.imageView1);
                view.setTag(holder);
            }

            // item is non-null here because the parent-row position was handled by the other
            // branch.
            final File item = getFileAt(position);
            holder.nameView.setText(item.getName());


            Drawable thumbnail;
            if (thumbnailProvider != null) {
                thumbnail = thumbnailProvider.provideThumbnail(this, item);
            } else {
                thumbnail = null;
            }
            if (thumbnail != null) {
                holder.iconView.setImageDrawable(thumbnail);
            } else {
                holder.iconView.setImageResource(getIconResource(item));
            }


        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * As in the Dropbox adapter, notify-on-change is turned off during sort, because
     * ArrayAdapter.sort would otherwise call this override again.
     */
    @Override
    public void notifyDataSetChanged() {
        setNotifyOnChange(false);
        sort(NAME_COMPARATOR);
        setNotifyOnChange(true);
        super.notifyDataSetChanged();
    }

}
