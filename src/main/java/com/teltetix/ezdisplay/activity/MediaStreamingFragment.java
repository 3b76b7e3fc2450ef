/*
 * Drives playback of a local file or HTTP media item on a projector session and mirrors its
 * progress in a seek bar, elapsed and remaining labels, and a play/pause button. A session is
 * taken from ClientPool using the server version, address and port in the fragment arguments, and
 * when that session also implements StreamSink it serves as the player. setMedia records a URL and
 * offset, and onStart later calls startMedia, which builds an HttpMediaSource or FileMediaSource
 * and installs it as the player's listener. Stream and connection callbacks are posted to a
 * main-looper Handler as runnables that update the UI. onDestroy stops the player and returns the
 * session to the pool.
 */
package com.teltetix.ezdisplay.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ConnectionListener;
import com.teltetix.client.ErrorListener;
import com.teltetix.client.FileMediaSource;
import com.teltetix.client.HttpMediaSource;
import com.teltetix.client.PigeonEventListener;
import com.teltetix.client.PlaybackState;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.client.StreamListener;
import com.teltetix.client.StreamSink;
import com.teltetix.ezdisplay.resources.DrawableRes;
import com.teltetix.ezdisplay.resources.DrawableResourceIds;
import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.teltetix.ezdisplay.resources.MenuRes;
import com.teltetix.ezdisplay.resources.ResourceIds;
import com.teltetix.logging.AppLog;
import com.teltetix.logging.MiscUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Registers itself on the session as connection and error listener, and on each media source
 * through onResult, so one object receives both connection and stream callbacks.
 */
public class MediaStreamingFragment extends Fragment implements PigeonEventListener, ErrorListener, ConnectionListener {
    /**
     * Pooled connection, null until ensureSession runs and again after onDestroy releases it.
     */
    private ProjectorConnection session;
    /**
     * Same object as session when the session implements StreamSink, otherwise left null.
     */
    StreamSink player;
    ImageButton playPauseButton;
    String mediaUrl;
    /**
     * -1 marks an unknown length (see isDurationUnknown); reset to -1 whenever new media is set or
     * started, and restored from saved state in onCreate.
     */
    protected int duration;
    protected int currentTime;
    /**
     * Both formats are loaded once in onAttach; updateProgress picks one by comparing a value with
     * 60 * 60.
     */
    private String shortDurationFormat;
    private String longDurationFormat;

    private SeekBar seekBar;
    private TextView mediaNameText;
    private TextView elapsedText;
    private TextView remainingText;
    /**
     * Passed to HttpMediaSource as the start offset; setMediaUrl stores -1.
     */
    private long startOffset = -1;
    /**
     * Set by setMedia and cleared in onStart, so a URL assigned before the fragment starts is
     * started once, on the next onStart.
     */
    private boolean pendingStart = false;
    protected boolean ready;
    /**
     * Current source; startMedia hands it this fragment through onResult and passes null before
     * discarding it.
     */
    StreamListener mediaSource;
    private View playerControls;
    private View bufferingIndicator;
    /**
     * Bound to the main looper so callback runnables touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When null, startMedia falls back to a fixed default user agent string.
     */
    private String userAgent;

    /**
     * Acquires the session only when none is held, so repeated calls are no-ops; the fragment
     * arguments must hold the three server keys.
     */
    private void ensureSession() {
        if (session == null) {
            Bundle bundle = getArguments();
            session = ClientPool.acquire(bundle.getString("com.teltetix.remote.MediaStreamingFragment.server_version"),
                    bundle.getString("com.teltetix.remote.MediaStreamingFragment.server_address"), bundle
                    .getInt("com.teltetix.remote.MediaStreamingFragment.server_port_number"));
            session.addConnectionListener(this);
            session.addErrorListener(this);
            // Only a StreamSink session gives this fragment a player; otherwise playback calls
            // guarded by a null check do nothing.
            if (session instanceof StreamSink) {
                player = (StreamSink)session;
            }
        }
    }

    /**
     * Maps a failure code to a message resource: codes 2 to 7 each have their own message, and any
     * other code, including the 1 that startMedia uses for an unsupported extension, gets the
     * generic streaming-failed message. The dialog's positive button gets a
     * DisableButtonDialogListener for this fragment.
     */
    private void showError(int reason) {
        int message = ResourceIds.message_media_streaming_falied;
        switch (reason) {
            case 2:
                message = ResourceIds.message_streaming_initialization_failed;
                break;
            case 3:
                message = ResourceIds.message_streaming_occupied_by_other_user;
                break;
            case 4:
                message = ResourceIds.message_streaming_occupied_by_other_streaming;
                break;
            case 5:
                message = ResourceIds.message_unsupported_corrupted_file;
                break;
            case 6:
                message = ResourceIds.message_streaming_aborted;
                break;
            case 7:
                message = ResourceIds.message_streaming_invalid_url;
                break;
            default:
                message = ResourceIds.message_media_streaming_falied;
                break;
        }
        NonCancelableDialogFragment dialog = NonCancelableDialogFragment.newInstance(ResourceIds.title_media_streaming,
                getString(message), android.R.drawable.ic_dialog_alert);
        dialog.show(getFragmentManager(), "NonCancelableDialogFragment");
        dialog.setPositiveListener(new DisableButtonDialogListener(MediaStreamingFragment.this));
    }

    /**
     * With allowStreaming true any URI FileMediaSource supports passes; with false, URIs it
     * reports as remote are rejected even when supported.
     */
    public static boolean isPlayableUrl(String uri, boolean allowStreaming) {
        return allowStreaming ? FileMediaSource.isSupported(uri) : FileMediaSource.isSupported(uri) && !FileMediaSource.isRemote(uri);
    }

    /**
     * Sends the image resource named by the "starting_image_res_id" argument, default
     * start_streaming_media, to the session; failures are only printed. onStart and onStop both
     * call this so the projector shows the placeholder around playback.
     */
    final void loadStartingImage() {
        if (session != null) {
            try {
                int resId = getArguments().getInt("starting_image_res_id", DrawableRes.start_streaming_media);
                session.sendImage(getResources().openRawResource(resId));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pushes duration and the given position into the seek bar and both labels; views not yet
     * created are skipped. With duration -1 the seek bar is disabled and the remaining label
     * hidden.
     */
    void updateProgress(int current) {
        if (seekBar != null) {
            seekBar.setMax(duration);
            seekBar.setProgress(current);
            if (duration > 0) {
                seekBar.setEnabled(true);
            } else {
                seekBar.setEnabled(false);
            }
        }
        if (elapsedText != null) {
            // Example: current 3500 is below 3600, so the short format is used; 3700 switches to
            // the long format.
            String format = current < 60 * 60 ? shortDurationFormat : longDurationFormat;
            elapsedText.setText(MiscUtils.formatDuration(format, current));
        }
        if (remainingText != null) {
            // Chosen separately from the elapsed format: with duration 4000 and current 300 the
            // remaining 3700 uses the long format while elapsed uses the short one.
            String format = (duration - current) < 60 * 60 ? shortDurationFormat : longDurationFormat;
            remainingText.setText("-" + MiscUtils.formatDuration(format, duration - current));
            if (duration > 0) {
                remainingText.setVisibility(View.VISIBLE);
            } else {
                remainingText.setVisibility(View.INVISIBLE);
            }
        }

    }
    /**
     * Restarts whatever mediaUrl holds; onConnectedWithStatus calls this, and onConnectedWithCode
     * clears mediaUrl first so a failed item is not restarted.
     */
    final void reloadMedia() {
        if (mediaUrl != null) {
            startMedia(mediaUrl);
        }
    }
    /**
     * Replaces the current source with one for url: stops the player, resets progress, detaches
     * the old source, builds the new one and installs it on the player. Nothing happens when the
     * session gives no player.
     */
    private void startMedia(String url) {
        if (url != null) {
            ensureSession();

            StreamSink lPlayer = player;
            try {
                if (lPlayer != null) {
                    // Playback is stopped before the old source is dropped, so the player never
                    // keeps running on a detached source.
                    if (player.getPlaybackState() != PlaybackState.STOPPED) {
                        player.stop();
                    }
                    // Progress is reset before the new source exists; duration -1 keeps the seek
                    // bar disabled until later updates set a length.
                    currentTime = 0;
                    duration = -1;
                    updateProgress(currentTime);
                    if (mediaSource != null) {
                        mediaSource.onResult(null);
                        mediaSource = null;
                    }
                    // Any URL starting with "http", https included, is streamed through
                    // HttpMediaSource with the user agent and startOffset; everything else is
                    // treated as a local file path.
                    if (url.startsWith("http")) {
                        mediaSource = new HttpMediaSource(url, userAgent !=null ? userAgent : "Mozilla/5.0 (Linux; U; Android 4.1.1; zh-tw; A210 Build/JRO03H) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Safari/534.30", startOffset);

                    } else {
                        String ext = MiscUtils.getExtension(url);
                        // An unsupported extension shows error code 1 and leaves mediaSource null,
                        // so mediaUrl and the controls are left unchanged.
                        if (FileMediaSource.isSupported(ext)) {
                            File file = new File(url);
                            mediaSource = new FileMediaSource(file);
                        } else {
                            showError(1);
                        }
                    }
                    if (mediaSource != null) {
                        // mediaUrl is only updated once a source exists, so reloadMedia replays
                        // the last item that actually loaded.
                        mediaUrl = url;
                        mediaSource.onResult(this);

                        player.setListener(mediaSource);
                        if (playPauseButton != null) {
                            playPauseButton.setEnabled(true);
                        }
                        if (seekBar != null) {
                            seekBar.setEnabled(true);
                        }
                    }

                }
            } catch (FileNotFoundException e) {
                // The exception is only printed; no error dialog is shown.
                e.printStackTrace();
            }
        }
    }

    final void stopPlayback() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Buffering and the player controls share the same place: one is made visible and the other
     * invisible, and hideBuffering reverses it.
     */
    final void showBuffering() {
        if (playerControls != null) {
            playerControls.setVisibility(View.INVISIBLE);
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.VISIBLE);
        }
    }
    final void hideBuffering() {
        if (playerControls != null) {
            playerControls.setVisibility(View.VISIBLE);
        }
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(View.INVISIBLE);
        }
    }
    final boolean isDurationUnknown() {
        return duration == -1;
    }

    @Override
    public void onConnected(ProjectorConnection connection) {
        stopPlayback();
    }

    @Override
    public void onConnectedWithStatus(ProjectorConnection connection, int reason, int action) {
        reloadMedia();

    }

    @Override
    public void onError(ProjectorConnection c, Exception e) {
        c.removeErrorListener(this);
        handler.post(new StreamingErrorRunnable(this, e));
    }

    @Override
    public void onConnected(StreamListener listener) {
        handler.post(new ShowPauseIconRunnable(this));
    }

    @Override
    public void onConnectedWithCode(StreamListener listener, int rc) {
        AppLog.error("MediaStreamingFragment", "medisStreamingFail:" + rc);
        stopPlayback();
        mediaUrl = null;
        currentTime = 0;
        duration = -1;
        handler.post(new Runnable() {
            public void run() {
                showError(rc);
            }
        });
    }

    /**
     * Same as setMedia with offset -1.
     */
    public void setMediaUrl(String url) {
        setMedia(url, -1);
    }

    /**
     * Only records the item; playback starts on the next onStart through pendingStart, not
     * immediately.
     */
    public void setMedia(String url, long offset) {
        mediaUrl = url;
        startOffset = offset;
        currentTime = 0;
        duration = -1;
        pendingStart = true;
    }

    @Override
    public void onDisconnected(ProjectorConnection connection) {
        connection.removeErrorListener(this);
    }

    @Override
    public void onDisconnectedWithStatus(ProjectorConnection connection, int reason, int action) {
    }

    @Override
    public void onDisconnected(StreamListener listener) {
        handler.post(new ShowPlayIconRunnable(this));
    }

    @Override
    public void onDisconnectedWithCode(StreamListener listener, int code) {
        handler.post(new PlaybackPositionRunnable(this, code));
    }

    public void setUserAgent(String ua) {
        userAgent = ua;
    }

    @Override
    public void onStatusChanged(StreamListener listener, int newStatus) {
        handler.post(new PositionUpdateRunnable(this, newStatus));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 430:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    String filePath = MiscUtils.getPathFromUri(getActivity(), uri);
                    startMedia(filePath);
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (shortDurationFormat == null) {
            shortDurationFormat = getString(ResourceIds.durationformatshort);
        }
        if (longDurationFormat == null) {
            longDurationFormat = getString(ResourceIds.durationformatlong);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.debug("MediaStreamingFragment", "onCreate");
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        ensureSession();
        currentTime = 0;
        duration = -1;

        if (savedInstanceState != null) {
            duration = savedInstanceState.getInt("total_duration");
            currentTime = savedInstanceState.getInt("current_time");
            mediaUrl = savedInstanceState.getString("media_url");
            if (currentTime != 0) {
                player.getStatus(currentTime);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        boolean hasOpenFileMenuItem = getArguments().getBoolean("show_open_file_menu_item", true);
        if (hasOpenFileMenuItem) {
            inflater.inflate(MenuRes.media_streaming, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        AppLog.debug("MediaStreamingFragment", "onCreateView");
        View view = inflater.inflate(LayoutRes.media_streaming, container,
                false);
        playerControls = view.findViewById(IdRes.player_controls);
        bufferingIndicator = view.findViewById(IdRes.buffering_indicator);
        mediaNameText = (TextView)view.findViewById(IdRes.textView_media_name);
        elapsedText = (TextView)view.findViewById(IdRes.textView_elapse);
        remainingText = (TextView)view.findViewById(IdRes.textView_remaining);
        playPauseButton = (ImageButton)view.findViewById(IdRes.button_play_pause);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        view.findViewById(IdRes.button_volume_down).setOnClickListener(new NextClickListener(this));
        view.findViewById(IdRes.button_volume_up).setOnClickListener(new PreviousClickListener(this));
        seekBar = (SeekBar) view.findViewById(IdRes.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        if (mediaSource != null) {
            playPauseButton.setEnabled(true);
            seekBar.setEnabled(true);
            // While playing, the buffering indicator replaces the controls and the pause icon is
            // set.
            if (player.getPlaybackState() == PlaybackState.PLAYING) {
                showBuffering();
                playPauseButton.setImageResource(DrawableResourceIds.ic_video_pause);
            } else {
                playPauseButton.setImageResource(DrawableResourceIds.ic_video_play);
            }
        } else {
            playPauseButton.setEnabled(false);
            seekBar.setEnabled(false);
        }
        // Fills the labels and seek bar from the current fields so a recreated view shows the same
        // progress.
        updateProgress(currentTime);
        return view;
    }

    @Override
    public void onDestroy() {
        AppLog.debug("MediaStreamingFragment", "onDestroy");
        super.onDestroy();
        if (player != null) {
            player.stop();
            player = null;
        }
        if (session != null) {
            session.removeErrorListener(this);
            session.removeConnectionListener(this);
            ClientPool.release(session);
            session = null;
        }
        mediaUrl = null;
        mediaSource = null;

    }

    @Override
    public void onDestroyView() {
        AppLog.debug("MediaStreamingFragment", "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean rc = false;
        if (item.getItemId() == IdRes.choose_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            try {
                startActivityForResult(intent, 430);
            } catch (ActivityNotFoundException ex) {
                NonCancelableDialogFragment.newInstanceWithTitle(null, ex.getLocalizedMessage(), android.R.drawable.ic_dialog_alert)
                        .show(getFragmentManager(), "NonCancelableDialogFragment");
            }
            rc = true;
        }
        return rc;
    }

    @Override
    public void onPause() {
        AppLog.debug("MediaStreamingFragment", "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLog.debug("MediaStreamingFragment", "onResume");
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.debug("MediaStreamingFragment", "onSaveInstanceState:" + outState);
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("total_duration", duration);
            outState.putInt("current_time", currentTime);
            outState.putString("media_url", mediaUrl);
        }
    }

    @Override
    public void onStart() {
        AppLog.debug("MediaStreamingFragment", "onStart");
        super.onStart();
        loadStartingImage();
        if (mediaUrl != null && pendingStart == true) {
            pendingStart = false;
            startMedia(mediaUrl);
            if (currentTime != 0) {
                if (player != null) {
                    player.getStatus(currentTime);
                }
            }
        }
    }

    @Override
    public void onStop() {
        AppLog.debug("MediaStreamingFragment", "onStop");
        super.onStop();
        stopPlayback();
        loadStartingImage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.debug("MediaStreamingFragment", "onViewCreated:" + savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
    }

}
