/*
 * Runnable that passes one prepared byte array to client.sendData, so the send happens wherever
 * the task is executed.
 */
package com.teltetix.client;

class SendDataTask implements Runnable {
    final LegacyPigeonClient client ;
    final byte[] data ;

    SendDataTask(LegacyPigeonClient client, byte[] data) {
        this.client = client ;
        this.data = data ;
    }
    @Override
    public void run() {
        client.sendData(data);
    }
}
