/*
 * Lets the user browse local storage for Word, Excel, PowerPoint and PDF files and opens a chosen
 * file in a matching viewer fragment. A file reaches openDocument by one of three routes: a tap in
 * the list through onFileSelected, a system picker result through onActivityResult after the
 * choose_file menu item, or a content_uri argument read when the view is created. Each viewer gets
 * a copy of this fragment's arguments plus the file path, so the server version, address and port
 * keys travel with it. The starting image is sent to the server again on every start and whenever
 * onFragmentReady is called.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.filelist.FileListAdapter;
import com.teltetix.ezdisplay.media.FragmentListener;
import com.teltetix.ezdisplay.media.MimeTypes;
import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.logging.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DocViewerFragment extends FileListContainerFragment implements FileAcceptor, FileSelectionListener, FragmentListener {
    /**
     * Office MIME types plus PDF, filled once in the static block. DropboxFragment reads this list
     * to route entries to a document viewer and to build its own type list.
     */
    public static final List SUPPORTED_MIME_TYPES = new ArrayList();

    static {
        SUPPORTED_MIME_TYPES.addAll(MimeTypes.OFFICE_MIME_TYPES);
        SUPPORTED_MIME_TYPES.add("application/pdf");
    }

    /**
     * Picks a viewer by file extension only, and the match is case-sensitive, so "REPORT.PDF"
     * opens nothing. No path, or a path with no listed extension, is silently ignored.
     */
    private void openDocument(Fragment activity, String path, boolean backStack) {
        // Guards the endsWith calls below. A null path opens nothing and leaves the current view
        // as it is.
        if (path == null) {
            return;
        }
        if (path.endsWith(".doc") || path.endsWith(".docx")) {
            openWord(activity, path, backStack);
        } else if (path.endsWith(".xls") || path.endsWith(".xlsx")) {
            openExcel(activity, path, backStack);
        } else if (path.endsWith(".ppt") || path.endsWith(".pptx") || path.endsWith(".pps")) {
            openPowerPoint(activity, path, backStack);
        } else if (path.endsWith(".pdf")) {
            openPdf(activity, path, backStack);
        }
    }

    /**
     * Handles .ppt, .pptx and .pps. The four open methods differ only in the viewer class. Each
     * copies the arguments instead of sharing the Bundle, so adding file_path does not change this
     * fragment's own arguments.
     */
    private void openPowerPoint(Fragment activity, String path, boolean backStack) {
        Fragment f = new PowerPointViewerFragment();
        Bundle args = new Bundle(getArguments());
        args.putString("file_path", path);
        f.setArguments(args);
        ((PowerPointViewerFragment) f).setController(this);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, so the list goes away while the
        // viewer shows. With backStack true, Back reverses the transaction and restores the list.
        ft.replace(getContainerViewId(), f);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    private void openWord(Fragment activity, String path, boolean backStack) {
        Fragment f = new WordViewerFragment();
        Bundle args = new Bundle(getArguments());
        args.putString("file_path", path);
        f.setArguments(args);
        ((WordViewerFragment) f).setController(this);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(getContainerViewId(), f);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    private void openPdf(Fragment activity, String path, boolean backStack) {
        Fragment f = new PdfViewerFragment();
        Bundle args = new Bundle(getArguments());
        args.putString("file_path", path);
        f.setArguments(args);
        ((PdfViewerFragment) f).setController(this);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(getContainerViewId(), f);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    private void openExcel(Fragment activity, String path, boolean backStack) {
        Fragment f = new ExcelViewerFragment();
        Bundle args = new Bundle(getArguments());
        args.putString("file_path", path);
        f.setArguments(args);
        ((ExcelViewerFragment) f).setController(this);
        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        ft.replace(getContainerViewId(), f);
        if (backStack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    // Sends the starting image to the server given in the arguments.
    private void getInitialFolder() {
        Bundle args = getArguments();
        // Falls back to the document start image when the caller did not set
        // starting_image_res_id. DropboxFragment sets it to its own Dropbox image.
        int resId = args.getInt("starting_image_res_id",DrawableRes.start_streaming_doc);
        // Server values are read under the WifiDisplayFragment key names. A missing port reads as
        // 0, getInt's default.
        MediaItemResolver.loadRawResource(getResources(),resId, args.getString("com.teltetix.remote.WifiDisplayFragment.server_version"), args.getString("com.teltetix.remote.WifiDisplayFragment.server_address"), args.getInt("com.teltetix.remote.WifiDisplayFragment.server_port_number"));
    }

    @Override
    public Drawable provideThumbnail(FileListAdapter adapter, File file) {
        return null;
    }

    @Override
    protected String getPreferencesName() {
        // Keys this screen's stored settings by its class name, which keeps them apart from other
        // file list screens.
        return "com.teltetix.ezdisplay.activity.DocViewerFragment";
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        getInitialFolder();
    }

    @Override
    public void onFileSelected(FileListFragment fragment, File file) {
        // Directories go to the base class for navigation. Only files reach openDocument, with the
        // tapped list fragment supplying the fragment manager and the transaction placed on the
        // back stack.
        if (file.isDirectory()) {
            super.onFileSelected(fragment, file);
            return;
        }
        String path = file.getAbsolutePath();
        openDocument(fragment, path, true);
    }

    @Override
    public boolean accept(File file) {
        // Hidden entries are dropped before the directory check, so hidden folders are not listed
        // either. Every other directory is accepted so the user can go into it.
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory()) {
            return true;
        }
        // These extension tests mirror openDocument, so every listed file has a viewer. As in
        // openDocument, matching is case-sensitive.
        String name = file.getName();
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return true;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return true;
        }
        if (name.endsWith(".ppt") || name.endsWith(".pptx") || name.endsWith(".pps")) {
            return true;
        }
        if (name.endsWith(".pdf")) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the chooser started in onOptionsItemSelected. resultCode -1 is
        // Activity.RESULT_OK; a cancelled pick does nothing.
        switch (requestCode) {
            case 0:
                if (-1 == resultCode) {
                    openDocument(this, MiscUtils.getPathFromUri(getActivity(), data.getData()), true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the choose_file item does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuRes.doc_viewer, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes.doc_viewer, container, false);
        // content_uri is set by callers such as DropboxFragment.openDocumentViewer. That file
        // opens at once on the back stack; without it, the list starts at its initial folder.
        Bundle args = new Bundle(getArguments());
        if (args.containsKey("content_uri")) {
            openDocument(this, MiscUtils.getPathFromUri(getActivity(), (Uri) args.getParcelable("content_uri")), true);
        } else {
            resetToInitialFolder();
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != IdRes.choose_file) {
            return false;
        }
        Intent intent = new Intent();
        // Any MIME type can be picked. A file whose extension is not listed is ignored later by
        // openDocument.
        intent.setType("*/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        startActivityForResult(Intent.createChooser(intent, null), 0);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the server shows the starting image again each time this
        // fragment becomes visible.
        getInitialFolder();
    }
}
