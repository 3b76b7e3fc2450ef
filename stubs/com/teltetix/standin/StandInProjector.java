// Stand-in for the projector (there is no projector here): a plain program that speaks the app's
// protocol on this machine's loopback address only, so the app can be run and tested. It answers
// discovery, takes the display connection and the remote-control port, and writes what it receives
// into a folder that it names when it starts.
package com.teltetix.standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Semaphore;

/**
 * Settings (system properties for the program, or the Properties given to start):
 * standin.name, standin.version, standin.serverVersion, standin.vendor, standin.discoveryProtocol
 * (what discovery answers), standin.passcode (empty: none), standin.access (grant or deny),
 * standin.mediaFailure (0, or a failure code 1 to 7 to answer every media stream with),
 * standin.discoveryPort (2424), standin.displayPort (2425), standin.remotePort (63630),
 * standin.dir (the folder; default target/standin-TIME).
 * Program input, one word a line: pause, resume, stop, reset (sent to every display client), quit.
 * Only one stand-in runs at a time on a machine: start waits for the one before it to close.
 */
public class StandInProjector implements Closeable {
    // Message types; the app's ProjectorConnection and Falcon hold the same table.
    static final int STREAM_REQUEST = 1, STREAM_STOP = 2, STREAM_UPDATE = 3, CLOSE = 4;
    static final int ACCESS = 10, HEARTBEAT = 11, FRAME = 12, IMAGE = 13, SCRIPT = 14, START_REQUEST = 15;
    static final int MEDIA_DATA = 20, MEDIA_END = 21, MEDIA_STOP = 22, MEDIA_PAUSE = 23, MEDIA_RESUME = 24,
            MEDIA_SEEK = 25, MEDIA_NEXT = 26, MEDIA_PREVIOUS = 27;
    static final int PAUSED = 30, STATUS = 31, STOPPED = 32, RESET = 33;
    static final int MEDIA_STARTED = 40, MEDIA_STATE = 41, MEDIA_ERROR = 42;
    static final int KEY = 50, PROBE = 60, ANSWER = 61;
    static final int ALLOW = 1, DENY = 2;                   // ResponseCode ordinals
    static final int STATE_STOPPED = 0, STATE_PLAYING = 1, STATE_PAUSED = 2;
    static final String[] KEYS = { "UP", "DOWN", "LEFT", "RIGHT", "ENTER", "ESC" };
    static final String[] FORMATS = { "jpg", "png", "webp" };

    private static final Semaphore ONE_IN_THIS_JVM = new Semaphore(1);

    private final Properties settings;
    private final File folder;
    private final InetAddress loopback = InetAddress.getByName("127.0.0.1");
    private final List<Client> clients = new ArrayList<Client>();
    private final List<Closeable> sockets = new ArrayList<Closeable>();
    private FileLock lock;
    private RandomAccessFile lockFile;
    private volatile boolean closed;
    private volatile int layout = 1;
    private volatile int position = 1;
    private int count;

    public static StandInProjector start(Properties settings) throws IOException {
        ONE_IN_THIS_JVM.acquireUninterruptibly();
        StandInProjector projector = null;
        try {
            projector = new StandInProjector(settings);
            return projector;
        } finally {
            if (projector == null) {
                ONE_IN_THIS_JVM.release();
            }
        }
    }

    private StandInProjector(Properties settings) throws IOException {
        this.settings = settings;
        lockFile = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), "teltetix-standin.lock"), "rw");
        lock = lockFile.getChannel().lock();
        String dir = settings.getProperty("standin.dir");
        folder = new File(dir != null ? dir
                : "target/standin-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS").format(new Date()));
        folder.mkdirs();
        try {
            // Each socket is listed as soon as it is bound, so a later one that fails to bind doesn't leave it held.
            final DatagramSocket discovery = new DatagramSocket(intSetting("standin.discoveryPort", 2424), loopback);
            sockets.add(discovery);
            final ServerSocket display = new ServerSocket(intSetting("standin.displayPort", 2425), 50, loopback);
            sockets.add(display);
            final ServerSocket remote = new ServerSocket(intSetting("standin.remotePort", 63630), 50, loopback);
            sockets.add(remote);
            thread(new Runnable() {
                public void run() {
                    answerDiscovery(discovery);
                }
            });
            thread(new Runnable() {
                public void run() {
                    accept(display, true);
                }
            });
            thread(new Runnable() {
                public void run() {
                    accept(remote, false);
                }
            });
        } catch (IOException e) {
            shutDown();
            throw e;
        }
        log("stand-in projector \"" + setting("standin.name", "Stand-in Projector") + "\" writing to "
                + folder.getAbsolutePath());
    }

    public File getFolder() {
        return folder;
    }

    private String setting(String name, String value) {
        return settings.getProperty(name, value);
    }

    private int intSetting(String name, int value) {
        return Integer.parseInt(settings.getProperty(name, String.valueOf(value)));
    }

    private static void thread(Runnable r) {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        t.start();
    }

    synchronized void log(String line) {
        System.out.println("stand-in: " + line);
        try {
            FileWriter out = new FileWriter(new File(folder, "log.txt"), true);
            out.write(line + "\n");
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes one received item into the folder, numbered in arrival order; it shows under its name only whole. */
    synchronized File save(String kind, String extension, byte[] data, int length) throws IOException {
        File file = new File(folder, String.format("%05d-%s.%s", ++count, kind, extension));
        File partial = new File(folder, "incoming.part");
        FileOutputStream out = new FileOutputStream(partial);
        out.write(data, 0, length);
        out.close();
        if (!partial.renameTo(file)) {
            throw new IOException("can't name " + file);
        }
        log(kind + " " + length + " bytes -> " + file.getName());
        return file;
    }

    private static String pictureExtension(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') {
            return "png";
        }
        return "bin";
    }

    static byte[] message(int type, int a, int b, byte[] payload) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(type);
        out.writeInt(a);
        out.writeInt(b);
        out.writeInt(payload.length);
        out.write(payload);
        return bytes.toByteArray();
    }

    private void answerDiscovery(DatagramSocket socket) {
        byte[] buffer = new byte[2048];
        while (!closed) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(buffer, 0, packet.getLength()));
                if (packet.getLength() < 16 || in.readInt() != PROBE) {
                    continue;
                }
                ByteArrayOutputStream info = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(info);
                out.writeUTF(setting("standin.name", "Stand-in Projector"));
                out.writeUTF(setting("standin.version", "1.0"));
                out.writeUTF(setting("standin.serverVersion", "1"));
                out.writeUTF(setting("standin.vendor", "teltetix"));
                out.writeUTF(setting("standin.passcode", ""));
                byte[] answer = message(ANSWER, intSetting("standin.displayPort", 2425),
                        intSetting("standin.discoveryProtocol", 1), info.toByteArray());
                socket.send(new DatagramPacket(answer, answer.length, packet.getAddress(), packet.getPort()));
                log("discovery from " + packet.getAddress().getHostAddress() + ":" + packet.getPort());
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void accept(ServerSocket server, final boolean display) {
        while (!closed) {
            try {
                final Socket socket = server.accept();
                synchronized (sockets) {
                    sockets.add(socket);
                }
                thread(new Runnable() {
                    public void run() {
                        if (display) {
                            new Client(socket).run();
                        } else {
                            readKeys(socket);
                        }
                    }
                });
            } catch (IOException e) {
                if (!closed) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void readKeys(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                int type = in.readInt();
                int code = in.readInt();
                in.readInt();
                in.readFully(new byte[in.readInt()]);
                if (type == KEY) {
                    String name = code >= 10 && code <= 15 ? KEYS[code - 10] : "?";
                    synchronized (this) {
                        FileWriter out = new FileWriter(new File(folder, "keys.txt"), true);
                        out.write(code + " " + name + "\n");
                        out.close();
                    }
                    log("key " + code + " " + name);
                }
            }
        } catch (IOException e) {
            // the remote closed its connection
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /** Sends a projector message (pause, resume, stop, reset) to every display client. */
    public void tell(String command) {
        List<Client> all;
        synchronized (clients) {
            all = new ArrayList<Client>(clients);
        }
        for (Client client : all) {
            try {
                if (command.equals("pause")) {
                    client.send(PAUSED, 0, 0);
                } else if (command.equals("resume")) {
                    client.send(STATUS, layout, position);
                } else if (command.equals("stop")) {
                    client.send(STOPPED, 0, 0);
                } else if (command.equals("reset")) {
                    client.send(RESET, 0, 0);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        log("told " + all.size() + " client(s): " + command);
    }

    /** One display connection. */
    class Client implements Runnable {
        final Socket socket;
        DataOutputStream out;
        ByteArrayOutputStream media;
        int mediaState = STATE_STOPPED;
        int mediaPosition;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(int type, int a, int b) throws IOException {
            out.write(message(type, a, b, new byte[0]));
            out.flush();
        }

        void state(int newState) throws IOException {
            mediaState = newState;
            send(MEDIA_STATE, mediaState, mediaPosition);
        }

        void saveMedia() throws IOException {
            if (media != null) {
                save("media", "bin", media.toByteArray(), media.size());
                media = null;
            }
        }

        public void run() {
            synchronized (clients) {
                clients.add(this);
            }
            try {
                out = new DataOutputStream(socket.getOutputStream());
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                while (true) {
                    int type = in.readInt();
                    int a = in.readInt();
                    int b = in.readInt();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    if (!handle(type, a, b, data)) {
                        break;
                    }
                }
            } catch (IOException e) {
                // the app closed its connection
            } finally {
                synchronized (clients) {
                    clients.remove(this);
                }
                try {
                    saveMedia();
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        /** Answers one message; false ends the connection. */
        boolean handle(int type, int a, int b, byte[] data) throws IOException {
            switch (type) {
                case ACCESS: {
                    boolean grant = !setting("standin.access", "grant").equals("deny");
                    log("access requested by \"" + new String(data, "UTF-8") + "\": " + (grant ? "granted" : "denied"));
                    send(ACCESS, grant ? ALLOW : DENY, 0);
                    if (!grant) {
                        return false;
                    }
                    send(STATUS, layout, position);
                    break;
                }
                case HEARTBEAT:
                    send(HEARTBEAT, 0, 0);
                    break;
                case STREAM_REQUEST: {
                    boolean valid = (a == 1 || a == 2 || a == 4) && b >= 1 && b <= a;
                    if (valid) {
                        layout = a;
                        position = b;
                    }
                    log("split " + a + " regions, position " + b + (valid ? "" : ": invalid"));
                    send(STREAM_REQUEST, valid ? 0 : 1, 0);
                    if (valid) {
                        tell("resume");
                    }
                    break;
                }
                case STREAM_STOP:
                    log("split request done");
                    break;
                case STREAM_UPDATE:
                    log("split update " + a + ", " + b);
                    break;
                case CLOSE:
                    log("closed by the app");
                    return false;
                case FRAME:
                    save("frame", a >= 0 && a < FORMATS.length ? FORMATS[a] : "bin", data, data.length);
                    break;
                case IMAGE:
                    save("image", pictureExtension(data), data, data.length);
                    break;
                case SCRIPT:
                    save("script", "bin", data, data.length);
                    break;
                case START_REQUEST:
                    log("start request");
                    break;
                case MEDIA_DATA:
                    if (media == null) {
                        media = new ByteArrayOutputStream();
                        mediaPosition = 0;
                        int failure = intSetting("standin.mediaFailure", 0);
                        if (failure != 0) {
                            log("media stream refused with code " + failure);
                            send(MEDIA_ERROR, failure, 0);
                        } else {
                            send(MEDIA_STARTED, 0, 0);
                            state(STATE_PLAYING);
                        }
                    }
                    media.write(data);
                    break;
                case MEDIA_END:
                    saveMedia();
                    break;
                case MEDIA_STOP:
                    saveMedia();
                    state(STATE_STOPPED);
                    break;
                case MEDIA_PAUSE:
                case MEDIA_RESUME:
                case MEDIA_SEEK: {
                    int code = mediaState == STATE_STOPPED ? 1 : 0;
                    send(type, code, 0);
                    if (code == 0) {
                        if (type == MEDIA_SEEK) {
                            mediaPosition = a;
                        }
                        state(type == MEDIA_PAUSE ? STATE_PAUSED : type == MEDIA_RESUME ? STATE_PLAYING : mediaState);
                    }
                    log("media " + (type == MEDIA_PAUSE ? "pause" : type == MEDIA_RESUME ? "resume" : "seek " + a)
                            + (code == 0 ? "" : ": nothing playing"));
                    break;
                }
                case MEDIA_NEXT:
                case MEDIA_PREVIOUS:
                    send(type, 0, 0);
                    log(type == MEDIA_NEXT ? "media next" : "media previous");
                    break;
                default:
                    log("unknown message " + type);
                    break;
            }
            return true;
        }
    }

    public void close() {
        if (!closed) {
            shutDown();
            ONE_IN_THIS_JVM.release();
        }
    }

    private void shutDown() {
        closed = true;
        synchronized (sockets) {
            for (Closeable socket : sockets) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            lock.release();
            lockFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) throws IOException {
        StandInProjector projector = start(System.getProperties());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            projector.tell(line.trim());
        }
        projector.close();
    }
}
