/*
 * Shows one folder listing at a time in a container view and keeps a stack of listing fragments
 * that mirrors the fragment manager's back stack. resetToInitialFolder commits the first listing
 * without a back-stack entry. Each later navigateTo replaces it with a new listing, adds a
 * back-stack entry and pushes the listing, and handleBackPress pops both stacks together. Every
 * listing created writes its folder to the subclass's preferences, and the next reset starts there
 * if the folder still exists. This fragment also acts as the filter, selection listener and
 * thumbnail provider for every listing.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.teltetix.ezdisplay.filelist.ThumbnailProvider;
import com.teltetix.ezdisplay.resources.IdRes;

import java.io.File;
import java.util.Stack;

/**
 * Container for several {@link FileListFragment}. This container shows only one FileListFragment at a time.
 * When user selects a folder, the contents of the selected folder are shown.
 *
 */
public abstract class FileListContainerFragment extends Fragment implements BackPressHandler, FileAcceptor,
        FileSelectionListener, ThumbnailProvider {
    private static final String defaultFolder = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * The top entry is the listing on screen. It holds FileListFragment instances and is cast when
     * read.
     */
    private Stack folderStack = new Stack<>();
    private FileListFragment currentFragment;

    /**
     * Throws EmptyStackException if called before resetToInitialFolder has pushed a listing.
     */
    protected FileListFragment getCurrentFragment() {
        return (FileListFragment) folderStack.peek();
    }

    private FileListFragment createFileListFragment(String folder, boolean pushToBackStack) {
        // Runs for every listing created, the first one included, before the transaction is
        // committed.
        saveLastVisitedFolder(folder);
        FileListFragment f = new FileListFragment();
        f.setFolderListener(this);
        f.setFileFilter(this);
        f.setThumbnailProvider(this);
        
        Bundle args = new Bundle();
        args.putString("current_folder", folder);
        f.setArguments(args);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(getContainerViewId(), f);
        if (pushToBackStack) {
            ft.addToBackStack(null);
        }

        ft.commit();
        return f;
    }

    /**
     * @return the resource id of the container view. The default value is {@link IdRes#root_view}.
     */
    protected int getContainerViewId() {
        return IdRes.root_view;
    }

    @Override
    public void onFileSelected(FileListFragment fileListFragment, File file) {
        // Plain files are ignored here; only directories lead to a new listing.
        if (file.isDirectory()) {
            navigateTo(file.getAbsolutePath());
        }
    }

    public void navigateTo(String folder) {
        FileListFragment f = createFileListFragment(folder, true);
        folderStack.push(f);
    }

    protected abstract String getPreferencesName();

    /**
     * A saved folder is used only if it still exists. If the saved path has been deleted, the root
     * folder is returned instead, whatever the storage state.
     */
    private String getInitialFolder() {
        SharedPreferences prefs = getActivity().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE);
        if (prefs.contains("last_visited_folder")) {
            String lastUsedFolder = prefs.getString("last_visited_folder", getRootFolder());
            if (new File(lastUsedFolder).exists()) {
                return lastUsedFolder;
            }
        }

        Log.d("FileListContainerFragment", "Environment.getExternalStorageState():" + Environment.getExternalStorageState());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getRootFolder();
        } else {
            return getRootFolder();
        }
    }

    protected void resetToInitialFolder() {
        folderStack.clear();
        // Only this first listing is kept in currentFragment; listings pushed by navigateTo are
        // not.
        currentFragment = createFileListFragment(getInitialFolder(), false);
        folderStack.push(currentFragment);
    }

    protected String getRootFolder() {
        return defaultFolder;
    }

    private void saveLastVisitedFolder(String folder) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(getPreferencesName(), Context.MODE_PRIVATE).edit();
        editor.putString("last_visited_folder", folder);
        editor.commit();
    }

    @Override
    public boolean handleBackPress() {
        // Example: with root, A and B on the stack the size is 3, so back pops B and shows A. With
        // only the root left it returns false and the caller handles the press. While the top
        // listing is not visible, both stacks are left alone and the press is reported as
        // unhandled.
        if (folderStack.size() > 1 && getCurrentFragment().isVisible()) {
            getFragmentManager().popBackStack();
            folderStack.pop();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the first listing from the fragment manager only when this container itself is
        // detached.
        if (isDetached() && currentFragment != null) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(currentFragment);
            ft.commit();
            currentFragment = null;
        }
    }
}
