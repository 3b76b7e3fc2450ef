/*
 * Lists one folder, named by the "current_folder" argument, as a ListFragment. The container sets
 * the filter, selection listener and thumbnail provider before the listing is shown.
 * onActivityCreated builds the adapter from the folder's files that pass accept, plus a parent row
 * when the folder has a parent. A click becomes a File that is passed to the selection listener,
 * and the action bar title shows the folder path between onStart and onStop.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ActionBar;
import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.teltetix.ezdisplay.filelist.FileListAdapter;
import com.teltetix.ezdisplay.filelist.ThumbnailProvider;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;

import java.io.File;
import java.io.FileFilter;

public class FileListFragment extends ListFragment implements FileFilter {
    private FileSelectionListener folderListener;
    private FileAcceptor fileFilter;
    private ThumbnailProvider thumbnailProvider;
    private FileListAdapter fileAdapter;

    private String getCurrentFolder() {
        return getArguments().getString("current_folder");
    }

    public void setFileFilter(FileAcceptor fileFilter) {
        this.fileFilter = fileFilter;
    }

    public void setFolderListener(FileSelectionListener folderListener) {
        this.folderListener = folderListener;
    }

    /**
     * Also applied to an adapter that already exists, so setting the provider after
     * onActivityCreated still takes effect.
     */
    public void setThumbnailProvider(ThumbnailProvider thumbnailProvider) {
        this.thumbnailProvider = thumbnailProvider;
        if (fileAdapter != null) {
            fileAdapter.setThumbnailProvider(thumbnailProvider);
        }
    }

    /**
     * Only redraws the rows. The folder is not listed again, so added or removed files do not
     * appear.
     */
    public void onFileChanged(File file) {
        if (fileAdapter != null) {
            fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean accept(File file) {
        if (this.fileFilter != null) {
            return fileFilter.accept(file);
        } else {
            // Without a FileAcceptor, hidden files are left out and everything else is listed.
            return !file.isHidden();
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fileAdapter = new FileListAdapter(getActivity(), LayoutRes.file_list_item, IdRes.text1);
        fileAdapter.setThumbnailProvider(thumbnailProvider);
        File folder = new File(getCurrentFolder());
        File parent = folder.getParentFile();
        // A root folder such as "/" has no parent, so no parent row is shown there.
        fileAdapter.setShowParent(parent != null);
        File[] files = folder.listFiles(this);
        // listFiles returns null when the folder cannot be read or is not a directory; the list
        // then holds at most the parent row.
        if (files != null) {
            fileAdapter.addAll(files);
        }
        setListAdapter(fileAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(LayoutRes.file_list, container, false);
        return content;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        File selectedFile = fileAdapter.getFileAt(position);
        if (selectedFile == null) {
            // should be parent
            File currentFolder = new File(getCurrentFolder());
            selectedFile = currentFolder.getParentFile();
        }
        // At the file system root getParentFile is null, so a click on the parent row is dropped.
        if (selectedFile != null && folderListener != null) {
            folderListener.onFileSelected(this, selectedFile);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getCurrentFolder());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActionBar actionBar = getActivity().getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        // Cleared on stop so the folder path does not stay in the title after this listing leaves
        // the screen.
        actionBar.setTitle("");
    }
}
