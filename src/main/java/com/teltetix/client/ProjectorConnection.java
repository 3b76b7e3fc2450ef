/*
 * Keeps one lazily opened socket: the first write opens it and starts a reader thread bound to
 * that socket, and closing clears it so the next write reconnects. Requests go through call on the
 * single io executor, so only one of them waits for an answer at a time. The reader thread handles
 * heartbeat replies, projector events and media reports itself, and queues every other message as
 * an answer. Media bytes come in through the StreamSink methods, and reports go back to the
 * StreamListener given to setListener. After disconnect shuts io down, restart is needed before
 * the object can send requests again.
 */
package com.teltetix.client;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.teltetix.logging.AppLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Connection to a projector's display port. Every message, both ways, is four big-endian ints
 * (type, a, b, payload length) and then the payload. A request that has an answer gets one message
 * of the same type back. Requests run on one I/O thread (callers may be on the UI thread); frames
 * and heartbeats are written by the ClientLoop thread; a reader thread takes the answers and the
 * projector's own messages, whose connection events reach the listeners on the main thread.
 */
public class ProjectorConnection implements StreamSink, Dimensions {
    // Client to projector. 1 to 4 are also the legacy commands (LegacyPigeonClient.buildCommand).
    static final int STREAM_REQUEST = 1;    // a layout (regions), b position; answer a = result
    static final int STREAM_STOP = 2;
    static final int STREAM_UPDATE = 3;
    static final int CLOSE = 4;
    static final int ACCESS = 10;           // payload device name; answer a = ResponseCode ordinal
    static final int HEARTBEAT = 11;        // answered with HEARTBEAT
    static final int FRAME = 12;            // a CompressFormat ordinal; payload the picture
    static final int IMAGE = 13;            // payload a picture (starting images)
    static final int SCRIPT = 14;           // payload a script
    static final int START_REQUEST = 15;
    static final int MEDIA_DATA = 20;       // payload media bytes
    static final int MEDIA_END = 21;
    static final int MEDIA_STOP = 22;
    static final int MEDIA_PAUSE = 23;      // answer a = 0 when done
    static final int MEDIA_RESUME = 24;     // answer a = 0 when done
    static final int MEDIA_SEEK = 25;       // a seconds; answer a = 0 when done
    static final int MEDIA_NEXT = 26;
    static final int MEDIA_PREVIOUS = 27;
    // Projector to client.
    static final int PAUSED = 30;           // the projector paused us (ConnectedEvent)
    static final int STATUS = 31;           // a regions, b our region; we are shown (StateEvent)
    static final int STOPPED = 32;          // the projector ended the session (DisconnectedEvent)
    static final int RESET = 33;            // a, b codes; reconnect (FrameEvent)
    static final int MEDIA_STARTED = 40;
    static final int MEDIA_STATE = 41;      // a PlaybackState ordinal, b position in seconds
    static final int MEDIA_ERROR = 42;      // a failure code 1 to 7

    /**
     * Milliseconds without any write after which shouldSendHeartbeat turns true; frames and media
     * bytes reset this clock too.
     */
    static final int HEARTBEAT_INTERVAL = 3000;
    /**
     * Milliseconds, used both as the connect timeout and as each single wait for an answer in
     * request.
     */
    static final int ANSWER_TIMEOUT = 5000;

    /**
     * Set by disconnect and cleared by restart; while it is set, readLoop drops I/O errors.
     */
    volatile boolean stopped;
    /**
     * Raw queue read by the ClientLoop thread; sendBitmap adds EncodeJob entries and disconnect
     * adds EncodeJob.EMPTY_JOB.
     */
    final BlockingQueue jobQueue = new LinkedBlockingQueue();
    volatile BitmapJobListener bitmapJobListener;
    String version;
    String deviceName;
    /**
     * lastHeartbeat is when the last heartbeat was written, 0 on a fresh socket. lastAnswer is
     * when a HEARTBEAT message last arrived, and sendHeartbeat compares the two.
     */
    volatile long lastHeartbeat;
    volatile long lastAnswer;

    private final String ip;
    private final int port;
    private Socket socket;
    private DataOutputStream out;
    /**
     * Time of the last write; it is read and written only under this object's lock.
     */
    private long lastSent;
    /**
     * Volatile because restart can replace a shut-down executor while other threads submit to it.
     */
    private volatile ExecutorService io = Executors.newSingleThreadExecutor(DAEMONS);
    /**
     * Holds every incoming message that onMessage does not handle itself, as {type, a, b}; request
     * drains it.
     */
    private final BlockingQueue<int[]> answers = new LinkedBlockingQueue<int[]>();
    private final Events errors = new Events();
    private final Events events = new Events();
    private final HashMap<ErrorListener, Observer> errorObservers = new HashMap<ErrorListener, Observer>();
    private final HashMap<ConnectionListener, Observer> eventObservers = new HashMap<ConnectionListener, Observer>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile int rows;
    private volatile int columns;
    private volatile StreamListener streamListener;
    private volatile PlaybackState playbackState = PlaybackState.STOPPED;
    /**
     * Stream counters changed by write(byte[], int) on the writing thread and reset by stop;
     * getBitrate and getFrameCount read them.
     */
    private int frameCount;
    private long streamBytes;
    private long streamStart;

    /** Daemon threads, so a host program can end while connections are open. */
    static final ThreadFactory DAEMONS = new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ProjectorConnection");
            t.setDaemon(true);
            return t;
        }
    };

    static class Events extends Observable {
        void fire(Object data) {
            // setChanged is needed because Observable.notifyObservers does nothing unless the
            // changed flag is set, and it clears the flag again after each call.
            setChanged();
            notifyObservers(data);
        }
    }

    public ProjectorConnection(String ip, int port) {
        this.ip = ip;
        this.port = port;
        // The ClientLoop starts here, but no socket is opened until the first write.
        DAEMONS.newThread(new ClientLoop(this)).start();
    }

    public String getVersion() {
        return version;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getServerHost() {
        return ip;
    }

    public int getServerPort() {
        return port;
    }

    // ---- socket ----

    private synchronized void ensureOpen() throws IOException {
        // The reader thread gets this socket rather than the field. Once the socket is closed or
        // replaced, its isCurrent checks fail and it ends without reporting. lastHeartbeat is
        // cleared so an unanswered heartbeat on an old socket cannot fail the new one.
        if (socket == null) {
            final Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, port), ANSWER_TIMEOUT);
            socket = s;
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            lastSent = System.currentTimeMillis();
            lastHeartbeat = 0;
            DAEMONS.newThread(new Runnable() {
                public void run() {
                    readLoop(s);
                }
            }).start();
        }
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            // Closing breaks the reader's blocking read. Because isCurrent needs the same lock,
            // the reader checks only after socket is null, and so it stays silent.
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
            out = null;
        }
    }

    /**
     * Synchronized so the header and payload of one message never interleave with another thread's
     * message; frames, media bytes and requests are written from different threads. For example,
     * MEDIA_DATA with length 32768 puts 16 header bytes and then 32768 payload bytes on the wire.
     * With length 0 only the header goes out, and data may be null.
     */
    synchronized void write(int type, int a, int b, byte[] data, int length) throws IOException {
        ensureOpen();
        out.writeInt(type);
        out.writeInt(a);
        out.writeInt(b);
        out.writeInt(length);
        if (length > 0) {
            out.write(data, 0, length);
        }
        out.flush();
        lastSent = System.currentTimeMillis();
    }

    /** Writes bytes that already hold whole messages. */
    synchronized void writeRaw(byte[] data) throws IOException {
        ensureOpen();
        out.write(data);
        out.flush();
        lastSent = System.currentTimeMillis();
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int type = in.readInt();
                int a = in.readInt();
                int b = in.readInt();
                // The payload is read in full and dropped, so only type, a and b reach onMessage
                // while the stream stays aligned on the next header.
                in.readFully(new byte[in.readInt()]);
                onMessage(type, a, b);
            }
        } catch (EOFException e) {
            // End of stream means the projector closed the connection, which is reported as a
            // disconnect rather than an error.
            if (isCurrent(s)) {
                closeSocket();
                post(events, new DisconnectedEvent(this));
            }
        } catch (IOException e) {
            // Other failures become errors, unless the socket was already replaced or the
            // connection was stopped.
            if (isCurrent(s) && !stopped) {
                closeSocket();
                notifyError(e);
            }
        }
    }

    private synchronized boolean isCurrent(Socket s) {
        return socket == s;
    }

    private void onMessage(int type, int a, int b) {
        // Read once, so the whole message is handled with one listener even if setListener runs
        // meanwhile.
        StreamListener listener = streamListener;
        switch (type) {
            case HEARTBEAT:
                lastAnswer = System.currentTimeMillis();
                break;
            case PAUSED:
                post(events, new ConnectedEvent(this));
                break;
            case STATUS:
                rows = a;
                columns = b;
                post(events, new StateEvent(this, a, b));
                break;
            case STOPPED:
                post(events, new DisconnectedEvent(this));
                break;
            case RESET:
                post(events, new FrameEvent(this, a, b));
                break;
            case MEDIA_STARTED:
                playbackState = PlaybackState.PLAYING;
                if (listener != null) {
                    listener.onStarted();
                }
                break;
            case MEDIA_STATE:
                // The state goes to the listener before the progress, so a listener already sees
                // the new state when the position arrives.
                playbackState = PlaybackState.values()[a];
                if (listener != null) {
                    listener.onStateChanged(a);
                    listener.onProgress(b);
                }
                break;
            case MEDIA_ERROR:
                playbackState = PlaybackState.STOPPED;
                if (listener != null) {
                    listener.onError(a);
                }
                break;
            default:
                // Answers to ACCESS, STREAM_REQUEST and the media requests land here, as does any
                // type not listed above.
                answers.offer(new int[] { type, a, b });
                break;
        }
    }

    /** Runs on the I/O thread; answers {type, a, b}. */
    private int[] request(int type, int a, int b, byte[] data) throws IOException {
        // Clearing drops late answers left by an earlier request that timed out. The loop then
        // skips answers of other types, and each skip starts a new wait of up to ANSWER_TIMEOUT.
        // So a stray ACCESS answer during a MEDIA_PAUSE request is dropped and the wait goes on.
        answers.clear();
        write(type, a, b, data, data == null ? 0 : data.length);
        int[] answer;
        do {
            try {
                answer = answers.poll(ANSWER_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            if (answer == null) {
                throw new SocketTimeoutException("no answer from " + ip + ":" + port);
            }
        } while (answer[0] != type);
        return answer;
    }

    private <T> T call(Callable<T> task) throws IOException {
        try {
            // Blocks the caller until the io thread has run the task, so requests from any thread
            // run one at a time in submission order. After disconnect shuts io down, submit throws
            // RejectedExecutionException until restart replaces the executor.
            return io.submit(task).get();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        } catch (ExecutionException e) {
            // The task's own IOException or RuntimeException is rethrown unchanged; any other
            // cause is wrapped in an IOException.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IOException(cause);
        }
    }

    private int[] callRequest(final int type, final int a, final int b, final byte[] data) throws IOException {
        return call(new Callable<int[]>() {
            public int[] call() throws IOException {
                return request(type, a, b, data);
            }
        });
    }

    private void callWrite(final int type, final int a, final int b, final byte[] data) throws IOException {
        call(new Callable<Object>() {
            public Object call() throws IOException {
                write(type, a, b, data, data == null ? 0 : data.length);
                return null;
            }
        });
    }

    /**
     * The whole input is buffered because the payload length must be written before the payload.
     * The stream is closed even when reading fails.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    // ---- session ----

    public ResponseCode requestAccess(int a, int b) {
        try {
            // A null device name sends an empty payload. The answer's a is taken as a ResponseCode
            // ordinal, and any I/O failure, timeouts included, gives NOT_AVAILABLE instead of an
            // exception.
            byte[] name = deviceName == null ? null : deviceName.getBytes("UTF-8");
            return ResponseCode.values()[callRequest(ACCESS, a, b, name)[1]];
        } catch (IOException e) {
            AppLog.error("ProjectorConnection", "requestAccess: " + e);
            return ResponseCode.NOT_AVAILABLE;
        }
    }

    public void disconnect() {
        // stopped is set before the socket closes, so the reader does not report the close as an
        // error. shutdown lets tasks already queued on io finish but refuses new ones.
        stopped = true;
        jobQueue.offer(EncodeJob.EMPTY_JOB);
        closeSocket();
        io.shutdown();
    }

    public void restart() throws IOException, IllegalArgumentException {
        // The check and the replacement run under the lock, so two concurrent restarts cannot both
        // create an executor.
        synchronized (this) {
            if (io.isShutdown()) {
                io = Executors.newSingleThreadExecutor(DAEMONS);
            }
        }
        // Reconnecting runs on the io thread after any queued request, and a connect failure
        // reaches the caller as an IOException.
        call(new Callable<Object>() {
            public Object call() throws IOException {
                closeSocket();
                ensureOpen();
                return null;
            }
        });
        // A new ClientLoop is started only after disconnect has set stopped; restarting a
        // connection that was never stopped starts none.
        if (stopped) {
            stopped = false;
            DAEMONS.newThread(new ClientLoop(this)).start();
        }
    }

    public void sendStream(InputStream in) throws IOException, IllegalArgumentException {
        // Sends the same IMAGE message as sendImage.
        callWrite(IMAGE, 0, 0, readAll(in));
    }

    public void sendImage(InputStream in) throws IOException, IllegalArgumentException {
        callWrite(IMAGE, 0, 0, readAll(in));
    }

    public void sendScript(InputStream in) throws IOException, IllegalArgumentException {
        callWrite(SCRIPT, 0, 0, readAll(in));
    }

    public void sendStartRequest() throws IOException {
        callWrite(START_REQUEST, 0, 0, null);
    }

    public int requestStreaming(int layout, int position) throws IOException {
        // Returns the a field of the projector's answer.
        return callRequest(STREAM_REQUEST, layout, position, null)[1];
    }

    public void stopStreaming() throws IOException {
        callWrite(STREAM_STOP, 0, 0, null);
    }

    /** Regions the projector shows, as it last reported (0 before any report). */
    public int getRows() {
        return rows;
    }

    /** Our region among them, as the projector last reported. */
    public int getColumns() {
        return columns;
    }

    // ---- frames and heartbeats (ClientLoop) ----

    public void setBitmapJobListener(BitmapJobListener listener) {
        bitmapJobListener = listener;
    }

    /** Queues a frame; the ClientLoop thread writes it. */
    public void sendBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        jobQueue.offer(new EncodeJob(bitmap, format, quality));
    }

    /**
     * Compresses into memory first because the length goes before the payload. The frame is
     * written on the calling thread, not through io, with the format ordinal as a.
     */
    void writeBitmap(Bitmap bitmap, Bitmap.CompressFormat format, int quality) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(format, quality, bytes);
        write(FRAME, format.ordinal(), 0, bytes.toByteArray(), bytes.size());
    }

    synchronized boolean isOpen() {
        return socket != null;
    }

    synchronized boolean shouldSendHeartbeat() {
        // For example, with the last write at 10000 ms a heartbeat is due from 13000 ms; only an
        // open socket counts.
        return isOpen() && System.currentTimeMillis() - lastSent >= HEARTBEAT_INTERVAL;
    }

    /** Fails when the heartbeat before this one got no answer. */
    static void sendHeartbeat(ProjectorConnection client) throws IOException {
        // For example, a heartbeat written at 1000 and answered at 1040 passes the next check.
        // With no answer, lastAnswer stays below 1000 and the next call throws; lastHeartbeat 0 on
        // a fresh socket skips the check.
        if (client.lastHeartbeat != 0 && client.lastAnswer < client.lastHeartbeat) {
            throw new SocketTimeoutException("projector stopped answering heartbeats");
        }
        client.lastHeartbeat = System.currentTimeMillis();
        client.write(HEARTBEAT, 0, 0, null, 0);
    }

    void notifyError(Exception e) {
        post(errors, e);
    }

    private void post(final Events target, final Object data) {
        // Every error and event reaches observers on the main looper thread, in the order it was
        // posted.
        mainHandler.post(new Runnable() {
            public void run() {
                target.fire(data);
            }
        });
    }

    // ---- listeners ----

    public void addListener(ErrorListener listener) {
        addErrorListener(listener);
    }

    public void addListener(ConnectionListener listener) {
        addConnectionListener(listener);
    }

    public void removeListener(ErrorListener listener) {
        removeErrorListener(listener);
    }

    public void removeListener(ConnectionListener listener) {
        removeConnectionListener(listener);
    }

    public void addErrorListener(ErrorListener listener) {
        // Keeps one observer per listener: a second add is ignored, and the map lets remove find
        // the observer to delete.
        if (!errorObservers.containsKey(listener)) {
            Observer observer = new ErrorObserver(this, listener);
            errorObservers.put(listener, observer);
            errors.addObserver(observer);
        }
    }

    public void removeErrorListener(ErrorListener listener) {
        Observer observer = errorObservers.remove(listener);
        if (observer != null) {
            errors.deleteObserver(observer);
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (!eventObservers.containsKey(listener)) {
            Observer observer = new EventObserver(this, listener);
            eventObservers.put(listener, observer);
            events.addObserver(observer);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        Observer observer = eventObservers.remove(listener);
        if (observer != null) {
            events.deleteObserver(observer);
        }
    }

    // ---- media (StreamSink) ----

    public void setListener(StreamListener listener) {
        streamListener = listener;
        // For the media sources, attach makes this connection their sink and starts their writer
        // thread.
        if (listener instanceof StreamInfoProvider) {
            ((StreamInfoProvider) listener).attach(this);
        }
    }

    /** Asks the projector to play from the given second; answers 0 when done. */
    public int getStatus(int seconds) {
        try {
            // A failure is reported to the error listeners and gives -1.
            return callRequest(MEDIA_SEEK, seconds, 0, null)[1];
        } catch (IOException e) {
            notifyError(e);
            return -1;
        }
    }

    public void seekTo(int seconds) {
        getStatus(seconds);
    }

    public void write(byte[] data, int length) {
        try {
            // The stream clock starts with the first chunk after a stop, and the counters move
            // only once the chunk has been written.
            if (streamStart == 0) {
                streamStart = System.currentTimeMillis();
            }
            write(MEDIA_DATA, 0, 0, data, length);
            frameCount++;
            streamBytes += length;
        } catch (IOException e) {
            notifyError(e);
        }
    }

    public void finishStream() {
        try {
            // A header-only message that marks the end of the media bytes.
            write(MEDIA_END, 0, 0, null, 0);
        } catch (IOException e) {
            notifyError(e);
        }
    }

    public void stop() {
        try {
            // Sent through io, unlike the media bytes. The state and counters are reset even if
            // sending fails.
            callWrite(MEDIA_STOP, 0, 0, null);
        } catch (IOException e) {
            notifyError(e);
        }
        playbackState = PlaybackState.STOPPED;
        streamStart = 0;
        streamBytes = 0;
        frameCount = 0;
    }

    private int mediaRequest(int type) {
        try {
            // Returns the answer's a, or -1 after reporting an error.
            return callRequest(type, 0, 0, null)[1];
        } catch (IOException e) {
            notifyError(e);
            return -1;
        }
    }

    /** Asks the projector to pause; answers 0 when done. */
    public int getRate() {
        return mediaRequest(MEDIA_PAUSE);
    }

    /** Asks the projector to resume; answers 0 when done. */
    public int getPendingRate() {
        return mediaRequest(MEDIA_RESUME);
    }

    public void next() {
        mediaRequest(MEDIA_NEXT);
    }

    public void previous() {
        mediaRequest(MEDIA_PREVIOUS);
    }

    public PlaybackState getState() {
        // The last state the projector reported; it is STOPPED at first, and again after stop or a
        // media error.
        return playbackState;
    }

    public PlaybackState getPlaybackState() {
        return playbackState;
    }

    /** The projector reports no picture size in this protocol. */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    /** Bits per second written to the current stream. */
    public int getBitrate() {
        // For example, 1,000,000 bytes over 4000 ms gives 1,000,000 * 8000 / 4000 = 2,000,000 bits
        // per second. The long product keeps the multiplication from overflowing, and the zero
        // checks cover the case of no stream and the first millisecond.
        long millis = System.currentTimeMillis() - streamStart;
        return streamStart == 0 || millis == 0 ? 0 : (int) (streamBytes * 8000 / millis);
    }

    /** Chunks written to the current stream. */
    public int getFrameCount() {
        return frameCount;
    }
}
