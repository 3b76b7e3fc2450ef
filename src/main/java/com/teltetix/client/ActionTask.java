/*
 * Runnable that stores one action code with a channel and quality and, when run, calls the
 * matching LegacyPigeonClient method to request, stop or update streaming or to close the
 * connection. The fields are final, so each task performs exactly one action.
 */
package com.teltetix.client;

class ActionTask implements Runnable {
    ActionTask(LegacyPigeonClient client, int action, int channel, int quality) {
        this.client = client ;
        this.action = action;
        this.channel = channel ;
        this.quality = quality ;
    }
    final LegacyPigeonClient client ;
    final int action ;
    final int channel ;
    final int quality ;

    @Override
    public void run() {
        // A code matching none of the four cases does nothing.
        switch (action) {
            case LegacyPigeonClient.STREAM_REQUEST: {
                // channel and quality are used only by codes 1 and 3.
                client.startStreaming(channel, quality);
                break ;
            }
            case LegacyPigeonClient.STREAM_STOP: {
                client.stopStreaming();
                break ;
            }
            case LegacyPigeonClient.STREAM_UPDATE: {
                client.updateStreaming(channel, quality);
                break ;
            }
            case LegacyPigeonClient.CLOSE: {
                client.closeConnection() ;
                break ;
            }
        }
    }
}
