package com.teltetix.client;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Client for projectors of server version "2": split streaming is driven by plain commands
 * (buildCommand) that an action thread writes without waiting for answers, and the device
 * model is the name it asks for access with.
 */
public class LegacyPigeonClient extends ProjectorConnection {
    private final ExecutorService actions = Executors.newSingleThreadExecutor(DAEMONS);

    public LegacyPigeonClient(String ip, int port, String model) {
        super(ip, port);
        deviceName = model;
    }

    public String getHost() {
        return getIp();
    }

    /** One command message: type, a, b and an empty payload. */
    static ByteBuffer buildCommand(int type, int a, int b) {
        // Four big-endian ints of four bytes each make the 16-byte header. The last one, the
        // payload length, is 0, so nothing follows it.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putInt(type).putInt(a).putInt(b).putInt(0);
        return buffer;
    }

    void sendData(byte[] data) {
        try {
            writeRaw(data);
        } catch (IOException e) {
            notifyError(e);
        }
    }

    @Override
    public int requestStreaming(int layout, int position) {
        // Queued on the action thread, so this returns 0 at once and never waits for an answer
        // from the projector.
        actions.execute(new ActionTask(this, STREAM_REQUEST, layout, position));
        return 0;
    }

    void startStreaming(int channel, int quality) {
        new StreamRequestTask(this, channel, quality).run();
    }

    @Override
    public void stopStreaming() {
        actions.execute(new SendDataTask(this, buildCommand(STREAM_STOP, 0, 0).array()));
    }

    void updateStreaming(int channel, int quality) {
        sendData(buildCommand(STREAM_UPDATE, channel, quality).array());
    }

    /**
     * CLOSE is written only while a socket is open, because writing would otherwise open a new
     * connection just to close it.
     */
    void closeConnection() {
        if (isOpen()) {
            sendData(buildCommand(CLOSE, 0, 0).array());
        }
        super.disconnect();
        actions.shutdown();
    }

    @Override
    public void disconnect() {
        // The close is queued on the action thread, so actions queued earlier run first.
        actions.execute(new ActionTask(this, CLOSE, 0, 0));
    }
}
