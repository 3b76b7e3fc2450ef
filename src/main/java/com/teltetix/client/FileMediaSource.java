/*
 * Opens a local file for reading as soon as it is constructed. On attach it hands the sink to a
 * FileReadTask on a new thread. The static helpers classify names by their lower-cased extension
 * against fixed video and audio lists.
 */
package com.teltetix.client;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.teltetix.logging.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A local video or audio file: once a sink attaches, a FileReadTask writes the whole file to it.
 */
public class FileMediaSource extends MediaSource {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("3gp", "3g2", "mp4", "m4v", "mkv", "mov",
            "avi", "wmv", "asf", "flv", "mpg", "mpeg", "ts", "webm");
    private static final List<String> AUDIO_EXTENSIONS = Arrays.asList("mp3", "m4a", "aac", "wav", "wma", "ogg",
            "flac", "amr");

    final File path;
    final RandomAccessFile file;

    public FileMediaSource(File path) throws FileNotFoundException {
        this.path = path;
        // Throws FileNotFoundException at once when the file cannot be opened, before any sink
        // attaches.
        this.file = new RandomAccessFile(path, "r");
    }

    /** Takes an extension, or a path or URL whose extension is judged. */
    private static String extensionOf(String name) {
        // A name without a dot is taken as the extension itself. Lower-casing with Locale.US keeps
        // results the same under locales such as Turkish.
        return (name.contains(".") ? MiscUtils.getExtension(name) : name).toLowerCase(Locale.US);
    }

    public static boolean isVideoFile(String extension) {
        return VIDEO_EXTENSIONS.contains(extensionOf(extension));
    }

    public static boolean isSupported(String name) {
        String extension = extensionOf(name);
        return VIDEO_EXTENSIONS.contains(extension) || AUDIO_EXTENSIONS.contains(extension);
    }

    public static boolean isRemote(String uri) {
        // Matches both http and https, and any other string with that prefix.
        return uri.startsWith("http");
    }

    @Override
    public void attach(StreamSink sink) {
        this.sink = sink;
        // The sink and the reading flag are set before the thread starts, so the task sees them
        // from its first read.
        reading = true;
        new Thread(new FileReadTask(this, 0), "FileReadTask").start();
    }

    @Override
    public String getTitle() {
        return path.getName();
    }

    @Override
    public String getUrl() {
        return Uri.fromFile(path).toString();
    }

    @Override
    void setDataSource(MediaMetadataRetriever retriever) {
        retriever.setDataSource(path.getAbsolutePath());
    }
}
