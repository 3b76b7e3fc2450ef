/*
 * Fetches a URL for one f entry off the UI thread and passes it, with link.a, to the fragment's
 * openMediaStream. onPreExecute shows an indeterminate, non-cancelable dialog on the UI thread,
 * doInBackground delegates to fetchLink, and onPostExecute delegates to onLinkReady, which
 * dismisses that dialog.
 */
package com.teltetix.ezdisplay.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.AppLog;
import com.dropbox.client2.a.a_2;
import com.dropbox.client2.e;
import com.dropbox.client2.f;

class DropboxLinkTask extends AsyncTask<Void, Void, String> {
    final DropboxFragment fragment;
    final f link;
    private ProgressDialog progressDialog;

    /**
     * The link must be fetched before the fragment can open it with openMediaStream.
     */
    DropboxLinkTask(DropboxFragment dropboxFragment, f entry) {
        fragment = dropboxFragment;
        link = entry;
    }

    protected String fetchLink(Void... voids) {
        try {
            // Runs on the AsyncTask worker thread; only the a field of the result is returned.
            e dropboxLink = fragment.dropboxApi.a(link.f, false);
            AppLog.debug("DropboxFragment", "DropboxLink:" + dropboxLink.a + "; exipres" + dropboxLink.b + "; size:" + link.a);
            return dropboxLink.a;
        } catch (a_2 ex) {
            ex.printStackTrace();
            // On failure the link is null, and onLinkReady still passes that null to openMediaStream.
            return null;
        }
    }

    protected void onLinkReady(String url) {
        // progressDialog is assigned in onPreExecute, which AsyncTask runs before the background
        // work, so it is set by the time this runs.
        progressDialog.dismiss();
        fragment.openMediaStream(url, link.a);
    }

    protected String doInBackground(Void... params) {
        return fetchLink(params);
    }

    protected void onPostExecute(String url) {
        onLinkReady(url);
    }

    protected void onPreExecute() {
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setTitle(ResourceIds.title_downloading_from_dropbox);
        progressDialog.setMessage(link.a());
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressNumberFormat(null);
        progressDialog.setProgressStyle(0);
        // Not cancelable: the dialog stays until onLinkReady dismisses it, whether or not the
        // fetch succeeded.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
