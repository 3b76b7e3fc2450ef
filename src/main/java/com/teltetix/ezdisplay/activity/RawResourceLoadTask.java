package com.teltetix.ezdisplay.activity;

import android.content.res.Resources;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ProjectorConnection;

import java.io.IOException;

/**
 * Sends the bytes of one raw app resource to a projector through a pooled connection. The
 * connection comes from ClientPool by source name, type and port and is always handed back in a
 * finally block once it has been acquired.
 */
final class RawResourceLoadTask implements Runnable
{
    final String sourceName;

    final String sourceType;

    final int sourcePort;

    final Resources resources;

    final int resId;

    RawResourceLoadTask(String sourceName,
                        String sourceType,
                        int sourcePort,
                        Resources resources,
                        int resId) {
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.sourcePort = sourcePort;
        this.resources = resources;
        this.resId = resId;
    }

    @Override
    public void run() {
        ProjectorConnection projectorConnection = ClientPool.acquire(sourceName, sourceType, sourcePort);
        // If the pool gives no connection, nothing is sent and no error is reported.
        if (projectorConnection != null) {
            try {
                projectorConnection.sendStream(resources.openRawResource(resId));
            } catch (IllegalArgumentException e) {
                // Illegal argument, missing resource and I/O failures are only printed; the thread
                // ends normally in each case.
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on both the success and the failure path, so a failed send still hands the
                // connection back to the pool.
                ClientPool.release(projectorConnection);
            }
        }
    }
}
