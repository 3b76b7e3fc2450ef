/*
 * Checks the heartbeat of ProjectorConnection against two servers on the loopback address. The
 * first test starts a projector with empty Properties on the port the connection uses and waits
 * for an answer to a heartbeat. The second points the connection at a socket that never replies
 * and expects a timeout to be reported and the connection stopped.
 */
package com.teltetix.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltetix.standin.StandInProjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    @Test
    public void anIdleConnectionSendsHeartbeatsThatTheProjectorAnswers() throws Exception {
        StandInProjector projector = StandInProjector.start(new Properties());
        try {
            ProjectorConnection connection = new ProjectorConnection("127.0.0.1", 2425);
            connection.sendStartRequest();
            // Waits up to 100 rounds of 100 ms, 10 seconds in all, for the first answer.
            for (int i = 0; i < 100 && connection.lastAnswer == 0; i++) {
                Thread.sleep(100);
            }
            // The answer must not predate the heartbeat, and a heartbeat must have been sent.
            assertTrue(connection.lastAnswer >= connection.lastHeartbeat && connection.lastHeartbeat > 0);
            connection.disconnect();
        } finally {
            projector.close();
        }
    }

    @Test
    public void anUnansweredHeartbeatIsReportedAsAnError() throws Exception {
        // Port 0 picks a free port; with backlog 1 the connect succeeds, but nothing accepts,
        // reads or replies.
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            ProjectorConnection connection = new ProjectorConnection("127.0.0.1", silent.getLocalPort());
            // A one-element array lets the anonymous listener store the error where the test
            // thread can read it.
            final Exception[] error = new Exception[1];
            connection.addErrorListener(new ErrorListener() {
                public void onError(ProjectorConnection client, Exception e) {
                    error[0] = e;
                }
            });
            connection.sendStartRequest();
            // Up to 15 seconds, idling the main looper each round so listener callbacks posted
            // there run, until both the error and the stop have happened.
            for (int i = 0; i < 150 && (error[0] == null || !connection.stopped); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(error[0] instanceof SocketTimeoutException);
            assertTrue(connection.stopped);
        } finally {
            silent.close();
        }
    }
}
