package com.teltetix.client;

/**
 * Runs one client action on whatever thread executes it; the action code picks the call.
 */
class ActionTask implements Runnable {
    ActionTask(LegacyPigeonClient client, int action, int arg1, int arg2) {
        this.client = client ;
        this.action = action;
        this.arg1 = arg1 ;
        this.arg2 = arg2 ;
    }
    final LegacyPigeonClient client ;
    final int action ;
    final int arg1 ;
    final int arg2 ;

    @Override
    public void run() {
        // Codes: 1 start streaming, 2 stop, 3 update, 4 close; any other code does nothing.
        switch (action) {
            case LegacyPigeonClient.STREAM_REQUEST: {
                // arg1 and arg2 are used only by codes 1 and 3.
                client.startStreaming(arg1, arg2);
                break ;
            }
            case LegacyPigeonClient.STREAM_STOP: {
                client.stopStreaming();
                break ;
            }
            case LegacyPigeonClient.STREAM_UPDATE: {
                client.updateStreaming(arg1, arg2);
                break ;
            }
            case LegacyPigeonClient.CLOSE: {
                client.closeConnection() ;
                break ;
            }
        }
    }
}
