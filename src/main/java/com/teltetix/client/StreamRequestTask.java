/*
 * Runnable that builds a STREAM_REQUEST command for one channel and quality and sends its bytes
 * through the client.
 */
package com.teltetix.client;

import com.teltetix.logging.AppLog;

class StreamRequestTask implements Runnable {
    StreamRequestTask(LegacyPigeonClient client, int channel, int quality) {
        this.client = client ;
        this.channel = channel;
        this.quality = quality ;
    }
    final LegacyPigeonClient client ;
    final int channel ;
    final int quality ;

    @Override
    public void run() {
        // AppLog.debug discards the message, though the string is still built.
        AppLog.debug("ClientV2", "try to requestStreaming("+client.getHost()+":"+client.getPort()+")");
        client.sendData(LegacyPigeonClient.buildCommand(LegacyPigeonClient.STREAM_REQUEST, channel, quality).array());
    }
}
