/*
 * Receives an f entry and its local File once DropboxDownloader or its listener has obtained that
 * file.
 */
package com.teltetix.ezdisplay.activity;

import com.dropbox.client2.f;

import java.io.File;

interface DropboxDownloadCallback {
    void onDownloaded(f data, File file);
}
