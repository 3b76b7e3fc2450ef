/*
 * discover opens a fresh UDP socket, sends one probe built by message, and then receives answers
 * with a timeout shrunk to the time left. Each answer goes through parse into a ProjectorInfo, and
 * repeats of the same address and port are dropped. ProjectorInfo holds one answer, travels in
 * intents as a Parcelable, and sends single remote-control keys over TCP using the same message
 * layout. The discovery socket is closed on every path out of discover.
 */
package com.teltetix.falcon;

import android.os.Parcel;
import android.os.Parcelable;

import com.teltetix.logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds projectors: sends one probe datagram to the address and port it is given and collects the
 * answers until the time is up. Messages have the connection's form (type, a, b, payload length,
 * payload as four big-endian ints and bytes). The probe is PROBE; an answer is ANSWER with a =
 * display port, b = discovery protocol, and the payload name, version, server version, vendor and
 * passcode (empty when there is none) as modified UTF-8 strings. The answer's sender address is
 * the projector's address.
 */
public class Falcon {
    /**
     * Values for a message's first int; parse drops any datagram whose type is not ANSWER.
     */
    static final int PROBE = 60;
    static final int ANSWER = 61;
    /** Remote-control key message on the remote port: a = key code. */
    static final int KEY = 50;
    public static final int REMOTE_PORT = 63630;

    private final InetAddress target;
    private final int port;

    public Falcon(InetAddress target, int port) {
        this.target = target;
        this.port = port;
    }

    public List<ProjectorInfo> discover(int timeoutMillis) throws IOException {
        List<ProjectorInfo> found = new ArrayList<ProjectorInfo>();
        // Bound to a system-chosen port that answers return to; it lives only for this call.
        DatagramSocket socket = new DatagramSocket();
        try {
            // Header only: the ints 60, 0, 0, 0, sixteen bytes in all.
            byte[] probe = message(PROBE, 0, 0, new byte[0]);
            socket.send(new DatagramPacket(probe, probe.length, target, port));
            long end = System.currentTimeMillis() + timeoutMillis;
            byte[] buffer = new byte[2048];
            // left is recomputed from the clock after each answer. Example: with 1000 ms and an
            // answer at 300 ms, the next wait is 700 ms. The loop stops before left reaches 0, so
            // setSoTimeout never gets 0, which would mean waiting forever.
            for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
                socket.setSoTimeout((int) left);
                // Built anew each pass because receive shrinks a packet's length to the datagram
                // received; the shared buffer works because parse copies every field out first,
                // and datagrams over 2048 bytes are cut off.
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    // A timeout ends the search, and the answers gathered so far are returned.
                    break;
                }
                ProjectorInfo info = ProjectorInfo.parse(packet);
                // Answers from the same address with the same display port count once, and the
                // first one is kept.
                if (info != null && !contains(found, info)) {
                    found.add(info);
                }
            }
        } finally {
            socket.close();
        }
        return found;
    }

    private static boolean contains(List<ProjectorInfo> list, ProjectorInfo info) {
        for (ProjectorInfo other : list) {
            if (other.address.equals(info.address) && other.port == info.port) {
                return true;
            }
        }
        return false;
    }

    /**
     * Four big-endian ints and then the payload, so the size is 16 + payload.length; for example,
     * KEY with a = 5 writes 50, 5, 0, 0.
     */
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

    public static class ProjectorInfo implements Parcelable {
        private final InetAddress address;
        private final int port;
        private final int discoveryProtocolVersion;
        private final String name;
        private final String version;
        private final String serverVersion;
        private final String vendor;
        private final String passcode;

        public ProjectorInfo(InetAddress address, int port, int discoveryProtocolVersion, String name,
                String version, String serverVersion, String vendor, String passcode) {
            this.address = address;
            this.port = port;
            this.discoveryProtocolVersion = discoveryProtocolVersion;
            this.name = name;
            this.version = version;
            this.serverVersion = serverVersion;
            this.vendor = vendor;
            this.passcode = passcode;
        }

        static ProjectorInfo parse(DatagramPacket packet) {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength()));
                // A datagram of any other type is dropped without logging.
                if (in.readInt() != ANSWER) {
                    return null;
                }
                int port = in.readInt();
                int protocol = in.readInt();
                // The payload length is skipped unchecked, and the five strings are read straight
                // after it.
                in.readInt();
                // Each readUTF expects a two-byte length and then modified UTF-8; a datagram cut
                // short throws EOFException, which is logged and yields null.
                return new ProjectorInfo(packet.getAddress(), port, protocol, in.readUTF(), in.readUTF(),
                        in.readUTF(), in.readUTF(), in.readUTF());
            } catch (IOException e) {
                AppLog.error("Falcon", "bad answer from " + packet.getAddress() + ": " + e);
                return null;
            }
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        public String getServerVersion() {
            return serverVersion;
        }

        public InetAddress getAddress() {
            return address;
        }

        /** Display port; 0 when the projector cannot display. */
        public int getPort() {
            return port;
        }

        public int getDiscoveryProtocolVersion() {
            return discoveryProtocolVersion;
        }

        public String getVendor() {
            return vendor;
        }

        public boolean isPasscodeDisabled() {
            // Null and empty both mean there is no passcode.
            return passcode == null || passcode.length() == 0;
        }

        public String getPasscode() {
            return passcode;
        }

        /** Sends a remote-control key to the projector's remote port, off the calling thread. */
        public void sendKeyCode(final int code) {
            // One new thread per key, so the caller never waits on the connect; failures are only
            // logged and no reply is read.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Socket socket = new Socket(address, REMOTE_PORT);
                        try {
                            // A 16-byte KEY message with a = code and b = 0.
                            socket.getOutputStream().write(message(KEY, code, 0, new byte[0]));
                        } finally {
                            socket.close();
                        }
                    } catch (IOException e) {
                        AppLog.error("Falcon", "sendKeyCode(" + code + "): " + e);
                    }
                }
            }).start();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            // The raw address bytes, 4 for IPv4 or 16 for IPv6, go first; createFromParcel reads
            // the same fields in the same order, so both must change together.
            dest.writeByteArray(address.getAddress());
            dest.writeInt(port);
            dest.writeInt(discoveryProtocolVersion);
            dest.writeString(name);
            dest.writeString(version);
            dest.writeString(serverVersion);
            dest.writeString(vendor);
            dest.writeString(passcode);
        }

        public static final Parcelable.Creator<ProjectorInfo> CREATOR = new Parcelable.Creator<ProjectorInfo>() {
            public ProjectorInfo createFromParcel(Parcel in) {
                try {
                    // getByAddress rejects a byte array of the wrong length, and that error is
                    // rethrown unchecked.
                    return new ProjectorInfo(InetAddress.getByAddress(in.createByteArray()), in.readInt(), in.readInt(),
                            in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            public ProjectorInfo[] newArray(int size) {
                return new ProjectorInfo[size];
            }
        };
    }
}
