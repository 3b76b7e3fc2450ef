/*
 * Shows the user's Dropbox files grouped into one list section per file type. A tapped entry goes
 * to a document viewer, a photo viewer or a media streamer aimed at the projector given in the
 * projector_info argument. onCreate builds the Dropbox session from the app key and secret in the
 * activity's manifest metadata and from any token pair saved in the "prefs" preferences; onResume
 * completes a browser login and stores the new tokens. setLoggedIn switches between the welcome
 * view and the list and starts or stops a DropboxRefreshTask, which reports each entry through
 * onFileFound. Entries go into per-type DropboxEntryAdapter sections, kept in sectionAdapters and
 * joined in one ConcatAdapter.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltetix.adapters.ConcatAdapter;
import com.teltetix.ezdisplay.filelist.DropboxEntryAdapter;
import com.teltetix.ezdisplay.media.FragmentListener;
import com.teltetix.ezdisplay.media.MimeTypes;
import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.falcon.Falcon.ProjectorInfo;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.MiscUtils;
import com.dropbox.client2.a_2;
import com.dropbox.client2.f;
import com.dropbox.client2.android.AndroidAuthSession;
import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session.AccessType;
import com.dropbox.client2.session.TokenPair;
import com.markupartist.android.widget.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DropboxFragment extends Fragment implements AdapterView.OnItemClickListener, FragmentListener {
    /**
     * Access type used for every session that createSession builds.
     */
    private static final AccessType DROPBOX_ACCESS_TYPE = AccessType.DROPBOX;
    /**
     * Union of the document and photo viewer MIME lists, plus the bare "video" key.
     */
    static final ArrayList SUPPORTED_TYPES = new ArrayList();

    static {
        SUPPORTED_TYPES.addAll(DocViewerFragment.SUPPORTED_MIME_TYPES);
        SUPPORTED_TYPES.addAll(PhotoViewerFragment.mimeTypes);

        SUPPORTED_TYPES.add("video");
    }

    /**
     * Created in onCreate over the session from createSession. Each new DropboxEntryAdapter
     * section receives this instance, and logout and login reach the session through it.
     */
    a_2 dropboxApi;
    /**
     * Non-null only between startRefresh and stopRefresh. While it is set, startRefresh does
     * nothing.
     */
    DropboxRefreshTask refreshTask;
    private boolean loggedIn;
    PullToRefreshListView listView;
    private ConcatAdapter listAdapter;
    private ProjectorInfo projectorInfo;
    /**
     * Maps a normalized MIME type key to the header-wrapped section adapter added to listAdapter.
     * getSectionAdapter creates at most one section per key.
     */
    private HashMap sectionAdapters = new HashMap();
    private View welcomeView;

    /**
     * Reverse lookup by identity. It scans every section and returns the key whose adapter is
     * exactly this one, or null if the adapter is not a current section.
     */
    String findSectionKey(HeaderViewListAdapter adapter) {
        for (Map.Entry ent : (Set<Map.Entry>) this.sectionAdapters.entrySet()) {
            if (adapter == ent.getValue()) {
                return (String) ent.getKey();
            }
        }
        return null;
    }

    private void showToast(String msg) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast error = Toast.makeText(getActivity(), msg, 1);
        error.show();
    }

    private void saveKeys(String key, String secrit) {
        // Mode 0 keeps the file private to the app. loadSavedKeys reads this same "prefs" file and
        // clearSavedKeys empties it.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("prefs", 0).edit();
        editor.putString("ACCESS_KEY", key);
        editor.putString("ACCESS_SECRET", secrit);
        editor.commit();
    }

    private void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (loggedIn) {
            // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the welcome view and the
            // list is shown.
            this.welcomeView.setVisibility(8);
            this.listView.setVisibility(0);
            // Logging in starts a fresh refresh. Logging out blocks in stopRefresh until the
            // running task is stopped.
            startRefresh();
        } else {
            this.welcomeView.setVisibility(0);
            this.listView.setVisibility(8);
            stopRefresh();
        }
        // Rebuilds the options menu so that onCreateOptionsMenu adds or drops the logout menu for
        // the new state.
        getActivity().invalidateOptionsMenu();
    }

    private int getProjectorPort() {
        return this.projectorInfo.getPort();
    }

    // Returns the list section for the given mime type, creating it with a header on first use.
    private DropboxEntryAdapter getSectionAdapter(String key) {
        DropboxEntryAdapter adapter;
        // Normalizing first makes .docx and .doc share one section. For example, the
        // wordprocessingml type becomes application/msword before the lookup, so both land under
        // the Word header.
        String mimeType = normalizeMimeType(key);
        if (this.sectionAdapters.containsKey(mimeType)) {
            adapter = (DropboxEntryAdapter) ((HeaderViewListAdapter) this.sectionAdapters.get(mimeType)).getWrappedAdapter();
        } else {
            ArrayList<ListView.FixedViewInfo> headerViews = new ArrayList<>();
            // FixedViewInfo is an inner class of ListView, so this list must be its enclosing
            // instance. The header row is marked not selectable.
            ListView.FixedViewInfo viewInfo = this.listView.new FixedViewInfo();
            viewInfo.isSelectable = false;
            viewInfo.view = LayoutInflater.from(getActivity()).inflate(LayoutRes.section_header_view, null);
            ((TextView) viewInfo.view.findViewById(IdRes.textView)).setText(titleForType(mimeType));
            headerViews.add(viewInfo);
            adapter = new DropboxEntryAdapter(this.dropboxApi, getActivity(), LayoutRes.dropbox_list_item, IdRes.text1);
            adapter.setNotifyOnChange(true);
            HeaderViewListAdapter taggedAdapter = new HeaderViewListAdapter(headerViews, null, adapter);
            this.sectionAdapters.put(mimeType, taggedAdapter);
            this.listAdapter.addAdapter(taggedAdapter);
            // Re-sorts all sections after each new one, so section order follows
            // DropboxEntryComparator and not the order in which types were first seen.
            this.listAdapter.sortAdapters(new DropboxEntryComparator(this));
        }
        return adapter;
    }

    private String getProjectorAddress() {
        return this.projectorInfo.getAddress().getHostAddress();
    }

    private String normalizeMimeType(String mimeType) {
        // Only the three OOXML types are folded into their older counterparts. Every other value,
        // including null, is returned unchanged.
        if ("application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)) {
            mimeType = "application/msword";
        } else if ("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)) {
            mimeType = "application/vnd.ms-excel";
        } else if ("application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimeType)) {
            mimeType = "application/vnd.ms-powerpoint";
        }
        return mimeType;
    }

    private String getProjectorName() {
        return this.projectorInfo.getServerVersion();
    }

    final String titleForType(String type) {
        // Image and video titles match only the bare keys "image" and "video", not full types such
        // as image/png. The OOXML types are accepted as well as their normalized forms.
        if (type.equals("image")) {
            return getString(ResourceIds.title_image_type);
        } else if (type.equals("video")) {
            return getString(ResourceIds.title_video_type);
        } else if (type.equals("application/pdf")) {
            return getString(ResourceIds.title_pdf_type);
        } else if (type.equals("application/msword") || type.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
            return getString(ResourceIds.title_word_type);
        } else if (type.equals("application/vnd.ms-excel") || type.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
            return getString(ResourceIds.title_excel_type);
        } else if (type.equals("application/vnd.ms-powerpoint") || type.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
            return getString(ResourceIds.title_powerpoint_type);
        } else {
            // Any other type fails the assertion when assertions are enabled, and otherwise yields
            // a null header title.
            assert false : "find no title for type:" + type;
            return null;
        }
    }

    private void stopRefresh() {
        if (this.refreshTask != null) {
            // wait() requires holding the task's monitor. cancel(false) asks the task to stop
            // without interrupting it, and wait() then blocks the calling thread until something
            // notifies on the task.
            synchronized (this.refreshTask) {
                AppLog.debug("DropboxFragment", "stopRefresh");
                DropboxRefreshTask t = this.refreshTask;
                t.cancel(false);
                try {
                    t.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The executor is shut down and the field cleared only after the wait returns,
                // which lets a later startRefresh create a new task.
                t.cancelExecutor();
                this.refreshTask = null;
                AppLog.debug("DropboxFragment", "stopRefresh end");
            }
        }
    }

    // Verifies that the app key and secret are configured and that the auth URL scheme is registered.
    private void checkAppKeys() {
        // Placeholder keys that begin with "CHANGE" close the screen after a toast.
        if (getAppKey().startsWith("CHANGE") || getAppSecret().startsWith("CHANGE")) {
            showToast("You must apply for an app key and secret from developers.dropbox.com, and add them to the DBRoulette ap before trying it.");
            MiscUtils.finishWithBackStack(getActivity());
            return;
        }
        Intent testIntent = new Intent("android.intent.action.VIEW");
        // The login callback needs a URL scheme of "db-" plus the app key. If no activity resolves
        // a VIEW intent for it, the screen is closed.
        String scheme = "db-" + getAppKey();
        testIntent.setData(Uri.parse(scheme + "://1/test"));
        if (getActivity().getPackageManager().queryIntentActivities(testIntent, 0).size() == 0) {
            showToast("URL scheme in your app's manifest is not set up correctly. You should have a com.dropbox.client2.android.AuthActivity with the scheme: " + scheme);
            MiscUtils.finishWithBackStack(getActivity());
        }
    }

    private AndroidAuthSession createSession() {
        AppKeyPair appKeyPair = new AppKeyPair(getAppKey(), getAppSecret());
        AndroidAuthSession session;
        String[] stored = loadSavedKeys();
        // A stored token pair restores the earlier link without a new login. Otherwise the session
        // starts unlinked and onCreateView shows the welcome view.
        if (stored != null) {
            session = new AndroidAuthSession(appKeyPair, DROPBOX_ACCESS_TYPE, new AccessTokenPair(stored[0], stored[1]));
        } else {
            session = new AndroidAuthSession(appKeyPair, DROPBOX_ACCESS_TYPE);
        }
        return session;
    }

    private String[] loadSavedKeys() {
        String[] ret = null;
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs", 0);
        String key = prefs.getString("ACCESS_KEY", null);
        String secret = prefs.getString("ACCESS_SECRET", null);
        // Both values must be present; a pair with only one value is treated as no pair.
        if (!(key == null || secret == null)) {
            ret = new String[2];
            ret[0] = key;
            ret[1] = secret;
        }
        return ret;
    }

    private void clearSavedKeys() {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("prefs", 0).edit();
        // Clears every entry in the "prefs" file, not only the two token keys.
        editor.clear();
        editor.commit();
    }

    private void logout() {
        // Stops the refresh first, so setLoggedIn(false) later finds no task and only switches
        // views.
        stopRefresh();
        ((AndroidAuthSession) this.dropboxApi.getSession()).unlink();
        clearSavedKeys();
        setLoggedIn(false);
    }

    private String getAppKey() {
        try {
            // Flags 129 combine PackageManager.GET_META_DATA (128) with GET_ACTIVITIES (1). The
            // value comes from this activity's manifest meta-data; null is returned when there is
            // none or the component is not found.
            Bundle md = getActivity().getPackageManager().getActivityInfo(getActivity().getComponentName(), 129).metaData;
            if (md != null) {
                return md.getString("dropbox_app_key");
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private String getAppSecret() {
        try {
            // Same lookup as getAppKey, for the dropbox_app_secret entry.
            Bundle md = getActivity().getPackageManager().getActivityInfo(getActivity().getComponentName(), 129).metaData;
            if (md != null) {
                return md.getString("dropbox_app_secret");
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    final void startAuthentication() {
        ((AndroidAuthSession) this.dropboxApi.getSession()).startAuthentication(getActivity());
    }

    final void startRefresh() {
        if (this.refreshTask == null) {
            // Existing sections are removed from the combined list and forgotten, so each refresh
            // rebuilds them through onFileFound.
            for (HeaderViewListAdapter adapter : (Collection<HeaderViewListAdapter>) this.sectionAdapters.values()) {
                this.listAdapter.removeAdapter(adapter);
            }
            this.sectionAdapters.clear();
            this.refreshTask = new DropboxRefreshTask(this);
            this.refreshTask.execute(new Void[0]);
        }
    }

    @Override
    public void onFragmentReady(Fragment fragment) {
        // Without a projector there is nowhere to send the start image.
        if (this.projectorInfo != null) {
            MediaItemResolver.loadRawResource(getResources(),DrawableRes.start_dropbox, getProjectorName(), getProjectorAddress(), getProjectorPort());
        }
    }

    public void onFileFound(f file, String mimeType) {
        AppLog.debug("DropboxFragment", "fileFound:" + file.a() + ":" + file.i);
        // The task can report after the fragment is detached. Entries that arrive then are
        // dropped, since creating a section needs getActivity.
        if (isAdded()) {
            // The first entry of a type creates its section. add then updates the list because
            // notify-on-change is on.
            getSectionAdapter(mimeType).add(file);
        }
    }

    protected void openDocumentViewer(File file) {
        Fragment f = new DocViewerFragment();
        // Passes the projector under the WifiDisplayFragment key names that DocViewerFragment
        // reads. It also passes the downloaded file as content_uri, so the viewer opens it at
        // once, and the Dropbox image as its starting image.
        Bundle args = new Bundle();
        args.putString("com.teltetix.remote.WifiDisplayFragment.server_version", getProjectorName());
        args.putString("com.teltetix.remote.WifiDisplayFragment.server_address", getProjectorAddress());
        args.putInt("com.teltetix.remote.WifiDisplayFragment.server_port_number", getProjectorPort());
        args.putParcelable("content_uri",Uri.fromFile(file));

        args.putInt("starting_image_res_id",DrawableRes.start_dropbox);

        f.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // add, not replace, stacks the viewer over this list inside dropbox_root. Back removes it
        // and shows the list again.
        ft.add(IdRes.dropbox_root, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    protected void openMediaStream(String path, long size) {
        Fragment f = new MediaStreamingFragment();
        Bundle args = new Bundle();
        // The streaming fragment reads the same projector values under its own
        // MediaStreamingFragment key names.
        args.putString("com.teltetix.remote.MediaStreamingFragment.server_version", getProjectorName());
        args.putString("com.teltetix.remote.MediaStreamingFragment.server_address", getProjectorAddress());
        args.putInt("com.teltetix.remote.MediaStreamingFragment.server_port_number", getProjectorPort());

        args.putBoolean("show_open_file_menu_item",false);
        args.putInt("starting_image_res_id",DrawableRes.start_dropbox);

        f.setArguments(args);
        ((MediaStreamingFragment) f).setMedia(path, size);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(IdRes.dropbox_root, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    protected void openPhotoViewer(File file) {
        PhotoViewerFragment f = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString("com.teltetix.remote.WifiDisplayFragment.server_version", getProjectorName());
        args.putString("com.teltetix.remote.WifiDisplayFragment.server_address", getProjectorAddress());
        args.putInt("com.teltetix.remote.WifiDisplayFragment.server_port_number", getProjectorPort());

        args.putParcelable("content_uri",Uri.fromFile(file));
        args.putBoolean("show_open_file_menu_item",false);

        f.setController(this);
        f.setArguments(args);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(IdRes.dropbox_root, f);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be set. onStart and onFragmentReady skip the server call when
        // projector_info is absent.
        this.projectorInfo = (ProjectorInfo) getArguments().getParcelable("projector_info");
        setHasOptionsMenu(true);
        this.dropboxApi = new a_2(createSession());
        // Runs after the session is built. A failed check closes the screen, but onCreate still
        // completes.
        checkAppKeys();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The dropbox menu is added only while logged in; setLoggedIn triggers a rebuild when the
        // state changes.
        if (this.loggedIn) {
            inflater.inflate(MenuRes.dropbox, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.dropbox, container, false);
        this.welcomeView = view.findViewById(IdRes.welcomeView);
        this.listView = (PullToRefreshListView) view.findViewById(IdRes.listView);
        this.listAdapter = new ConcatAdapter();
        this.listView.setAdapter(this.listAdapter);
        view.findViewById(IdRes.button_login).setOnClickListener(new DropboxClickListener(this));
        this.listView.setOnRefreshListener(new DropboxRefreshListener(this));
        this.listView.setOnItemClickListener(this);
        // The first view follows whether the session already has a link, for example from tokens
        // that createSession restored.
        setLoggedIn(((AndroidAuthSession) this.dropboxApi.getSession()).isLinked());
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any running refresh so the task does not outlive the fragment.
        stopRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry's i field is checked against each list in order. Document types are downloaded
        // and opened, photo types are downloaded and saved, and video or audio prefixes go to a
        // DropboxLinkTask; anything else is ignored.
        f entry = (f) parent.getItemAtPosition(position);
        if (MimeTypes.matchMimeType(entry.i, DocViewerFragment.SUPPORTED_MIME_TYPES) != null) {
            new DropboxDownloader(this, getActivity()).downloadFile(entry, new DropboxOpenFileListener(this));
        } else if (MimeTypes.matchMimeType(entry.i, PhotoViewerFragment.mimeTypes) != null) {
            new DropboxDownloader(this, getActivity()).downloadFile(entry, new DropboxSaveFileListener(this));
        } else if (entry.i.startsWith("video/") || entry.i.startsWith("audio/")) {
            new DropboxLinkTask(this, entry).execute(new Void[0]);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the logout item is handled here; any other item returns false so other handlers can
        // take it.
        if (item.getItemId() != IdRes.logout) {
            return false;
        }
        logout();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AndroidAuthSession session = (AndroidAuthSession) this.dropboxApi.getSession();
        // True after a login begun by startAuthentication succeeds. Finishing it saves the token
        // pair so createSession can restore it next time.
        if (session.authenticationSuccessful()) {
            try {
                session.finishAuthentication();
                TokenPair tokens = session.getAccessTokenPair();
                saveKeys(tokens.key, tokens.secret);
                setLoggedIn(true);
            } catch (IllegalStateException e) {
                showToast("Couldn't authenticate with Dropbox:" + e.getLocalizedMessage());
                AppLog.info("DropboxFragment", "Error authenticating");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start sends the Dropbox start image to the projector again, when a projector was
        // given.
        if (this.projectorInfo != null) {
            MediaItemResolver.loadRawResource(getResources(),DrawableRes.start_dropbox, getProjectorName(), getProjectorAddress(), getProjectorPort());
        }
    }
}
