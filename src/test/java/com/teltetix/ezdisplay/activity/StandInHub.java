package com.teltetix.ezdisplay.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.teltetix.client.ClientPool;
import com.teltetix.client.ProjectorConnection;
import com.teltetix.client.ResponseCode;
import com.teltetix.falcon.Falcon;
import com.teltetix.standin.StandInProjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.Callable;

/** The hub as MainActivity opens it, connected to the stand-in projector on 127.0.0.1. */
public abstract class StandInHub {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    StandInProjector projector;
    ActivityController<TabActivity> controller;
    TabActivity hub;
    private ProjectorConnection access;

    int displayPort;

    boolean usesRemotePort() {
        return false;
    }

    private static int freePort() throws IOException {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    @Before
    public void startProjector() throws Exception {
        Properties settings = new Properties();
        settings.setProperty("standin.dir", temp.newFolder("projector").getPath());
        // Free ports, so other runs on this machine don't collide; the remote port is Falcon's own.
        // A port found free may be taken again before the projector binds it, so a few tries.
        for (int tries = 1; projector == null; tries++) {
            displayPort = freePort();
            settings.setProperty("standin.displayPort", String.valueOf(displayPort));
            settings.setProperty("standin.discoveryPort", String.valueOf(freePort()));
            settings.setProperty("standin.remotePort", String.valueOf(usesRemotePort() ? Falcon.REMOTE_PORT : freePort()));
            try {
                projector = StandInProjector.start(settings);
            } catch (BindException e) {
                if (tries == 5) {
                    throw e;
                }
            }
        }
    }

    @After
    public void stopProjector() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
                ClientPool.release(access);
            }
        } finally {
            projector.close();
        }
    }

    /** Opens the hub and selects the tab of the given title. */
    TabActivity openTab(int title) throws Exception {
        Falcon.ProjectorInfo info = new Falcon.ProjectorInfo(InetAddress.getByName("127.0.0.1"), displayPort, 1,
                "Stand-in", "1.0", "1", "teltetix", "");
        // MainActivity asks for access on the pooled connection and holds it while the hub is open.
        access = ClientPool.acquire("1", "127.0.0.1", displayPort);
        if (access.requestAccess(0, 0) != ResponseCode.ALLOW) {
            throw new IllegalStateException("access denied");
        }
        Intent intent = new Intent()
                .putExtra("com.teltetix.remote.TabActivity.server_version", "1")
                .putExtra("com.teltetix.remote.TabActivity.server_address", "127.0.0.1")
                .putExtra("com.teltetix.remote.TabActivity.ez_remote_port_number", 63630)
                .putExtra("com.teltetix.remote.TabActivity.ez_display_port_number", displayPort)
                .putExtra("com.teltetix.remote.TabActivity.projector_info", info);
        // On a phone the shown window has focus; Robolectric gives it only when asked.
        controller = Robolectric.buildActivity(TabActivity.class, intent).setup().windowFocusChanged(true);
        hub = controller.get();
        String text = hub.getString(title);
        for (int i = 0; i < hub.getActionBar().getTabCount(); i++) {
            if (text.contentEquals(hub.getActionBar().getTabAt(i).getText())) {
                hub.getActionBar().selectTab(hub.getActionBar().getTabAt(i));
            }
        }
        idle();
        return hub;
    }

    /** Draws the hub's window once, as the display does (Robolectric's window has no surface). */
    Bitmap drawScreen() {
        idle();
        View decor = hub.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        return screen;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Files the projector wrote whose name holds the word, in arrival order. */
    File[] received(final String word) {
        File[] files = projector.getFolder().listFiles(new FileFilter() {
            public boolean accept(File f) {
                return f.getName().contains(word);
            }
        });
        Arrays.sort(files);
        return files;
    }

    /** Waits (up to 5 s) until the projector wrote at least n files holding the word. */
    File[] awaitReceived(String word, int n) throws InterruptedException {
        for (int i = 0; i < 100 && received(word).length < n; i++) {
            idle();
            Thread.sleep(50);
        }
        return received(word);
    }

    /** Waits (up to 5 s) until the condition holds, letting the main looper run. */
    static boolean await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            idle();
            Thread.sleep(50);
        }
        return condition.call();
    }

    String log() throws Exception {
        return new String(Files.readAllBytes(new File(projector.getFolder(), "log.txt").toPath()), StandardCharsets.UTF_8);
    }
}
